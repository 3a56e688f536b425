/*
 * Base for the bridge tests. Before each test it routes game messages into a queue and starts
 * MainActivity with the PfMgr singleton reset. Subclasses then send JSON with send, read replies
 * in order with next, and read what SDK classes logged with logs. Messages sent from other threads
 * land in the same thread-safe queue, so tests can also poll it with a timeout.
 */
package com.norrator.platf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.norrator.core.MainActivity;
import com.norrator.core.Untils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does and keeps what reaches the game, as "name json".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
	/**
	 * Thread-safe because some replies come from other threads, such as the delayed appInit that
	 * StartTest waits for.
	 */
	final LinkedBlockingQueue<String> game = new LinkedBlockingQueue<>();
	Activity activity;

	@Before
	public void startApp() throws Exception {
		Untils.GReceiver = (pName, pJsonStr) -> game.add(pName + " " + pJsonStr);
		start(MainActivity.class);
	}

	/** Starts the activity with a fresh bridge: Robolectric keeps statics from one test to the next. */
	void start(Class<? extends Activity> pActivityClass) throws Exception {
		dropBridge();
		activity = Robolectric.setupActivity(pActivityClass);
		idle();
	}

	/**
	 * Sets the private static field GPfMgr to null by reflection; StartTest also calls it alone to
	 * check that a message sent with no bridge reaches nothing.
	 */
	static void dropBridge() throws Exception {
		Field field = PfMgr.class.getDeclaredField("GPfMgr");
		field.setAccessible(true);
		field.set(null, null);
	}

	void send(String pJsonStr) {
		PfMgr.exeMessage(pJsonStr);
		// Drains the main looper so work the bridge posted there runs before the test asserts.
		idle();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The JSON of the next message for the game, which must have the given name. */
	JSONObject next(String pName) throws Exception {
		// poll does not wait: the reply must already be queued, so this suits only answers given
		// on the calling thread or on the drained looper.
		String message = game.poll();
		if (message == null || !message.startsWith(pName + " ")) {
			throw new AssertionError("expected " + pName + ", got " + message);
		}
		// Strips the name and the one space, e.g. "callPf {"id":10}" gives the object {"id":10}.
		return new JSONObject(message.substring(pName.length() + 1));
	}

	static List<String> logs(String pTag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
