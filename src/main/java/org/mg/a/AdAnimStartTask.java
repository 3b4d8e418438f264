package org.mg.a;

class AdAnimStartTask implements Runnable {
	final AdShowTask showTask;

	AdAnimStartTask(AdShowTask param) {
		showTask = param;
	}

	@Override
	public void run() {
		if (showTask.view.ad != null && showTask.view.ad.isRunning()) {
			showTask.view.ad.stop();
		}
		showTask.view.imageView.setImageDrawable(null);
		showTask.view.imageView.setBackgroundDrawable(showTask.view.ad);
		showTask.view.ad.start();
	}
}
