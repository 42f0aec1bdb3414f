package com.ironsource.mediationsdk;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

/**
 * The view binding of the EPG header (kind 3) and of the settings item panel (kind 4). Fields
 * follow the child view ids in alphabetical order:
 * EPG header: e date_arrow_icon, f date_panel, g date_text, h genre_arrow_icon, i genre_panel,
 * j genre_text, k next_day_text, l previous_day_text, m sky_text.
 * Settings item panel: e background_view, f border_view, g description_text, h detail_text,
 * i edit_icon, j next_arrow_icon, k setting_value_text, l title_text.
 */
public final class j_2 implements ViewBinding {
    public final View d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final int kind;

    public j_2(View root, Object e, Object f, Object g, Object h, Object i, Object j, Object k,
            Object l, Object m, int kind) {
        this.d = root;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.kind = kind;
    }

    /**
     * Binds the settings item panel inflated into root (layout_settings_item_panel). A missing
     * child throws NullPointerException naming its id.
     */
    public static j_2 n(View root) {
        int[] ids = {R.id.background_view, R.id.border_view, R.id.description_text, R.id.detail_text,
                R.id.edit_icon, R.id.next_arrow_icon, R.id.setting_value_text, R.id.title_text};
        View[] views = new View[ids.length];
        for (int index = 0; index < ids.length; index++) {
            views[index] = ViewBindings.findChildViewById(root, ids[index]);
            if (views[index] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[index])));
            }
        }
        return new j_2(root, views[0], views[1], views[2], views[3], views[4], views[5],
                views[6], views[7], null, 4);
    }

    @Override
    public View getRoot() {
        return d;
    }
}
