/*
 * Handles a pick in the CS/CSP type dialog. The dialog always closes; if the picked row differs
 * from the one selected when it opened, a confirmation fragment is added whose confirm listener is
 * a ConfigHolder carrying the chosen SiType.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

import dialog.ConfirmDialogFragment;
import app.util.ConfigHolder;

import jp.co.miletro.ggm.android.enums.SiType;

public final class CsTypeChangeDialogListener implements DialogInterface.OnClickListener {

    public final EpgSettingsActivity activity;
    public final int currentIndex;

    public CsTypeChangeDialogListener(EpgSettingsActivity epgSettingsActivity, int cspIndex) {
        super();

        activity = epgSettingsActivity;
        currentIndex = cspIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ConfigHolder holder;
        SiType siType;

        dialog.dismiss();
        if (which != currentIndex) {
            // Row 0 maps to CS and every other row maps to CSP.
            siType = which == 0 ? SiType.CS : SiType.CSP;
            holder = new ConfigHolder(20, this, siType);
            Activity hostActivity = activity;
            // Nothing is shown while the activity is finishing, so the change is dropped.
            if (hostActivity != null && !hostActivity.isFinishing()) {
                ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment(1);
                confirmDialog.onConfirmListener = holder;
                FragmentTransaction transaction = hostActivity.getFragmentManager().beginTransaction();
                transaction.add(confirmDialog, "CsTypeChangeConfirm");
                // commitAllowingStateLoss lets the commit go through even after the activity's
                // state has been saved.
                transaction.commitAllowingStateLoss();
            }
        }

    }

}
