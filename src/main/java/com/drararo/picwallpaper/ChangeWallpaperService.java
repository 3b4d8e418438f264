package com.drararo.picwallpaper;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.drararo.picwallpaper.util.Util;

import java.io.IOException;
import java.io.InputStream;

public class ChangeWallpaperService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String name = Util.getAllPicNames().get(intent.getIntExtra("position", 0));
        try {
            InputStream in = getAssets().open(Util.PIC_DIR + "/" + name);
            try {
                WallpaperManager.getInstance(this).setStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("ChangeWallpaperService", "set wallpaper " + name, e);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
