/*
 * SplitInstallManager with no install logic of its own: every interface method picks a target
 * manager with resolveManager and forwards its arguments and result unchanged. The choice rests on
 * three zzby providers that are read again on each call. So the manager serving a request changes
 * whenever the selector's zza result switches between null and non-null.
 */
package app.splitinstall;

import android.app.Activity;
import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.internal.zzby;

import java.util.List;
import java.util.Set;

public final class DelegatingSplitInstallManager implements SplitInstallManager {
    /**
     * Its zza value is cast to SplitInstallManager and used whenever the selector yields null.
     */
    public final zzby fallbackProvider;
    /**
     * Its zza value is cast to SplitInstallManager and used whenever the selector yields a
     * non-null value; a value of another type throws ClassCastException at the cast.
     */
    public final zzby primaryProvider;
    /**
     * Only whether its zza result is null matters; the value itself is never used.
     */
    public final zzby selectorProvider;

    public DelegatingSplitInstallManager(
            zzby fallbackProvider,
            zzby primaryProvider,
            zzby selectorProvider) {
        this.fallbackProvider = fallbackProvider;
        this.primaryProvider = primaryProvider;
        this.selectorProvider = selectorProvider;
    }

    /**
     * Chooses the primary manager when the selector provides a value, otherwise the fallback,
     * on every call.
     */
    public final SplitInstallManager resolveManager() {
        // Primary and fallback are read only in the branch taken, so the unused provider is not
        // queried.
        return selectorProvider.zza() != null
                ? (SplitInstallManager) primaryProvider.zza()
                : (SplitInstallManager) fallbackProvider.zza();
    }

    @Override
    public final Task cancelInstall(int sessionId) {
        return resolveManager().cancelInstall(sessionId);
    }

    @Override
    public final Task deferredInstall(List list) {
        return resolveManager().deferredInstall(list);
    }

    @Override
    public final Task deferredLanguageInstall(List list) {
        return resolveManager().deferredLanguageInstall(list);
    }

    @Override
    public final Task deferredLanguageUninstall(List list) {
        return resolveManager().deferredLanguageUninstall(list);
    }

    @Override
    public final Task deferredUninstall(List list) {
        return resolveManager().deferredUninstall(list);
    }

    @Override
    public final Set getInstalledLanguages() {
        return resolveManager().getInstalledLanguages();
    }

    @Override
    public final Set getInstalledModules() {
        return resolveManager().getInstalledModules();
    }

    @Override
    public final Task getSessionState(int sessionId) {
        return resolveManager().getSessionState(sessionId);
    }

    @Override
    public final Task getSessionStates() {
        return resolveManager().getSessionStates();
    }

    @Override
    public final void registerListener(SplitInstallStateUpdatedListener listener) {
        // The listener goes to the manager resolved now; unregisterListener reaches the same
        // manager only if the selector result has not switched between the two calls.
        resolveManager().registerListener(listener);
    }

    @Override
    public final boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int code) throws IntentSender.SendIntentException {
        // One of three overloads, each forwarded unchanged; this form and the starter form pass on
        // SendIntentException from the resolved manager.
        return resolveManager().startConfirmationDialogForResult(state, activity, code);
    }

    @Override
    public final Task startInstall(SplitInstallRequest request) {
        return resolveManager().startInstall(request);
    }

    @Override
    public final void unregisterListener(SplitInstallStateUpdatedListener listener) {
        resolveManager().unregisterListener(listener);
    }

    @Override
    public final void zza(SplitInstallStateUpdatedListener listener) {
        // Forwarded like registerListener, with the same dependence on the selector result at call
        // time.
        resolveManager().zza(listener);
    }

    @Override
    public final void zzb(SplitInstallStateUpdatedListener listener) {
        resolveManager().zzb(listener);
    }

    @Override
    public final boolean startConfirmationDialogForResult(SplitInstallSessionState state, ActivityResultLauncher launcher) {
        // The launcher overload declares no checked exception and returns the resolved manager's
        // answer.
        return resolveManager().startConfirmationDialogForResult(state, launcher);
    }

    @Override
    public final boolean startConfirmationDialogForResult(SplitInstallSessionState state, IntentSenderForResultStarter starter, int code) throws IntentSender.SendIntentException {
        return resolveManager().startConfirmationDialogForResult(state, starter, code);
    }
}
