/*
 * Holds the fixed settings of one ad unit for the banner, interstitial and rewarded subclasses,
 * which pass config-derived values up through the constructor and supply the user id and provider
 * list through the two abstract getters. findInstanceByName searches whatever list getProviders
 * returns, not the providers field, so each subclass decides which list is searched. Every field
 * is final and set once in the constructor, and adUnit goes through checkParameterNotNull before
 * it is stored.
 */
package ads.manager;

import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;
import java.util.List;

import app.ads3.PlacementConfig;
import app.auction.AuctionConfig;
import app.core.DownloadEntry;
import app.decode.util.AbstractDecoder;

public abstract class AdManagerData {

    public final IronSource.AD_UNIT adUnit;
    public final List providers;
    public final int timeoutSeconds;
    public final int maxRetries;
    public final boolean autoReload;
    public final int bannerRefreshSeconds;
    public final int priority;
    public final boolean isLoadWhileShow;
    public final long loadDelayMs;
    public final boolean flagL;
    public final boolean flagM;

    public abstract String getUserId();
    public abstract List getProviders();
    // Returns the first provider whose name equals instanceName, or null.
    public final DownloadEntry findInstanceByName(String instanceName) {
        AbstractDecoder.checkParameterNotNull(instanceName, "instanceName");
        // A null list from the subclass skips the search and returns null, the same result as an
        // empty list or no match.
        List instances = getProviders();
        if (instances != null) {
            Iterable candidates = instances;
            Object match = null;
            for (Object candidate : candidates) {
                // Each element is cast to DownloadEntry and its name dereferenced, so the list
                // must hold only DownloadEntry values with non-null names; the first equal name
                // wins, so later duplicates are never returned.
                boolean nameMatches = ((DownloadEntry) candidate).name.equals(instanceName);
                if (nameMatches) {
                    match = candidate;
                    break;
                }
            }
            return (DownloadEntry) match;
        }
        return null;
    }
    public final AuctionConfig floorPrice;
    public final PlacementConfig auctionSettings;

    public AdManagerData(IronSource.AD_UNIT adUnit, ArrayList providers, PlacementConfig auctionSettings,
                         int timeoutSeconds, int maxRetries, boolean autoReload,
                         int bannerRefreshSeconds, int priority, AuctionConfig floorPrice,
                         boolean isLoadWhileShow, long loadDelayMs, boolean flagL, boolean flagM) {
        AbstractDecoder.checkParameterNotNull(adUnit, "adUnit");
        this.adUnit = adUnit;
        // The list reference is kept as passed, so later changes to that ArrayList show through
        // this field.
        this.providers = providers;
        this.auctionSettings = auctionSettings;
        this.timeoutSeconds = timeoutSeconds;
        this.maxRetries = maxRetries;
        this.autoReload = autoReload;
        this.bannerRefreshSeconds = bannerRefreshSeconds;
        this.priority = priority;
        this.floorPrice = floorPrice;
        this.isLoadWhileShow = isLoadWhileShow;
        this.loadDelayMs = loadDelayMs;
        this.flagL = flagL;
        this.flagM = flagM;
    }

}
