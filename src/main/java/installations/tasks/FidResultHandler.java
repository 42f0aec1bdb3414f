package installations.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Completes a task with the installation id once the entry is registered, unregistered or errored.
 */
public final class FidResultHandler implements InstallationStateHandler {

    public final TaskCompletionSource completionSource;

    /**
     * @param completionSource Receives the Firebase installation id.
     */
    public FidResultHandler(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * @param entry The received installationEntry.
     * @return true once the installation id has been set.
     */
    @Override
    public final boolean onStateReceived(PersistedInstallationEntry entry) {

        // An entry that is neither registered, unregistered nor errored is still in progress.
        // Returning false keeps this handler waiting.
        if ((!entry.isUnregistered() && !entry.isRegistered()) && !entry.isErrored()) {
            return false;
        } else {
            // An errored entry also completes the task with its id. trySetResult does not throw if
            // the task has already completed.
            completionSource.trySetResult(entry.getFirebaseInstallationId());
            return true;
        }
    }

    /**
     * @param e The exception received.
     * @return always false.
     */
    @Override
    public final boolean onException(Exception e) {
        // Exceptions are never consumed here, so they are left to other handlers.
        return false;
    }
}
