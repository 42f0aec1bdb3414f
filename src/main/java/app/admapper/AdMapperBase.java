/*
 * Empty base for native ad mappers built on the deprecated UnifiedNativeAdMapper.
 */
package app.admapper;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

@SuppressWarnings("deprecation")
public abstract class AdMapperBase extends UnifiedNativeAdMapper {}
