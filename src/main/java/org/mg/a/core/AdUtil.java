package org.mg.a.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;

import org.mg.a.MR;
import org.mg.a.MView;
import org.mg.a.util.DrawableUtil;

public class AdUtil {
	private static final int FRAME_MILLIS = 300;

	/** The frame files of a folder by their number: 1 -> "1.png", ... */
	public static HashMap<Integer, String> listFrames(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return null;
		}
		HashMap<Integer, String> frames = new HashMap<Integer, String>();
		for (File file : files) {
			String name = file.getName();
			int dot = name.indexOf('.');
			try {
				frames.put(Integer.parseInt(dot < 0 ? name : name.substring(0, dot)), name);
			} catch (NumberFormatException e) {
				// not a frame
			}
		}
		return frames;
	}

	public static AnimationDrawable loadAnimation(Context context, String path,
			HashMap<Integer, String> files, AdResponsePackage pa) {
		AnimationDrawable animation = new AnimationDrawable();
		for (String name : new TreeMap<Integer, String>(files).values()) {
			Drawable frame = DrawableUtil.loadDrawable(context, path + name);
			if (frame != null) {
				animation.addFrame(frame, FRAME_MILLIS);
			}
		}
		if (animation.getNumberOfFrames() == 0) {
			return null;
		}
		animation.setOneShot(false);
		return animation;
	}

	/** The frames of an ad on storage as an animation, or null. */
	public static AnimationDrawable loadAnimation(Context context,
			AdResponsePackage pa) {
		String path = AdPaths.frameDir(pa);
		HashMap<Integer, String> files = listFrames(path);
		return files == null ? null : loadAnimation(context, path, files, pa);
	}

	private static ActivityInfo[] receivers(Context context) {
		try {
			ActivityInfo[] receivers = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
			return receivers == null ? new ActivityInfo[0] : receivers;
		} catch (PackageManager.NameNotFoundException e) {
			return new ActivityInfo[0];
		}
	}

	/** The manifest's receiver extending {@code base}, or base itself. */
	public static Class resolveReceiverClass(Context context, Class base) {
		for (ActivityInfo receiver : receivers(context)) {
			try {
				Class cls = Class.forName(receiver.name, false,
						context.getClassLoader());
				if (base.isAssignableFrom(cls)) {
					return cls;
				}
			} catch (ClassNotFoundException e) {
				// not ours
			}
		}
		return base;
	}

	public static boolean isReceiverRegistered(Context context, String name) {
		for (ActivityInfo receiver : receivers(context)) {
			if (receiver.name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isObfuscationBroken() {
		return !"org.mg.a.MR".equals(MR.class.getName())
				|| !"org.mg.a.MView".equals(MView.class.getName());
	}

	/** The type of a slot's type name, -1 when unknown. */
	public static int parseType(String typeName) {
		return Arrays.asList("banner", "float", "exit").indexOf(typeName);
	}

	public static int buildDownloadId(int event, int type) {
		return event * 100 + type;
	}

	public static void showNotification(Context context, int icon, String title,
			String text, int flags, PendingIntent intent, String info, int id,
			boolean alert) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon).setTicker(title).setContentTitle(title)
				.setContentText(text).setContentInfo(info)
				.setContentIntent(intent).build();
		notification.flags |= flags;
		if (alert) {
			notification.defaults = Notification.DEFAULT_ALL;
		}
		((NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id,
				notification);
	}

	public static boolean isInstalled(Context context, String appName,
			String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
