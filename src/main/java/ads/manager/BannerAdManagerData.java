/*
 * Adapts a BannerConfig into the shared ad-unit settings: the constructor maps config fields onto
 * the base constructor, then keeps the user id, provider list and config itself, which getUserId,
 * getProviders, equals, hashCode and toString use. Value equality covers only these three fields,
 * since every base field is either derived from them or a fixed constant.
 */
package ads.manager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.c.c.a;

import java.util.ArrayList;
import java.util.List;

import app.auction.AuctionConfig;
import app.core.BannerConfig;
import app.decode.util.AbstractDecoder;

public final class BannerAdManagerData extends AdManagerData {
    public final String userId;
    public final List providerList;
    public final BannerConfig configs;

    public BannerAdManagerData(String userId, ArrayList providerList,
                               BannerConfig configs) {
        // Retry count is the millisecond value divided by 1000 and truncated, so 2500 gives 2;
        // priority is fixed at -1; the reload interval is scaled with a long multiply, so 30
        // seconds becomes 30000 ms without int overflow; the auction mode is
        // MANUAL_WITH_AUTOMATIC_RELOAD.
        super(IronSource.AD_UNIT.BANNER, providerList, configs.bannerAuctionSettings, configs.timeoutSeconds, (int) (configs.maxRetriesMs / 1000),
                configs.autoReload, configs.bannerRefreshSeconds, -1,
                new AuctionConfig(a.a.MANUAL_WITH_AUTOMATIC_RELOAD, configs.bannerAuctionSettings.endTime,
                        configs.reloadIntervalSeconds * 1000L), configs.isLoadWhileShow, configs.loadDelayMs,
                configs.flagL, configs.flagM);
        AbstractDecoder.checkParameterNotNull(configs, "configs");
        AbstractDecoder.checkExpressionNotNull(configs.bannerAuctionSettings, "configs.bannerAuctionSettings");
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
        // Any object that is not a BannerAdManagerData, including null, is unequal.
        if (!(o instanceof BannerAdManagerData)) {
            return false;
        };
        String userId = ((BannerAdManagerData) o).userId;
        return AbstractDecoder.equalsNullSafe(this.userId, userId)
                && AbstractDecoder.equalsNullSafe(this.providerList, ((BannerAdManagerData) o).providerList)
                && AbstractDecoder.equalsNullSafe(this.configs, ((BannerAdManagerData) o).configs);
    }


    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination over the same three fields equals compares; configs
        // is hashed without a null guard because the constructor checks it.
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
        appendable.append("BannerAdManagerData(userId=");
        appendable.append(userId);
        appendable.append(", providerList=");
        appendable.append(providerList);
        appendable.append(", configs=");
        appendable.append(configs);
        appendable.append(')');
        return appendable.toString();
    }
}
