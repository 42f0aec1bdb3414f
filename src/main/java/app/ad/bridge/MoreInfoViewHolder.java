package app.ad.bridge;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by layouts with a root and four child views, kept in the order the layout
 * lists them. kind tells which layout: 6 the search genre selector (background, decide button,
 * genre picker, sub-genre picker), 7 the talent description (description rows, expandable layout,
 * switch panel, switch text), 8 the talent detail header (back button, reminder off icon,
 * reminder on icon, share icon), 9 the talent programme list (no-programme text, date text, tabs,
 * list).
 */
public final class MoreInfoViewHolder implements ViewBinding {
    public final int kind;
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MoreInfoViewHolder(Object root, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public View getRoot() {
        return (View) root;
    }
}
