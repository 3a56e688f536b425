package d;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the report SDK, whose server can't be had here: it keeps the config and logs each
 * step under the tag ReportSdk with the config that it goes to. No network.
 */
public class b_2 {
	private static final String TAG = "ReportSdk";
	private static h.b_2 GConfig;

	public static void a(Context pContext, h.b_2 pConfig) {
		GConfig = pConfig;
	}

	public static void b(h.a_2 pStep) {
		if (GConfig == null) {
			Log.w(TAG, "no config yet, dropped " + pStep);
			return;
		}
		Log.i(TAG, pStep + " | " + GConfig);
	}
}
