package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalvavan.gguide.android.R;

/**
 * Asks the user to confirm an EPG setting change that also changes the custom EPG: kind 0 the area,
 * kind 1 the CS type. OK calls the listener's confirm; cancel only closes the dialog.
 */
public final class ConfirmDialogFragment extends DialogFragment {
    /** Receives the user's confirmation. */
    public interface OnConfirmListener {
        void confirm();
    }

    public final int kind;
    public OnConfirmListener onConfirmListener;

    public ConfirmDialogFragment() {
        this(0);
    }

    public ConfirmDialogFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int message = kind == 0 ? R.string.epg_settings_area_change_confirm : R.string.epg_settings_cs_type_change_confirm;
        return new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirmListener != null) {
                            onConfirmListener.confirm();
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}
