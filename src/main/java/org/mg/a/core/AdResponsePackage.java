package org.mg.a.core;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.mg.a.util.LogUtil;

/** One ad of the media server's ads.json. */
public class AdResponsePackage {
	public String packageName;
	public String appName;
	public String adId;
	public int adType;
	public int type;
	public int state;
	public int frames;

	public AdResponsePackage(JSONObject json) {
		packageName = json.optString("package");
		appName = json.optString("app");
		adId = json.optString("id");
		adType = json.optInt("adType");
		type = json.optInt("type");
		state = json.optInt("state");
		frames = json.optInt("frames");
	}

	String toJson() {
		try {
			return new JSONObject().put("package", packageName)
					.put("app", appName).put("id", adId).put("adType", adType)
					.put("type", type).put("state", state)
					.put("frames", frames).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static ArrayList<AdResponsePackage> readAll(SharedPreferences prefs) {
		ArrayList<AdResponsePackage> list = new ArrayList<AdResponsePackage>();
		for (Object value : prefs.getAll().values()) {
			try {
				list.add(new AdResponsePackage(new JSONObject((String) value)));
			} catch (JSONException e) {
				LogUtil.log("bad ad " + value);
			}
		}
		return list;
	}
}
