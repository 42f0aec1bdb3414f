package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvavan.gguide.android.R;

import app.guide2.ActionClickListener;

/**
 * A titled message with one OK button. OK reports to the DismissCallback and then closes the
 * dialog; the dialog cannot be cancelled, so OK is the only way out.
 */
public final class AlertDialogHelper extends DialogFragment {

    /**
     * Set when an error dialog has been confirmed. The next network check of the today list shows
     * no error dialog and clears the flag.
     */
    public static boolean suppressErrorDialog = false;

    public DismissCallback dismissCallback;

    /**
     * Does nothing for a null or finishing activity. The dialog is added allowing state loss, so a
     * call after onSaveInstanceState does not throw.
     */
    public static void show(FragmentActivity activity, String title, String message, DismissCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialogHelper frag = new AlertDialogHelper();
        Bundle arg = new Bundle();
        arg.putString("ERROR_TITLE", title);
        arg.putString("ERROR_MESSAGE", message);
        frag.setArguments(arg);
        frag.dismissCallback = callback;
        frag.setCancelable(false);
        activity.getSupportFragmentManager().beginTransaction()
                .add(frag, "AlertDialogHelper")
                .commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arg = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme);
        builder.setIcon(R.drawable.icon);
        if (arg != null) {
            builder.setTitle(arg.getString("ERROR_TITLE"));
            builder.setMessage(arg.getString("ERROR_MESSAGE"));
        }
        builder.setPositiveButton("OK", new ActionClickListener(this, 2));
        return builder.create();
    }
}
