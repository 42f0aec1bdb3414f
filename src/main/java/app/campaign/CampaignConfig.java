/*
 * Reads a campaign configuration string through the inherited has and getString lookups and keeps
 * the ad-unit count and product type as strings. hasAdUnits is true exactly when the numOfAdUnits
 * key is present.
 */
package app.campaign;

import app.core.TypedDelegate;

public final class CampaignConfig extends TypedDelegate {
    public String numOfAdUnits;
    public final boolean hasAdUnits;
    public String productType;

    public CampaignConfig(String campaignConfigPref) {
        super(campaignConfigPref);
        // Collected in a local so the final field is assigned once, after the lookup.
        boolean hasAdUnits = false;
        if (has("type")) {
            getString("type");
        }
        if (has("numOfAdUnits")) {
            this.numOfAdUnits = getString("numOfAdUnits");
            hasAdUnits = true;
        }
        this.hasAdUnits = hasAdUnits;
        if (has("firstCampaignCredits")) {
            getString("firstCampaignCredits");
        }
        if (has("totalNumberCredits")) {
            getString("totalNumberCredits");
        }
        if (has("productType")) {
            this.productType = getString("productType");
        }
    }
}
