/*
 * Lifecycle observer that ignores every event; it can be registered wherever an observer is
 * required but no reaction is wanted.
 */
package com.dalvavan.gguide.android.activity.webview;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 空のライフサイクルオブザーバー
 */
public final class EmptyLifecycleObserver implements LifecycleEventObserver {
    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // 空の実装
    }
}
