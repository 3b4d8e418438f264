package org.mg.a;

import java.util.TimerTask;

class PackageAddedTask extends TimerTask {
	final String packageName;

	final MR receiver;

	PackageAddedTask(MR receiver, String packageName) {
		this.receiver = receiver;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		receiver.downloadAppAd(receiver.context, packageName);
	}
}
