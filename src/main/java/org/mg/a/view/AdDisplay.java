package org.mg.a.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.mg.a.MediaManager;
import org.mg.a.core.AdResponsePackage;
import org.mg.a.core.AdUtil;

/** A window showing an ad: its frames and app name, at a MediaManager position. */
public class AdDisplay extends LinearLayout {
	private final WindowManager windowManager;
	private final Runnable onClose;

	public AdDisplay(Context context, AdResponsePackage pa, Handler handler,
			int position, String title, float x, float y, int alpha,
			boolean closable, Runnable onClose) {
		super(context);
		this.onClose = onClose;
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		ImageView image = new ImageView(context);
		final AnimationDrawable frames = AdUtil.loadAnimation(context, pa);
		image.setBackgroundDrawable(frames);
		addView(image);
		TextView name = new TextView(context);
		name.setText(title != null ? title : pa.appName);
		addView(name);
		if (closable) {
			Button close = new Button(context);
			close.setText("关闭");
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					close();
				}
			});
			addView(close);
		}
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(this, windowParams(position, x, y, alpha));
		if (frames != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					frames.start();
				}
			});
		}
	}

	void close() {
		windowManager.removeView(this);
		if (onClose != null) {
			onClose.run();
		}
	}

	/** Floating window parameters at one of MediaManager's nine positions (RANDOM: any). */
	public static WindowManager.LayoutParams windowParams(int position, float x,
			float y, int alpha) {
		if (position == MediaManager.RANDOM) {
			position = (int) (Math.random() * 9);
		}
		int[] horizontal = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT };
		int[] vertical = { Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM };
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = horizontal[position / 3] | vertical[position % 3];
		params.x = (int) x;
		params.y = (int) y;
		params.alpha = alpha / 255f;
		return params;
	}
}
