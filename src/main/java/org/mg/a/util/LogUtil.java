package org.mg.a.util;

import android.util.Log;

public class LogUtil {
	public static void log(String msg) {
		Log.d("media__log", msg);
	}
}
