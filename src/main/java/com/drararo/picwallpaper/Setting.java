package com.drararo.picwallpaper;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class Setting extends PreferenceActivity {
    static final String KEY_HPIC = "isHpic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        CheckBoxPreference hpic = new CheckBoxPreference(this);
        hpic.setKey(KEY_HPIC);
        hpic.setTitle(R.string.hpic);
        screen.addPreference(hpic);
        setPreferenceScreen(screen);
    }
}
