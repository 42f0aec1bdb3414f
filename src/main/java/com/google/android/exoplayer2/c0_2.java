package com.google.android.exoplayer2;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * App callback kept under this name. Kind 25: the home screen's notification-permission result;
 * the answer is only logged, since the system keeps the permission state itself.
 */
public final class c0_2 implements ActivityResultCallback<Boolean> {
    public final Object target;
    public final int kind;

    public c0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        Log.d("GGM", "notification permission granted: " + granted);
    }
}
