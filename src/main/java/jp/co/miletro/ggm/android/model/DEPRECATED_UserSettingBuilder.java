/*
 * Collects optional setting values and turns them into a DEPRECATED_UserSetting. Each field starts
 * null, and each setter stores a value and returns this for chaining. build(Context) fills every
 * still-null field from stored preferences or app helpers, then copies all values across. Packed
 * notification ints are split into receive, sound and vibration booleans. Defaults are written
 * back into the builder's own fields, so a second build call reuses them instead of reading again.
 */
package jp.co.miletro.ggm.android.model;

import ad.AppUtils;

import android.content.Context;

import app.epg.EpgUtils;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.SiType;

import station.StationUtils;

public class DEPRECATED_UserSettingBuilder {

    /**
     * Boxed types let null mean "not set", which build replaces with a default.
     */
    private Integer mAreaCode;
    private StationIDList mMyStationIDList;
    private Integer mTodayListFlags;
    /**
     * Packed reminder flags: bit 0 is receive, bit 1 is sound and bit 2 is vibration.
     * mTodayListFlags and mInfoFlags use the same layout.
     */
    private Integer favoriteReminder;
    /**
     * Not a flag word: build copies it whole into setFavoriteReminderSummary.
     */
    private Integer todayFavoriteReminder;
    private Integer mTodayListDeliveryTime;
    /**
     * Copied unchanged into setReminderNotificationTime.
     */
    private Integer favoriteReminderTime;
    private Integer mInfoFlags;
    private StationIDList mCustomStationIDList;
    private SiType mCsSiType;
    private EpgGenreCore mStartupEpgGenreCore;
    private Boolean mShowSynopsis;
    private Boolean mShowImage;
    private Integer mBirthday;

    /**
     * The constructor is private, so this factory is the way to get a builder.
     */
    static public DEPRECATED_UserSettingBuilder newBuilder() {
        return new DEPRECATED_UserSettingBuilder();
    }

    private DEPRECATED_UserSettingBuilder() {
        //必ず引数が必要だったものが、nullの時だけ部分的にデフォルト値を入れる
    }

    public DEPRECATED_UserSettingBuilder setAreaCode(int areaCode) {
        this.mAreaCode = areaCode;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setMyStationIDList(StationIDList list) {
        this.mMyStationIDList = list;
        return this;
    }

    /**
     * Passing null leaves the value unset, so build falls back to
     * EpgUtils.getReminderNotificationValue. The other boxed setters behave the same way with
     * their own defaults.
     */
    public DEPRECATED_UserSettingBuilder setFavoriteReminder(Integer favoriteReminder) {
        this.favoriteReminder = favoriteReminder;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setTodayFavoriteReminder(Integer todayFavoriteReminder) {
        this.todayFavoriteReminder = todayFavoriteReminder;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setFavoriteReminderTime(int reminder_notification_time) {
        this.favoriteReminderTime = reminder_notification_time;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setTodayListFlags(Integer todayListFlags) {
        this.mTodayListFlags = todayListFlags;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setInfoFlags(Integer flags) {
        this.mInfoFlags = flags;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setTodayListDeliveryTime(Integer deliveryTime) {
        this.mTodayListDeliveryTime = deliveryTime;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setCustomStationIDList(StationIDList list)
    {
        this.mCustomStationIDList = list;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setCsSiType(SiType type)
    {
        this.mCsSiType = type;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setStartupEpgGenreCore(EpgGenreCore genreCore)
    {
        this.mStartupEpgGenreCore = genreCore;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setShowSynopsis(Boolean showSynopsis) {
        this.mShowSynopsis = showSynopsis;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setShowImage(Boolean showImage) {
        this.mShowImage = showImage;
        return this;
    }

    public DEPRECATED_UserSettingBuilder setBirthday(int birthday)
    {
        this.mBirthday = birthday;
        return this;
    }

    /**
     * Needs a Context for the preference and helper lookups. Several defaults also call
     * UserSettingAgent.getInstance(), so that agent must be reachable when build runs.
     */
    public DEPRECATED_UserSetting build(Context context) {
        if (this.mAreaCode == null) {
            this.mAreaCode = AppUtils.resolveAreaCode(EpgUtils.getAreaCode(context), context);
        }
        if (this.mMyStationIDList == null) {
            // The default station list depends on whether the agent reports the CS SiType as
            // premium, which is passed to SiType.getBasicList.
            this.mMyStationIDList = StationUtils.getVisibleStations(context, SiType.getBasicList(UserSettingAgent.getInstance().isCsSiTypePremium()));
        }
        if (this.favoriteReminder == null)
            this.favoriteReminder = EpgUtils.getReminderNotificationValue(context);
        if (this.mTodayListFlags == null)
            this.mTodayListFlags = EpgUtils.getTodayNotificationValue(context);
        // Read from the EPG_APP_UIEJ preferences file, with 7 used when the key is absent.
        if (this.mTodayListDeliveryTime == null)
            this.mTodayListDeliveryTime = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("uiej.android.epg.gcm.notification.today.delivery.time", 7);
        if (this.mInfoFlags == null)
            this.mInfoFlags = EpgUtils.getNotificationInfoValue(context);
        if (this.mCustomStationIDList == null)
            this.mCustomStationIDList = StationUtils.getCustomLatteIds(context);
        if (this.mCsSiType == null)
            this.mCsSiType = UserSettingAgent.getInstance().getCsSiType();
        if (this.mStartupEpgGenreCore == null)
            this.mStartupEpgGenreCore = UserSettingAgent.getInstance().getStartupEpgGenreCore();
        if (this.mShowSynopsis == null)
            this.mShowSynopsis = EpgUtils.isDetailVisible(context);
        if (this.mShowImage == null)
            this.mShowImage = EpgUtils.isImageVisible(context);
        // Same preferences file, with 0 when no birthday is stored.
        if (this.mBirthday == null)
            this.mBirthday = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("birthday20201109", 0);
        if (this.favoriteReminderTime == null)
            favoriteReminderTime = EpgUtils.getFavoriteReminderValue(context);
        if (this.todayFavoriteReminder == null)
            todayFavoriteReminder = EpgUtils.getFavoriteReminderSummary(context);

        // The unboxing and dereferencing below require every default source above to have returned
        // a non-null value.
        DEPRECATED_UserSetting deprecated_userSetting = new DEPRECATED_UserSetting();

        deprecated_userSetting.setArea(this.mAreaCode);
        deprecated_userSetting.setMyStationIDList(this.mMyStationIDList);
        // With favoriteReminder 5 (binary 101) the three lines give receive true, sound false and
        // vibration true.
        deprecated_userSetting.setReceiveReminder((this.favoriteReminder & 0x01) == 0x01);
        // Shift binds tighter than &, so this is (value >> 1) & 1.
        deprecated_userSetting.setReminderSound((this.favoriteReminder >> 1 & 0x01) == 0x01);
        deprecated_userSetting.setReminderVibration((this.favoriteReminder >> 2 & 0x01) == 0x01);
        deprecated_userSetting.setReminderNotificationTime(this.favoriteReminderTime);
        deprecated_userSetting.setReceiveTodayList((this.mTodayListFlags & 0x01) == 0x01);
        deprecated_userSetting.setTodayListSound((this.mTodayListFlags >> 1 & 0x01) == 0x01);
        deprecated_userSetting.setTodayListVibration((this.mTodayListFlags >> 2 & 0x01) == 0x01);
        deprecated_userSetting.setTodayListDeliveryTime(this.mTodayListDeliveryTime);
        deprecated_userSetting.setReceiveInfo((this.mInfoFlags & 0x01) == 0x01);
        deprecated_userSetting.setInfoSound((this.mInfoFlags >> 1 & 0x01) == 0x01);
        deprecated_userSetting.setInfoVibration((this.mInfoFlags >> 2 & 0x01) == 0x01);
        // Auto sound catch has no builder input and is always stored as false.
        deprecated_userSetting.setAutoSoundCatch(false);
        deprecated_userSetting.setCustomStationIDList(this.mCustomStationIDList);
        deprecated_userSetting.setCsSiType(this.mCsSiType.getValue());
        // Both startup values come from the same EpgGenreCore, keeping the SiType and the CS genre
        // id paired.
        deprecated_userSetting.setStartupSiType(this.mStartupEpgGenreCore.getSiType().getValue());
        deprecated_userSetting.setStartupCsGenreId(this.mStartupEpgGenreCore.getCsGenreId());
        deprecated_userSetting.setShowSynopsis(this.mShowSynopsis);
        deprecated_userSetting.setShowImage(this.mShowImage);
        deprecated_userSetting.setBirthday(this.mBirthday);
        deprecated_userSetting.setFavoriteReminderSummary(this.todayFavoriteReminder);
        // Age and gender have no builder input and are always 0.
        deprecated_userSetting.setAge(0);
        deprecated_userSetting.setGender(0);
        return deprecated_userSetting;
    }

}
