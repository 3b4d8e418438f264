package org.mg.a;

import java.util.TimerTask;

class PackageAddedTask extends TimerTask {
	final String packageName;

	final MR receiver;

	PackageAddedTask(MR paramMediaReceiver, String name) {
		receiver = paramMediaReceiver;
		packageName = name;
	}

	@Override
	public void run() {
		receiver.downloadAppAd(receiver.context, packageName);
	}
}
