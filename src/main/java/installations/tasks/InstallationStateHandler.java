package installations.tasks;

import com.google.firebase.installations.local.PersistedInstallationEntry;

/**
 * Handles received installation entries and exceptions.
 */
public interface InstallationStateHandler {

    /**
     * Called when an exception occurs.
     *
     * @param e The exception received.
     * @return true if the exception is handled.
     */
    boolean onException(Exception e);

    /**
     * Called when an installation entry is received.
     *
     * @param entry The received installationEntry.
     * @return true if the installationEntry is handled.
     */
    boolean onStateReceived(PersistedInstallationEntry entry);
}
