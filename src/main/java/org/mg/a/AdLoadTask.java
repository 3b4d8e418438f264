package org.mg.a;

import android.content.Context;

class AdLoadTask implements Runnable {
	final MView view;
	final Context context;

	AdLoadTask(MView param, Context context2) {
		view = param;
		context = context2;
	}

	@Override
	public void run() {
		view.adResponsePackage = view.getAd(context);
		view.show(context);
	}
}
