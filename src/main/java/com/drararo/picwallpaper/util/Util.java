package com.drararo.picwallpaper.util;

import com.drararo.picwallpaper.PicWallpaperApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Util {
    public static final String PIC_DIR = "pics";

    public static List<String> getAllPicNames() {
        try {
            return new ArrayList<String>(Arrays.asList(PicWallpaperApp.getContext().getAssets().list(PIC_DIR)));
        } catch (IOException e) {
            return new ArrayList<String>();
        }
    }

    public static int getDisplayDensity() {
        return PicWallpaperApp.getContext().getResources().getDisplayMetrics().densityDpi;
    }
}
