package com.starjoys.msdk;

import android.os.Bundle;

/**
 * Stand-in for the platform SDK: the answers that the game's side takes from it.
 */
public interface SJoyMsdkCallback {
	void onInitFail(String pMsg);
	void onInitSuccess();
	void onLoginFail(String pMsg);
	void onLoginSuccess(Bundle pBundle);
	void onPayFail(String pMsg);
	void onPaySuccess(Bundle pBundle);
	void onLogoutFail(String pMsg);
	void onLogoutSuccess();
	void onExitGameFail();
	void onExitGameSuccess();
	void onUserSwitchSuccess(Bundle pBundle);
	void onUserSwitchFail(String pMsg);
}
