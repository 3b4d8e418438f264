package org.mg.a;

import android.content.Context;

class AdLoadTask implements Runnable {
	final MView view;
	final Context context;

	AdLoadTask(MView view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public void run() {
		view.adResponsePackage = view.getAd(context);
		view.show(context);
	}
}
