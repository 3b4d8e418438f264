package org.mg.a;

class DelayedRetryTask implements Runnable {
	final FloatManager owner;

	DelayedRetryTask(FloatManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.show(owner.context, owner.type);
	}
}
