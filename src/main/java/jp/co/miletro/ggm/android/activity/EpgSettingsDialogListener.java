/*
 * Handles the buttons and row picks of the EPG settings dialogs, with action choosing the role.
 * Actions 0 and 1 only cancel the dialog, and action 2 records the picked row as the pending area
 * code. Any other action commits: if the pending code differs from the stored one, a confirmation
 * fragment is shown; otherwise updateArea runs at once. Action 2 must fire before the commit for a
 * pick to count.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.FragmentTransaction;
import android.content.DialogInterface;

import app.core.TypedDelegate;
import dialog.ConfirmDialogFragment;
import app.epg.EpgUtils;

public final class EpgSettingsDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final EpgSettingsActivity activity;

    public EpgSettingsDialogListener(EpgSettingsActivity epgSettingsActivity, int flag) {
        action = flag;
        activity = epgSettingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EpgSettingsActivity activity;
        TypedDelegate delegate1;
        switch (action) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                return;
            case 2:
                activity = this.activity;
                // The row index is stored as the area code itself, so the row order must match the
                // area codes.
                activity.areaCode = which;
                return;
            default:
                activity = this.activity;
                if (activity.areaCode != EpgUtils.getAreaCode(activity)) {
                    delegate1 = new TypedDelegate(this, 28);
                    // While the activity is finishing, neither the confirmation nor updateArea
                    // happens.
                    if (!activity.isFinishing()) {
                        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment(0);
                        confirmDialog.onConfirmListener = delegate1;
                        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                        transaction.add(confirmDialog, "AreaChangeConfirm");
                        transaction.commitAllowingStateLoss();
                    }
                    return;
                } else EpgSettingsActivity.updateArea(activity, activity.areaCode);

                return;
        }
    }

}
