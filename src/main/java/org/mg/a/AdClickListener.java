package org.mg.a;

import android.content.Context;
import android.view.View;

import org.mg.a.core.AdTracker;
import org.mg.a.view.AdDisplay;

class AdClickListener implements View.OnClickListener {
	final MView view;
	final Context context;

	AdClickListener(MView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (view.adResponsePackage != null) {
			AdTracker.report(context,
					view.adResponsePackage.packageName, 13, -32, 0);
			view.adDisplay = new AdDisplay(context,
					view.adResponsePackage, view.handler, 0, null, 0.0F, 0.0F,
					255, true, null);
		}
	}
}
