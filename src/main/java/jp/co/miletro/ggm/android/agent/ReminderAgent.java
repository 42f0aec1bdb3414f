/*
 * Keeps one shared instance that fetches reminders from the server, caches them grouped by SiType,
 * and sends reminder registrations and checks. loadReminder builds a request for the chosen SiType
 * and lets only one such load be in flight, using mLoadRequest as the guard. On success it
 * replaces the whole cache with the new grouping, which getReminderData and getReminderDataList
 * then read. The three register methods post to the same /registerReminder endpoint and differ
 * only in the numeric type and the body fields they send. checkTalentReminder asks /reminders on
 * every call instead of using the cache, and favoriteCheckedJudgment works only on data passed in.
 * Results reach the caller through its callback when that callback is non-null, and failures reach
 * onFailed with the value j_2.Z returns.
 */
package jp.co.miletro.ggm.android.agent;

import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.AllRemindersWrapper;
import jp.co.miletro.ggm.android.model.ReminderEvent;
import jp.co.miletro.ggm.android.model.ReminderEventList;
import jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.favorite.EventItem;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ResponseListener;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.ApiRequest2;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class ReminderAgent {
    /**
     * Receives a load result: onLoaded gets the SiType-to-events map, or null when no request
     * could be built for the chosen type.
     */
    public interface IReminderAgentCallbacks {
        void onLoaded(HashMap<SiType, ArrayList<ReminderEvent>> siTypeListHashMap);
        void onFailed(DEPRECATED_GgmError error);
    }

    public interface IReminderRegisterCallbacks {
        void onRegistered();
        void onFailed(DEPRECATED_GgmError error);
    }

    /**
     * favoriteCheckedJudgment can call onChecked more than once, and the last value it passes is
     * its final answer.
     */
    public interface IReminderCheckCallbacks {
        void onChecked(boolean isExists);
        void onFailed(DEPRECATED_GgmError error);
    }

    /**
     * Eagerly created singleton, so the fields below are shared by every caller of getInstance().
     */
    private static final ReminderAgent sInstance = new ReminderAgent();
    /**
     * Non-null only while a loadReminder request is pending. It is the guard that blocks a second
     * load, and cancelLoad and both load listeners clear it.
     */
    private ApiRequest2 mLoadRequest;
    /**
     * Null until the first successful load. Each later success swaps in a new map, so it holds
     * only the most recent load's result, whatever SiType that load was for.
     */
    private HashMap<SiType, ArrayList<ReminderEvent>> mReminderEventListMap;

    private ReminderAgent() {
    }

    public static ReminderAgent getInstance() {
        return sInstance;
    }

    public void cancelLoad() {
        if (mLoadRequest != null) {
            mLoadRequest.cancel();
            // Clearing the field is what lets the next loadReminder call go ahead.
            mLoadRequest = null;
        }
    }

    // element
    public ReminderEvent getReminderData(int siTypeKey, String serviceId, String eventId) {
        // Null ids or no finished load give null rather than an exception, so callers can ask
        // before any load has completed.
        if ((serviceId == null) || (eventId == null)) {
            return (null);
        }
        if (mReminderEventListMap == null) {
            return (null);
        }
        ArrayList<ReminderEvent> reminderEventList = null;
        // The map is keyed by SiType, so the int key is matched by scanning for the entry whose
        // getValue() equals it. For example, siTypeKey 2 picks the SiType whose value is 2, and
        // the scan stops at the first such key.
        for (SiType siType : mReminderEventListMap.keySet()) {
            if ((siType != null) && Integer.valueOf(siTypeKey).equals(siType.getValue())) {
                reminderEventList = mReminderEventListMap.get(siType);
                break;
            }
        }
        if (reminderEventList == null) {
            return (null);
        }
        // Returns the first event whose service id and event id both match, so later duplicates in
        // the list are never reached.
        for (ReminderEvent reminderEvent : reminderEventList) {
            if (serviceId.equals(reminderEvent.getServiceId()) && eventId.equals(reminderEvent.getEventId())) {
                return (reminderEvent);
            }
        }
        return (null);
    }

    public ArrayList<ReminderEvent> getReminderDataList(SiType siType) {
        if (mReminderEventListMap == null) {
            return (null);
        }
        // Hands back the cached list itself, not a copy, so changes the caller makes show up in
        // later lookups. A type the last load had no events for gives null.
        return (mReminderEventListMap.get(siType));
    }

    // operation
    public void loadReminder(SiType siType, Integer csServiceGroupId, String accessToken, final IReminderAgentCallbacks reminderAgentCallbacks) {
        // A call made while another load is pending returns at once and never invokes its
        // callback, so cancelLoad must come first when a fresh load is needed.
        if (mLoadRequest != null) {
            return;
        }
        ApiRequest request = null;
        // DTTB requests carry the area code from UserSettingAgent, BS carries none, CS and CSP
        // carry the service group id, and CUSTOM passes no SiType at all. Any other SiType leaves
        // request null.
        switch (siType) {
            case DTTB:
                request = f_2.L(siType, UserSettingAgent.getInstance().getAreaCode(), accessToken);
                break;
            case BS:
                request = f_2.L(siType, null, accessToken);
                break;
            case CS:
            case CSP:
                request = f_2.L(siType, csServiceGroupId, accessToken);
                break;
            case CUSTOM:
                request = f_2.L(null, null, accessToken);
                break;
        }
        // With no request to send, the caller still gets onLoaded(null). mLoadRequest stays null,
        // so the next call is not blocked.
        if (request == null) {
            if (reminderAgentCallbacks != null) {
                reminderAgentCallbacks.onLoaded(null);
            }
            return;
        }
        // mLoadRequest is assigned from enqueue before addToQueue, so the guard is already set
        // when the request is queued.
        mLoadRequest = request.enqueue(new ResponseListener<ReminderEventList>() {
            @Override
            public void onResponse(ReminderEventList response) {
                // Cleared before anything else so that a load started from inside onLoaded is not
                // refused.
                mLoadRequest = null;
                HashMap<SiType, ArrayList<ReminderEvent>> reminderEventListMap = new HashMap<SiType, ArrayList<ReminderEvent>>();
                // Groups events by each event's own SiType, so one response can fill several keys.
                // For events typed DTTB, BS, DTTB the map becomes DTTB → [first, third] and BS →
                // [second], keeping response order within each list.
                for (ReminderEvent reminderEvent : response.getProgramEvents()) {
                    ArrayList<ReminderEvent> reminderEventList = reminderEventListMap.get(reminderEvent.getSiType());
                    if (reminderEventList == null) {
                        reminderEventList = new ArrayList<ReminderEvent>();
                        reminderEventListMap.put(reminderEvent.getSiType(), reminderEventList);
                    }
                    reminderEventList.add(reminderEvent);
                }
                // The cache is replaced as a whole only after grouping ends, so lookups never see
                // a half-built map. A failed load leaves the old cache in place.
                mReminderEventListMap = reminderEventListMap;
                if (reminderAgentCallbacks != null) {
                    reminderAgentCallbacks.onLoaded(reminderEventListMap);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Exception error) {
                // Clearing the guard on failure as well keeps one failed load from blocking all
                // later ones.
                mLoadRequest = null;
                if (reminderAgentCallbacks != null) {
                    DEPRECATED_GgmError ggmError = j_2.Z(error);
                    reminderAgentCallbacks.onFailed(ggmError);
                }
            }
        });
        mLoadRequest.addToQueue(GGMApplication.instance);
    }

    // register
    public void registerSingle(EventCore epgEvent, final IReminderRegisterCallbacks reminderRegisterCallbacks) {
        // A null event or a BS4K event returns without sending a request and without calling
        // either callback method.
        if (epgEvent == null) {
            return;
        }
        if (epgEvent.getSiType() == SiType.BS4K) {
            return;
        }
        final SiType siType = epgEvent.getSiType();
        final String serviceId = epgEvent.getServiceId();
        final String eventId = epgEvent.getEventId();
        final String programDateString = epgEvent.getProgramDateString();
        ApiRequest request = ApiRequest2.createV1Request(Void.class, "/registerReminder");
        // Body params are written value first, then name. Type 0 marks a single-event
        // registration, against 1 for a series and 2 for a talent in the methods below.
        request.method = 1;
        request.putBodyParam(0, "type");
        // Any id that is null is left out of the body rather than sent as null.
        if (siType != null) {
            request.putBodyParam(siType.getValue(), "siType");
        }
        if (serviceId != null) {
            request.putBodyParam(serviceId, "serviceId");
        }
        if (eventId != null) {
            request.putBodyParam(eventId, "eventId");
        }
        if (programDateString != null) {
            request.putBodyParam(programDateString, "programDate");
        }
        // A successful registration does not touch mReminderEventListMap, so a later loadReminder
        // is needed to see it in the cache.
        request.enqueue(new ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                if (reminderRegisterCallbacks != null) {
                    reminderRegisterCallbacks.onRegistered();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Exception error) {
                if (reminderRegisterCallbacks != null) {
                    DEPRECATED_GgmError ggmError = j_2.Z(error);
                    reminderRegisterCallbacks.onFailed(ggmError);
                }
            }
        }).addToQueue(GGMApplication.instance);
    }

    public void registerSeries(String programIdString, EventCore epgEvent, final IReminderRegisterCallbacks reminderRegisterCallbacks) {
        // As in registerSingle, each early return sends nothing and leaves the callback uncalled.
        // The event serves only the BS4K check, and only the program id goes into the body.
        if (programIdString == null) {
            return;
        }
        if (epgEvent == null) {
            return;
        }
        if (epgEvent.getSiType() == SiType.BS4K) {
            return;
        }
        ApiRequest request = ApiRequest2.createV1Request(Void.class, "/registerReminder");
        request.method = 1;
        request.putBodyParam(1, "type");
        request.putBodyParam(programIdString, "programId");
        request.enqueue(new ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                if (reminderRegisterCallbacks != null) {
                    reminderRegisterCallbacks.onRegistered();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Exception error) {
                if (reminderRegisterCallbacks != null) {
                    DEPRECATED_GgmError ggmError = j_2.Z(error);
                    reminderRegisterCallbacks.onFailed(ggmError);
                }
            }
        }).addToQueue(GGMApplication.instance);
    }

    public void registerTalent(String talentId, final IReminderRegisterCallbacks reminderRegisterCallbacks) {
        // There are no early returns, so a null talentId still sends a request carrying only type
        // 2.
        ApiRequest request = ApiRequest2.createV1Request(Void.class, "/registerReminder");
        request.method = 1;
        request.putBodyParam(2, "type");
        if (talentId != null) {
            request.putBodyParam(talentId, "talentId");
        }
        request.enqueue(new ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                if (reminderRegisterCallbacks != null) {
                    reminderRegisterCallbacks.onRegistered();
                }
            }
        }, new ErrorListener() {
            @Override
            public void onFailure(Exception error) {
                if (reminderRegisterCallbacks != null) {
                    DEPRECATED_GgmError ggmError = j_2.Z(error);
                    reminderRegisterCallbacks.onFailed(ggmError);
                }
            }
        }).addToQueue(GGMApplication.instance);
    }

    /**
     * Works only on the favoriteData passed in, with no network call, and a null callback returns
     * before anything is read.
     */
    public void favoriteCheckedJudgment(DEPRECATED_EventDetail detail, final IReminderCheckCallbacks reminderCheckCallbacks, GgmApi favoriteData) {

        //お気に入り登録されているかどうかの判定
        if (reminderCheckCallbacks == null) {
            return;
        }
        // Reports false first and then true once for each matching item, so the callback can fire
        // several times. The last value is true when any single-event item matches the detail's
        // content id or any series item matches its program id.
        reminderCheckCallbacks.onChecked(false);

        for (EventItem item : favoriteData.si) {
            if (item.getTargetId().equals(detail.getContentId())) {
                reminderCheckCallbacks.onChecked(true);
            }
        }
        for (EventItem item : favoriteData.series) {
            if (item.getTargetId().equals(detail.getProgramId())) {
                reminderCheckCallbacks.onChecked(true);
            }
        }

    }

    public void checkTalentReminder(String talentId, final IReminderCheckCallbacks reminderCheckCallbacks) {
        // Fetches the full reminder list on every call instead of reading the cache, and reports
        // only whether talentId is in its talent id list.
        ApiRequest2.createV1Request(AllRemindersWrapper.class, "/reminders")
                .enqueue(new ResponseListener<AllRemindersWrapper>() {

                             @Override
                             public void onResponse(AllRemindersWrapper response) {
                                 if (reminderCheckCallbacks != null) {
                                     boolean isExists = false;
                                     // A missing reminders object, a null list and an empty list
                                     // all count as not found, giving onChecked(false).
                                     if ((response.getAllReminders() != null)
                                             && (response.getAllReminders().getTalentIdList() != null)
                                             && (response.getAllReminders().getTalentIdList().size() > 0)) {
                                         // Stops at the first match, so duplicates in the list do
                                         // not change the answer.
                                         for (String targetId : response.getAllReminders().getTalentIdList()) {
                                             if (targetId.equals(talentId)) {
                                                 isExists = true;
                                                 break;
                                             }
                                         }
                                     }
                                     reminderCheckCallbacks.onChecked(isExists);
                                 }
                             }
                         }, new ErrorListener() {
                             @Override
                             public void onFailure(Exception error) {
                                 if (reminderCheckCallbacks != null) {
                                     DEPRECATED_GgmError ggmError = j_2.Z(error);
                                     reminderCheckCallbacks.onFailed(ggmError);
                                 }
                             }
                         }
                ).addToQueue(GGMApplication.instance);
    }
}
