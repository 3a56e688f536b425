package com.norrator.platf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.norrator.core.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends GameHost {
	/** A device that gives no clipboard. */
	public static class NoClipboardActivity extends MainActivity {
		/**
		 * Giving null for the clipboard service only makes the copy order take its unsupported
		 * branch, while every other service behaves as usual.
		 */
		@Override
		public Object getSystemService(String pName) {
			return Context.CLIPBOARD_SERVICE.equals(pName) ? null : super.getSystemService(pName);
		}
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() {
		send("{\"id\":101,\"param\":{\"subid\":8,\"content\":\"code 42\"}}");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copyWithoutClipboardShowsItIsUnsupported() throws Exception {
		// Restarts with the subclass after startApp has already started MainActivity, so the
		// bridge is rebuilt around an Activity that has no clipboard.
		start(NoClipboardActivity.class);
		send("{\"id\":101,\"param\":{\"subid\":8,\"content\":\"code 42\"}}");
		assertEquals("不支持复制文本信息功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openUrlStartsAView() {
		send("{\"id\":101,\"param\":{\"subid\":7,\"url\":\"https://example.com/news\"}}");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/news", intent.getDataString());
	}

	@Test
	public void startAppLaunchesOnlyAnInstalledOne() {
		ShadowActivity shadow = shadowOf(activity);
		send("{\"id\":101,\"param\":{\"subid\":9,\"appName\":\"com.example.absent\"}}");
		// An absent package must start nothing; the app's own package, which Robolectric treats as
		// installed, must be launched in a new task.
		assertNull(shadow.getNextStartedActivity());
		send("{\"id\":101,\"param\":{\"subid\":9,\"appName\":\"com.norrator.core\"}}");
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void storePageGoesToTheNamedStoreUnlessNone() {
		ShadowActivity shadow = shadowOf(activity);
		send("{\"id\":101,\"param\":{\"subid\":10,\"apkName\":\"com.example.game\",\"shopName\":\"com.example.store\"}}");
		Intent intent = shadow.getNextStartedActivity();
		assertEquals("market://details?id=com.example.game", intent.getDataString());
		assertEquals("com.example.store", intent.getPackage());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		send("{\"id\":101,\"param\":{\"subid\":10,\"apkName\":\"com.example.game\",\"shopName\":\"none\"}}");
		// With shopName none the intent must carry no package, so it is not bound to one store.
		assertNull(shadow.getNextStartedActivity().getPackage());
	}

	@Test
	public void gameErrorIsRecordedByBugly() throws Exception {
		send("{\"id\":101,\"param\":{\"subid\":4,\"loglv\":\"LuaError\",\"errmsg\":\"nil value\",\"stacktrace\":\"at main.lua:7\"}}");
		// The user data line must be logged at once on the calling thread, so it needs no wait.
		assertTrue(logs("CrashReportInfo").contains("[param] set user data: nil value - at main.lua:7"));
		// Once Bugly is set up it records on its own thread.
		for (int wait = 0; wait < 100 && !logs("CrashReport").contains("LuaError\nnil value\nat main.lua:7"); wait++) {
			Thread.sleep(100);
		}
		// Checked again after the loop so that running out of the 100 tries of 100 ms (about 10 s)
		// fails the test instead of passing silently.
		assertTrue(logs("CrashReport").contains("LuaError\nnil value\nat main.lua:7"));
	}
}
