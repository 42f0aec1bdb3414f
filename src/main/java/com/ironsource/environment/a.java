package com.ironsource.environment;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of several small layouts: the root view and the two child views each caller
 * reads as e and f. kind tells the layouts apart: 18 station list (error text, list), 19 campaign
 * (banner image, link text), 20 EPG hour (root, letter text), 21 normal header (back button,
 * title), 22 date selector (root, list).
 */
public final class a implements ViewBinding {
    public final View d;
    public final int kind;
    public final Object e;
    public final Object f;

    public a(View root, int kind, Object e, Object f) {
        this.d = root;
        this.kind = kind;
        this.e = e;
        this.f = f;
    }

    @Override
    public View getRoot() {
        return d;
    }

    /** Same as getRoot. */
    public View p() {
        return d;
    }
}
