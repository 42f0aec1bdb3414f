/*
 * Adapts a LoadConfig into the shared ad-unit settings for rewarded video, storing the user id,
 * provider list and config for the getters. It adds an isManual flag, which the constructor sets
 * to false and which takes part in equals, hashCode and toString alongside the three stored
 * fields.
 */
package ads.manager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.c.c.a;

import java.util.ArrayList;
import java.util.List;

import app.auction.AuctionConfig;
import app.core.LoadConfig;
import app.decode.util.AbstractDecoder;

public final class RewardedVideoAdManagerData extends AdManagerData {
    public final String userId;
    public final List providerList;
    public final LoadConfig configs;

    public RewardedVideoAdManagerData(String userId,
                                      ArrayList providerList, LoadConfig configs) {
        // The auction mode depends on the rewarded auction settings: when active is true the mode
        // is AUTOMATIC_LOAD_WHILE_SHOW, otherwise AUTOMATIC_LOAD_AFTER_CLOSE; the reload interval
        // is -1 in both cases.
        super(IronSource.AD_UNIT.REWARDED_VIDEO, providerList, configs.rewardedVideoAuctionSettings, configs.kind,
                configs.timeoutMs, configs.cacheable, configs.bufferSize, configs.maxRetries,
                new AuctionConfig(configs.rewardedVideoAuctionSettings.active ? a.a.AUTOMATIC_LOAD_WHILE_SHOW : a.a.AUTOMATIC_LOAD_AFTER_CLOSE,
                        configs.rewardedVideoAuctionSettings.endTime, -1L),
                configs.secure, configs.timestamp, configs.debug, configs.verbose);
        AbstractDecoder.checkParameterNotNull(configs, "configs");
        AbstractDecoder.checkExpressionNotNull(configs.rewardedVideoAuctionSettings, "configs.rewardedVideoAuctionSettings");
        this.userId = userId;
        this.providerList = providerList;
        this.configs = configs;
        // A final field must be assigned once in the constructor, so every instance built here has
        // isManual false.
        this.isManual = false;
    }

    @Override
    public final String getUserId() {
        return userId;
    }
    @Override
    public final List getProviders() {
        return providerList;
    }

    public final boolean isManual;

    @Override
    public final boolean equals(Object o) {
        if (this == o) { return true;
        };
        if (!(o instanceof RewardedVideoAdManagerData)) {
            return false;
        };
        String useid = ((RewardedVideoAdManagerData) o).userId;

        // Two instances are equal only when user id, provider list, config and isManual all match;
        // the first three use null-safe comparison.
        return AbstractDecoder.equalsNullSafe(this.userId, useid)
                && AbstractDecoder.equalsNullSafe(this.providerList, ((RewardedVideoAdManagerData) o).providerList)
                && AbstractDecoder.equalsNullSafe(this.configs, ((RewardedVideoAdManagerData) o).configs)
                && this.isManual == ((RewardedVideoAdManagerData) o).isManual;
    }


    @Override
    public final int hashCode() {
        int result = userId == null ? 0 : userId.hashCode();
        result = 31 * result
                + (providerList != null ? providerList.hashCode() : 0);
        result = 31 * result
                + configs.hashCode();
        // The boolean contributes 1 or 0 as the last term, so two objects differing only in
        // isManual hash differently.
        result = 31 * result + (isManual ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder appendable = new StringBuilder();
        appendable.append("RewardedVideoAdDataManager(userId=");
        appendable.append(userId);
        appendable.append(", providerList=");
        appendable.append(providerList);
        appendable.append(", configs=");
        appendable.append(configs);
        appendable.append(", isManual=");
        appendable.append(isManual);
        appendable.append(')');
        return appendable.toString();
    }

}
