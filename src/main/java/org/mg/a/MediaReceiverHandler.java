package org.mg.a;

import android.os.Handler;
import android.os.Message;

class MediaReceiverHandler extends Handler {
	final MR receiver;

	MediaReceiverHandler(MR receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		receiver.downloadAllAds(receiver.context);
	}
}
