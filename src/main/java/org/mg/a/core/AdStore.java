package org.mg.a.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The ads the server offered, by package, with their type and state. */
public class AdStore {
	/** Past the server's states 0..3: an ad no longer looked up. */
	static final int DOWNLOADING = 4;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("media_store", Context.MODE_PRIVATE);
	}

	public static AdResponsePackage findByType(Context context, String type,
			int state) {
		for (AdResponsePackage pa : AdResponsePackage.readAll(prefs(context))) {
			if (type.equals("" + pa.type) && pa.state == state) {
				return pa;
			}
		}
		return null;
	}

	public static AdResponsePackage findByPackage(Context context,
			String packageName, int state) {
		for (AdResponsePackage pa : AdResponsePackage.readAll(prefs(context))) {
			if (pa.packageName.equals(packageName) && pa.state == state) {
				return pa;
			}
		}
		return null;
	}

	public static void markDownloading(Context context, String packageName,
			int state) {
		AdResponsePackage pa = findByPackage(context, packageName, state);
		if (pa != null) {
			pa.state = DOWNLOADING;
			prefs(context).edit().putString(packageName, pa.toJson()).commit();
		}
	}

	/** Keeps a newly offered ad; one already kept keeps its state. */
	public static void save(Context context, AdResponsePackage pa) {
		if (!prefs(context).contains(pa.packageName)) {
			prefs(context).edit().putString(pa.packageName, pa.toJson()).commit();
		}
	}
}
