/*
 * Routes messages to the game through one static receiver that its host installs, and measures the
 * display notch. callPf is callGame with the fixed name callPf, which the tests read as the
 * bridge's replies. With no receiver set, callGame only logs under the tag Untils, so a message
 * sent before the host is ready is lost but nothing throws.
 */
package com.norrator.core;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;

/**
 * The way back to the game. Whatever hosts the game hands in its receiver through GReceiver;
 * without one, a message is logged and dropped.
 */
public class Untils {
	/**
	 * Takes a message for the game: the name of the game function and its JSON.
	 */
	public interface GameReceiver {
		void onMessage(String pName, String pJsonStr);
	}

	/**
	 * Set by the game's host. Calls may come from any thread.
	 */
	public static volatile GameReceiver GReceiver;

	/**
	 * Hands a platform reply to the game.
	 */
	public static void callPf(String pJsonStr) {
		callGame("callPf", pJsonStr);
	}

	/**
	 * Calls the named game function with the JSON.
	 */
	public static void callGame(String pName, String pJsonStr) {
		// Reading the volatile field once keeps the null check and the call on the same receiver,
		// even if another thread replaces or clears it in between.
		GameReceiver receiver = GReceiver;
		if (receiver == null) {
			Log.d("Untils", "no game receiver, dropped " + pName + " " + pJsonStr);
			return;
		}
		receiver.onMessage(pName, pJsonStr);
	}

	/**
	 * The notch ("hair") height in pixels: the top safe inset of the display cutout, 0 without one.
	 */
	public static int gHairHeight(Activity pContext) {
		// Display.getCutout exists only from API 29 (Q), so older devices always report 0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return 0;
		}
		DisplayCutout cutout = pContext.getWindowManager().getDefaultDisplay().getCutout();
		return cutout == null ? 0 : cutout.getSafeInsetTop();
	}
}
