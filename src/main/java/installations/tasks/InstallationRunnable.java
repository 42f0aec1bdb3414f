/*
 * Wraps one FirebaseInstallations call so it can run later through anything that accepts a
 * Runnable; run calls c for operation 0 and d for any other value, passing the stored instance and
 * forced flag each time.
 */
package installations.tasks;

import com.google.firebase.installations.FirebaseInstallations;

/**
 * Runs one of two FirebaseInstallations tasks, chosen by the operation code,
 * passing whether a refresh is forced.
 */
public final class InstallationRunnable implements Runnable {

    public final int operation;
    public final FirebaseInstallations installations;
    public final boolean forced;

    /**
     * The argument order differs from the field order: operation comes last.
     */
    public InstallationRunnable(FirebaseInstallations installations, boolean forceRefresh, int operation) {
        this.operation = operation;
        this.installations = installations;
        this.forced = forceRefresh;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                FirebaseInstallations.c(this.installations, this.forced);
                return;
            default:
                FirebaseInstallations.d(this.installations, this.forced);
                return;
        }
    }
}
