/*
 * Forwards split install session callbacks to static FakeSplitInstallManager methods, along with
 * the module lists and timeout captured at construction. zza passes the installed and pending
 * modules. zzb passes the error code together with the constant 6. zzc calls zzd with the
 * requested modules as well, unless skipNotify is set.
 */
package splittest;

import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManager;
import com.google.android.play.core.splitinstall.zzf;

import java.util.List;

public final class SessionCompletionTask implements zzf {
    public final FakeSplitInstallManager manager;
    public final List<String> installedModules;
    public final List<String> pendingModules;
    public final long timeoutMillis;
    public final boolean skipNotify;
    public final List<String> requestedModules;

    public SessionCompletionTask(FakeSplitInstallManager manager, List<String> installedModules, List<String> pendingModules, List<String> requestedModules, long timeoutMillis, boolean skipNotify) {
        this.manager = manager;
        this.installedModules = installedModules;
        this.pendingModules = pendingModules;
        this.timeoutMillis = timeoutMillis;
        this.skipNotify = skipNotify;
        this.requestedModules = requestedModules;
    }

    @Override
    public final void zza() {
        FakeSplitInstallManager.zze(manager, installedModules, pendingModules, timeoutMillis);
    }
    @Override
    public final void zzb(int errorCode) {
        FakeSplitInstallManager.zzj(manager, 6, errorCode);
    }
    @Override
    public final void zzc() {
        // When skipNotify is true this callback does nothing.
        if (!skipNotify) {
            FakeSplitInstallManager.zzd(manager, requestedModules, installedModules, pendingModules, this.timeoutMillis, true);
        }
    }
}
