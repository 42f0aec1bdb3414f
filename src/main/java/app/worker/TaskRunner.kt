/*
 * Runs a deferred job chosen by an integer kind, with three untyped slots holding its inputs. Kind
 * 24 appends a list to a favorites adapter's program list. Any other kind treats the slots as a
 * program id, a presenter and an activity, looks up the matching event, opens the event detail
 * screen with extras built from it, then records a tap behavior log. The three constructors differ
 * only in parameter order, so callers must put each argument in the slot that the chosen branch
 * casts it from.
 */
package app.worker

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.webkit.WebView
import android.widget.RelativeLayout

import app.ad.bridge.BridgeHandler

import app.core.TypedDelegate

import app.decode.util.AbstractDecoder

import app.favorite.ui.FavoriteProgramAdapter2

import app.template.TemplateDiffManager

import app.tracking.BehaviorLogRecorder

import app.worker2.TaskRunnable

import ad.unit.TaggedHolder

import date.DateFormatter

import com.android.volley.VolleyError

import com.google.android.gms.tasks.TaskCompletionSource

import java.util.Locale
import java.util.concurrent.ScheduledFuture

import jp.co.miletro.ggm.android.activity.EventDetailActivity
import jp.co.miletro.ggm.android.agent.EpgEventAgent
import jp.co.miletro.ggm.android.agent.ShadeDataAgent
import jp.co.miletro.ggm.android.enums.SiType
import jp.co.miletro.ggm.android.log.entity.BehaviorLog
import jp.co.miletro.ggm.android.model.epg.EpgEvent
import jp.co.miletro.ggm.android.presenter.EpgPresenter

import org.json.JSONObject

// Runs one of several deferred jobs selected by kind; first, second and third carry that job's arguments.
class TaskRunner : Runnable {
    /**
     * A value of 24 selects the adapter-append branch, and every other value selects the
     * event-detail branch.
     */
    @JvmField
    var kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    val third: Any?

    constructor(kind: Int, first: Context?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(third: Any?, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
    }

    constructor(second: Any?, third: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    override fun run() {
        when (kind) {
            // For kind 24, first must be a list and third a FavoriteProgramAdapter2, otherwise the
            // casts throw ClassCastException.
            24 -> {
                (third as FavoriteProgramAdapter2).bangumiList.let {
                    it.addAll(first as ArrayList<Nothing>)
                }
            }
            else -> {
                // These casts throw ClassCastException unless second is an EpgPresenter and third
                // an Activity; first may be a String or null.
                val presenter = second as EpgPresenter
                val activity = third as Activity
                val programId = first as String?

                val intent = Intent(activity, EventDetailActivity::class.java)
                val eventDetail = EpgEvent()
                var epgEventList: EpgEvent? = null
                // The branches below dereference this lookup with !!, so nothing is opened when no
                // event is found for programId.
                epgEventList = EpgEventAgent.getInstance().getEbisEpgEventList(programId)
                if (epgEventList == null) return
                if (epgEventList != null) {
                    // These extras come from the found event, and the group id is derived from the
                    // presenter's genre together with the event's own SI type.
                    intent.putExtra("SI_TYPE", epgEventList.siType.value)
                    intent.putExtra("SERVICE_ID", epgEventList.serviceId)
                    intent.putExtra("EVENT_ID", epgEventList.eventId)
                    intent.putExtra(
                        "GGM_GROUP_ID",
                        AbstractDecoder.getGenreIdForType(presenter.epgGenre, epgEventList.siType)
                    )
                    intent.putExtra(
                        "PROGRAM_DATE",
                        DateFormatter.format(epgEventList.startDateString)
                    )
                }
                // The presenter's CUSTOM genre is checked first, so even a RADIKO event under that
                // genre sends programId as EBIS_ID, plus the event's content id when present. For
                // example, a RADIKO event under a non-custom genre sends programId only as
                // CONTENT_ID, and no EBIS_ID.
                if (presenter.epgGenre.siType == SiType.CUSTOM) {
                    intent.putExtra("EBIS_ID", programId)
                    if (epgEventList!!.contentId != null) {
                        intent.putExtra("CONTENT_ID", epgEventList.contentId)
                    }
                } else if (epgEventList!!.siType == SiType.CSP || epgEventList.siType == SiType.RADIKO) {
                    intent.putExtra("CONTENT_ID", programId)
                } else {
                    intent.putExtra("EBIS_ID", programId)
                    if (epgEventList.contentId != null) {
                        intent.putExtra("CONTENT_ID", epgEventList.contentId)
                    }
                }
                // The calling activity's screen name and page name go under separate keys.
                intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(activity))
                intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity))
                // The screen is started before the log is built, so an error while logging comes
                // after navigation.
                activity.startActivity(intent)
    
                val hasEventItemDetails: Boolean =
                    ShadeDataAgent.getInstance().isEventDetailExists(epgEventList)
                val screenPageName = AbstractDecoder.getScreenName(activity)
                val title = epgEventList.title
                val contentsId = epgEventList.contentId
                val eventContentId = epgEventList.programId
                val startDate = epgEventList.programEventDateString
                // The shadeflag value is "1" when ShadeDataAgent reports details for this event,
                // and "0" otherwise.
                val siFlag = (if (hasEventItemDetails) 1 else 0).toString()
                val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "si_tap")
                // The event's title, content id, program id, date string and shade flag are added
                // to the map, which is then wrapped in a BehaviorLog under the activity's screen
                // name.
                map.put("title", title)
                map.put("contentsId", contentsId)
                map.put("programId", eventContentId)
                map.put("programDate", startDate)
                map.put("shadeflag", siFlag)
                val log = BehaviorLog(screenPageName, map)
                // The log goes through the shared BehaviorLogRecorder instance once for each run
                // of this branch.
                BehaviorLogRecorder.INSTANCE.logBehavior(log)
            }
        }
    }

}
