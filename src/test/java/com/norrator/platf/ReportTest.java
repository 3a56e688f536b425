/*
 * Checks that a step request (id 22) reaches the report SDK's step call together with the config
 * set at start-up, whose app id and device id match the sign-in SDK's. The second step lacks role
 * name and zones and must be dropped, so only one log line appears.
 */
package com.norrator.platf;

import static org.junit.Assert.assertEquals;

import com.starjoys.msdk.SJoyMSDK;

import java.util.List;

import org.junit.Test;

public class ReportTest extends GameHost {
	@Test
	public void stepGoesToTheReportConfiguredAtStartUp() {
		send("{\"id\":22,\"param\":{\"id\":3,\"roleId\":\"r1\",\"roleLevel\":\"12\",\"roleName\":\"Ann\","
				+ "\"gameZoneId\":\"z1\",\"gameZoneName\":\"Zone\",\"openId\":\"o5\"}}");
		send("{\"id\":22,\"param\":{\"id\":4,\"roleId\":\"r1\",\"roleLevel\":\"12\"}}");
		List<String> steps = logs("ReportSdk");
		assertEquals(1, steps.size());
		assertEquals("stepId=3 roleId=r1 roleLevel=12 roleName=Ann zoneId=z1 zoneName=Zone openId=o5"
				+ " | appId=1001 channelId=1 appKey=change-me k=false m=true deviceId="
				+ SJoyMSDK.getInstance().getSdkDev(activity) + " collectUrl=https://report.example/trace/collect",
				steps.get(0));
	}
}
