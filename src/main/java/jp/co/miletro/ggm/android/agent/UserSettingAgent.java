/*
 * Keeps the EPG user settings in the app's "EPG_APP_UIEJ" shared preferences in step with the
 * server through one process-wide agent. Setters write a preference key with a blocking commit,
 * prune the saved station list when the CS type or area changes, then push a UserSetting built by
 * UserSettingBuilder through updateUserSetting. updateUserSetting rewrites the local keys through
 * updateLocal only after the server accepts the update. Server traffic goes through GgmRequest
 * Retrofit calls that are enqueued asynchronously, and results come back through the nested
 * callback interfaces. Views register weakly held observers and are told whether to reload
 * everything or only part of the screen.
 */
package jp.co.miletro.ggm.android.agent;

import app.area.AreaCodeUtils;
import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;
import logging.ErrorLogger;
import app.startup.StationListHolder;
import app.user.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;
import jp.co.miletro.ggm.android.model.Users;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;
import jp.co.miletro.ggm.android.model.favorite.NotifySetting;
import jp.co.miletro.ggm.android.network.GgmRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method reads or writes preferences through GGMApplication.instance, so the application
 * object must exist before any call.
 */
public class UserSettingAgent {

    /**
     * Eagerly created singleton. With the private constructor it is the only instance, so the
     * observer references and headers below are shared by every caller.
     */
    private static final UserSettingAgent INSTANCE = new UserSettingAgent();

    /**
     * Held weakly so the agent does not keep a view alive. Once the view is collected,
     * mObserver.get() returns null and notifications are skipped. Only the last non-null observer
     * passed to setObserver is kept.
     */
    private WeakReference<IUserSettingAgentObserver> mObserver;
    /**
     * Request headers used by registerUserSetting and updateUserSetting. getHeaders refreshes this
     * field before each request and leaves the previous value in place when GgmRequest returns
     * null.
     */
    private HashMap<String, String> headers;

    private UserSettingAgent() {
    }

    public static UserSettingAgent getInstance() {
        return INSTANCE;
    }

    /**
     * A null argument is ignored rather than clearing the current observer, so this method cannot
     * unregister one.
     */
    public void setObserver(IUserSettingAgentObserver observer) {
        if (observer != null) {
            mObserver = new WeakReference<IUserSettingAgentObserver>(observer);
        }
    }

    /**
     * 選択中のCS種別を変更し、サーバへ送信する
     */
    public void setCsSiType(SiType siType) {
        // Returns before touching preferences when the type is unchanged, so a repeated selection
        // sends no server request and fires no observer callback.
        if (siType == getCsSiType()) {
            return;
        }
        // commit() writes synchronously and returns whether the write reached storage. Every later
        // step, including the server update, runs only when it did.
        boolean ret = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).edit()
                .putInt("selected_cs_category_id", siType.getValue())
                .commit();
        if (ret) {
            // 共通のジャンルが保存されていて、状態がCS系に変更されたときには、ジャンルを初期値の場に戻す
            if (EpgUtils.loadEpgGenre(GGMApplication.instance).getSiType().isCsSiType()) {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                        .remove("uiej.android.epg.latte.category_id")
                        .remove("uiej.android.epg.latte.sub_category_id")
                        .commit();
            }
            StationListHolder stationListHolder = StationListHolder.instance;
            // 編成されていないCSの放送局数を削除
            StationIDList stationIds = new StationIDList();
            // Keeps every station id whose parsed SiType is not a CS type, so any change of CS
            // type drops all CS stations from the saved list. For example, a list of three ids
            // where one parses as CS becomes two ids and is saved again.
            for (String stationId : stationListHolder.stationIdList) {
                if (!EpgUtils.parseSiType(stationId).isCsSiType()) {
                    stationIds.add(stationId);
                }
            }

            // The loop only removes ids, so an equal size means nothing was removed and the save
            // can be skipped.
            if (stationIds.size() != stationListHolder.stationIdList.size()) {
                stationListHolder.stationIdList = stationIds;
                stationListHolder.saveStationIds();
            }
            UserSetting userSetting = UserSettingBuilder.newBuilder()
                    .setCsSiType(siType)
                    .build(GGMApplication.instance);
            // Passing null callbacks means the caller learns nothing about the server result. The
            // preference already holds the new type, and updateLocal writes it again on success.
            updateUserSetting(userSetting, null);

            // true asks the view for a full reload because the station list and the start genre
            // may both have changed.
            if (mObserver != null) {
                IUserSettingAgentObserver observerCallback = mObserver.get();
                if (observerCallback != null) {
                    observerCallback.onUserSettingUpdated(true);
                }
            }
        }
    }

    /**
     * Defaults to SiType.CS when the key has never been written.
     */
    public SiType getCsSiType() {
        return SiType.get(GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).getInt("selected_cs_category_id", SiType.CS.getValue()));
    }

    /**
     * Returns the code stored by setAllFavBroadCast: 0 for CS, 1 for CS premium, 2 for neither. It
     * returns 0 when the key is unset.
     */
    public int getShowFavoriteCs() {
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).getInt("uiej.android.favorite.cs.detail.visibility", 0);
    }

    /**
     * Uses the same weak, null-ignoring registration as setObserver, here for the favorite
     * broadcast filter.
     */
    public void setFavoriteBroadCastObserver(IFavoriteBroadCastSettingAgentObserver observer) {
        if (observer != null) {
            favoriteObserver = new WeakReference<IFavoriteBroadCastSettingAgentObserver>(observer);
        }
    }

    /**
     * Notified by setAllFavoriteBroadCast with the object that was just stored.
     */
    public interface IFavoriteBroadCastSettingAgentObserver {
        void onFavoriteBroadCastSettingUpdated(boolean update, FavoriteBroadCast favoriteBroadCast);
    }

    private WeakReference<IFavoriteBroadCastSettingAgentObserver> favoriteObserver;

    /**
     * A stored area of -1 is treated as no area. Any other value counts as registered.
     */
    public boolean isAlreadyAreaRegistered() {
        return EpgUtils.getAreaCode(GGMApplication.instance) != -1;
    }

    /**
     * Rebuilds the filter from preferences. The Td, Bs and Bs4k flags come from boolean keys that
     * default to true. The CS code maps back to at most one flag: 0 sets only cs, 1 sets only csp,
     * and any other value leaves both false.
     */
    public FavoriteBroadCast isAllFavBroadCast() {
        int showFavoriteCs = getShowFavoriteCs();
        FavoriteBroadCast favoriteBroadCast = new FavoriteBroadCast();

        favoriteBroadCast.setTd(isShowFavoriteDttb());
        favoriteBroadCast.setBs(isShowFavoriteBs());
        if (showFavoriteCs == 0) {
            favoriteBroadCast.setCs(true);
        } else if (showFavoriteCs == 1) {
            favoriteBroadCast.setCsp(true);
        } else {
            favoriteBroadCast.setCs(false);
            favoriteBroadCast.setCsp(false);
        }
        favoriteBroadCast.setBs4k(isShowFavoriteBs4k());
        return favoriteBroadCast;
    }


    public boolean isCsSiTypePremium() {
        return getCsSiType() == SiType.CSP;
    }


    /**
     * The comparison uses the same region index that getAreaCode returns, so calling again with
     * the current value does nothing.
     */
    public void setAreaCode(int areaCode) {

        if (EpgUtils.getRegionIndex(GGMApplication.instance) == areaCode) {
            return;
        }

        // The normalized value is what gets stored, while the raw areaCode is what the callback
        // below sends to the server.
        int res = AreaCodeUtils.normalizeAreaCode(areaCode, GGMApplication.instance);

        boolean ret = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).edit()
                .putInt("uiej.android.epg.area.code", res)
                .commit();

        if (ret) {

            StationListHolder stationListHolder = StationListHolder.instance;
            StationIDList stationIds = new StationIDList();
            for (String stationId : stationListHolder.stationIdList) {
                // Removes every station whose parsed type is DTTB, so after an area change the
                // saved list keeps only stations of other types.
                if (EpgUtils.parseSiType(stationId) != SiType.DTTB) {
                    stationIds.add(stationId);
                }
            }
            if (stationIds.size() != stationListHolder.stationIdList.size()) {
                stationListHolder.stationIdList = stationIds;
                stationListHolder.saveStationIds();
            }


            // The server update waits until StationDataAgent reports back. The list passed to
            // onUpdated is not used here.
            StationDataAgent.getInstance().reflectAreaChanged(true, new IAreaAndStationChangedCallbacks() {
                @Override
                public void onUpdated(StationIDList stationIds) {
                    UserSetting userSetting = UserSettingBuilder.newBuilder()
                            .setAreaCode(areaCode)
                            .build(GGMApplication.instance);
                    // After the server accepts the area, the favorites are fetched again and
                    // stored on the application object. A failed update is ignored here.
                    updateUserSetting(userSetting, new IUserSettingAgentUpdateCallbacks() {
                        @Override
                        public void onUpdated() {
                            FavoriteAgent.getInstance().getFavoriteData(new FavoriteAgent.IFavoriteDataAllCallback() {
                                @Override
                                public void onLoaded(FavoriteData favoriteData) {
                                    GGMApplication.instance.favoriteData = favoriteData;
                                }
                            });
                        }

                        @Override
                        public void onFailed(DEPRECATED_GgmError gError) {
                        }
                    });
                }
            });

            // Runs as soon as reflectAreaChanged returns. The Retrofit update inside its callback
            // is enqueued, so the view is told to reload before the server has answered.
            if (mObserver != null) {
                IUserSettingAgentObserver observerCallback = mObserver.get();
                if (observerCallback != null) {
                    observerCallback.onUserSettingUpdated(true);
                }
            }
        }
    }


    public int getAreaCode() {
        return EpgUtils.getRegionIndex(GGMApplication.instance);
    }

    /**
     * The local key is written before the server call, so the view sees the change at once. false
     * requests only a partial reload.
     */
    public void setShowSynopsis(boolean isShow) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putBoolean("uiej.android.epg.detail.visibility", isShow)
                .commit();
        UserSetting userSetting = UserSettingBuilder.newBuilder()
                .setShowDetail(isShow)
                .build(GGMApplication.instance);
        updateUserSetting(userSetting, null);
        if (mObserver != null) {
            IUserSettingAgentObserver observerCallback = mObserver.get();
            if (observerCallback != null) {
                observerCallback.onUserSettingUpdated(false);
            }
        }
    }

    /**
     * Follows the same flow as setShowSynopsis, for the image visibility key.
     */
    public void setShowImage(boolean isShow) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putBoolean("uiej.android.epg.image.visibility", isShow)
                .commit();
        UserSetting userSetting = UserSettingBuilder.newBuilder()
                .setShowImage(isShow)
                .build(GGMApplication.instance);
        updateUserSetting(userSetting, null);
        if (mObserver != null) {
            IUserSettingAgentObserver observerCallback = mObserver.get();
            if (observerCallback != null) {
                observerCallback.onUserSettingUpdated(false);
            }
        }
    }

    public boolean shouldShowDetail() {
        return EpgUtils.isDetailVisible(GGMApplication.instance);
    }

    public boolean shouldShowImage() {
        return EpgUtils.isImageVisible(GGMApplication.instance);
    }

    /**
     * Stores the flags, then notifies the favorite observer. setAllFavBroadCast stores them
     * without notifying.
     */
    public void setAllFavoriteBroadCast(FavoriteBroadCast favoriteBroadCast) {
        setAllFavBroadCast(favoriteBroadCast);
        if (favoriteObserver != null) {
            IFavoriteBroadCastSettingAgentObserver observerCallback = favoriteObserver.get();
            if (observerCallback != null) {
                observerCallback.onFavoriteBroadCastSettingUpdated(true, favoriteBroadCast);
            }
        }
    }

    public void setAllFavBroadCast(FavoriteBroadCast favoriteBroadCast) {
        // A null argument leaves every key unchanged.
        if (favoriteBroadCast != null) {
            setShowFavoriteDttb(favoriteBroadCast.isTd());
            setShowFavoriteBs(favoriteBroadCast.isBs());
            setShowFavoriteBs4k(favoriteBroadCast.isBs4k());
            // The starting -1 is always replaced, because the three tests cover all four cs/csp
            // combinations. cs true gives 0 whatever csp is, csp alone gives 1, and neither gives
            // 2. A stored 0 reads back in isAllFavBroadCast as cs only, so cs and csp both true
            // come back with csp false.
            int value = -1;
            if (favoriteBroadCast.isCs() && !favoriteBroadCast.isCsp() || favoriteBroadCast.isCs() && favoriteBroadCast.isCsp()) {
                value = 0;
            }
            if (favoriteBroadCast.isCsp() && !favoriteBroadCast.isCs()) {
                value = 1;
            }
            if (favoriteBroadCast.isCs() == false && favoriteBroadCast.isCsp() == false) {
                value = 2;
            }
            setShowFavoriteCs(value);
        }
    }

    /**
     * One-way flag. In this class only the full preference clear in loadUserSetting's failure path
     * removes it.
     */
    public void setFavoriteRegistered() {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putBoolean("uiej.android.ipg.ggm.favorite.register.flag", true)
                .commit();
    }

    public boolean isFavoriteRegistered() {
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).getBoolean("uiej.android.ipg.ggm.favorite.register.flag", false);
    }

    /**
     * This key and the BS and BS4K keys below default to true, so a type is shown until it is
     * switched off.
     */
    public boolean isShowFavoriteDttb() {
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getBoolean("uiej.android.favorite.dttb.detail.visibility", true);
    }

    public boolean isShowFavoriteBs() {
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).getBoolean("uiej.android.favorite.bs.detail.visibility", true);
    }

    public boolean isShowFavoriteBs4k() {
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).getBoolean("uiej.android.favorite.bs4k.detail.visibility", true);
    }

    /**
     * There is no range check here. isAllFavBroadCast treats any value other than 0 or 1 like 2.
     */
    public void setShowFavoriteCs(int cs) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).edit()
                .putInt("uiej.android.favorite.cs.detail.visibility", cs)
                .commit();
    }

    public void setShowFavoriteDttb(boolean isShow) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).edit()
                .putBoolean("uiej.android.favorite.dttb.detail.visibility", isShow)
                .commit();
    }

    public void setShowFavoriteBs(boolean isShow) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).edit()
                .putBoolean("uiej.android.favorite.bs.detail.visibility", isShow)
                .commit();
    }

    public void setShowFavoriteBs4k(boolean isShow) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).edit()
                .putBoolean("uiej.android.favorite.bs4k.detail.visibility", isShow)
                .commit();
    }

    /**
     * Local state changes only after FavoriteAgent reports success. On onFailed nothing is stored
     * and the caller's callback is never invoked.
     */
    public void changeTodayFavoriteAndFavoriteNoticeTime(final int todayFavoritePushVal, final NotifySetting notifySetting, final IUserFavoriteNoticeUpdateCallbacks userFavoriteNoticeUpdateCallbacks) {
        FavoriteAgent.getInstance().favoriteReminder(AbstractDecoder.getOrCreateUserId(), notifySetting, new FavoriteAgent.IEventFavoriteCallback() {
            @Override
            public void onFailed(GgmError2 ggmError) {
            }

            @Override
            public void onLoaded() {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                        .putInt("uiej.android.epg.gcm.notification.favorite.reminder", notifySetting.getNotificationTime())
                        .commit();
                // A caller passes -1 to derive the summary from notifySetting instead: 7 when
                // push-together is set, otherwise 0. Any other value is stored as given.
                if (todayFavoritePushVal != -1) {
                    EpgUtils.setFavoriteReminderSummary(todayFavoritePushVal, GGMApplication.instance);
                } else {
                    EpgUtils.setFavoriteReminderSummary(notifySetting.isPushTogether() ? 7 : 0, GGMApplication.instance);
                }
                if (userFavoriteNoticeUpdateCallbacks != null) {
                    userFavoriteNoticeUpdateCallbacks.onUpdated();
                }
            }
        });
    }


    /**
     * The settings sent are built from local state, with the area replaced by the argument.
     */
    public void registerUserSetting(final Integer areaCode, final IRegisterCallbacks userSettingAgentLoadCallbacks) {
        getHeaders();
        UserSetting userSetting = UserSettingBuilder.newBuilder().build(GGMApplication.instance);
        userSetting.setAreaCode(areaCode);
        // headers is whatever getHeaders left in the field, so it stays null if GgmRequest has
        // never supplied headers.
        GgmRequest.iRegisterUserSettings.registerUserSettings(headers, userSetting).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Retrofit calls onResponse for any HTTP status, so only a successful status
                // reaches onSuccess. The callbacks argument must not be null.
                if (response.isSuccessful()) {
                    userSettingAgentLoadCallbacks.onSuccess();
                } else {
                    userSettingAgentLoadCallbacks.onFailed();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Transport failures are logged before onFailed, which carries no error detail.
                ErrorLogger.log(t);
                userSettingAgentLoadCallbacks.onFailed();
            }
        });
    }

    /**
     * Stores GgmRequest's map by reference, so the field and GgmRequest share one map.
     */
    private void getHeaders() {
        new HashMap<>();
        Map<String, String> headers = GgmRequest.getInstance().getHeaders();
        if (headers != null) {
            this.headers = (HashMap<String, String>) headers;
        }
    }

    /**
     * 起動時に最初に表示していたジャンルの情報をリセットする。
     */
    public void resetStartupEpgGenre() {
        // After both keys are removed, later loadEpgGenre calls read them as absent. The observer
        // is notified only when the commit succeeds.
        boolean ret = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).edit()
                .remove("uiej.android.epg.latte.category_id")
                .remove("uiej.android.epg.latte.sub_category_id")
                .commit();


        if (ret) {
            if (mObserver != null) {
                IUserSettingAgentObserver observer = mObserver.get();
                if (observer != null) {
                    observer.onUserSettingUpdated(true);
                }
            }
        }
    }

    /**
     * 起動時に最初に表示するジャンルを返すメソッド
     *
     * @return ジャンル情報を含むオブジェクト
     */
    public EpgGenreCore getStartupEpgGenreCore() {
        EpgGenreCore epgGenreCore = EpgUtils.loadEpgGenre(GGMApplication.instance);

        // A saved genre is kept only if its SiType is in the valid set for the current CS premium
        // state. Otherwise the keys are removed and the genre is loaded again. This path also
        // fires onUserSettingUpdated(true) through resetStartupEpgGenre, so this getter can
        // trigger a full reload.
        if (!SiType.getValidSet(isCsSiTypePremium()).contains(epgGenreCore.getSiType())) {
            resetStartupEpgGenre();
            epgGenreCore = EpgUtils.loadEpgGenre(GGMApplication.instance);
        }
        return epgGenreCore;
    }

    /**
     * Writes every synced setting in a single commit. It returns true only if that commit and
     * AppUtils.markUserRegistered both succeed, and a null argument returns false without writing.
     */
    private boolean updateLocal(UserSetting userSetting) {

        if (null == userSetting) {
            return false;
        }
        int areaCode = userSetting.getAreaCode();
        userSetting.getAge();
        userSetting.getGender();

        boolean isTodayNotification = userSetting.isReceiveReminder();
        boolean isTodaySound = userSetting.isReminderSound();
        boolean isTodayVibration = userSetting.isReminderVibration();
        int haveTodayTime = userSetting.getReminderNotificationTime();
        boolean isFavoriteNotification = userSetting.isReceiveTodayList();
        boolean isFavoriteSound = userSetting.isTodayListSound();
        boolean isFavoriteVibration = userSetting.isTodayListVibration();
        int pushTime = userSetting.getTodayListDeliveryTime();

        // The info key reuses the three-bit encoding below, with the receive flag as its lowest
        // bit.
        int haveFavoriteTime = userSetting.isReceiveInfo() ? 1 : 0;
        boolean isHaveFavoriteSound = userSetting.isInfoSound();
        boolean isHaveFavoriteVibration = userSetting.isInfoVibration();

        SiType csSiType = SiType.get(userSetting.getCsSiType());
        SiType firstViewSiType = SiType.get(userSetting.getFirstViewSiType());

        // The sub-category id is kept only for CS start types. Other types store -1.
        int firstViewGgmGroupId = -1;
        if (firstViewSiType.isCsSiType()) {
            firstViewGgmGroupId = userSetting.getFirstViewGgmGroupId();
        }

        boolean showDetail = userSetting.isShowDetail();
        boolean showImage = userSetting.isShowImage();

        // Each notification key packs three booleans into one int. They are formatted as a binary
        // string and parsed in base 2, giving vibration 4, sound 2 and receive 1. For example,
        // vibration on, sound off and receive on format as "101" and store 5; all three on store
        // 7.
        boolean result = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putInt("uiej.android.epg.area.code", AreaCodeUtils.normalizeAreaCode(areaCode, GGMApplication.instance))

                .putInt("uiej.android.epg.gcm.notification.reminder", Integer.parseInt(String.format("%d%d%d", isTodayVibration ? 1 : 0, isTodaySound ? 1 : 0, isTodayNotification ? 1 : 0), 2))
                .putInt("uiej.android.epg.gcm.notification.favorite.reminder", haveTodayTime)
                .putInt("uiej.android.epg.gcm.notification.today", Integer.parseInt(String.format("%d%d%d", isFavoriteVibration ? 1 : 0, isFavoriteSound ? 1 : 0, isFavoriteNotification ? 1 : 0), 2))
                .putInt("uiej.android.epg.gcm.notification.info", Integer.parseInt(String.format("%d%d%d", isHaveFavoriteVibration ? 1 : 0, isHaveFavoriteSound ? 1 : 0, haveFavoriteTime), 2))
                .putInt("uiej.android.epg.gcm.notification.today.delivery.time", pushTime)
                .putInt("uiej.android.epg.latte.category_id", firstViewSiType.getValue())
                .putInt("uiej.android.epg.latte.sub_category_id", firstViewGgmGroupId)
                .putInt("selected_cs_category_id", csSiType.getValue())
                .putBoolean("uiej.android.epg.detail.visibility", showDetail)
                .putBoolean("uiej.android.epg.image.visibility", showImage)
                .commit();

        if (result) {
            // ローカルの設定を保存して、正しく終了した場合にのみ、ユーザ登録済とマークする
            return AppUtils.markUserRegistered(GGMApplication.instance);
        }

        return false;
    }


    /**
     * Acts only when the stored delivery time is -1; a missing key reads as 7 and is left alone.
     * It then resets the time to 7 and sets the today and info notification values to 7 where they
     * are non-zero. 7 is the value the updateLocal encoding gives when all three bits are set.
     */
    private void adjustLocalPushSettings(Context context) {
        // 配信時刻が-1のときは7に戻し、有効になっている通知の設定も7に揃える
        SharedPreferences preferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        int i = preferences.getInt("uiej.android.epg.gcm.notification.today.delivery.time", 7);
        if (i == -1) {
            preferences.edit().putInt("uiej.android.epg.gcm.notification.today.delivery.time", 7).commit();
            if (EpgUtils.getTodayNotificationValue(context) != 0) {
                EpgUtils.setTodayNotification(7, context);
            }
            if (EpgUtils.getNotificationInfoValue(context) != 0) {
                EpgUtils.setNotificationInfo(7, context);
            }
        }
    }

    /**
     * Retrofit calls onResponse for any HTTP status, so an error response arrives here with a null
     * body.
     */
    public void getUsersSetting(String userId, final IUserInfoLoadCallbacks callbacks) {
        GgmRequest.iGetUserSettings.getUserSettings(userId)
                .enqueue(new Callback<Users>() {
                    @Override
                    public void onResponse(Call<Users> call, Response<Users> response) {
                        String name = null;
                        if (response.body() != null) {
                            name = response.body().getUserName();
                        }
                        if (name != "" && name != null && name != "null") {
                            String s = AppUtils.getUserName(GGMApplication.instance);
                            if (s == "" || s == null || name != "null") {
                                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                                        .putString("uiej.android.epg.user_name", name)
                                        .commit();
                            }
                        }
                        // The registration id from the body is stored only when it is present and
                        // non-empty. callbacks.onLoaded then receives response.body(), which is
                        // null for an error response.
                        String gcmRegistrationId = null;
                        if (response.body() != null) {
                            gcmRegistrationId = response.body().getGcmRegistrationId();
                        }

                        if (gcmRegistrationId != null && gcmRegistrationId != "") {
                            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                                    .putString("uiej.android.epg.registration_id", gcmRegistrationId)
                                    .commit();
                        }
                        callbacks.onLoaded(response.body());
                    }

                    @Override
                    public void onFailure(Call<Users> call, Throwable t) {
                        if (callbacks != null) {
                            ErrorLogger.log(t);
                        }
                    }
                });
    }


    /**
     * Fetches the remote user info first, which stores the name and registration id, then rewrites
     * the local settings.
     */
    public void loadUserSetting(final IUserSettingAgentLoadCallbacks userSettingAgentLoadCallbacks) {
        getUsersSetting(AbstractDecoder.getOrCreateUserId(), new IUserInfoLoadCallbacks() {
            @Override
            public void onLoaded(Users users) {
                // The settings written back are built from local state by UserSettingBuilder with
                // show-detail forced on. They are not taken from the Users object.
                UserSetting userSetting = UserSettingBuilder.newBuilder().build(GGMApplication.instance);
                userSetting.setShowDetail(true);

                // adjustLocalPushSettings runs after updateLocal, so a delivery time of -1 that
                // was just written is corrected to 7.
                if (updateLocal(userSetting)) {
                    adjustLocalPushSettings(GGMApplication.instance);
                    if (null != userSettingAgentLoadCallbacks) {
                        userSettingAgentLoadCallbacks.onLoaded(userSetting);
                    }
                } else {
                    if (null != userSettingAgentLoadCallbacks) {
                        userSettingAgentLoadCallbacks.onFailed(DEPRECATED_GgmError.UNKNOWN);
                    }
                }
            }

            @Override
            public void onFailed(DEPRECATED_GgmError gError) {
                // Wipes every key in the preference file, including the registration flags, before
                // reporting the error.
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().clear().commit();
                if (null != userSettingAgentLoadCallbacks) {
                    userSettingAgentLoadCallbacks.onFailed(gError);
                }
            }
        });
    }


    /**
     * A null setting returns without calling either callback.
     */
    public void updateUserSetting(UserSetting userSetting, final IUserSettingAgentUpdateCallbacks userSettingAgentUpdateCallbacks) {
        if (userSetting == null) {
            return;
        }
        getHeaders();
        GgmRequest.iUpdateUserSettings.updateUserSettings(headers, userSetting).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The local copy is rewritten only after the server accepts the update. It
                // overwrites area, notification, start genre, CS type and visibility keys with the
                // values in userSetting.
                if (!response.isSuccessful()) {
                    if (userSettingAgentUpdateCallbacks != null) {
                        userSettingAgentUpdateCallbacks.onFailed(DEPRECATED_GgmError.UNKNOWN);
                    }
                    return;
                }
                // The version marker written next is the value shouldUpdateSettingsForVersionName
                // compares against.
                updateLocal(userSetting);
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                        .putString("LAST_VERSION_NAME_SETTINGS_SENT", "11.0.6")
                        .commit();
                if (userSettingAgentUpdateCallbacks != null) {
                    userSettingAgentUpdateCallbacks.onUpdated();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ErrorLogger.log(t);
                if (userSettingAgentUpdateCallbacks != null) {
                    DEPRECATED_GgmError gError = com.ironsource.environment.j_2.Z((Exception) t);
                    userSettingAgentUpdateCallbacks.onFailed(gError);
                }
            }
        });
    }


    public boolean isUserRegistered() {
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("uiej.android.ipg.ggm.user.register.flag", false);
    }

    /**
     * Defaults to false when the key has never been written.
     */
    public boolean shouldEpgStartUpState() {
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                Context.MODE_PRIVATE).getBoolean("uiej.android.epg.startup.state", false);
    }

    public void setEpgStartUpState(boolean b) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putBoolean("uiej.android.epg.startup.state", b)
                .commit();
    }

    /**
     * Resets the Review Urge trial count
     */
    public void resetReviewUrgeTrialCount() {
        // The count restarts at 1, not 0.
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putInt("ask_review_count", 1)
                .commit();
    }

    /**
     * Returns true while the key is absent or differs from the literal that updateUserSetting
     * writes on success. After one successful update it returns false.
     */
    public boolean shouldUpdateSettingsForVersionName() {
        if (!GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).contains("LAST_VERSION_NAME_SETTINGS_SENT")) {
            return true;
        }
        return !"11.0.6".equals(
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                        .getString("LAST_VERSION_NAME_SETTINGS_SENT", ""));
    }

    /**
     * Used by updateUserSetting. onFailed receives UNKNOWN for a rejected HTTP status and an error
     * derived from the throwable for a transport failure.
     */
    public interface IUserSettingAgentUpdateCallbacks {

        void onUpdated();

        void onFailed(DEPRECATED_GgmError gError);
    }


    /**
     * Used by loadUserSetting. onLoaded receives the settings that updateLocal just wrote.
     */
    public interface IUserSettingAgentLoadCallbacks {
        void onLoaded(UserSetting userSetting);

        void onFailed(DEPRECATED_GgmError gError);
    }

    public interface IUserFavoriteNoticeUpdateCallbacks {
        void onUpdated();
    }

    /**
     * ビュー側に動作を移譲するインターフェース
     */
    public interface IUserSettingAgentObserver {

        /**
         * リロードを行う処理<BR>
         * AgentからObserverにリロードしろ！と指示するメソッド
         */
        void onUserSettingUpdated(boolean isAllreload);
    }

    /**
     * Implemented in setAreaCode for StationDataAgent.reflectAreaChanged.
     */
    public interface IAreaAndStationChangedCallbacks {
        void onUpdated(StationIDList stationIDList);
    }


    /**
     * Implemented by loadUserSetting. In this class only onLoaded is ever called, from
     * getUsersSetting's onResponse.
     */
    public interface IUserInfoLoadCallbacks {
        void onLoaded(Users users);

        void onFailed(DEPRECATED_GgmError gError);
    }

    /**
     * onFailed is called for a non-success HTTP status and for a transport failure alike.
     */
    public interface IRegisterCallbacks {
        void onSuccess();

        void onFailed();
    }


}
