/*
 * Adapts an InterstitialConfig into the shared ad-unit settings and keeps the user id, provider
 * list and config for the getters and for value equality. Unlike the banner variant, the retry
 * count passes through unscaled and the auction has no automatic reload.
 */
package ads.manager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.c.c.a;

import java.util.ArrayList;
import java.util.List;

import app.auction.AuctionConfig;
import app.core.InterstitialConfig;
import app.decode.util.AbstractDecoder;

public final class InterstitialAdManagerData extends AdManagerData {
    public final String userId;
    public final List providerList;
    public final InterstitialConfig configs;

    public InterstitialAdManagerData(String userId, ArrayList providerList,
                                     InterstitialConfig configs) {
        // The auction is MANUAL with a reload interval of -1, and priority is fixed at -1; the
        // config's bannerRefreshSeconds value is passed through to the base field of that name.
        super(IronSource.AD_UNIT.INTERSTITIAL, providerList, configs.interstitialAuctionSettings, configs.timeoutSeconds,
                configs.maxRetries, configs.autoReload, configs.bannerRefreshSeconds, -1,
                new AuctionConfig(a.a.MANUAL, configs.interstitialAuctionSettings.endTime, -1L),
                configs.isLoadWhileShow, configs.loadDelayMs,
                configs.flagL, configs.flagM);
        AbstractDecoder.checkParameterNotNull(configs, "configs");
        AbstractDecoder.checkExpressionNotNull(configs.interstitialAuctionSettings, "configs.interstitialAuctionSettings");
        this.userId = userId;
        this.providerList = providerList;
        this.configs = configs;
    }

    @Override
    public final String getUserId() {
        return userId;
    }

    @Override
    public final List getProviders() {
        return providerList;
    }


    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true;
        };
        if (!(o instanceof InterstitialAdManagerData)) {
            return false;
        };
        String userId = ((InterstitialAdManagerData) o).userId;
        // Equality compares the three stored fields with null-safe checks; base fields are not
        // compared because they are all computed from these fields or fixed constants.
        return AbstractDecoder.equalsNullSafe(this.userId, userId)
                && AbstractDecoder.equalsNullSafe(this.providerList, ((InterstitialAdManagerData) o).providerList)
                && AbstractDecoder.equalsNullSafe(this.configs, ((InterstitialAdManagerData) o).configs);
    }


    @Override
    public final int hashCode() {
        // Mixes userId, providerList and configs with the 31 multiplier, treating a null userId or
        // list as 0, so equal objects hash alike.
        int result = userId == null ? 0 : userId.hashCode();
        result = 31 * result
                + (providerList != null ? providerList.hashCode() : 0);
        result = 31 * result
                + configs.hashCode();
        return result;
    }


    @Override
    public final String toString() {
        StringBuilder appendable = new StringBuilder();
        appendable.append("InterstitialAdManagerData(userId=");
        appendable.append(userId);
        appendable.append(", providerList=");
        appendable.append(providerList);
        appendable.append(", configs=");
        appendable.append(configs);
        appendable.append(')');
        return appendable.toString();
    }
}
