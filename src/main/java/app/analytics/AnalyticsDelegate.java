/*
 * Adapts a zzdf instance to the zzjz interface. Every method passes its arguments unchanged to the
 * same-named method of the wrapped delegate and returns that result as is. The only state is that
 * one reference, so behaviour, threading and null handling all come from zzdf.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzjz;

import java.util.List;
import java.util.Map;

public final class AnalyticsDelegate implements zzjz {
    /**
     * Set once in the constructor and never replaced, so every call reaches the same instance.
     */
    public final zzdf delegate;

    /**
     * The argument is not checked. A null delegate passes here and only throws
     * NullPointerException on the first forwarded call.
     */
    public AnalyticsDelegate(zzdf zzdfVar) {
        this.delegate = zzdfVar;
    }

    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final void zzb(String str) {
        this.delegate.zzb(str);
    }

    @Override
    public final void zzc(String str) {
        this.delegate.zzc(str);
    }

    @Override
    public final String zzf() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    /**
     * The zza and zzb overloads differ only in their parameter lists. Each one must keep calling
     * the delegate overload with the same parameters, or calls would be routed to the wrong
     * method.
     */
    @Override
    public final long zza() {
        return this.delegate.zza();
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle) {
        this.delegate.zzb(str, str2, bundle);
    }

    @Override
    public final Object zza(int i) {
        return this.delegate.zza(i);
    }

    @Override
    public final void zzb(zzil zzilVar) {
        this.delegate.zzb(zzilVar);
    }

    @Override
    public final List zza(String str, String str2) {
        return this.delegate.zza(str, str2);
    }

    @Override
    public final Map zza(String str, String str2, boolean z) {
        return this.delegate.zza(str, str2, z);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        this.delegate.zza(str, str2, bundle);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle, long j) {
        this.delegate.zza(str, str2, bundle, j);
    }

    @Override
    public final void zza(zzil zzilVar) {
        this.delegate.zza(zzilVar);
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override
    public final void zza(zzim zzimVar) {
        this.delegate.zza(zzimVar);
    }
}
