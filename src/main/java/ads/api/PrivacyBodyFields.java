/*
 * Groups six privacy values, any of which may be null, and gives them value semantics. equals
 * compares each field null-safely in declaration order, hashCode folds the same six fields with
 * the multiplier 31, and toString writes them by name in that same order.
 */
package ads.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.decode.util.AbstractDecoder;

/** Aggregated privacy-related fields used to populate API request bodies. */
public final class PrivacyBodyFields {
    public final Integer openRtbConsent;
    public final List whitelistedPrivacyStandardsList;
    public final Integer openRtbGdpr;
    public final Integer openRtbCoppa;
    public final JSONObject privacyListAsJson;
    public final String piDataUseConsent;


    /**
     * The list and JSON object are stored as given, not copied, so later changes by the caller
     * show up in equals, hashCode and toString.
     */
    public PrivacyBodyFields(
            final Integer openRtbConsent,
            final ArrayList<String> whitelistedPrivacyStandardsList,
            final Integer openRtbGdpr,
            final Integer openRtbCoppa,
            final JSONObject privacyListAsJson,
            final String piDataUseConsent
    ){
        this.openRtbConsent = openRtbConsent;
        this.whitelistedPrivacyStandardsList = whitelistedPrivacyStandardsList;
        this.openRtbGdpr = openRtbGdpr;
        this.openRtbCoppa = openRtbCoppa;
        this.privacyListAsJson = privacyListAsJson;
        this.piDataUseConsent = piDataUseConsent;
    }

    @Override
    public final boolean equals(final Object other) {
        // Identity returns true at once. Any object that is not a PrivacyBodyFields, including
        // null, is unequal.
        if (this == other) {
            return true;
        } else if (!(other instanceof PrivacyBodyFields)) {
            return false;
        } else {
            final PrivacyBodyFields paramOther = (PrivacyBodyFields) other;
            final Integer otherConsent = paramOther.openRtbConsent;
            // Comparison stops at the first differing field, so later fields are not compared once
            // one differs.
            if (!AbstractDecoder.equalsNullSafe(this.openRtbConsent, otherConsent)) {
                return false;
            } else if (!AbstractDecoder.equalsNullSafe(this.whitelistedPrivacyStandardsList, paramOther.whitelistedPrivacyStandardsList)) {
                return false;
            } else if (!AbstractDecoder.equalsNullSafe(this.openRtbGdpr, paramOther.openRtbGdpr)) {
                return false;
            } else if (!AbstractDecoder.equalsNullSafe(this.openRtbCoppa, paramOther.openRtbCoppa)) {
                return false;
            } else if (!AbstractDecoder.equalsNullSafe(this.privacyListAsJson, paramOther.privacyListAsJson)) {
                return false;
            } else if (!AbstractDecoder.equalsNullSafe(this.piDataUseConsent, paramOther.piDataUseConsent)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        final Integer consent = this.openRtbConsent;
        // Each null field contributes 0. Example with only openRtbConsent set to 1: 31, then 961,
        // 29791, 923521, 28629151, and the last step adds 0, giving 28629151.
        int result = (consent == null ? 0 : consent.hashCode()) * 31;
        final List standards = this.whitelistedPrivacyStandardsList;
        result = (result + (standards == null ? 0 : standards.hashCode())) * 31;
        final Integer gdpr = this.openRtbGdpr;
        result = (result + (gdpr == null ? 0 : gdpr.hashCode())) * 31;
        final Integer coppa = this.openRtbCoppa;
        result = (result + (coppa == null ? 0 : coppa.hashCode())) * 31;
        final JSONObject privacyJson = this.privacyListAsJson;
        result = (result + (privacyJson == null ? 0 : privacyJson.hashCode())) * 31;
        final String dataUseConsent = this.piDataUseConsent;
        // The last field is added without a further multiply by 31, which ends the fold.
        return result + (dataUseConsent != null ? dataUseConsent.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Fields are written in declaration order, the same order equals and hashCode use.
        final StringBuilder builder = new StringBuilder();
        builder.append("PrivacyBodyFields(openRtbConsent=");
        builder.append(this.openRtbConsent);
        builder.append(", whitelistedPrivacyStandardsList=");
        builder.append(this.whitelistedPrivacyStandardsList);
        builder.append(", openRtbGdpr=");
        builder.append(this.openRtbGdpr);
        builder.append(", openRtbCoppa=");
        builder.append(this.openRtbCoppa);
        builder.append(", privacyListAsJson=");
        builder.append(this.privacyListAsJson);
        builder.append(", piDataUseConsent=");
        return android.support.v4.media.a.o(builder, this.piDataUseConsent, ')');
    }
}
