package org.mg.a;

import android.content.Context;
import android.view.View;

import org.mg.a.core.AdTracker;
import org.mg.a.view.AdDisplay;

class AdClickListener implements View.OnClickListener {
	final MView view;
	final Context context;

	AdClickListener(MView param, Context context2) {
		view = param;
		context = context2;
	}

	@Override
	public void onClick(View paramView) {
		if (view.adResponsePackage != null) {
			AdTracker.report(context,
					view.adResponsePackage.packageName, 13, 0xffffffe0, 0);
			view.view = new AdDisplay(context,
					view.adResponsePackage, view.handler, 0, null, 0.0F, 0.0F,
					255, true, null);
		}
	}
}
