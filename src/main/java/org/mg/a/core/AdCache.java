package org.mg.a.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/** The ads whose frames are on storage, ready to be shown. */
public class AdCache {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("media_cache", Context.MODE_PRIVATE);
	}

	public static ArrayList<AdResponsePackage> getAll(Context context) {
		return AdResponsePackage.readAll(prefs(context));
	}

	public static void remove(Context context, String packageName) {
		prefs(context).edit().remove(packageName).commit();
	}

	static void add(Context context, AdResponsePackage pa) {
		prefs(context).edit().putString(pa.packageName, pa.toJson()).commit();
	}
}
