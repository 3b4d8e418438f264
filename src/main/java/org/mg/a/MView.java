package org.mg.a;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.mg.a.core.AdCache;
import org.mg.a.core.AdResponsePackage;
import org.mg.a.core.AdUtil;
import org.mg.a.view.AdDisplay;

public class MView extends LinearLayout {
	AdResponsePackage adResponsePackage = null;
	Handler handler = null;
	AdDisplay adDisplay = null;
	AnimationDrawable animation = null;
	ImageView imageView = null;

	public MView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MView(Context context) {
		super(context);
		init(context);
	}

	final AdResponsePackage getAd(Context context) {
		ArrayList<AdResponsePackage> pas = AdCache.getAll(context);
		for (int i = 0; i < pas.size(); i++) {
			AdResponsePackage pa = pas.get(i);
			if (pa.adType == 3) {
				if (AdUtil.isInstalled(context, pa.appName, pa.packageName)) {
					AdCache.remove(context, pa.packageName);
					continue;
				} else {
					return pa;
				}
			} else {
				AdCache.remove(context, pa.packageName);
				continue;
			}
		}

		return null;
	}

	private void init(Context context) {
		setVisibility(GONE);
		handler = new Handler();
		imageView = new ImageView(context);
		addView(imageView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imageView.setOnClickListener(new AdClickListener(this, context));
	}

	public void show(Context context) {
		handler.post(new AdShowTask(this, context));
	}

	public void startAd(Context context) {
		new Thread(new AdLoadTask(this, context)).start();
	}

}
