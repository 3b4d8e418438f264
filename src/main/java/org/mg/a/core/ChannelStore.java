package org.mg.a.core;

import android.content.Context;

public class ChannelStore {
	public static void save(Context context, String cooId, String channelId) {
		context.getSharedPreferences("media_channel", Context.MODE_PRIVATE)
				.edit().putString("cooId", cooId)
				.putString("channelId", channelId).commit();
	}
}
