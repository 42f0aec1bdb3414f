package app.dialog;

/**
 * Told when the user closes an AlertDialogHelper dialog with its OK button.
 */
public interface DismissCallback {
    /**
     * Called before the dialog is dismissed.
     */
    public abstract void onDismiss();
}
