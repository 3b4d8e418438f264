package org.mg.a;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;

import org.mg.a.core.AdResponsePackage;
import org.mg.a.core.AdUtil;
import org.mg.a.view.AdDisplay;

/** The floating ad window, at one of MediaManager's positions. */
public class FloatManager {
	private static final long RETRY_MILLIS = 60 * 1000;
	private static FloatManager instance;

	Context context;
	int type;
	private float x, y;
	ImageView view;

	public static FloatManager getInstance() {
		if (instance == null) {
			instance = new FloatManager();
		}
		return instance;
	}

	public void setAttributes(float x, float y, int position) {
		this.x = x;
		this.y = y;
		type = position;
		if (view != null) {
			windowManager(context).updateViewLayout(view,
					AdDisplay.windowParams(position, x, y, 255));
		}
	}

	public void start(Context context, int type) {
		this.context = context.getApplicationContext();
		this.type = type;
		show(this.context, type);
	}

	public void show(Context context, int type) {
		AdResponsePackage pa = MediaManager.getAd(context);
		AnimationDrawable frames = pa == null ? null : AdUtil.loadAnimation(context, pa);
		if (frames == null) {
			new Handler(Looper.getMainLooper()).postDelayed(new DelayedRetryTask(this), RETRY_MILLIS);
			return;
		}
		if (view != null) {
			windowManager(context).removeView(view);
		}
		view = new ImageView(context);
		view.setBackgroundDrawable(frames);
		windowManager(context).addView(view, AdDisplay.windowParams(type, x, y, 255));
		frames.start();
	}

	private static WindowManager windowManager(Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
}
