package com.starjoys.framework.callback;

/**
 * Stand-in for the platform SDK: the answer of the privacy-policy screen.
 */
public interface RSPolicyResult {
	void onResult(int pCode);
}
