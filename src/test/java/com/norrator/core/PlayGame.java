/*
 * A driver run by hand. It installs a printing receiver before the Activity starts, so appInit is
 * printed and not dropped. Then for each command line it feeds the bridge, drains the main looper
 * and prints only the log lines from the two SDK tags that are new since the last pass.
 */
package com.norrator.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norrator.platf.PfMgr;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game engine's part: starts the app, prints each message that reaches the game as
 * "name json", and sends each line of the file named by -Dcommands to the bridge.
 * Not part of the test run: mvn -q test -Dtest=PlayGame -Dcommands=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {
	@Test
	public void play() throws Exception {
		Untils.GReceiver = (pName, pJsonStr) -> System.out.println(pName + " " + pJsonStr);
		Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		int shown = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
			PfMgr.exeMessage(line);
			// Drains the main looper so work that the bridge posted there has run and logged
			// before the logs are read.
			shadowOf(Looper.getMainLooper()).idle();
			// What reached the SDK stand-ins.
			for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(shown, ShadowLog.getLogs().size())) {
				if (item.tag.equals("SJoyMSDK") || item.tag.equals("ReportSdk")) {
					System.out.println(item.tag + ": " + item.msg);
				}
			}
			// Everything logged so far has been printed or skipped, so the next pass starts after
			// it; e.g. with 5 items logged, the next sublist begins at index 5.
			shown = ShadowLog.getLogs().size();
		}
		Thread.sleep(2500); // 101/1 answers 2 s later
	}
}
