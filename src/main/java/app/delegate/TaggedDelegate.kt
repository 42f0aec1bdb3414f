/*
 * Adapts one delegate object to many callback interfaces, so that one instance can be handed to
 * ad, dialog, task, startup, consent and view code, and each callback is forwarded to a concrete
 * screen. Each override casts the delegate to the class it expects and works on that class's
 * fields, so a callback that reaches a delegate of another type throws ClassCastException.
 * delegateType is read only by the no-argument onFailed, which acts only for type 11.
 * reflectReminders matches reminders against the presenter's schedule, builds a "$"-joined id
 * list, compares it with the stored cookie, and passes both strings to the web view's JavaScript.
 */
package app.delegate

import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import com.google.android.gms.ads.nativead.NativeAd
import com.dalvavan.gguide.android.activity.ActivityCallback
import com.dalvavan.gguide.android.widget.LatteView

import ads.NativeAdLoadListener as PageCallback
import app.dialog.CacheBase
import app.dialog.DismissCallback as DialogCallback
import app.startup.StartupLoadListener as LoadCallback
import app.consent.BooleanCallback as ResultCallback
import app.task.TaskCallback
import app.view.ViewCallback

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Optional
import java.util.Stack
import java.util.concurrent.TimeUnit

import jp.co.miletro.ggm.android.activity.EpgActivity
import epgview.EpgView as EpgScreen
import jp.co.miletro.ggm.android.activity.FavoriteBroadCastSettingsActivity
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity
import app.view.FavoriteEditView as FavoriteEditScreen
import jp.co.miletro.ggm.android.activity.HoroscopeDetailActivity
import jp.co.miletro.ggm.android.agent.StationDataAgent
import jp.co.miletro.ggm.android.enums.GgmError2
import jp.co.miletro.ggm.android.enums.SiType
import jp.co.miletro.ggm.android.fragment.BaseStationFragment as StationListFragment
import jp.co.miletro.ggm.android.model.favorite.FavoriteEvent
import jp.co.miletro.ggm.android.presenter.EpgPresenter as ReminderPresenter
import jp.co.miletro.ggm.android.presenter.TalentDetailPresenter as TalentPresenter
import jp.co.miletro.ggm.android.widget.talent.TalentEventView

import kotlin.NoWhenBranchMatchedException

class TaggedDelegate(val delegate: Any, var delegateType: Int) :
    PageCallback, ActivityCallback, TaskCallback, DialogCallback, CacheBase,
    epgview.OnDateChangeListener, listener.FirebaseRemoteConfigListener,
    LoadCallback, ViewCallback, ResultCallback, org.chromium.net.c_2 {

    /** The delegate, under the names the callers read it by. */
    @JvmField val target: Any = delegate
    @JvmField val currentObject: Any = delegate
    @JvmField val listener: Any = delegate
    @JvmField val activity: Any = delegate

    /**
     * Marks the web content ready, shows the coach mark, then hides the native EPG root; each !!
     * throws if presenter, binding or epgRoot is null.
     */
    override fun showWebView() {
        val baseActivity = delegate as EpgActivity
        baseActivity.webReady = true
        baseActivity.presenter!!.showCoachMark(baseActivity)
        baseActivity.binding!!.epgRoot!!.visibility = View.GONE
    }

    /**
     * Finishes the activity reached through the presenter's view, not the delegate activity
     * itself.
     */
    override fun onDismiss() {
        val activity = delegate as FavoriteEditActivity
        val screen = activity.presenter!!.view as FavoriteEditScreen
        screen.activity!!.finish()
    }

    /**
     * Same steps as showWebView, but the EPG root stays visible.
     */
    override fun jumpToTab() {
        val baseActivity = delegate as EpgActivity
        baseActivity.webReady = true
        baseActivity.presenter!!.showCoachMark(baseActivity)
    }

    override fun onWebReady() {
        val baseActivity = delegate as EpgActivity
        baseActivity.webReady = true
        baseActivity.presenter!!.showCoachMark(baseActivity)
    }

    /**
     * Rebuilds the horoscope screen by recreating its activity.
     */
    override fun reloadScreen() {
        val activity = delegate as HoroscopeDetailActivity
        activity.recreate()
    }


    /**
     * Stores the load result as the BS setting and marks the settings as changed.
     */
    override fun onStateChanged(isLoadSuccess: Boolean) {
        val activity = (delegate as FavoriteBroadCastSettingsActivity)
        activity.favoriteSetting!!.setBs(isLoadSuccess)
        activity.settingChanged = true
    }

    /**
     * Only sets the pending-reload flag; no ad is touched here.
     */
    override fun pauseAd() {
        val baseActivity = delegate as EpgActivity
        baseActivity.pendingAdReload = true
    }


    /**
     * Adds each loaded ad to the adapter's nativeAds, then refreshes positions. With 3 items, only
     * position 3 (just past the last item) is refreshed. With 5 or more items and 2 ads, the loop
     * refreshes 5 and 11, which are positions 6k-1.
     */
    override fun onLoaded(adList: ArrayList<*>) {
        val talentEventView =
            (delegate as TalentPresenter).controller!!.activity!!.binding!!.talentEventView as TalentEventView
        for (ad in adList as ArrayList<NativeAd>) {
            talentEventView.radikoAdapter!!.nativeAds!!.add(ad)
        }
        val adapter = talentEventView.radikoAdapter!!
        val items = adapter.items
        // A null or empty item list refreshes nothing, though the ads stay added.
        if (items != null && items.size != 0) {
            if (items.size < 5) {
                adapter.notifyItemChanged(items.size)
            } else {
                // 広告は6件ごとの位置に差し込まれている
                var i = 0
                while (i < adapter.nativeAds!!.size) {
                    i++
                    adapter.notifyItemChanged(i * 6 - 1)
                }
            }
        }
    }

    /**
     * Builds the genres from cached station data for the fragment's siType when such data exists;
     * otherwise it hides binding view f and shows binding view e.
     */
    override fun onFailed(error: GgmError2?) {
        val fragment = delegate as StationListFragment
        //キャッシュから取得を試みる
        if (StationDataAgent.getInstance().hasCachedStationData(fragment.siType)) {
            StationListFragment.populateGenres(fragment)
        }
        else {
            // error時の処理
            (fragment.binding!!.f as View).visibility = View.GONE
            (fragment.binding!!.e as View).visibility = View.VISIBLE
        }
    }

    /**
     * Only delegate type 11 reacts, by removing the queued refreshTask from the presenter's
     * handler; every other type ignores the call.
     */
    override fun onFailed() {
      when (delegateType) {
        11 -> {
            val presenter = delegate as ReminderPresenter
            presenter.handler!!.removeCallbacks(presenter.refreshTask)
        }
            else -> {
            }
        }
    }

    fun reflectReminders(msg: HashMap<*, *>) {
        val presenter = delegate as ReminderPresenter
        // Cancels any queued refreshTask before the reminders are reflected.
        presenter.handler!!.removeCallbacks(presenter.refreshTask)

        var reminderList: ArrayList<FavoriteEvent>? = ArrayList<FavoriteEvent>()
        // Only the last map value survives, so with several entries the result depends on HashMap
        // order; an empty map leaves the empty list, which yields a null cookie below.
        for ((_, value) in msg) {
            reminderList = value as ArrayList<FavoriteEvent>?
        }

        //Cookie値と番組情報リスト
        val favoriteCookieValue: String?
        val cd = presenter.schedule
        // Three outcomes: no schedule gives "", no reminders gives null, and otherwise the matched
        // ids are joined, or null if none matched.
        favoriteCookieValue = if (cd == null) {
            ""
        } else if (reminderList == null || reminderList.size == 0) {
            null
        } else {
            val ebisIds = ArrayList<String?>()
            for (group in cd.columns as ArrayList<ArrayList<epglayout.EpgCell>>) {
                for (meta in group) {
                    val es = meta.event
                    val isCsp = meta.isCustom
                    // For each cell, the first matching reminder wins. A match is equal serviceId
                    // and eventId, or else equal contentId for CSP events in non-custom cells, or
                    // equal ebisId for others. The break adds at most one id per cell.
                    for (event in reminderList) {
                        if (es.serviceId != null && es.serviceId == event.serviceId
                            && es.eventId != null && es.eventId == event.eventId
                        ) {
                            if (es.siType == SiType.CSP && !isCsp) {
                                ebisIds.add(es.contentId)
                            } else {
                                ebisIds.add(es.ebisId)
                            }
                            break
                        } else {
                            if (es.siType == SiType.CSP && !isCsp) {
                                if (event.contentId.toString() == es.contentId) {
                                    ebisIds.add(es.contentId)
                                    break
                                }
                            } else {
                                if (event.ebisId != null && event.ebisId == es.ebisId) {
                                    ebisIds.add(es.ebisId)
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // For example, ids ["a", "b"] become "a$b".
            if (ebisIds.size != 0) {
                val ebisBuilder = StringBuilder()
                for (i in ebisIds.indices) {
                    if (i > 0) {
                        ebisBuilder.append(DELIMITER)
                    }
                    ebisBuilder.append(ebisIds[i])
                }
                ebisBuilder.toString()
            } else {
                null
            }
        }


        var removedCookie: String?
        if ((favoriteCookieValue != "") && (favoriteCookieValue != null)) {
            val newCookie = StringBuilder()
            val newCookieList = Arrays.asList(
                *favoriteCookieValue
                    .split("\\$".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            )
            val preCookie = presenter.cookieValue
            if (preCookie != null) {
                val preCookieList = Arrays.asList(
                    *preCookie
                        .split("\\$".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                )
                for (str in preCookieList) {
                    if (!newCookieList.contains(str)) {
                        newCookie.append(str)
                        newCookie.append(DELIMITER)
                    }
                }
                if (newCookie.toString().endsWith(DELIMITER)) {
                    removedCookie =
                        newCookie.substring(0, newCookie.length - DELIMITER.length)
                } else {
                    removedCookie = null
                }
            } else {
                removedCookie = null
            }

            presenter.cookieValue = favoriteCookieValue
        } else {
            // When there is nothing new to reflect, the whole stored cookie is reported as
            // removed, and presenter.cookieValue is left unchanged.
            removedCookie = presenter.cookieValue
        }

        // リマインダー状態を LatteView の JavaScript に反映
        val activity = (presenter.view as EpgScreen).activity!!
        // Both values go into single-quoted JavaScript arguments, so a null value arrives as the
        // text "null".
        if ((activity.binding!!.webView as LatteView?) != null) {
            (activity.binding!!.webView as LatteView).loadUrl(
                "javascript:latte.reflectReminders('$favoriteCookieValue','$removedCookie');"
            )
        }
    }

    /**
     * Builds the genres as soon as the station data is ready.
     */
    override fun onReady() {
        val fragment = delegate as StationListFragment
        StationListFragment.populateGenres(fragment)
    }

    companion object {
        /**
         * The "$" separator is split with the regex "\\$", because a bare $ is an end anchor in
         * regex.
         */
        private const val DELIMITER = "\$"
    }

    /**
     * A statSize of -1 means the descriptor is not a regular file, so the descriptor is closed
     * before throwing, which keeps it from leaking. Otherwise the descriptor is wrapped in an
     * AutoCloseInputStream and the stream's channel is returned; closing that stream also closes
     * the descriptor.
     */
    @Throws(IOException::class)
    override fun d(): FileChannel {
        val fd = delegate as ParcelFileDescriptor

        if (fd.statSize == -1L) {
            fd.close()
            throw IllegalArgumentException("Not a file: $delegate")
        }
        val input = ParcelFileDescriptor.AutoCloseInputStream(fd)
        return input.channel
    }
}
