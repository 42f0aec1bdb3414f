package app.view;

import com.dalvavan.gguide.android.fragment.CustomLatteListFragment;

import drag.ItemRemoveHandler;

/**
 * Keeps the list fragment for the ItemRemoveHandler callbacks.
 */
public final class CustomLatteListenerTwo implements ItemRemoveHandler {
    public final CustomLatteListFragment fragment;

    /** コンストラクタ */
    public CustomLatteListenerTwo(CustomLatteListFragment fragment) {
        this.fragment = fragment;
    }
}
