/*
 * A single Callable that picks one of several unrelated operations by kind and applies it to
 * payload. Kind 0 passes a byte array to DataSourceBitmapLoader.b, 1 goes to Callables.c and 2 to
 * UserMetadata.a. Kind 3 writes marked metadata to a store, 4 goes to FirebaseInstallations.e, 5
 * returns the remote-config default and 6 reads a ConfigStorageClient. payload must match the cast
 * for its kind, or call() throws ClassCastException.
 */
package media.net;

import com.google.android.exoplayer2.upstream.DataSourceBitmapLoader;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.crashlytics.internal.metadata.b_2;
import com.google.firebase.crashlytics.internal.metadata.j_2;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.vungle.ads.internal.VungleInternal;

import kotlin.f_2;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object payload;

    public CallableTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                return DataSourceBitmapLoader.b((byte[]) payload);
            case 1:
                return Callables.c(payload);
            case 2:
                return UserMetadata.a((UserMetadata) payload);
            case 3: {
                // Clears b first, then takes the map and clears the mark, keeping the same
                // reference, in one block under the carrier's lock. Two concurrent calls therefore
                // cannot both see the mark and write the same data. The store write happens
                // outside the lock, and only if the mark was set.
                j_2 carrier = (j_2) payload;
                carrier.b.set(null);
                Map<String, String> map = null;
                synchronized (carrier) {
                    if (carrier.a.isMarked()) {
                        map = ((b_2) carrier.a.getReference()).a();
                        AtomicMarkableReference markable = carrier.a;
                        markable.set((b_2) markable.getReference(), false);
                    }
                }
                if (map != null) {
                    carrier.d.metaDataStore.e(carrier.d.sessionIdentifier, map, carrier.c);
                }
                return null;
            }
            case 4:
                return FirebaseInstallations.e((FirebaseInstallations) payload);
            case 5:
                return ((RemoteConfigComponent) payload).getDefault();
            case 6:
                return ((ConfigStorageClient) payload).read();
        }
        // Any kind outside 0 to 6, for example 7 or -1, reaches this line and casts payload to
        // f_2.
        return VungleInternal.a((f_2) payload);
    }
}
