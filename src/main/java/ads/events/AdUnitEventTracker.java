/*
 * Builds, for one ad unit, four lookup tables that give each event type a pair of numeric event
 * ids, and wires six reporters to it. The constructor picks an event tracker source from the ad
 * unit, fills the tables one after another, and only then creates the reporters, each handed this
 * tracker. The tables share event keys and the same id pattern, varying only in the number ranges
 * used. Everything is set up in the constructor, and the class has no other methods.
 */
package ads.events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d;
import com.ironsource.mediationsdk.events.e_2;
import com.ironsource.mediationsdk.events.g;
import com.ironsource.mediationsdk.events.k_2;

import java.util.HashMap;

import static com.mbridge.msdk.foundation.b.a.b_2.r;

/**
 * All fields are public, so other code reads the tables and reporters directly from an instance
 * instead of through accessors.
 */
public final class AdUnitEventTracker {
    /**
     * Read once in the constructor to choose the event tracker source; it is final, so that choice
     * cannot change afterwards.
     */
    public final IronSource.AD_UNIT adUnit;
    public final d.b adUnitCallback;
    /**
     * Unlike the tables and the tracker, this field is not final, so a caller may swap the
     * listener after construction.
     */
    public AdEventListener listener;
    /**
     * Assigned in both branches of the ad unit test, so every instance ends up with one of two
     * sources, fixed for its lifetime.
     */
    public final e_2 eventTracker;
    /**
     * Ids given to this table use the 2xxx range for ordinary events and the 82xxx range for
     * troubleshooting events; for example AUCTION_SUCCESS is given 2301.
     */
    public final HashMap<b_2, EventCodePair> initAuctionEventCodes;
    /**
     * Ids given to this table use the 1xxx and 81xxx ranges; AUCTION_SUCCESS maps to 1302 here.
     */
    public final HashMap<b_2, EventCodePair> showEventCodes;
    /**
     * Ids given to this table use the 3xxx and 83xxx ranges; AUCTION_SUCCESS maps to 3502 here.
     */
    public final HashMap<b_2, EventCodePair> reloadEventCodes;
    /**
     * Ids given to this table use the 4xxx and 84xxx ranges; AUCTION_SUCCESS maps to 4502 here.
     */
    public final HashMap<b_2, EventCodePair> secondaryEventCodes;
    /**
     * The six reporter fields are not final; each is created with this tracker and a distinct int
     * from 0 to 5, assigned in the order 2, 3, 4, 1, 0, 5.
     */
    public AdEventReporter initHandler;
    public AdEventReporter loadHandler;
    public AdEventReporter showHandler;
    public AdEventReporter reloadHandler;
    public AdEventReporter closeHandler;
    public AdEventReporter destroyHandler;

    public AdUnitEventTracker(IronSource.AD_UNIT adUnit, d.b adUnitCallback, AdEventListener listener) {
        this.adUnit = adUnit;
        this.adUnitCallback = adUnitCallback;
        this.listener = listener;
        // equals is called on adUnit, so a null ad unit throws a NullPointerException here before
        // any table is built. REWARDED_VIDEO and OFFERWALL take the k_2 branch; every other value,
        // such as INTERSTITIAL, takes the g branch.
        if (!adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) && !adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            this.eventTracker = g.A();
        } else {
            this.eventTracker = k_2.A();
        }
        // Each table maps an event type to its pair of event ids.
        this.initAuctionEventCodes = new HashMap<>();
        // Locals declared while filling this first table are reused as keys by the three later
        // tables, so this table has to be built first; moving it would leave those names
        // undefined.
        b_2 initStarted = b_2.INIT_STARTED;
        // The two ints are passed in the same order as the EventCodePair constructor takes them in
        // the later tables. For example, LOAD_AD is passed 2001 and 2002 here, while the show
        // table puts new EventCodePair(1000, 1001) for the same key.
        r(82312, -1, this.initAuctionEventCodes, initStarted);
        b_2 initEnded = b_2.INIT_ENDED;
        r(82313, -1, this.initAuctionEventCodes, initEnded);
        b_2 sessionCapped = b_2.SESSION_CAPPED;
        // SESSION_CAPPED carries a value only in the second slot, while PLACEMENT_CAPPED just
        // below carries one only in the first. Readers of a pair therefore cannot assume either
        // slot holds a positive id.
        r(-1, 2401, this.initAuctionEventCodes, sessionCapped);
        b_2 placementCapped = b_2.PLACEMENT_CAPPED;
        r(2400, -1, this.initAuctionEventCodes, placementCapped);
        b_2 auctionRequest = b_2.AUCTION_REQUEST;
        r(2000, -1, this.initAuctionEventCodes, auctionRequest);
        b_2 auctionSuccess = b_2.AUCTION_SUCCESS;
        r(2301, -1, this.initAuctionEventCodes, auctionSuccess);
        b_2 auctionFailed = b_2.AUCTION_FAILED;
        r(2300, -1, this.initAuctionEventCodes, auctionFailed);
        b_2 auctionRequestWaterfall = b_2.AUCTION_REQUEST_WATERFALL;
        r(2310, -1, this.initAuctionEventCodes, auctionRequestWaterfall);
        b_2 auctionResultWaterfall = b_2.AUCTION_RESULT_WATERFALL;
        r(2311, -1, this.initAuctionEventCodes, auctionResultWaterfall);
        b_2 initSuccess = b_2.INIT_SUCCESS;
        // INIT_SUCCESS and INIT_FAILED are given -1 in both slots in all four tables, so they have
        // an entry but no positive id anywhere.
        r(-1, -1, this.initAuctionEventCodes, initSuccess);
        b_2 initFailed = b_2.INIT_FAILED;
        r(-1, -1, this.initAuctionEventCodes, initFailed);
        // SHOW_AD_SUCCESS is read inline rather than kept in a local because no later table uses
        // it as a key.
        r(-1, 2202, this.initAuctionEventCodes, b_2.SHOW_AD_SUCCESS);
        b_2 adOpened = b_2.AD_OPENED;
        r(-1, 2005, this.initAuctionEventCodes, adOpened);
        b_2 adClosed = b_2.AD_CLOSED;
        r(-1, 2204, this.initAuctionEventCodes, adClosed);
        b_2 adClicked = b_2.AD_CLICKED;
        r(-1, 2006, this.initAuctionEventCodes, adClicked);
        b_2 loadAd = b_2.LOAD_AD;
        r(2001, 2002, this.initAuctionEventCodes, loadAd);
        b_2 loadAdSuccess = b_2.LOAD_AD_SUCCESS;
        r(2004, 2003, this.initAuctionEventCodes, loadAdSuccess);
        b_2 loadAdFailedWithReason = b_2.LOAD_AD_FAILED_WITH_REASON;
        r(2110, 2200, this.initAuctionEventCodes, loadAdFailedWithReason);
        b_2 loadAdNoFill = b_2.LOAD_AD_NO_FILL;
        r(-1, 2213, this.initAuctionEventCodes, loadAdNoFill);
        b_2 showAd = b_2.SHOW_AD;
        r(2100, 2201, this.initAuctionEventCodes, showAd);
        b_2 showAdFailed = b_2.SHOW_AD_FAILED;
        r(2111, 2203, this.initAuctionEventCodes, showAdFailed);
        b_2 adUnitCapped = b_2.AD_UNIT_CAPPED;
        r(2303, -1, this.initAuctionEventCodes, adUnitCapped);
        b_2 collectToken = b_2.COLLECT_TOKEN;
        r(2320, -1, this.initAuctionEventCodes, collectToken);
        b_2 collectTokensCompleted = b_2.COLLECT_TOKENS_COMPLETED;
        r(2321, -1, this.initAuctionEventCodes, collectTokensCompleted);
        b_2 collectTokensFailed = b_2.COLLECT_TOKENS_FAILED;
        r(2322, -1, this.initAuctionEventCodes, collectTokensFailed);
        b_2 instanceCollectToken = b_2.INSTANCE_COLLECT_TOKEN;
        r(2020, -1, this.initAuctionEventCodes, instanceCollectToken);
        b_2 instanceCollectTokenSuccess = b_2.INSTANCE_COLLECT_TOKEN_SUCCESS;
        r(2021, -1, this.initAuctionEventCodes, instanceCollectTokenSuccess);
        b_2 instanceCollectTokenFailed = b_2.INSTANCE_COLLECT_TOKEN_FAILED;
        r(2022, -1, this.initAuctionEventCodes, instanceCollectTokenFailed);
        b_2 instanceCollectTokenTimedOut = b_2.INSTANCE_COLLECT_TOKEN_TIMED_OUT;
        r(2023, -1, this.initAuctionEventCodes, instanceCollectTokenTimedOut);
        b_2 providerSettingsMissing = b_2.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING;
        // Troubleshooting events are given the same id in both slots. Here that id is 820xx, while
        // the other tables use 810xx, 830xx and 840xx for the same keys, for example 82040, 81040,
        // 83040 and 84040.
        r(82040, 82040, this.initAuctionEventCodes, providerSettingsMissing);
        b_2 biddingDataMissing = b_2.TROUBLESHOOT_BIDDING_DATA_MISSING;
        r(82041, 82041, this.initAuctionEventCodes, biddingDataMissing);
        b_2 unexpectedInitSuccess = b_2.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS;
        r(82050, 82050, this.initAuctionEventCodes, unexpectedInitSuccess);
        b_2 unexpectedInitFailed = b_2.TROUBLESHOOT_UNEXPECTED_INIT_FAILED;
        r(82051, 82051, this.initAuctionEventCodes, unexpectedInitFailed);
        b_2 unexpectedAuctionSuccess = b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS;
        r(82060, 82060, this.initAuctionEventCodes, unexpectedAuctionSuccess);
        b_2 unexpectedAuctionFailed = b_2.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED;
        r(82061, 82061, this.initAuctionEventCodes, unexpectedAuctionFailed);
        b_2 unexpectedLoadSuccess = b_2.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS;
        r(82070, 82070, this.initAuctionEventCodes, unexpectedLoadSuccess);
        b_2 unexpectedLoadFailed = b_2.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED;
        r(82071, 82071, this.initAuctionEventCodes, unexpectedLoadFailed);
        b_2 unexpectedShowFailed = b_2.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED;
        r(82074, 82074, this.initAuctionEventCodes, unexpectedShowFailed);
        b_2 unexpectedClosed = b_2.TROUBLESHOOT_UNEXPECTED_CLOSED;
        r(82075, 82075, this.initAuctionEventCodes, unexpectedClosed);
        b_2 unexpectedTimeout = b_2.TROUBLESHOOT_UNEXPECTED_TIMEOUT;
        r(82073, 82073, this.initAuctionEventCodes, unexpectedTimeout);
        b_2 internalError = b_2.TROUBLESHOOT_INTERNAL_ERROR;
        r(82072, 82072, this.initAuctionEventCodes, internalError);
        b_2 adapterRepositoryError = b_2.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR;
        // 88001 and 88002 are the same in every table that has these keys, unlike other
        // troubleshooting ids, which change prefix from table to table.
        r(88001, 88001, this.initAuctionEventCodes, adapterRepositoryError);
        b_2 auctionRecoveryError = b_2.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR;
        r(88002, 88002, this.initAuctionEventCodes, auctionRecoveryError);
        b_2 notificationError = b_2.TROUBLESHOOT_NOTIFICATION_ERROR;
        // The notification error is given a first-slot id only, 82317, which follows the same
        // pattern as INIT_STARTED 82312 and INIT_ENDED 82313.
        this.initAuctionEventCodes.put(notificationError, new EventCodePair(82317, -1));
        // This table adds keys that appear in no other table: AD_VISIBLE, AD_STARTED, AD_ENDED,
        // AD_REWARDED, both availability changes, LOAD_AD_FAILED, SHOW_AD_CHANCE,
        // TROUBLESHOOT_LOAD_FAILED, the waterfall overhead event and TROUBLESHOOT_AD_EXPIRED.
        this.showEventCodes = new HashMap<>();
        this.showEventCodes.put(initStarted, new EventCodePair(81312, -1));
        this.showEventCodes.put(initEnded, new EventCodePair(81313, -1));
        // In both this table and the first, SESSION_CAPPED is the only capping key with an id in
        // the second slot; the reload and secondary tables have no SESSION_CAPPED entry.
        this.showEventCodes.put(sessionCapped, new EventCodePair(-1, 1401));
        this.showEventCodes.put(placementCapped, new EventCodePair(1400, -1));
        this.showEventCodes.put(auctionRequest, new EventCodePair(1300, -1));
        this.showEventCodes.put(auctionSuccess, new EventCodePair(1302, -1));
        this.showEventCodes.put(auctionFailed, new EventCodePair(1301, -1));
        this.showEventCodes.put(auctionRequestWaterfall, new EventCodePair(1310, -1));
        this.showEventCodes.put(auctionResultWaterfall, new EventCodePair(1311, -1));
        this.showEventCodes.put(initSuccess, new EventCodePair(-1, -1));
        r(-1, -1, this.showEventCodes, initFailed);
        this.showEventCodes.put(b_2.AD_VISIBLE, new EventCodePair(-1, 1206));
        this.showEventCodes.put(adOpened, new EventCodePair(-1, 1005));
        r(-1, 1203, this.showEventCodes, adClosed);
        r(-1, 1204, this.showEventCodes, b_2.AD_STARTED);
        this.showEventCodes.put(b_2.AD_ENDED, new EventCodePair(-1, 1205));
        r(-1, 1006, this.showEventCodes, adClicked);
        r(-1, 1010, this.showEventCodes, b_2.AD_REWARDED);
        // The two availability directions are given adjacent ids, 1111/1207 for true and 1112/1208
        // for false, so they stay distinct in both slots.
        r(1111, 1207, this.showEventCodes, b_2.AD_AVAILABILITY_CHANGED_TRUE);
        this.showEventCodes.put(b_2.AD_AVAILABILITY_CHANGED_FALSE, new EventCodePair(1112, 1208));
        this.showEventCodes.put(loadAd, new EventCodePair(1000, 1001));
        r(1003, 1002, this.showEventCodes, loadAdSuccess);
        // LOAD_AD_FAILED is separate from LOAD_AD_FAILED_WITH_REASON: it has only a second-slot
        // id, 1200, while the reasoned variant has 1220 and 1212.
        this.showEventCodes.put(b_2.LOAD_AD_FAILED, new EventCodePair(-1, 1200));
        this.showEventCodes.put(loadAdFailedWithReason, new EventCodePair(1220, 1212));
        this.showEventCodes.put(loadAdNoFill, new EventCodePair(-1, 1213));
        r(1100, 1201, this.showEventCodes, showAd);
        this.showEventCodes.put(b_2.SHOW_AD_CHANCE, new EventCodePair(-1, 1209));
        this.showEventCodes.put(showAdFailed, new EventCodePair(1113, 1202));
        this.showEventCodes.put(adUnitCapped, new EventCodePair(1303, -1));
        this.showEventCodes.put(collectToken, new EventCodePair(1320, -1));
        this.showEventCodes.put(collectTokensCompleted, new EventCodePair(1321, -1));
        this.showEventCodes.put(collectTokensFailed, new EventCodePair(1322, -1));
        this.showEventCodes.put(instanceCollectToken, new EventCodePair(1020, -1));
        this.showEventCodes.put(instanceCollectTokenSuccess, new EventCodePair(1021, 1021));
        this.showEventCodes.put(instanceCollectTokenFailed, new EventCodePair(1022, 1022));
        this.showEventCodes.put(instanceCollectTokenTimedOut, new EventCodePair(1023, 1023));
        this.showEventCodes.put(providerSettingsMissing, new EventCodePair(81040, 81040));
        this.showEventCodes.put(biddingDataMissing, new EventCodePair(81041, 81041));
        this.showEventCodes.put(unexpectedInitSuccess, new EventCodePair(81050, 81050));
        this.showEventCodes.put(unexpectedInitFailed, new EventCodePair(81051, 81051));
        this.showEventCodes.put(unexpectedAuctionSuccess, new EventCodePair(81060, 81060));
        this.showEventCodes.put(unexpectedAuctionFailed, new EventCodePair(81061, 81061));
        this.showEventCodes.put(unexpectedLoadSuccess, new EventCodePair(81070, 81070));
        this.showEventCodes.put(unexpectedLoadFailed, new EventCodePair(81071, 81071));
        this.showEventCodes.put(unexpectedShowFailed, new EventCodePair(81074, 81074));
        r(81075, 81075, this.showEventCodes, unexpectedClosed);
        this.showEventCodes.put(b_2.TROUBLESHOOT_LOAD_FAILED, new EventCodePair(81001, 81001));
        this.showEventCodes.put(unexpectedTimeout, new EventCodePair(81073, 81073));
        this.showEventCodes.put(internalError, new EventCodePair(81072, 81072));
        r(88001, 88001, this.showEventCodes, adapterRepositoryError);
        this.showEventCodes.put(b_2.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodePair(81318, 81318));
        r(81317, -1, this.showEventCodes, notificationError);
        this.showEventCodes.put(b_2.TROUBLESHOOT_AD_EXPIRED, new EventCodePair(81323, 81323));
        // This table has no SESSION_CAPPED or show-only keys. Instead it adds reload events,
        // DESTROY_AD, SKIP_RELOAD_AD and the screen events, and adds reload-specific
        // troubleshooting keys in place of the unexpected show failed and closed keys.
        this.reloadEventCodes = new HashMap<>();
        this.reloadEventCodes.put(initStarted, new EventCodePair(83312, -1));
        this.reloadEventCodes.put(initEnded, new EventCodePair(83313, -1));
        this.reloadEventCodes.put(placementCapped, new EventCodePair(3400, -1));
        this.reloadEventCodes.put(auctionRequest, new EventCodePair(3500, -1));
        this.reloadEventCodes.put(auctionSuccess, new EventCodePair(3502, -1));
        this.reloadEventCodes.put(auctionFailed, new EventCodePair(3501, -1));
        this.reloadEventCodes.put(auctionRequestWaterfall, new EventCodePair(3510, -1));
        this.reloadEventCodes.put(auctionResultWaterfall, new EventCodePair(3511, -1));
        this.reloadEventCodes.put(initSuccess, new EventCodePair(-1, -1));
        this.reloadEventCodes.put(initFailed, new EventCodePair(-1, -1));
        // Here AD_OPENED and AD_CLICKED have ids in both slots, 3119/3009 and 3112/3008, whereas
        // the first two tables give them only a second-slot id.
        this.reloadEventCodes.put(adOpened, new EventCodePair(3119, 3009));
        this.reloadEventCodes.put(adClicked, new EventCodePair(3112, 3008));
        r(3001, 3002, this.reloadEventCodes, loadAd);
        // Each reload event is given ids next to its load counterpart; RELOAD_AD has 3011/3012
        // beside LOAD_AD's 3001/3002, and RELOAD_AD_NO_FILL has 3307 beside LOAD_AD_NO_FILL's
        // 3306.
        this.reloadEventCodes.put(b_2.RELOAD_AD, new EventCodePair(3011, 3012));
        r(3110, 3005, this.reloadEventCodes, loadAdSuccess);
        this.reloadEventCodes.put(b_2.RELOAD_AD_SUCCESS, new EventCodePair(3116, 3015));
        r(3111, 3300, this.reloadEventCodes, loadAdFailedWithReason);
        this.reloadEventCodes.put(b_2.RELOAD_AD_FAILED_WITH_REASON, new EventCodePair(3201, 3301));
        r(-1, 3306, this.reloadEventCodes, loadAdNoFill);
        this.reloadEventCodes.put(b_2.RELOAD_AD_NO_FILL, new EventCodePair(-1, 3307));
        this.reloadEventCodes.put(adUnitCapped, new EventCodePair(3506, -1));
        this.reloadEventCodes.put(collectToken, new EventCodePair(3520, -1));
        this.reloadEventCodes.put(collectTokensCompleted, new EventCodePair(3521, -1));
        this.reloadEventCodes.put(collectTokensFailed, new EventCodePair(3522, -1));
        this.reloadEventCodes.put(instanceCollectToken, new EventCodePair(3020, -1));
        this.reloadEventCodes.put(instanceCollectTokenSuccess, new EventCodePair(3021, 3021));
        this.reloadEventCodes.put(instanceCollectTokenFailed, new EventCodePair(3022, 3022));
        r(3023, 3023, this.reloadEventCodes, instanceCollectTokenTimedOut);
        // Kept in a local because the secondary table also uses DESTROY_AD as a key, with 4100 and
        // 4305.
        b_2 destroyAd = b_2.DESTROY_AD;
        r(3100, 3305, this.reloadEventCodes, destroyAd);
        r(3200, -1, this.reloadEventCodes, b_2.SKIP_RELOAD_AD);
        r(3115, 3304, this.reloadEventCodes, b_2.AD_LEFT_APPLICATION);
        r(3113, 3302, this.reloadEventCodes, b_2.AD_PRESENT_SCREEN);
        this.reloadEventCodes.put(b_2.AD_DISMISS_SCREEN, new EventCodePair(3114, 3303));
        this.reloadEventCodes.put(providerSettingsMissing, new EventCodePair(83040, 83040));
        this.reloadEventCodes.put(biddingDataMissing, new EventCodePair(83041, 83041));
        this.reloadEventCodes.put(unexpectedInitSuccess, new EventCodePair(83050, 83050));
        this.reloadEventCodes.put(unexpectedInitFailed, new EventCodePair(83051, 83051));
        this.reloadEventCodes.put(unexpectedAuctionSuccess, new EventCodePair(83060, 83060));
        this.reloadEventCodes.put(unexpectedAuctionFailed, new EventCodePair(83061, 83061));
        this.reloadEventCodes.put(unexpectedLoadSuccess, new EventCodePair(83070, 83070));
        r(83071, 83071, this.reloadEventCodes, unexpectedLoadFailed);
        r(83074, 83074, this.reloadEventCodes, b_2.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS);
        this.reloadEventCodes.put(b_2.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new EventCodePair(83075, 83075));
        r(83073, 83073, this.reloadEventCodes, unexpectedTimeout);
        // Declared here rather than earlier because the first two tables have no entry for this
        // key, while the secondary table reuses it with 84076.
        b_2 unexpectedOpened = b_2.TROUBLESHOOT_UNEXPECTED_OPENED;
        this.reloadEventCodes.put(unexpectedOpened, new EventCodePair(83076, 83076));
        this.reloadEventCodes.put(internalError, new EventCodePair(83072, 83072));
        this.reloadEventCodes.put(adapterRepositoryError, new EventCodePair(88001, 88001));
        this.reloadEventCodes.put(auctionRecoveryError, new EventCodePair(88002, 88002));
        this.reloadEventCodes.put(notificationError, new EventCodePair(83317, -1));
        // This table follows the reload table's key set with 4xxx and 84xxx ids and keeps
        // DESTROY_AD. It has none of the reload-only or screen events, nor the unexpected reload
        // success or failed keys.
        this.secondaryEventCodes = new HashMap<>();
        this.secondaryEventCodes.put(initStarted, new EventCodePair(84312, -1));
        this.secondaryEventCodes.put(initEnded, new EventCodePair(84313, -1));
        this.secondaryEventCodes.put(placementCapped, new EventCodePair(4400, -1));
        this.secondaryEventCodes.put(auctionRequest, new EventCodePair(4500, -1));
        this.secondaryEventCodes.put(auctionSuccess, new EventCodePair(4502, -1));
        this.secondaryEventCodes.put(auctionFailed, new EventCodePair(4501, -1));
        this.secondaryEventCodes.put(auctionRequestWaterfall, new EventCodePair(4510, -1));
        this.secondaryEventCodes.put(auctionResultWaterfall, new EventCodePair(4511, -1));
        this.secondaryEventCodes.put(initSuccess, new EventCodePair(-1, -1));
        this.secondaryEventCodes.put(initFailed, new EventCodePair(-1, -1));
        this.secondaryEventCodes.put(adOpened, new EventCodePair(4119, 4009));
        this.secondaryEventCodes.put(adClicked, new EventCodePair(4112, 4008));
        this.secondaryEventCodes.put(loadAd, new EventCodePair(4001, 4002));
        this.secondaryEventCodes.put(loadAdSuccess, new EventCodePair(4110, 4005));
        this.secondaryEventCodes.put(loadAdFailedWithReason, new EventCodePair(4111, 4300));
        this.secondaryEventCodes.put(loadAdNoFill, new EventCodePair(-1, 4306));
        this.secondaryEventCodes.put(adUnitCapped, new EventCodePair(4506, -1));
        this.secondaryEventCodes.put(collectToken, new EventCodePair(4520, 4020));
        this.secondaryEventCodes.put(collectTokensCompleted, new EventCodePair(4521, -1));
        this.secondaryEventCodes.put(collectTokensFailed, new EventCodePair(4522, -1));
        this.secondaryEventCodes.put(instanceCollectToken, new EventCodePair(4020, -1));
        this.secondaryEventCodes.put(instanceCollectTokenSuccess, new EventCodePair(4021, 4021));
        this.secondaryEventCodes.put(instanceCollectTokenFailed, new EventCodePair(4022, 4022));
        this.secondaryEventCodes.put(instanceCollectTokenTimedOut, new EventCodePair(4023, 4023));
        this.secondaryEventCodes.put(destroyAd, new EventCodePair(4100, 4305));
        this.secondaryEventCodes.put(providerSettingsMissing, new EventCodePair(84040, 84040));
        this.secondaryEventCodes.put(biddingDataMissing, new EventCodePair(84041, 84041));
        this.secondaryEventCodes.put(unexpectedInitSuccess, new EventCodePair(84050, 84050));
        this.secondaryEventCodes.put(unexpectedInitFailed, new EventCodePair(84051, 84051));
        this.secondaryEventCodes.put(unexpectedAuctionSuccess, new EventCodePair(84060, 84060));
        this.secondaryEventCodes.put(unexpectedAuctionFailed, new EventCodePair(84061, 84061));
        this.secondaryEventCodes.put(unexpectedLoadSuccess, new EventCodePair(84070, 84070));
        this.secondaryEventCodes.put(unexpectedLoadFailed, new EventCodePair(84071, 84071));
        this.secondaryEventCodes.put(unexpectedTimeout, new EventCodePair(84073, 84073));
        this.secondaryEventCodes.put(unexpectedOpened, new EventCodePair(84076, 84076));
        this.secondaryEventCodes.put(internalError, new EventCodePair(84072, 84072));
        this.secondaryEventCodes.put(adapterRepositoryError, new EventCodePair(88001, 88001));
        this.secondaryEventCodes.put(auctionRecoveryError, new EventCodePair(88002, 88002));
        this.secondaryEventCodes.put(notificationError, new EventCodePair(84317, -1));
        // The reporters are created last, after every final field, including all four tables, has
        // been assigned. Any reporter that reads the tracker during its own construction therefore
        // finds the tables filled.
        this.initHandler = new AdEventReporter(this, 2);
        this.loadHandler = new AdEventReporter(this, 3);
        this.showHandler = new AdEventReporter(this, 4);
        this.reloadHandler = new AdEventReporter(this, 1);
        this.closeHandler = new AdEventReporter(this, 0);
        this.destroyHandler = new AdEventReporter(this, 5);
    }
}
