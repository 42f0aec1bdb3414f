package com.dalvavan.gguide.android;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
