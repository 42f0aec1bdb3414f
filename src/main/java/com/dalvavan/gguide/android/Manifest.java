/*
 * Names the app's custom debug permission, reachable as Manifest.permission.debug.
 */
package com.dalvavan.gguide.android;

/** Manifest <permission> タグの定義 */
public final class Manifest {
    public final static class permission {
        /** デバッグ用パーミッション */
        public final static String debug = "com.dalvavan.gguide.android.debug";
    }
}
