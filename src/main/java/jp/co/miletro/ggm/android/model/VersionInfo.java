package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

/**
 * バージョン情報を格納するクラスです.
 */
public class VersionInfo {

	/** エリアバージョン */
	@JsonProperty("areaVersion")
	private String mAreaVersion;

	/** 下段メニュー用URLのバージョン */
	@JsonProperty("earVersion")
	private int mEarVersion;

	/** お知らせURL */
	@JsonProperty("infoUrl")
	private String mPjInfoUrl;

	/** 映像を遮蔽する番組のURL */
	@JsonProperty("shadeInfoUrl")
	private String mShadeInfoUrl;

	/** 強制アップデート判定 */
	@JsonProperty("forceUpdate")
	private boolean mForceUpdate;

	/** AppVersion情報 */
	@JsonProperty("appVersion")
	private String mAppVersion;

	/** 下段メニュー用URL */
	@JsonProperty("otherMenuUrl")
	private String mOtherMenuUrl;

	/** DMPに送信する情報送信間隔 */
	@JsonProperty("dmpInterval")
	private int mDmpInterval;

	/** FlInfoUrl */
	@JsonProperty
	private String mFlInfoUrl;

	/** SystemTime */
	@JsonProperty("serverTime")
	private long mServerTime;

	/**
	 * AppVersionを返します.
	 *
	 * @return AppVersion
	 */
	public String getAppVersion() {
		return mAppVersion;
	}

	/**
	 * エリアバージョンを返します.
	 *
	 * @return エリアバージョン
	 */
	public String getAreaVersion() {
		return mAreaVersion;
	}

	/**
	 * 下段メニュー用URLのバージョンを返します.
	 *
	 * @return 下段メニュー用URLのバージョン
	 */
	public int getEarVersion() {
		// A primitive field that is missing from the JSON keeps its Java default, so this is 0
		// when the key is absent.
		return mEarVersion;
	}

	/**
	 * FlInfoUrlを返します.
	 *
	 * @return FlInfoUrl
	 */
	public String getFlInfoUrl() {
		return f_2.X(mFlInfoUrl);
	}

	/**
	 * 下段メニュー用URLを返します.
	 *
	 * @return 下段メニュー用URL
	 */
	public String getOtherMenuUrl() {
		// The URL getters return the field passed through f_2.X, never the raw deserialized
		// string.
		return f_2.X(mOtherMenuUrl);
	}

	/**
	 * PJinfoUrlを返します.
	 *
	 * @return PJinfoUrl
	 */
	public String getPjInfoUrl() {
		return f_2.X(mPjInfoUrl);
	}

	/**
	 * SystemTimeを返します.
	 *
	 * @return SystemTime
	 */
	public long getServerTime() {
		return mServerTime;
	}

	/**
	 * 映像を遮蔽する番組のURLを返します.
	 *
	 * @return 映像を遮蔽する番組のURL
	 */
	public String getShadeInfoUrl() {
		return f_2.X(mShadeInfoUrl);
	}

	/**
	 * 強制アップデート判定結果を返します.
	 *
	 * @return 強制アップデートの場合はtrue、そうでない場合はfalse
	 */
	public boolean isForceUpdate() {
		// When forceUpdate is absent from the JSON, this stays false.
		return mForceUpdate;
	}
}
