package com.starjoys.msdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.starjoys.framework.callback.RSPolicyResult;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for the platform SDK (sign-in and billing), which can't be had here. It answers at
 * once through the callback kept from doInit, and logs under the tag SJoyMSDK what it is given.
 * Billing always answers unpaid.
 */
public class SJoyMSDK {
	static final String SDK_VERSION = "stand-in-1.0";
	private static final String TAG = "SJoyMSDK";
	private static SJoyMSDK GInstance;
	private SJoyMsdkCallback mCallback;

	public static SJoyMSDK getInstance() {
		if (GInstance == null) {
			GInstance = new SJoyMSDK();
		}
		return GInstance;
	}

	/**
	 * The callback kept from doInit; on a device the SDK's own screens (logout) answer through it.
	 */
	public SJoyMsdkCallback getCallback() {
		return mCallback;
	}

	public void showPrivacyPolicy(Activity pActivity, RSPolicyResult pResult) {
		pResult.onResult(1);
	}

	public void doInit(Activity pActivity, String pParam, SJoyMsdkCallback pCallback) {
		mCallback = pCallback;
		pCallback.onInitSuccess();
	}

	public void userLogin(Activity pActivity) {
		mCallback.onLoginSuccess(account(pActivity, false));
	}

	public void userSwitch(Activity pActivity) {
		mCallback.onUserSwitchSuccess(account(pActivity, true));
	}

	public void userPay(Activity pActivity, HashMap<String, String> pPayInfo) {
		Log.i(TAG, "userPay " + pPayInfo);
		mCallback.onPayFail("unpaid");
	}

	public void doExitGame(Activity pActivity) {
		new AlertDialog.Builder(pActivity)
				.setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						mCallback.onExitGameSuccess();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface pDialog, int pWhich) {
						mCallback.onExitGameFail();
					}
				})
				.show();
	}

	public void roleEnterGame(HashMap<String, String> pRoleInfo) {
		Log.i(TAG, "roleEnterGame " + pRoleInfo);
	}

	public void roleCreate(HashMap<String, String> pRoleInfo) {
		Log.i(TAG, "roleCreate " + pRoleInfo);
	}

	public void roleUpgrade(HashMap<String, String> pRoleInfo) {
		Log.i(TAG, "roleUpgrade " + pRoleInfo);
	}

	public void submitRoleTask(HashMap<String, String> pRoleInfo) {
		Log.i(TAG, "submitRoleTask " + pRoleInfo);
	}

	public void roleUpdate(HashMap<String, String> pRoleInfo) {
		Log.i(TAG, "roleUpdate " + pRoleInfo);
	}

	public void openSdkCustomerService(Activity pActivity) {
		Log.i(TAG, "openSdkCustomerService");
	}

	/**
	 * Reads the app id, channel id, md id and app key from the manifest's meta-data.
	 */
	public SJoyAppConfig getAppConfig(Context pContext) {
		try {
			Bundle meta = pContext.getPackageManager().getApplicationInfo(pContext.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return new SJoyAppConfig(String.valueOf(meta.get("sjoy_app_id")), String.valueOf(meta.get("sjoy_cch_id")),
					String.valueOf(meta.get("sjoy_md_id")), String.valueOf(meta.get("sjoy_app_key")));
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A device id that stays the same on one install.
	 */
	public String getSdkDev(Context pContext) {
		return stored(pContext, "dev", false);
	}

	/**
	 * The signed-in account (a new one on a switch) with a new token.
	 */
	private Bundle account(Context pContext, boolean pNewAccount) {
		Bundle bundle = new Bundle();
		bundle.putString("uid", stored(pContext, "uid", pNewAccount));
		bundle.putString("token", UUID.randomUUID().toString());
		return bundle;
	}

	private String stored(Context pContext, String pKey, boolean pRenew) {
		SharedPreferences prefs = pContext.getSharedPreferences("sjoy_msdk", Context.MODE_PRIVATE);
		String value = prefs.getString(pKey, null);
		if (value == null || pRenew) {
			value = UUID.randomUUID().toString();
			prefs.edit().putString(pKey, value).apply();
		}
		return value;
	}
}
