package ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.dalvavan.gguide.android.R;

/**
 * Small dialogs shown by the settings screens.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Shows a title and a message with an OK button that only closes the dialog. Nothing is shown
     * on a finishing activity.
     */
    public static void showMessageDialog(Activity activity, int title, int message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity, R.style.GgmDialogTheme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }
}
