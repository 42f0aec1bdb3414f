/*
 * Loads programme event details from the server through Retrofit calls on GgmRequest and hands
 * each result to a caller-supplied callback object. Each request reads the area code fresh from
 * UserSettingAgent and is enqueued asynchronously. Outcomes map to onLoaded with the parsed body,
 * or onFailed with a GgmError2: EMPTY for a 2xx reply with no body, EpgUtils.errorFromResponse for
 * a non-2xx status, and EpgUtils.toGgmError for a transport failure. There are two families:
 * EbisEventDetail lookups by ebis id, which can chain a second fetch through
 * loadEventDetailReload, and DEPRECATED_EventDetail lookups by service and event or by cid.
 */
package jp.co.miletro.ggm.android.agent;

import com.ironsource.environment.j_2;
import com.mbridge.msdk.foundation.b.a.b_2;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.network.GgmRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.epg.EpgUtils;

public class EventDetailAgent {

    /**
     * Single shared instance; the class keeps no fields besides it, so separate loads share no
     * state.
     */
    private final static EventDetailAgent INSTANCE = new EventDetailAgent();

    public static EventDetailAgent getInstance() {
        return INSTANCE;
    }

    /**
     * When reloadFlg is true this is a two-step fetch: the first result is not delivered, and the
     * callbacks receive only the outcome of the second request. When reloadFlg is false the first
     * result is delivered directly.
     */
    public void loadEventDetail(String ebisId, LinkedHashMap<String, Boolean> pfAttr, Boolean reloadFlg, IEbisEventDetailManagerCallbacks callbacks) {
        int areaCode = UserSettingAgent.getInstance().getAreaCode();

        // The caller's pfAttr map is sent as-is and is used only for this first request.
        Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call = GgmRequest.iGetEbisEventDetail.fetchEbisEventDetail(ebisId, areaCode, pfAttr);
        call.enqueue(new Callback<jp.co.miletro.ggm.android.model.event.EbisEventDetail>() {
            @Override
            public void onResponse(Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call, Response<jp.co.miletro.ggm.android.model.event.EbisEventDetail> response) {
                // isSuccessful is true for 2xx statuses; any other status is turned into a
                // GgmError2 by EpgUtils.errorFromResponse in the else branch.
                if (response.isSuccessful()) {
                    jp.co.miletro.ggm.android.model.event.EbisEventDetail ebisEventDetail = response.body();
                    // A 2xx reply without a body is reported as GgmError2.EMPTY instead of being
                    // passed on as null.
                    if (ebisEventDetail == null) {
                        GgmError2 error = GgmError2.EMPTY;
                        if (callbacks != null) {
                            callbacks.onFailed(error);
                            return;
                        }
                    }

                    if (reloadFlg) {
                        // The second request is keyed by an id taken from this response, so it is
                        // issued only when the response carries one.
                        if (ebisEventDetail.getEbisId() != null) {
                            // These locals shadow the method parameters: the second request uses
                            // the id from this response, not the caller's id, and an attribute map
                            // built from the response's data.
                            String ebisId = ebisEventDetail.getEbisId();
                            SiType siType = b_2.q(ebisEventDetail);
                            LinkedHashMap<String, Boolean> pfAttr = j_2.d0(siType, null, ebisId);

                            // The chained request reuses the same callbacks, so the caller sees a
                            // single onLoaded or onFailed for the whole sequence.
                            loadEventDetailReload(ebisId, pfAttr, callbacks);
                        }
                    } else {
                        if (callbacks != null) callbacks.onLoaded(ebisEventDetail);
                    }
                } else {
                    GgmError2 error = EpgUtils.errorFromResponse(response);
                    if (callbacks != null) callbacks.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call, Throwable t) {
                if (callbacks != null) {
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * Fetches the recent detail for an ebis id, passing ebisSales straight to the endpoint. Unlike
     * loadEventDetail there is no reload step, so the first result always goes to the callbacks.
     */
    public void loadRecentEventDetail(String ebisId, boolean ebisSales, IEbisEventDetailManagerCallbacks callbacks) {
        int areaCode = UserSettingAgent.getInstance().getAreaCode();

        Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call = GgmRequest.iGetEbisRecentEventDetail.fetchEbisRecentEventDetail(ebisId, areaCode, ebisSales);
        call.enqueue(new Callback<jp.co.miletro.ggm.android.model.event.EbisEventDetail>() {
            @Override
            public void onResponse(Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call, Response<jp.co.miletro.ggm.android.model.event.EbisEventDetail> response) {
                if (response.isSuccessful()) {
                    jp.co.miletro.ggm.android.model.event.EbisEventDetail ebisEventDetail = response.body();
                    if (ebisEventDetail == null) {
                        GgmError2 error = GgmError2.EMPTY;
                        if (callbacks != null) {
                            callbacks.onFailed(error);
                            return;
                        }
                    }

                    if (callbacks != null) callbacks.onLoaded(ebisEventDetail);
                } else {
                    GgmError2 error = EpgUtils.errorFromResponse(response);
                    if (callbacks != null) callbacks.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call, Throwable t) {
                if (callbacks != null) {
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * Second step of the reload path. It issues the same endpoint call as loadEventDetail, but it
     * always delivers its result and never chains again, so the sequence ends after two requests.
     */
    private void loadEventDetailReload(String ebisId, LinkedHashMap<String, Boolean> pfAttr, IEbisEventDetailManagerCallbacks callbacks) {
        int areaCode = UserSettingAgent.getInstance().getAreaCode();

        Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call = GgmRequest.iGetEbisEventDetail.fetchEbisEventDetail(ebisId, areaCode, pfAttr);
        call.enqueue(new Callback<jp.co.miletro.ggm.android.model.event.EbisEventDetail>() {
            @Override
            public void onResponse(Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call, Response<jp.co.miletro.ggm.android.model.event.EbisEventDetail> response) {
                if (response.isSuccessful()) {
                    jp.co.miletro.ggm.android.model.event.EbisEventDetail ebisEventDetail =response.body();
                    if (ebisEventDetail == null) {
                        GgmError2 error = GgmError2.EMPTY;
                        if (callbacks != null) {
                            callbacks.onFailed(error);
                            return;
                        }
                    }

                    if (callbacks != null) callbacks.onLoaded(ebisEventDetail);
                } else {
                    GgmError2 error = EpgUtils.errorFromResponse(response);
                    if (callbacks != null) callbacks.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<jp.co.miletro.ggm.android.model.event.EbisEventDetail> call, Throwable t) {
                if (callbacks != null) {
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * Callback shape for the EbisEventDetail lookups. onFailed covers three cases: an empty 2xx
     * body, a non-2xx status, and a transport failure.
     */
    public interface IEbisEventDetailManagerCallbacks {
        public void onLoaded(EbisEventDetail ebisEventDetail);
        public void onFailed(GgmError2 error);
    }

    /**
     * Unpacks an EventCore into the service/event/date overload below, so both routes hit the same
     * endpoint with the same fixed arguments.
     */
    public void loadEventDetail(jp.co.miletro.ggm.android.model.event.EventCore eventCore, IEventDetailManagerCallbacks callbacks) {
        loadEventDetail(eventCore.getSiType(), eventCore.getServiceId(), eventCore.getEventId(), eventCore.getProgramDateString(), callbacks);
    }

    /**
     * The SiType is sent by its getValue() form. The constant arguments after programDate are
     * identical on every call and match those used for the cid lookup.
     */
    public void loadEventDetail(SiType siType, String serviceId, String eventId, String programDate, IEventDetailManagerCallbacks callbacks) {
        int areaCode = UserSettingAgent.getInstance().getAreaCode();
        Call<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> call = GgmRequest.iGetOld1EventDetail.fetchOldEventDetail(siType.getValue(), areaCode, serviceId, eventId, programDate, 2, true, false, true, true);
        call.enqueue(new Callback<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail>() {
            @Override
            public void onResponse(Call<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> call, Response<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> response) {
                if (response.isSuccessful()) {
                    jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail eventDetail = response.body();
                    if (eventDetail == null) {
                        GgmError2 error = GgmError2.EMPTY;
                        if (callbacks != null) {
                            callbacks.onFailed(error);
                            return;
                        }
                    }

                    if (callbacks != null) callbacks.onLoaded(eventDetail);
                } else {
                    GgmError2 error = EpgUtils.errorFromResponse(response);
                    if (callbacks != null) callbacks.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> call, Throwable t) {
                if (callbacks != null) {
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * Looks up the same DEPRECATED_EventDetail model by cid alone. It uses a different endpoint
     * but the same fixed trailing arguments and the same result handling.
     */
    public void loadEventDetail(String cid, IEventDetailManagerCallbacks callbacks) {
        int areaCode = UserSettingAgent.getInstance().getAreaCode();
        Call<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> call = GgmRequest.iGetOldEventDetailExistenceCid.fetchOldEventDetailByCid(areaCode, cid, 2, true, false, true, true);
        call.enqueue(new Callback<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail>() {
            @Override
            public void onResponse(Call<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> call, Response<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> response) {
                if (response.isSuccessful()) {
                    jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail eventDetail = response.body();
                    if (eventDetail == null) {
                        GgmError2 error = GgmError2.EMPTY;
                        if (callbacks != null) {
                            callbacks.onFailed(error);
                            return;
                        }
                    }

                    if (callbacks != null) callbacks.onLoaded(eventDetail);
                } else {
                    GgmError2 error = EpgUtils.errorFromResponse(response);
                    if (callbacks != null) callbacks.onFailed(error);
                }
            }

            @Override
            public void onFailure(Call<jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail> call, Throwable t) {
                if (callbacks != null) {
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * Callback shape for the DEPRECATED_EventDetail lookups. It is kept separate from
     * IEbisEventDetailManagerCallbacks because the two families return different model types.
     */
    public interface IEventDetailManagerCallbacks {
        public void onLoaded(DEPRECATED_EventDetail eventDetail);
        public void onFailed(GgmError2 error);
    }
}
