/*
 * Holds the per-device feature flags Jackson reads from the matched device entry: full-segment and
 * one-segment groups of available, recording listable, recording reservable and watch reservable,
 * plus area broadcast support and an update URL. Each flag is a primitive boolean, so a key
 * missing from the JSON reads as false rather than null.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Feature flags of a known device; the JSON names are the preference keys DeviceInfoAgent writes.
 */
public class MatchedDeviceInfo {
    @JsonProperty("fullseg_available")
    private boolean mFullSegAvailable;
    @JsonProperty("fullseg_recording_listable")
    private boolean mFullSegRecordingListable;
    @JsonProperty("fullseg_recording_reservable")
    private boolean mFullSegRecordingReservable;
    @JsonProperty("fullseg_watch_reservable")
    private boolean mFullSegWatchReservable;
    @JsonProperty("oneseg_available")
    private boolean mOneSegAvailable;
    @JsonProperty("oneseg_recording_listable")
    private boolean mOneSegRecordingListable;
    @JsonProperty("oneseg_recording_reservable")
    private boolean mOneSegRecordingReservable;
    @JsonProperty("oneseg_watch_reservable")
    private boolean mOneSegWatchReservable;
    @JsonProperty("area_broadcast_available")
    private boolean mAreaBroadcastAvailable;
    /**
     * Unlike the flags, this is null when absent; the same key name also appears in
     * CorrectedDeviceInfo.
     */
    @JsonProperty("version_up_url")
    private String mVersionUpUrl;

    /**
     * Plain reads of the fields. Nothing here combines flags, so a reservable flag can be true
     * while its available flag is false.
     */
    public boolean isFullSegAvailable() {return mFullSegAvailable;}

    public boolean isFullSegRecordingListable() {return mFullSegRecordingListable;}

    public boolean isFullSegRecordingReservable() {return mFullSegRecordingReservable;}

    public boolean isFullSegWatchReservable() {return mFullSegWatchReservable;}

    public boolean isOneSegAvailable() {return mOneSegAvailable;}

    public boolean isOneSegRecordingListable() {return mOneSegRecordingListable;}

    public boolean isOneSegRecordingReservable() {return mOneSegRecordingReservable;}

    public boolean isOneSegWatchReservable() {return mOneSegWatchReservable;}

    public boolean isAreaBroadcastAvailable() {return mAreaBroadcastAvailable;}

    public String getVersionUpUrl() {return mVersionUpUrl;}
}
