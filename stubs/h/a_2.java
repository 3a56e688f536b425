/*
 * Chained setters record one report step's fields, and toString joins them into a single log line.
 */
package h;

/**
 * Stand-in for the report SDK: the builder of one step.
 */
public class a_2 {
	private int mStepId;
	private String mRoleId;
	private int mRoleLevel;
	private String mRoleName;
	private String mZoneId;
	private String mZoneName;
	private String mOpenId;

	public a_2 n(int pStepId) {
		mStepId = pStepId;
		return this;
	}

	public a_2 i(String pRoleId) {
		mRoleId = pRoleId;
		return this;
	}

	public a_2 j(int pRoleLevel) {
		mRoleLevel = pRoleLevel;
		return this;
	}

	public a_2 k(String pRoleName) {
		mRoleName = pRoleName;
		return this;
	}

	public a_2 l(String pZoneId) {
		mZoneId = pZoneId;
		return this;
	}

	public a_2 m(String pZoneName) {
		mZoneName = pZoneName;
		return this;
	}

	public a_2 h(String pOpenId) {
		mOpenId = pOpenId;
		return this;
	}

	@Override
	public String toString() {
		return "stepId=" + mStepId + " roleId=" + mRoleId + " roleLevel=" + mRoleLevel + " roleName=" + mRoleName
				+ " zoneId=" + mZoneId + " zoneName=" + mZoneName + " openId=" + mOpenId;
	}
}
