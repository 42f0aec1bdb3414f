package com.dalvavan.gguide.android.activity;

import android.content.SharedPreferences;

/**
 * Watches the "EPG_APP_UIEJ" preferences of an ActivityBase from onCreate to onDestroy. Mode 0 is
 * the only mode: a change may bring new custom menus, so the new mark on the "other" tab is
 * refreshed.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final int mode;
    public final ActivityBase base;

    public PreferenceChangeListener(ActivityBase base, int mode) {
        this.mode = mode;
        this.base = base;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        base.updateNewMark();
    }
}
