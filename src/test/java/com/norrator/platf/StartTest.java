/*
 * Tests start-up and the bridge's small requests: the screen stays on, appInit carries the notch
 * height from Untils.gHairHeight, order 101/1 resends appInit about two seconds later from another
 * thread, and id 10 answers with its id. Malformed or unknown input, and any message once the
 * bridge is gone, must reach the game with nothing.
 */
package com.norrator.platf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.norrator.core.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplay;

public class StartTest extends GameHost {
	@Test
	public void startUpKeepsScreenOnAndSendsAppInit() throws Exception {
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertEquals(0, next("appInit").getInt("hairHeight"));
		assertTrue(game.isEmpty());
	}

	@Test
	public void appInitCarriesTheNotchHeight() throws Exception {
		// Drops the appInit from the first start, since this test restarts with a notch set.
		game.clear();
		shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayCutout(
				new DisplayCutout(Insets.of(0, 84, 0, 0), null, new Rect(400, 0, 680, 84), null, null));
		start(MainActivity.class);
		assertEquals(84, next("appInit").getInt("hairHeight"));
	}

	@Test
	public void hairHeightIsSentAgainTwoSecondsLater() throws Exception {
		next("appInit");
		send("{\"id\":101,\"param\":{\"subid\":1}}");
		// Nothing may arrive at once; the resend comes from another thread, so poll waits up to 5
		// s for it.
		assertTrue(game.isEmpty());
		String message = game.poll(5, TimeUnit.SECONDS);
		assertEquals("appInit {\"hairHeight\":0}", message);
	}

	@Test
	public void deviceInfoAnswersWithItsId() throws Exception {
		next("appInit");
		send("{\"id\":10}");
		assertEquals(10, next("callPf").getInt("id"));
	}

	@Test
	public void droppedInputReachesNothing() throws Exception {
		next("appInit");
		for (String message : new String[] {"not json", "{\"param\":{}}", "{\"id\":\"x\"}", "{\"id\":99}"}) {
			send(message);
		}
		// Each of these ids, given an empty param, must send no reply.
		for (int id : new int[] {2, 3, 5, 7, 8, 9, 11, 12, 13, 23, 27}) {
			send("{\"id\":" + id + ",\"param\":{}}");
		}
		// With the singleton cleared and no Activity started again, a device info request that was
		// answered before must now reach nothing.
		dropBridge();
		send("{\"id\":10}");
		assertTrue(game.isEmpty());
	}
}
