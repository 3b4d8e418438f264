package org.mg.a;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.mg.a.core.AdCache;
import org.mg.a.core.AdResponsePackage;
import org.mg.a.core.AdUtil;
import org.mg.a.core.ChannelStore;

public class MediaManager {
	private static String cooId = "YOUR_COO_ID";
	private static String channelId = "YOUR_CHANNEL_ID";
	private static int type = 8;

	public static final int LEFT_TOP = 0;
	public static final int LEFT_CENTER = 1;
	public static final int LEFT_BOTTOM = 2;

	public static final int CENTER_TOP = 3;
	public static final int CENTER_CENTER = 4;
	public static final int CENTER_BOTTOM = 5;

	public static final int RIGHT_TOP = 6;
	public static final int RIGHT_CENTER = 7;
	public static final int RIGHT_BOTTOM = 8;
	
	public static final int RANDOM = 9;

	public static void setAttributes(float x, float y, int position) {
		FloatManager.getInstance().setAttributes(x, y, position);
	}

	public static void start(Context context) {
		startAd(context, type, cooId, channelId);
	}

	public static void startAd(Context context,
			int type, String cooId, String channelId) {
		if (AdUtil.isObfuscationBroken()) {
			Toast.makeText(context, "混淆配置不正确, 请查看文档混淆事项",
					Toast.LENGTH_LONG).show();
			Log.d("media__log", "混淆配置不正确, 请查看文档混淆事项");
			return;
		}
		Class cls = AdUtil.resolveReceiverClass(context,
				MR.class);
		if (!AdUtil.isReceiverRegistered(context, cls.getName())) {
			Log.d("media__log", "receiver registered error");
		} else {
			Log.d("media__log", "receiver registered success");
			if (type == RANDOM) {
				type = (int)(Math.random() * 9);
			}
			ChannelStore.save(context, cooId, channelId);
			setAlarmRequest(context, type, cls, 0);
		}
	}

	static void setAlarmRequest(Context context, int type,
			Class cls, int mode) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.putExtra("type", type);
		intent.putExtra("mode", mode);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pi);
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, pi);
	}

	public static void startEixt(Activity activity) {
		showExitDialog(activity, type, cooId, channelId);
	}

	public static void showExitDialog(Activity activity, int type,
			String cooId, String channelId) {
		ChannelStore.save(activity, cooId, channelId);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new ExitDialogOkListener(activity,
				type));

		builder.setNegativeButton("取消", new ExitDialogCancelListener());
		builder.create().show();
	}

	public static AdResponsePackage getAd(Context context) {
		ArrayList<AdResponsePackage> pas = AdCache.getAll(context);
		for (int i = 0; i < pas.size(); i++) {
			AdResponsePackage pa = pas.get(i);
			if (pa.adType == 3) {
				if (AdUtil.isInstalled(context, pa.appName, pa.packageName)) {
					AdCache.remove(
							context, pa.packageName);
					continue;
				} else {
					return pa;
				}
			} else {
				AdCache.remove(context, pa.packageName);
				continue;
			}
		}

		return null;
	}
}
