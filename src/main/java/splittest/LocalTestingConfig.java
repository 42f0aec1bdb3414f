/*
 * Immutable value holding the default and per-module split install error codes, returned by zza
 * and zzb. Equality works against any zzv by comparing those two accessors. hashCode and toString
 * are built from the same two fields.
 */
package splittest;

import com.google.android.play.core.splitinstall.testing.zzv;

import java.util.Map;

public final class LocalTestingConfig extends zzv {

    public final Integer defaultErrorCode;
    public final Map<String, Integer> errorCodesByModule;

    public LocalTestingConfig(
            Integer defaultErrorCode,
            Map<String, Integer> errorCodesByModule) {
        this.defaultErrorCode = defaultErrorCode;
        this.errorCodesByModule = errorCodesByModule;
    }

    @Override
    public final Integer zza() {
        return this.defaultErrorCode;
    }

    @Override
    public final Map<String, Integer> zzb() {
        return this.errorCodesByModule;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzv) {
            zzv other = (zzv) obj;
            Integer defaultCode = this.defaultErrorCode;
            // A null default matches only a null zza(). The maps are compared with equals, and
            // this map is non-null when it comes from build, which rejects a null map.
            if ((defaultCode == null ? other.zza() == null : defaultCode.equals(other.zza()))
                    && errorCodesByModule.equals(other.zzb())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int prime = 1000003;
        Integer defaultCode = this.defaultErrorCode;
        // A null default hashes as 0, so 0 ^ 1000003 is multiplied by 1000003, with int overflow
        // wrapping.
        int defaultHash = defaultCode == null ? 0 : defaultCode.hashCode();
        return ((defaultHash ^ prime) * prime) ^ errorCodesByModule.hashCode();
    }

    @Override
    public final String toString() {
        String errorCodes = String.valueOf(this.errorCodesByModule);
        return "LocalTestingConfig{defaultSplitInstallErrorCode=" + this.defaultErrorCode + ", splitInstallErrorCodeByModule=" + errorCodes + "}";
    }
}
