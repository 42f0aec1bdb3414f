/*
 * Fetches this device's capability data from the "/device_info" v4 API once and answers capability
 * queries from it through one app-wide instance. loadDeviceInfo sends the build identifiers, keeps
 * the parsed DeviceInfo in memory and copies its matched capability flags into the "EPG_APP_UIEJ"
 * shared preferences. Each capability getter reads the in-memory matched info when it exists.
 * Otherwise it falls back to the stored flag, or false if nothing was ever stored, so answers
 * survive a restart before the next load. mLoadRequest tracks the one pending request so
 * cancelLoad can abort it and overlapping loads are not sent twice.
 */
package jp.co.miletro.ggm.android.agent;

import android.content.Context;
import android.os.Build;

import app.epg.EpgUtils;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.CorrectedDeviceInfo;
import jp.co.miletro.ggm.android.model.DeviceInfo;
import jp.co.miletro.ggm.android.model.MatchedDeviceInfo;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ApiRequest2;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.ResponseListener;

/**
 * 端末情報保持、利用クラス
 */
public class DeviceInfoAgent {
    /**
     * Created eagerly at class load; the private constructor makes this the only instance, so the
     * cached data and the pending request are shared by every caller.
     */
    private static final DeviceInfoAgent INSTANCE = new DeviceInfoAgent();
    /**
     * Null until the first successful response; after that loadDeviceInfo answers from it without
     * sending another request.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Non-null only while a request is pending; the response handler, the failure handler and
     * cancelLoad each reset it to null.
     */
    private ApiRequest2 mLoadRequest;

    public static DeviceInfoAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Private so that getInstance is the only way to obtain the agent.
     */
    private DeviceInfoAgent() {}

    /**
     * Safe to call with nothing pending. Resetting the handle lets the next loadDeviceInfo start a
     * new request instead of being ignored.
     */
    public void cancelLoad() {
        if (mLoadRequest != null) {
            mLoadRequest.cancel();
            mLoadRequest = null;
        }
    }

    /**
     * 端末情報取得
      * @return null, or 取得済み情報
     */
    public CorrectedDeviceInfo getCorrectedDeviceInfo() {
        // Null before the first successful load, and also when the response itself carried no
        // corrected info.
        return mDeviceInfo != null ? mDeviceInfo.getCorrectedDeviceInfo() : null;
    }

    /**
     * 端末情報取得
      * @return null, or 取得済み情報
     */
    public MatchedDeviceInfo getMatchedDeviceInfo() {
        // Same null rules as getCorrectedDeviceInfo; the capability getters fall back to
        // preferences whenever this would be null.
        return mDeviceInfo != null ? mDeviceInfo.getMatchedDeviceInfo() : null;
    }

    /**
     * 端末情報保持しているか、取得済みかを返す
     * @return true 取得済み, false 未取得
     */
    public boolean hasData() {
        // True as soon as any response was stored, even one whose matched info is null, so this
        // does not promise the capability flags are present.
        return mDeviceInfo != null;
    }

    /**
     * localエリア放送利用可能かどうかを取得
     * 
      * @return true 利用可能, false 利用不可能
     */
    public boolean isAreaBroadcastAvailable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isAreaBroadcastAvailable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("area_broadcast_available", false);
    }

    /**
     * フルセグ放送利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isFullSegAvailable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isFullSegAvailable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("fullseg_available", false);
    }

    /**
     * フルセグ録画済み一覧取得利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isFullSegRecordingListable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isFullSegRecordingListable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("fullseg_recording_listable", false);
    }

    /**
     * フルセグ録画予約利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isFullSegRecordingReservable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isFullSegRecordingReservable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("fullseg_recording_reservable", false);
    }

    /**
     * フルセグ視聴予約利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isFullSegWatchReservable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isFullSegWatchReservable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("fullseg_watch_reservable", false);
    }

    /**
     * ワンセグ放送利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isOneSegAvailable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isOneSegAvailable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("oneseg_available", false);
    }

    /**
     * ワンセグ録画済み一覧取得利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isOneSegRecordingListable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isOneSegRecordingListable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("oneseg_recording_listable", false);
    }

    /**
     * ワンセグ録画予約利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isOneSegRecordingReservable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isOneSegRecordingReservable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("oneseg_recording_reservable", false);
    }

    /**
     * ワンセグ視聴予約利用可能かどうかを取得
      * @return true 利用可能, false 利用不可能
     */
    public boolean isOneSegWatchReservable() {
        // 取得済みの場合
        if (mDeviceInfo != null && mDeviceInfo.getMatchedDeviceInfo() != null)
            return mDeviceInfo.getMatchedDeviceInfo().isOneSegWatchReservable();

        // 未取得の場合は保存済みの値を返す
        return GGMApplication.instance
                .getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getBoolean("oneseg_watch_reservable", false);
    }

    /**
     * 受信端末情報の取得
     * 
      * @param deviceInfoDataHolderCallbacks 取得完了時に実行するcallback
     */
    public void loadDeviceInfo(final IDeviceInfoDataHolderCallbacks deviceInfoDataHolderCallbacks) {
        // Already loaded: the callback runs synchronously with the cached values. If a request is
        // already pending, the call does nothing, and these callbacks are never invoked.
        if (mDeviceInfo != null) {
            if (deviceInfoDataHolderCallbacks != null)
                deviceInfoDataHolderCallbacks.onLoaded(mDeviceInfo.getMatchedDeviceInfo(),
                        mDeviceInfo.getCorrectedDeviceInfo());
        } else if (mLoadRequest == null) {
            // The carrier ID sent is always the fixed value 1.
            final Integer carrierId = 1;
            // The device and model names and the incremental build string let the server match
            // this exact firmware.
            final String deviceId = Build.DEVICE;
            final String modelName = Build.MODEL;
            final String buildNumber = Build.VERSION.INCREMENTAL;
            final String userAgent = ApiRequest2.USER_AGENT;

            // Targets API version "v4", path "/device_info", and parses the body into DeviceInfo.
            ApiRequest<DeviceInfo> request = new ApiRequest<DeviceInfo>(DeviceInfo.class,
                    "v4", "/device_info");
            // putQueryParam takes the value first and the parameter name second.
            request.putQueryParam(carrierId, "carrierId");
            request.putQueryParam(deviceId, "deviceId");
            request.putQueryParam(modelName, "modelName");
            request.putQueryParam(buildNumber, "buildNumber");
            // enqueue returns the handle that cancelLoad uses, so it is stored before the request
            // is submitted below.
            mLoadRequest = request.enqueue(new ResponseListener<DeviceInfo>() {
                @Override
                public void onResponse(final DeviceInfo response) {
                    // Cleared first so that later loads are decided by mDeviceInfo rather than by
                    // a stale pending handle.
                    mLoadRequest = null;
                    mDeviceInfo = response; // ここに格納
                    final MatchedDeviceInfo matchedDeviceInfo =
                            response.getMatchedDeviceInfo();
                    // Flags are persisted only when matched info exists; otherwise the previously
                    // saved values remain as the fallback. commit writes synchronously before the
                    // callback runs.
                    if(matchedDeviceInfo != null) {
                        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ",
                                Context.MODE_PRIVATE).edit()
                                .putBoolean("fullseg_available",
                                        matchedDeviceInfo.isFullSegAvailable())
                                .putBoolean("fullseg_recording_listable",
                                        matchedDeviceInfo.isFullSegRecordingListable())
                                .putBoolean("fullseg_recording_reservable",
                                        matchedDeviceInfo.isFullSegRecordingReservable())
                                .putBoolean("fullseg_watch_reservable",
                                        matchedDeviceInfo.isFullSegWatchReservable())
                                .putBoolean("oneseg_available",
                                        matchedDeviceInfo.isOneSegAvailable())
                                .putBoolean("oneseg_recording_listable",
                                        matchedDeviceInfo.isOneSegRecordingListable())
                                .putBoolean("oneseg_recording_reservable",
                                        matchedDeviceInfo.isOneSegRecordingReservable())
                                .putBoolean("oneseg_watch_reservable",
                                        matchedDeviceInfo.isOneSegWatchReservable())
                                .putBoolean("area_broadcast_available",
                                        matchedDeviceInfo.isAreaBroadcastAvailable())
                                .commit();
                    }
                    final CorrectedDeviceInfo correctedDeviceInfo = response
                            .getCorrectedDeviceInfo();

                    // matchedDeviceInfo may be null here; callers must handle that case.
                    if (deviceInfoDataHolderCallbacks != null)
                        deviceInfoDataHolderCallbacks.onLoaded(matchedDeviceInfo, correctedDeviceInfo);
                }
            }, new ErrorListener() {
                @Override
                public void onFailure(final Exception error) {
                    // mDeviceInfo stays null, so the next loadDeviceInfo call sends a fresh
                    // request.
                    mLoadRequest = null;
                    if (deviceInfoDataHolderCallbacks != null) {
                        // The raw exception is converted to the app's error enum before it reaches
                        // the callback.
                        final GgmError2 appError = EpgUtils.toGgmError(error);
                        deviceInfoDataHolderCallbacks.onFailed(appError);
                    }
                }
            });
            // Submits the prepared request using the application instance.
            mLoadRequest.addToQueue(GGMApplication.instance);
        }
    }

    /**
     * Completion contract for loadDeviceInfo: exactly one of the two methods is called per
     * accepted call, and neither is called for a call skipped because a load was pending.
     */
    public interface IDeviceInfoDataHolderCallbacks {
        /**
         * Either argument may be null when the server response lacks that part.
         */
        void onLoaded(final MatchedDeviceInfo matchedDeviceInfo,
                      CorrectedDeviceInfo correctedDeviceInfo);

        /**
         * Receives the converted error; no cached data is set in this case.
         */
        void onFailed(GgmError2 appError);
    }
}
