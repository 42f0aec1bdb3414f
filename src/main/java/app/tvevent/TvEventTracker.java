/*
 * Static helpers that turn program-detail views and TV app launches into behavior log entries.
 * createDetailLog builds a log record from program identifiers. The two send methods return early
 * on a null event detail. Otherwise they wrap the event with extra context, the area code or the
 * launch type, and hand it to the shared session tracker with the current page name.
 */
package app.tvevent;

import android.app.Activity;

import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;

import com.mbridge.msdk.foundation.b.a.b_2;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.event.EventDetailContent;
import jp.co.miletro.ggm.android.log.entity.content.event.TvAppLaunchContent;
import jp.co.miletro.ggm.android.log.entity.params.EventDetailFromParams;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;

public abstract class TvEventTracker {
    public static BehaviorLog createDetailLog(String title, String contentsId, String programId, String programDate) {
        // The map keeps insertion order, so the four program fields follow the entries created on
        // this line in the order they are added.
        LinkedHashMap parameters = b_2.p("category", "sv", "title", title);
        parameters.put("contentsId", contentsId);
        parameters.put("programId", programId);
        parameters.put("programDate", programDate);
        return new BehaviorLog("si_detail", parameters);
    }

    public static void sendProgramDetail(Activity activity, EbisEventDetail eventDetail, String referrer, EventDetailFromParams fromParams) {
        if (eventDetail == null) {
            return;
        }

        // The user's area code is read at send time, so the logged content reflects the current
        // setting.
        int areaCode = UserSettingAgent.getInstance().getAreaCode();
        EventDetailContent logContent = new EventDetailContent(eventDetail, areaCode, fromParams);

        String pageName = AbstractDecoder.getPageName(activity);
        AppSessionTracker.INSTANCE.logAction("LoadProgramDetail", pageName, referrer, logContent);
    }

    public static void sendTvAppLaunch(Activity activity, EbisEventDetail eventDetail, TvAppLaunchContent.LaunchType launchType) {
        if (eventDetail == null) {
            return;
        }

        EventCore eventCore = eventDetail.createEventCore();
        TvAppLaunchContent logContent = new TvAppLaunchContent(eventCore, launchType);

        String pageName = AbstractDecoder.getPageName(activity);
        // Launch events carry no referrer, unlike program-detail events.
        AppSessionTracker.INSTANCE.logAction("LaunchTvApp", pageName, null, logContent);
    }
}
