package com.dalvavan.gguide.android.fragment;

/**
 * Two-button dialogs (see app.view.MessageDialogFragment) report the tapped button through
 * {@link DialogListener}.
 */
public final class SimpleDialogFragment {
    private SimpleDialogFragment() {
    }

    /** Receives the button the user tapped. */
    public interface DialogListener {
        void positiveClick();

        void negativeClick();
    }
}
