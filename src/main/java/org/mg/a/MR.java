package org.mg.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.mg.a.core.AdDownloadTask;
import org.mg.a.core.AdResponsePackage;
import org.mg.a.core.AdStore;
import org.mg.a.core.AdTracker;
import org.mg.a.core.AdUtil;
import org.mg.a.core.NetworkUtil;
import org.mg.a.slot.AdSlot;
import org.mg.a.slot.AdSlotManager;
import org.mg.a.util.LogUtil;
import org.mg.a.view.AdDisplay;

public class MR extends BroadcastReceiver {
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String action = intent.getAction();
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			String packageName = intent.getData().toString();
			packageName = packageName.substring("package:".length(),
					packageName.length());

			LogUtil.log("onReceive:" + packageName);
			new Timer().schedule(new PackageAddedTask(this, packageName), 0);
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// 有网络变动
			handler.sendEmptyMessageDelayed(0, 15000);
		} else if (action == null) {
			int type = intent.getIntExtra("type", 8);
			int mode = intent.getIntExtra("mode", 404);
			if (mode != 404) {
				if (mode == 0) {
					FloatManager.getInstance().start(context, type);
				} else if (mode == 1) {
					AdResponsePackage responsePackage = MediaManager.getAd(context);
					if (responsePackage != null) {
						new AdDisplay(context, responsePackage,
								new Handler(), type, null, 0.0F, 0.0F, 255,
								true, null);
					}
				}
			}
		}
	}

	public void downloadAllAds(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr.getActiveNetworkInfo() == null) {
			return;
		}
		String networkOperator = NetworkUtil.getNetworkType(context);
		AdSlotManager slotManager = AdSlotManager.peekInstance();
		if (slotManager == null) {
			slotManager = AdSlotManager.obtain(context);
		}
		List<AdSlot> slots = slotManager.getSlots();
		if (slots == null) {
			return;
		}
		if ("wifi".equalsIgnoreCase(networkOperator)) {
			for (AdSlot slot : slots) {
				if (slot.getStatus() == 0) {
					continue;
				}
				int type = AdUtil.parseType(slot.getTypeName());
				if (type != -1) {
					AdResponsePackage pa = AdStore.findByType(
							context, "" + type, 0);
					if (pa == null) {
						pa = AdStore.findByType(
								context, "" + type, 3);
					}
					if (pa == null) {
						pa = AdStore.findByType(
								context, "" + type, 1);
					}
					if (pa == null) {
						pa = AdStore.findByType(context, "" + type,
								2);
					}
					if (pa != null && AdTracker.canDownload(context, type)) {
						slot.addTask(new AdDownloadTask(context, pa, handler));
					}
					slot.execute();
				}
			}
		} else {
			for (AdSlot slot : slots) {
				if (slot.getStatus() == 0) {
					continue;
				}
				if ("wifi".equalsIgnoreCase(slot.getRequiredNetwork())) {
					continue;
				}
				int type = AdUtil.parseType(slot.getTypeName());
				if (type != -1) {
					AdResponsePackage pa = AdStore.findByType(
							context, "" + type, 0);
					if (pa == null) {
						pa = AdStore.findByType(
								context, "" + type, 3);
					}
					if (pa == null) {
						pa = AdStore.findByType(
								context, "" + type, 1);
					}
					if (pa == null) {
						pa = AdStore.findByType(context, "" + type,
								2);
					}
					if (pa != null && AdTracker.canDownload(context, type)) {
						slot.addTask(new AdDownloadTask(context, pa, handler));
					}
					slot.execute();
				}
			}
		}
	}

	public void downloadAppAd(Context context, String packageName) {
		int type = 0;
		AdResponsePackage pa = AdStore.findByPackage(context,
				packageName, 0);
		if (pa == null) {
			pa = AdStore.findByPackage(context,
					packageName, 3);
			type = 3;
		}
		if (pa == null) {
			pa = AdStore.findByPackage(context,
					packageName, 1);
			type = 1;
		}
		if (pa == null) {
			pa = AdStore.findByPackage(context, packageName,
					2);
			type = 2;
		}
		if (pa != null) {
			ArrayList<String> pkgs = AdTracker.getPendingPackages(context);
			if (pkgs != null && pkgs.size() > 0) {
				if (pkgs.contains(pa.packageName)) {
					int downloadId = AdUtil.buildDownloadId(
							12, type);
					AdTracker.report(context, pa.packageName, downloadId, 12,
							type);
					AdStore.markDownloading(context, pa.packageName, type);
					AdUtil.showNotification(
							context,
							android.R.drawable.stat_sys_download,
							"正在下载...",
							pa.packageName,
							16,
							null, "", 0, true);
					AdTracker.startDownload(context, type);
				}
			}
		}
	}

	private Handler handler = new MediaReceiverHandler(this);
}
