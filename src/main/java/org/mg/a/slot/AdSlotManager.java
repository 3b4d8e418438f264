package org.mg.a.slot;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.mg.a.core.AdResponsePackage;
import org.mg.a.core.AdStore;
import org.mg.a.core.NetworkUtil;
import org.mg.a.util.LogUtil;

/** The slots (slots.json) and ads (ads.json) of the media server. */
public class AdSlotManager {
	private static AdSlotManager instance;
	private List<AdSlot> slots;

	public static AdSlotManager peekInstance() {
		return instance;
	}

	/** Loads the slots and ads; kept for peekInstance once loaded. */
	public static AdSlotManager obtain(final Context context) {
		final AdSlotManager manager = new AdSlotManager();
		// off the calling (main) thread, where network access is refused
		Thread loader = new Thread() {
			@Override
			public void run() {
				manager.load(context);
			}
		};
		loader.start();
		try {
			loader.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (manager.slots != null) {
			instance = manager;
		}
		return manager;
	}

	private void load(Context context) {
		try {
			JSONArray ads = new JSONArray(new String(
					NetworkUtil.fetch(context, "ads.json"), "UTF-8"));
			for (int i = 0; i < ads.length(); i++) {
				AdStore.save(context, new AdResponsePackage(ads.getJSONObject(i)));
			}
			JSONArray array = new JSONArray(new String(
					NetworkUtil.fetch(context, "slots.json"), "UTF-8"));
			List<AdSlot> list = new ArrayList<AdSlot>();
			for (int i = 0; i < array.length(); i++) {
				list.add(new AdSlot(array.getJSONObject(i)));
			}
			slots = list;
		} catch (Exception e) {
			LogUtil.log("slots not loaded: " + e);
		}
	}

	public List<AdSlot> getSlots() {
		return slots;
	}
}
