package org.mg.a.slot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** One ad slot of the media server's slots.json, with its queued downloads. */
public class AdSlot {
	private final String typeName;
	private final int status;
	private final String requiredNetwork;
	private final List<Runnable> tasks = new ArrayList<Runnable>();

	AdSlot(JSONObject json) {
		typeName = json.optString("type");
		status = json.optInt("status");
		requiredNetwork = json.optString("network");
	}

	public int getStatus() {
		return status;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getRequiredNetwork() {
		return requiredNetwork;
	}

	public void addTask(Runnable task) {
		tasks.add(task);
	}

	/** Runs the queued tasks, in order, on a thread of their own. */
	public void execute() {
		if (tasks.isEmpty()) {
			return;
		}
		final List<Runnable> queued = new ArrayList<Runnable>(tasks);
		tasks.clear();
		new Thread() {
			@Override
			public void run() {
				for (Runnable task : queued) {
					task.run();
				}
			}
		}.start();
	}
}
