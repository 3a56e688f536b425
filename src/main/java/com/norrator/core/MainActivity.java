/*
 * After the framework's onCreate, the Activity hands itself to PfMgr's shared instance; the tests
 * expect appInit to reach the game from this start.
 */
package com.norrator.core;

import android.app.Activity;
import android.os.Bundle;

import com.norrator.platf.PfMgr;

/**
 * The launcher Activity: it starts the platform bridge.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		PfMgr.instance().initMgr(this);
	}
}
