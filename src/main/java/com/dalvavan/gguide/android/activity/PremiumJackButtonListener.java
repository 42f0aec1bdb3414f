/*
 * Maps a dialog button index to one of four configured actions and passes it to
 * PremiumJackDialog.dispatchUrl; the action is read from the delivery data at click time, not at
 * construction.
 */
package com.dalvavan.gguide.android.activity;

import android.view.View;

public final class PremiumJackButtonListener implements View.OnClickListener {
    public final int buttonIndex;
    public final PremiumJackDialog dialog;

    public PremiumJackButtonListener(PremiumJackDialog dialog, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        switch (this.buttonIndex) {
            case 0:
                PremiumJackDialog.dispatchUrl(this.dialog, this.dialog.deliveryData.getBtn1Action());
                return;
            case 1:
                PremiumJackDialog.dispatchUrl(this.dialog, this.dialog.deliveryData.getBtn2Action());
                return;
            case 2:
                PremiumJackDialog.dispatchUrl(this.dialog, this.dialog.deliveryData.getBtn3Action());
                return;
            case 3:
                PremiumJackDialog.dispatchUrl(this.dialog, this.dialog.deliveryData.getBtn4Action());
                return;
            default:
                PremiumJackDialog.dispatchUrl(this.dialog, "close://");
                return;
        }
    }
}
