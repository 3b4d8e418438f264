package org.mg.a;

class AdAnimStartTask implements Runnable {
	final AdShowTask showTask;

	AdAnimStartTask(AdShowTask showTask) {
		this.showTask = showTask;
	}

	@Override
	public void run() {
		if (showTask.view.animation != null && showTask.view.animation.isRunning()) {
			showTask.view.animation.stop();
		}
		showTask.view.imageView.setImageDrawable(null);
		showTask.view.imageView.setBackgroundDrawable(showTask.view.animation);
		showTask.view.animation.start();
	}
}
