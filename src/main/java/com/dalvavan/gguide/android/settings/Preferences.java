/*
 * Collects the string constants used as setting keys, plus NAME, the file the settings are saved
 * under per its own comment. The class holds no state and no methods. Because the final class has
 * only a package-private constructor, code outside this package can read the constants but cannot
 * create or extend the class.
 */
package com.dalvavan.gguide.android.settings;

public final class Preferences {
	
	/**
	 * Package-private, so only code in this package can create an instance; nothing needs one,
	 * because every member is static.
	 */
	Preferences() {}
	/** 設定の保存ファイル名 */
	public static final String NAME = "EPG_APP_UIEJ";
	
	/**
	 * Each key here is a distinct literal that starts with the same dotted prefix. If a key's
	 * string is changed, anything already saved under the old string is no longer found under the
	 * new one.
	 */
	public static final String SYNC_CHANNEL_INFO = "uiej.android.epg.sync.channel";
	
	public static final String LATTE_ZOOM_LEVEL = "uiej.android.epg.sync.zoomlevel";
	
	public static final String IF_VERSION = "uiej.android.epg.ifversion";
	
	/* チャンネルロゴ情報のバージョン */
	public static final String CH_LOGO_VERSION = "uiej.android.epg.chlogo.version";
	
	public static final String CHANNEL_BS_CHECK = "uiej.android.epg.channel.bs.check";
	public static final String CHANNEL_TIDEJI_CHECK = "uiej.android.epg.channel.tideji.check";
	
	public static final String EPG_DATA_FORMAT = "uiej.android.epg.data.format.version";
	public static final String EPG_DATA_VERSION = "uiej.android.epg.epg.data.version";
	
	public static final String STATION_DATA_VERSION = "uiej.android.epg.station.data.version";
	public static final String MY_STATION_IDS = "uiej.android.epg.my.station.ids";
	public static final String KEY_AREA_CODE_IDX = "uiej.android.epg.area.code";
	
	public static final String STATION_IDS = "uiej.android.epg.station.ids";
	public static final String STATION_DATA_URL = "uiej.android.epg.station.url";
	
	/* 通知に利用する情報 */
	public static final String ALERM_NON_SET = "uiej.android.epg.alarm.non.set";
	public static final String ALERM_START_MILLIS = "uiej.android.epg.alarm.next.start.millis";
	public static final String SAVED_NOTIFICATION_NUMBER = "uiej.android.epg.seved.notification.number";
	public static final String SAVED_NOTIFICATION_REPEAT = "uiej.android.epg.seved.notification.repeat";
	
	public static final String EPG_DETAIL_VISIBILITY = "uiej.android.epg.detail.visibility";
	public static final String SEARCH_URL = "uiej.android.epg.search.url";
	public static final String ACTIVE_URL = "uiej.android.epg.active.url";
	
	/* 自分のユーザ情報（年齢と性別） */
	public static final String USER_AGE = "uiej.android.epg.user.age";
	public static final String USER_GENDER = "uiej.android.epg.user.gender";
	
	public static final String MODEL_VERSION = "uiej.android.epg.model.version";
	
	public static final String EPG_INFO_NONTIFICATION = "uiej.android.epg.info.notification";
	public static final String SAVED_BG_NOTIFICATION_NUMBER = "uiej.android.epg.bg.seved.notification.number";
	public static final String SAVED_BG_NOTIFICATION_URL = "uiej.android.epg.bg.seved.notification.url";
	public static final String DEVICE_ANDROID_ID = "uiej.android.epg.device.android.id";
	public static final String DEVICE_CAPABILITY = "uiej.android.epg.device.capability";
	
	public static final String OS_BUILDNUMBER = "uiej.android.epg.os.buildnumber";
	
}
