/*
 * Collects optional user-setting values through chained setters, and build turns them into a
 * UserSetting. Any value still null when build runs is filled from app storage: shared
 * preferences, SettingUtils, EpgUtils, AppUtils and the UserSettingAgent singleton. Setters only
 * store values and all lookups happen in build, so a value the caller supplied always takes
 * priority over the stored one. build writes each fallback back into its field, so a second build
 * on the same builder reuses those values instead of reading storage again.
 */
package jp.co.miletro.ggm.android.model;

import ad.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.SiType;

import app.epg.EpgUtils;

import settings.SettingUtils;

/**
 * ユーザー設定を生成するビルダークラスです.
 */
public class UserSettingBuilder {

	private String userName;
	private StationIDList broadcasterList;
	private Integer areaCode;
	private StationIDList customBroadcasterList;
	private SiType csSiType;
	private EpgGenreCore startupEpgGenreCore;
	private Boolean showDetail;
	private Boolean showImage;
	private Integer birthday;

	/**
	 * The three receive fields are packed integers that build splits into receive, sound and
	 * vibration flags. todayListDeliveryTime and reminderNotificationTime are passed through
	 * unchanged.
	 */
	private Integer todayListDeliveryTime;
	private Integer receiveTodayList;
	private Integer receiveInfo;
	private Integer receiveReminder;
	private Integer reminderNotificationTime;

	/**
	 * Private, so instances come only from newBuilder.
	 */
	private UserSettingBuilder() {}

	public static UserSettingBuilder newBuilder() {
		return new UserSettingBuilder();
	}

	/**
	 * Every fallback lookup goes through the given context. Age and gender are always written as 0
	 * and auto sound catch as false, whatever the builder holds.
	 */
	public UserSetting build(final Context context) {
		// 設定値がセットされていない場合は、SharedPreferenceから読み込む
		if (areaCode == null) {
			// The raw area code from EpgUtils is passed through AppUtils.resolveAreaCode before it
			// is used.
			areaCode = AppUtils.resolveAreaCode(EpgUtils.getAreaCode(context), context);
		}

		if (birthday == null) {
			SharedPreferences sp = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
			// A missing key yields 0 instead of null.
			birthday = sp.getInt("birthday20201109", 0);
		}

		if (broadcasterList == null) {
			// Only stations in the basic SI type list are read, and that list depends on the
			// agent's premium flag.
			broadcasterList = SettingUtils.getVisibleStations(
					context, SiType.getBasicList(UserSettingAgent.getInstance().isCsSiTypePremium()));
		}

		if (userName == null) {
			userName = SettingUtils.getUserName(context);
		}

		if (customBroadcasterList == null) {
			customBroadcasterList = SettingUtils.getCustomLatteIds(context);
		}

		if (receiveReminder == null) {
			receiveReminder = EpgUtils.getReminderNotificationValue(context);
		}

		if (reminderNotificationTime == null) {
			reminderNotificationTime = EpgUtils.getFavoriteReminderValue(context);
		}

		if (receiveTodayList == null) {
			receiveTodayList = EpgUtils.getTodayNotificationValue(context);
		}

		if (todayListDeliveryTime == null) {
			SharedPreferences sp = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
			// デフォルトにあわせて”7”
			todayListDeliveryTime = sp.getInt("uiej.android.epg.gcm.notification.today.delivery.time", 7);
		}

		if (receiveInfo == null) {
			receiveInfo = EpgUtils.getNotificationInfoValue(context);
		}

		if (csSiType == null) {
			csSiType = UserSettingAgent.getInstance().getCsSiType();
		}

		if (startupEpgGenreCore == null) {
			startupEpgGenreCore = UserSettingAgent.getInstance().getStartupEpgGenreCore();
		}

		if (showDetail == null) {
			showDetail = EpgUtils.isDetailVisible(context);
		}

		if (showImage == null) {
			showImage = EpgUtils.isImageVisible(context);
		}

		// プロフィール情報
		final UserSetting userSetting = new UserSetting();
		userSetting.setAge(0);
		userSetting.setGender(0);

		// ユーザ情報
		userSetting.setAreaCode(areaCode);
		userSetting.setBroadcasterList(broadcasterList);
		// A null name from SettingUtils leaves the UserSetting's own user name untouched.
		if (userName != null) {
			userSetting.setUserName(userName);
		}
		userSetting.setCustomBroadcasterList(customBroadcasterList);

		// 通知設定情報 (ビット0: 受信, ビット1: サウンド, ビット2: バイブレーション)
		userSetting.setReceiveReminder((receiveReminder & 0x01) == 1);
		// Example: receiveReminder 5 (binary 101) gives receive true, sound false because (5>>1)&1
		// is 0, and vibration true. Bits above bit 2 are ignored.
		userSetting.setReminderSound(((receiveReminder >> 1) & 0x01) == 1);
		userSetting.setReminderVibration(((receiveReminder >> 2) & 0x01) == 1);
		userSetting.setReminderNotificationTime(reminderNotificationTime);

		// Example: receiveTodayList 6 (binary 110) gives receive false, sound true and vibration
		// true.
		userSetting.setReceiveTodayList((receiveTodayList & 0x01) == 1);
		userSetting.setTodayListSound(((receiveTodayList >> 1) & 0x01) == 1);
		userSetting.setTodayListVibration(((receiveTodayList >> 2) & 0x01) == 1);
		userSetting.setTodayListDeliveryTime(todayListDeliveryTime);

		userSetting.setReceiveInfo((receiveInfo & 0x01) == 1);
		userSetting.setInfoSound(((receiveInfo >> 1) & 0x01) == 1);
		userSetting.setInfoVibration(((receiveInfo >> 2) & 0x01) == 1);

		userSetting.setAutoSoundcatch(false);
		userSetting.setCustomBroadcasterList(customBroadcasterList);

		// The enum is stored by its numeric value, not as an SiType.
		userSetting.setCsSiType(csSiType.getValue());

		// The first-view SI type and the group ID both come from the same startup genre core.
		userSetting.setFirstViewSiType(startupEpgGenreCore.getSiType().getValue());
		userSetting.setFirstViewGgmGroupId(startupEpgGenreCore.getCsGenreId());
		userSetting.setShowDetail(showDetail);
		userSetting.setShowImage(showImage);

		userSetting.setBirthday(birthday);

		return userSetting;
	}

	/**
	 * Each setter overwrites the field and returns this. Passing null makes build fall back to the
	 * stored value.
	 */
	public UserSettingBuilder setAreaCode(Integer areaCode) {
		this.areaCode = areaCode;
		return this;
	}

	public UserSettingBuilder setBirthday(Integer birthday) {
		this.birthday = birthday;
		return this;
	}

	public UserSettingBuilder setBroadcasterList(StationIDList broadcasterList) {
		this.broadcasterList = broadcasterList;
		return this;
	}

	public UserSettingBuilder setCsSiType(SiType csSiType) {
		this.csSiType = csSiType;
		return this;
	}

	public UserSettingBuilder setCustomBroadcasterList(StationIDList customBroadcasterList) {
		this.customBroadcasterList = customBroadcasterList;
		return this;
	}

	public UserSettingBuilder setReceiveInfo(Integer receiveInfo) {
		this.receiveInfo = receiveInfo;
		return this;
	}

	public UserSettingBuilder setReceiveReminder(Integer receiveReminder) {
		this.receiveReminder = receiveReminder;
		return this;
	}

	public UserSettingBuilder setReceiveTodayList(Integer receiveTodayList) {
		this.receiveTodayList = receiveTodayList;
		return this;
	}

	public UserSettingBuilder setReminderNotificationTime(Integer reminderNotificationTime) {
		this.reminderNotificationTime = reminderNotificationTime;
		return this;
	}

	public UserSettingBuilder setShowDetail(Boolean showDetail) {
		this.showDetail = showDetail;
		return this;
	}

	public UserSettingBuilder setShowImage(Boolean showImage) {
		this.showImage = showImage;
		return this;
	}

	public UserSettingBuilder setStartupEpgGenreCore(EpgGenreCore startupEpgGenreCore) {
		this.startupEpgGenreCore = startupEpgGenreCore;
		return this;
	}
}
