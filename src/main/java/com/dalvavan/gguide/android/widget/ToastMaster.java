package com.dalvavan.gguide.android.widget;

import android.widget.Toast;

/**
 * Keeps the toast on screen; setting a new one cancels the previous, so toasts never queue up.
 */
public final class ToastMaster {

    private static Toast sToast = null;

    private ToastMaster() {
    }

    public static void setToast(Toast toast) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
    }
}
