/*
 * Tests the sign-in and billing bridge built on SJoyMSDK. Requests are sent as JSON with an id and
 * replies come back as callPf messages; the SDK's own events are fired by calling the callback
 * that it kept from init. The appInit from start-up is taken first, so each test sees only its own
 * replies, and what the SDK was given is read back from its log tag.
 */
package com.norrator.platf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.starjoys.msdk.SJoyMSDK;
import com.starjoys.msdk.SJoyMsdkCallback;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlatformSdkTest extends GameHost {
	/**
	 * A role request with TYPE as the placeholder for the type number and the param object left
	 * open, so each test appends its own fields and closes it with }}.
	 */
	static final String ROLE = "{\"id\":31,\"param\":{\"type\":TYPE,\"gameZoneId\":\"z1\",\"gameZoneName\":\"Zone\","
			+ "\"serverId\":\"s9\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"12\",\"createTime\":\"1\","
			+ "\"guide\":\"\",\"vipLevel\":\"3\",\"gold\":\"500\",\"fc\":\"9\",\"pf\":\"android\"";

	@Before
	public void skipAppInit() throws Exception {
		// Takes the start-up appInit off the queue; next throws if it is not the first message, so
		// this also checks that order.
		next("appInit");
	}

	@Test
	public void loginSendsTheWholeReplyWithOneAccountAndNewTokens() throws Exception {
		send("{\"id\":1}");
		JSONObject first = next("callPf");
		// The device id, uid and token vary from run to run, so they are removed and checked apart
		// before the rest is compared as one string.
		assertEquals(SJoyMSDK.getInstance().getSdkDev(activity), first.remove("sdkDev"));
		String uid = (String) first.remove("uid");
		String token = (String) first.remove("token");
		// Comparing toString makes key order part of the check; Android's JSONObject keeps the
		// order in which the bridge put the keys.
		assertEquals("{\"appID\":\"1001\",\"cchID\":\"1\",\"mdID\":\"1\",\"sdkVersion\":\"stand-in-1.0\",\"randomStr\":\"\","
				+ "\"pkgName\":\"com.norrator.core\",\"os\":\"android\",\"state\":1,\"id\":1}", first.toString());

		send("{\"id\":1}");
		JSONObject second = next("callPf");
		// The same uid on a second login with a new token shows that the account is kept and only
		// the token is renewed.
		assertEquals(uid, second.getString("uid"));
		assertNotEquals(token, second.getString("token"));
	}

	@Test
	public void failedLoginSendsStateAndIdOnly() throws Exception {
		// A failed login needs no request: the callback is fired straight, and the reply must
		// carry only state 1 and id 1.
		SJoyMSDK.getInstance().getCallback().onLoginFail("refused");
		assertEquals("{\"state\":1,\"id\":1}", next("callPf").toString());
	}

	@Test
	public void payHandsTheMappedOrderToBilling() throws Exception {
		send("{\"id\":4,\"param\":{\"id\":\"7\",\"productId\":\"p1\",\"productName\":\"Gems\",\"money\":\"6\","
				+ "\"gameZoneId\":\"z1\",\"serverId\":\"s9\",\"gameZoneName\":\"Zone\",\"roleId\":\"r1\",\"roleName\":\"Ann\","
				+ "\"roleLevel\":\"12\",\"pf\":\"android\",\"gameOrderId\":\"G42\",\"cpPrivateInfo\":\"ext\","
				+ "\"prepare_id\":\"P5\",\"server_uid\":\"u77\"}}");
		List<String> calls = logs("SJoyMSDK");
		assertEquals(1, calls.size());
		for (String entry : new String[] {"money=6", "order_no=G42", "order_name=Gems", "order_ext=ext", "role_id=r1",
				"role_name=Ann", "role_level=12", "server_id=u77", "server_name=Zone", "prepare_id=P5"}) {
			assertTrue(entry, calls.get(0).contains(entry));
		}

		// An order with only money must make no billing call and send no reply, so the log count
		// stays 1 and the queue stays empty.
		send("{\"id\":4,\"param\":{\"money\":\"6\"}}");
		assertEquals(1, logs("SJoyMSDK").size());
		assertTrue(game.isEmpty());
	}

	@Test
	public void logoutThenSwitchSignsInTheNewAccount() throws Exception {
		send("{\"id\":1}");
		String oldUid = next("callPf").getString("uid");
		SJoyMSDK.getInstance().getCallback().onLogoutSuccess();
		// A logout must give the id 5 reply twice and then a fresh sign-in with id 1 and a
		// different uid.
		assertEquals("{\"state\":1,\"id\":5}", next("callPf").toString());
		assertEquals("{\"state\":1,\"id\":5}", next("callPf").toString());
		JSONObject login = next("callPf");
		assertEquals(1, login.getInt("id"));
		assertNotEquals(oldUid, login.getString("uid"));

		// A cancelled switch must send nothing to the game.
		SJoyMSDK.getInstance().getCallback().onUserSwitchFail("switch_cancel");
		assertTrue(game.isEmpty());
	}

	@Test
	public void cancelledExitKeepsTheAppRunning() {
		send("{\"id\":6}");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button ends in onExitGameFail; the dialog must close and the Activity must
		// not finish.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void roleDataGoesToTheCallOfItsType() {
		String task = ",\"fartnerId\":\"f1\",\"jobId\":\"j2\",\"jobName\":\"Quest\",\"jobTime\":\"30\",\"jobType\":\"main\"";
		// Eight sends but only five SDK calls are expected, in this order; the bare type 3 without
		// task fields and the empty type 0 come last and so must add none.
		for (int type = 0; type <= 5; type++) {
			send(ROLE.replace("TYPE", "" + type) + task + ",\"oldName\":\"Bob\"}}");
		}
		send(ROLE.replace("TYPE", "3") + "}}");
		send("{\"id\":31,\"param\":{\"type\":0}}");

		List<String> calls = logs("SJoyMSDK");
		assertEquals(5, calls.size());
		String[] names = {"roleEnterGame {", "roleCreate {", "roleUpgrade {", "submitRoleTask {", "roleUpdate {"};
		for (int i = 0; i < 5; i++) {
			// In every call gameZoneId must arrive as serverId, serverId as realServerId and gold
			// as balance.
			assertTrue(calls.get(i), calls.get(i).startsWith(names[i]) && calls.get(i).contains("serverId=z1")
					&& calls.get(i).contains("realServerId=s9") && calls.get(i).contains("balance=500"));
		}
		// Entering the game must report the current name as lastRoleName, while the update call
		// must take oldName both as lastRoleName and as extra.
		assertTrue(calls.get(0).contains("lastRoleName=Ann"));
		assertTrue(calls.get(3).contains("task_parent_id=f1") && calls.get(3).contains("gameTaskId=j2")
				&& calls.get(3).contains("gameTaskName=Quest") && calls.get(3).contains("coast_time=30"));
		assertTrue(calls.get(4).contains("lastRoleName=Bob") && calls.get(4).contains("extra=Bob"));
	}

	@Test
	public void customerServiceOpensAndIsNotSupportedAsAServer() throws Exception {
		send("{\"id\":25}");
		assertEquals("openSdkCustomerService", logs("SJoyMSDK").get(0));
		send("{\"id\":24}");
		// Id 24 must be answered false at once, with the key order id then state.
		assertEquals("{\"id\":24,\"state\":false}", next("callPf").toString());
	}

	@Test
	public void failedInitRunsInitAgain() throws Exception {
		SJoyMsdkCallback first = SJoyMSDK.getInstance().getCallback();
		first.onInitFail("network");
		// A failed init must call doInit again with a new callback object, which assertNotSame
		// detects.
		assertNotSame(first, SJoyMSDK.getInstance().getCallback());
	}
}
