package org.mg.a;

class DelayedRetryTask implements Runnable {
	final FloatManager owner;

	DelayedRetryTask(FloatManager param) {
		owner = param;
	}

	@Override
	public void run() {
		owner.show(owner.context, owner.type);
	}
}
