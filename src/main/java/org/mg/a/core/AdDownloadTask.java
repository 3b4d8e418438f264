package org.mg.a.core;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;

import org.mg.a.util.LogUtil;

/** Fetches an ad's frames into its frame folder, then offers the ad to AdCache. */
public class AdDownloadTask implements Runnable {
	private final Context context;
	private final AdResponsePackage pa;
	private final Handler handler;

	public AdDownloadTask(Context context, AdResponsePackage pa, Handler handler) {
		this.context = context;
		this.pa = pa;
		this.handler = handler;
	}

	@Override
	public void run() {
		AdTracker.startDownload(context, pa.type);
		File dir = new File(AdPaths.frameDir(pa));
		dir.mkdirs();
		try {
			for (int i = 1; i <= pa.frames; i++) {
				byte[] frame = NetworkUtil.fetch(context, pa.adId + "/" + i + ".png");
				FileOutputStream out = new FileOutputStream(new File(dir, i + ".png"));
				out.write(frame);
				out.close();
			}
		} catch (Exception e) {
			LogUtil.log("download " + pa.packageName + " failed: " + e);
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				AdCache.add(context, pa);
			}
		});
	}
}
