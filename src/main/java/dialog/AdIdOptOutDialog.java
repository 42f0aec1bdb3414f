/*
 * A DialogFragment whose dialog has two buttons: the positive one calls updateOptOut on the
 * AdInfoAgent instance, and the negative one has no listener, so it only closes the dialog.
 */
package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.agent.AdInfoAgent;

/**
 * Asks whether the advertising id should no longer be used for ads; agreeing opts out through
 * AdInfoAgent.
 */
public class AdIdOptOutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with GgmDialogTheme, the same style ConfirmDialogFragment uses.
        return new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme)
                .setTitle(R.string.ad_id_opt_out_title)
                .setMessage(R.string.ad_id_opt_out_message)
                .setPositiveButton(R.string.ad_id_opt_out_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on each tap of the positive button; the dialog itself keeps no
                        // record of the choice.
                        AdInfoAgent.getInstance().updateOptOut();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
