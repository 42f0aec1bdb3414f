package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dalvavan.gguide.android.R;

/**
 * A titled error message with an OK button. With a DecisionCallback set, OK reports onAccepted and
 * a second button reports onLater (see CallbackButtonListener). A null title shows the message
 * alone.
 */
public final class ErrorDialogFragment extends DialogFragment {

    public DecisionCallback callback;

    public static ErrorDialogFragment newInstance(String title, String message) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle arg = new Bundle();
        arg.putString("ERROR_TITLE", title);
        arg.putString("ERROR_MESSAGE", message);
        frag.setArguments(arg);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme);
        if (arg != null) {
            builder.setTitle(arg.getString("ERROR_TITLE"));
            builder.setMessage(arg.getString("ERROR_MESSAGE"));
        }
        builder.setPositiveButton("OK", new CallbackButtonListener(this, 0));
        if (callback != null) {
            builder.setNegativeButton(R.string.dialog_cancel, new CallbackButtonListener(this, 1));
        }
        return builder.create();
    }
}
