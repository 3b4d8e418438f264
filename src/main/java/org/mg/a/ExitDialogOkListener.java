package org.mg.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import org.mg.a.core.AdUtil;

final class ExitDialogOkListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final int type;

	ExitDialogOkListener(Activity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		activity.finish();
		Class cls = AdUtil.resolveReceiverClass(activity,
				MR.class);
		if (!AdUtil.isReceiverRegistered(activity, cls.getName())) {
			Log.d("media__log", "receiver registered error");
		} else {
			Log.d("media__log", "receiver registered success");
			int value = type;
			if (type == MediaManager.RANDOM) {
				value = (int)(Math.random() * 9);
			}
			MediaManager.setAlarmRequest(activity, value, cls, 1);
		}
	}
}
