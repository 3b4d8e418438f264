package org.mg.a.core;

import android.os.Environment;

public class AdPaths {
	public static final String baseDir = "mg/ads/";

	/** The folder of an ad's frames, as AdShowTask builds it. */
	public static String frameDir(AdResponsePackage pa) {
		return Environment.getExternalStorageDirectory() + "/" + baseDir
				+ pa.packageName + "/" + pa.adId + "/dt/";
	}
}
