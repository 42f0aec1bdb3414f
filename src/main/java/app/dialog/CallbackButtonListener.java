/*
 * Button handler for ErrorDialogFragment that reports the press to the fragment's callback and
 * then closes the dialog. The action code given at construction picks the outcome, not the which
 * argument: 0 calls onAccepted and any other value calls onLater.
 */
package app.dialog;

import android.content.DialogInterface;

final public class CallbackButtonListener implements DialogInterface.OnClickListener {
    public final ErrorDialogFragment fragment;
    public final int action;

    public CallbackButtonListener(ErrorDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback is read at click time and may be null. The dialog is cancelled and the
        // fragment dismissed in both cases.
        switch (action) {
            case 0:
                DecisionCallback callback = fragment.callback;
                if (callback != null) {
                    callback.onAccepted();
                }
                dialog.cancel();
                fragment.dismiss();
                break;

            default:
                callback = fragment.callback;
                if (callback != null) {
                    callback.onLater();
                }
                dialog.cancel();
                fragment.dismiss();
                break;
        }
    }
}
