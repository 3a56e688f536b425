/*
 * Chained setters record the report config, and toString prints all seven fields for the log line.
 */
package h;

/**
 * Stand-in for the report SDK: the config builder.
 */
public class b_2 {
	private String mAppId;
	private String mChannelId;
	private String mAppKey;
	private boolean mK;
	private boolean mM;
	private String mDeviceId;
	private String mCollectUrl;

	public b_2 h(String pAppId) {
		mAppId = pAppId;
		return this;
	}

	public b_2 j(String pChannelId) {
		mChannelId = pChannelId;
		return this;
	}

	public b_2 i(String pAppKey) {
		mAppKey = pAppKey;
		return this;
	}

	public b_2 k(boolean pFlag) {
		mK = pFlag;
		return this;
	}

	public b_2 m(boolean pFlag) {
		mM = pFlag;
		return this;
	}

	public b_2 l(String pDeviceId) {
		mDeviceId = pDeviceId;
		return this;
	}

	public b_2 n(String pCollectUrl) {
		mCollectUrl = pCollectUrl;
		return this;
	}

	@Override
	public String toString() {
		return "appId=" + mAppId + " channelId=" + mChannelId + " appKey=" + mAppKey + " k=" + mK + " m=" + mM
				+ " deviceId=" + mDeviceId + " collectUrl=" + mCollectUrl;
	}
}
