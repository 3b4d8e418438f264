package org.mg.a.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** Reports, clicked packages awaiting install and download starts, kept locally. */
public class AdTracker {
	private static final int CLICK = 13;
	private static final long DOWNLOAD_INTERVAL = 10 * 60 * 1000;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("media_tracker", Context.MODE_PRIVATE);
	}

	public static synchronized void report(Context context, String packageName,
			int event, int value, int type) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit().putString("reports",
				prefs.getString("reports", "") + packageName + "," + event + ","
						+ value + "," + type + "\n");
		ArrayList<String> pending = getPendingPackages(context);
		if (event == CLICK && !pending.contains(packageName)) {
			pending.add(packageName);
			editor.putString("pending", TextUtils.join(",", pending));
		}
		editor.commit();
	}

	public static ArrayList<String> getPendingPackages(Context context) {
		String pending = prefs(context).getString("pending", "");
		ArrayList<String> list = new ArrayList<String>();
		if (pending.length() > 0) {
			list.addAll(Arrays.asList(pending.split(",")));
		}
		return list;
	}

	public static boolean canDownload(Context context, int type) {
		return System.currentTimeMillis()
				- prefs(context).getLong("start" + type, 0) > DOWNLOAD_INTERVAL;
	}

	public static void startDownload(Context context, int type) {
		prefs(context).edit()
				.putLong("start" + type, System.currentTimeMillis()).commit();
	}
}
