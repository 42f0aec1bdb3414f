/*
 * Station record read from JSON by Jackson. Each field is bound to the snake_case key in its
 * @JsonProperty, and the public no-argument constructor lets Jackson create an instance before
 * filling it in. Numeric and boolean keys that are absent keep their defaults of 0 or false.
 * Getters return the stored values, except where noted below.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.enums.SiType;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class Broadcaster {

	/**
	 * 放送局名
	 */
	@JsonProperty("broadcaster_name")
	private String mBroadcasterName;

	/**
	 * GGMGroupID
	 */
	@JsonProperty("ggm_group_id")
	private int mGgmGroupId = 0;

	/**
	 * 放送局ロゴ画像
	 */
	@JsonProperty("logo_url")
	private String mLogoUrl;
	@JsonProperty("network_id")
	private String mNetworkId;
	/**
	 * Stays 0 when oneseg_physical_ch is absent from the JSON.
	 */
	@JsonProperty("oneseg_physical_ch")
	private int mOnesegPhysicalCh = 0;
	@JsonProperty("oneseg_service_id")
	private String mOnesegServiceId;

	/**
	 * 優先表示
	 */
	@JsonProperty("primary_channel")
	private boolean mPrimaryChannel;

	/**
	 * リモコンキー
	 */
	@JsonProperty("remote_controller_key")
	private int mRemoteControllerKey;

	/**
	 * SERVICE_ID
	 */
	@JsonProperty("service_id")
	private String mServiceId;

	/**
	 * SERVICE_NAME
	 */
	@JsonProperty("service_name")
	private String mServiceName;

	/**
	 * SI_TYPE
	 */
	@JsonProperty("si_type")
	private int mSiType;

	@JsonProperty("ts_id")
	private String mTsId;

	/**
	 * Needed so Jackson can create the object before setting its fields.
	 */
	public Broadcaster() {}

	public String getBroadcasterName() {return mBroadcasterName;}

	/**
	 * @return GGMGroupID or 0
	 */
	public int getGgmGroupId() {return mGgmGroupId;}

	/**
	 * The stored logo value is not returned as is; it is passed through f_2.X first.
	 */
	public String getLogoUrl() {return  f_2.X(mLogoUrl);}

	public String getNetworkId() {return mNetworkId;}

	public int getOnesegPhysicalCh() {return mOnesegPhysicalCh;}

	public String getOnesegServiceId() {return mOnesegServiceId;}

	public int getRemoteControllerKey() {return mRemoteControllerKey;}

	public String getServiceId() {return mServiceId;}

	public String getServiceName() {return mServiceName;}

	public SiType getSiType() {
		// The raw int is mapped to a SiType constant by SiType.get.
		return SiType.get(mSiType);
	}

	/**
	 * Combines si type and service id into one key: si type 1 and service id "1024" give "1:1024",
	 * and a null service id gives "1:null".
	 */
	public String getStationId() {
		return mSiType + ":" + mServiceId;
	}

	public String getTsId() {return mTsId;}

	public boolean isPrimaryChannel() {return mPrimaryChannel;}
}
