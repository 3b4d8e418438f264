package org.mg.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;

import org.mg.a.core.AdPaths;
import org.mg.a.core.AdUtil;
import org.mg.a.util.DrawableUtil;

class AdShowTask implements Runnable {
	final MView view;

	final Context context;

	AdShowTask(MView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void run() {
		if (view.adResponsePackage == null) {
			Log.d("media__log", "mvtag 1 ");
			return;
		}
		String path = AdPaths.frameDir(view.adResponsePackage);
		HashMap<Integer, String> files = AdUtil.listFrames(path);
		if (files == null || files.size() < 1) {
			Log.d("media__log", "mvtag 2 ");
			return;
		}
		view.animation = AdUtil
				.loadAnimation(context, path, files,
						view.adResponsePackage);
		if (view.animation == null) {
			Log.d("media__log", "mvtag 3 ");
			return;
		}
		view.setVisibility(View.VISIBLE);
		Drawable drawable = DrawableUtil.loadDrawable(context,
				path + files.get(1));
		view.imageView.setImageDrawable(drawable);
		view.imageView
				.setScaleType(ImageView.ScaleType.FIT_XY);
		view.imageView.setVisibility(View.VISIBLE);
		view.handler.postDelayed(new AdAnimStartTask(this), 500);
	}
}
