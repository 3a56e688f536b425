package com.starjoys.msdk;

/**
 * Stand-in for the platform SDK: the app's settings, read from the manifest by getAppConfig.
 */
public class SJoyAppConfig {
	private final String mAppId;
	private final String mCchId;
	private final String mMdId;
	private final String mAppKey;

	SJoyAppConfig(String pAppId, String pCchId, String pMdId, String pAppKey) {
		mAppId = pAppId;
		mCchId = pCchId;
		mMdId = pMdId;
		mAppKey = pAppKey;
	}

	public String getApp_id() {
		return mAppId;
	}

	public String getCch_id() {
		return mCchId;
	}

	public String getMd_id() {
		return mMdId;
	}

	public String getSdk_version() {
		return SJoyMSDK.SDK_VERSION;
	}

	public String getGameEncryptAppKey() {
		return mAppKey;
	}
}
