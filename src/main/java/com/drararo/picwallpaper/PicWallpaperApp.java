package com.drararo.picwallpaper;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

public class PicWallpaperApp extends Application {
    public static boolean isHpic;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        isHpic = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(Setting.KEY_HPIC, false);
    }

    public static Context getContext() {
        return context;
    }
}
