package app.view;

import com.dalvavan.gguide.android.fragment.CustomLatteListFragment;

import drag.ItemDropHandler;

/**
 * Keeps the list fragment for the ItemDropHandler callbacks.
 */
public final class CustomLatteListenerOne implements ItemDropHandler {
    public final CustomLatteListFragment fragment;

    /** コンストラクタ */
    public CustomLatteListenerOne(CustomLatteListFragment fragment) {
        this.fragment = fragment;
    }
}
