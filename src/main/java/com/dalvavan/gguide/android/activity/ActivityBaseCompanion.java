package com.dalvavan.gguide.android.activity;

/**
 * Companion of ActivityBase, created once when ActivityBase is loaded. It holds no state.
 */
public final class ActivityBaseCompanion {
}
