package org.pv.recommend;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLEncoder;

public class MainReceiver {
    public static void handleRequest(final Context context, Intent intent) {
        final RecommendRequestProperties properties = new RecommendRequestProperties(context);
        properties.requestMode = intent.getIntExtra("requestMode", properties.requestMode);
        new Thread() {
            @Override
            public void run() {
                String answer = request(context, properties);
                ApiResult result = (ApiResult) ModelParser.parseObject(ApiResult.class, answer);
                MenuConfig config = (MenuConfig) ModelParser.parseObject(MenuConfig.class, answer);
                if (result != null && result.resultCode == 0 && config != null) {
                    Intent open = new Intent(context, MainActivity.class);
                    open.putExtra("config", config);
                    open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(open);
                }
            }
        }.start();
    }

    // The server answers one document; the request travels in the query.
    private static String request(Context context, RecommendRequestProperties properties) {
        try {
            String query = URLEncoder.encode(String.valueOf(properties.toJson()), "UTF-8");
            URL url = new URL(new URL(DeviceUtils.getServer(context)), "menu.json?p=" + query);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DeviceUtils.copy(url.openStream(), out);
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
