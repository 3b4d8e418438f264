package cl.kw;

import android.content.Context;
import android.content.SharedPreferences;

public class AC {
	
	public static void addCC(Context context) {
		//请在这里填写cooId和channelId以使sdk能正常工作
		String cooId = "YOUR_COO_ID";
		saveCooId(context, cooId);
		String channelId = "YOUR_CHANNEL_ID";
		saveChlId(context, channelId);
	}
	
	/**
	 * 添加cooId,请不要随意修改此处的代码
	 * @param context
	 * @return true 成功 false 失败
	 */
	protected static boolean saveCooId(Context context, String cooId) {
		SharedPreferences sp = context.getSharedPreferences("coo_id",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("cooId", cooId);
		return editor.commit();
	}
	
	/**
	 * 添加channelId,请不要随意修改此处的代码
	 * @param context
	 * @return true 成功 false 失败
	 */
	protected static boolean saveChlId(Context context, String channelId) {
		SharedPreferences sp = context.getSharedPreferences("coo_id",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("channelId", channelId);
		return editor.commit();
	}
	
}
