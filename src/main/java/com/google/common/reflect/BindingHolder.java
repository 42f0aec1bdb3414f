package com.google.common.reflect;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of the VOD image content (kind 19): the root layout, the play icon and the
 * image; e and f are the same two views under the names the list adapter reads.
 */
public final class BindingHolder implements ViewBinding {
    public final View root;
    public final Object playIcon;
    public final Object vodImage;
    public final Object e;
    public final Object f;
    public final int kind;

    public BindingHolder(View root, Object playIcon, Object vodImage, int kind) {
        this.root = root;
        this.playIcon = playIcon;
        this.vodImage = vodImage;
        this.e = playIcon;
        this.f = vodImage;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
