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

    /** The framework recreates fragments through this constructor: kind 0 and no listener; onCreate removes it. */
    public ConfirmDialogFragment() {
        this(0);
    }

    public ConfirmDialogFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored from saved state (e.g. rotation): kind and listener are lost, so the dialog is
        // closed rather than shown as the area question with an OK that does nothing.
        if (savedInstanceState != null) {
            dismiss();
        }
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
