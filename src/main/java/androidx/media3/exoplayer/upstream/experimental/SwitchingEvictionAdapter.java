/*
 * Packs a long value and a target object into one callback whose int id chooses, at call time,
 * which static helper receives them. invoke forwards the same way for every id, while apply and
 * shouldEvictSample branch on id, so target must hold the type the chosen branch casts to or a
 * ClassCastException is thrown.
 */
package androidx.media3.exoplayer.upstream.experimental;

import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.util.Clock;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.i_2;

import java.util.Deque;

/**
 * Shared implementation of several callbacks; {@code id} selects which body runs.
 */
public final class SwitchingEvictionAdapter implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, p.a, i_2, com.google.android.exoplayer2.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final int id;
    public final long value;
    public final Object target;

    public SwitchingEvictionAdapter(long value, Object target, int id) {
        this.id = id;
        this.value = value;
        this.target = target;
    }

    /**
     * Differs from the other constructor only in parameter order; both set the same three fields.
     */
    public SwitchingEvictionAdapter(Object target, long value, int id) {
        this.id = id;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a.j((b_2.a) this.target, this.value, (b_2) obj);
    }

    @Override
    public final Object apply(Object obj) {
        // Id 2 casts target to TransportContext and calls h with value first; every other id, e.g.
        // 0, casts it to SQLiteEventStore and calls D.
        switch (this.id) {
            case 2:
                return SQLiteEventStore.h(this.value, (TransportContext) this.target, (SQLiteDatabase) obj);
            default:
                return SQLiteEventStore.D((SQLiteEventStore) this.target, this.value, (SQLiteDatabase) obj);
        }
    }

    @Override
    public final boolean shouldEvictSample(Deque deque) {
        // Id 0 expects a media3 Clock; every other id expects the exoplayer2 Clock and uses that
        // package's helper with the same value and deque.
        switch (this.id) {
            case 0:
                return SlidingWeightedAverageBandwidthStatistic.a(this.value, (Clock) this.target, deque);
            default:
                return com.google.android.exoplayer2.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.b(this.value, (com.google.android.exoplayer2.util.Clock) this.target, deque);
        }
    }
}
