/*
 * Runs one of three UI tasks, chosen by taskType, on the object passed as target. Task 0 handles a
 * fortune tap from HomeViewFragment: it records a behavior log and opens either a birthday
 * registration screen or a horoscope detail screen. Task 1 takes the favorite data held by a
 * StartupPresenter reached through an ActionRunnable. It matches the program entries of the large
 * and small bangumi data against registered series, talents and stations, builds display items,
 * and hands them to the presenter's delegate. Any other value shows a server error dialog on an
 * EpgActivity.
 */
package jp.co.miletro.ggm.android.fragment;

import android.content.Intent;

import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.dialog.AlertDialogHelper;
import app.delegate.TaggedDelegate;
import app.epg.EpgUtils;
import app.startup.StartupPresenter;
import app.tracking.BehaviorLogRecorder;
import executor.ActionRunnable;
import startup.CountdownLatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;
import jp.co.miletro.ggm.android.activity.EpgFinishCallback;
import jp.co.miletro.ggm.android.activity.HoroscopeBirthdayRegistrationActivity;
import jp.co.miletro.ggm.android.activity.HoroscopeDetailActivity;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.BangumiApi;
import jp.co.miletro.ggm.android.model.favorite.BangumiEventItem;
import jp.co.miletro.ggm.android.model.favorite.BangumiSeries;
import jp.co.miletro.ggm.android.model.favorite.BangumiSi;
import jp.co.miletro.ggm.android.model.favorite.BangumiTalents;
import jp.co.miletro.ggm.android.model.favorite.DisplayingBangumiItem;
import jp.co.miletro.ggm.android.model.favorite.EventItem;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;
import jp.co.miletro.ggm.android.model.favorite.Series;
import jp.co.miletro.ggm.android.model.favorite.Si;
import jp.co.miletro.ggm.android.model.favorite.Talent;
import jp.co.miletro.ggm.android.presenter.EpgPresenter;

/**
 * HomeViewFragment posts task 0 to a main-looper Handler, so in that case run executes on the UI
 * thread.
 */
public final class HomeActionRunnable implements Runnable {
    /**
     * Its expected type depends on taskType: HomeViewFragment for 0, ActionRunnable for 1,
     * EpgPresenter otherwise; any other type fails with a ClassCastException at the cast.
     */
    public final Object target;
    public final int taskType;

    public HomeActionRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        final Object o = this.target;
        switch (this.taskType) {
            case 0:
                HomeViewFragment fragment = (HomeViewFragment) o;
                // The log name is built from the fragment's viewName, which onViewCreated reads
                // from the fragment's arguments.
                String viewName = fragment.viewName;
                LinkedHashMap paramMap = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "fortune_tap");
                BehaviorLog fortuneLog = new BehaviorLog(android.support.v4.media.a.h("home_", viewName), paramMap);
                BehaviorLogRecorder.INSTANCE.logBehavior(fortuneLog);
                String horoscopeSign = j_2.E0(GGMApplication.instance);
                Intent intent = null;
                // A null result from j_2.E0 leads to birthday registration; any other value opens
                // the detail screen.
                if (horoscopeSign == null) {
                    intent = new Intent(fragment.getActivity(), HoroscopeBirthdayRegistrationActivity.class);
                } else {
                    intent = new Intent(fragment.getActivity(), HoroscopeDetailActivity.class);
                }

                fragment.startActivity(intent);
                return;
            case 1:
                final ActionRunnable r = (ActionRunnable) o;
                // When the application-wide favorite data is present it replaces the presenter's
                // value; when it is null, the presenter keeps whatever it already holds.
                final FavoriteData d = GGMApplication.instance.favoriteData;

                if (d != null) {
                    ((StartupPresenter) ((CountdownLatch) r.latch).presenter).favoriteData = d;
                }

                StartupPresenter presenter = (StartupPresenter) ((CountdownLatch) r.latch).presenter;
                FavoriteData data = presenter.favoriteData;
                final TaggedDelegate delegate = presenter.delegate;
                GgmApi referenceData;

                // With no favorite data at all the delegate is told it failed; data whose inner
                // favorite data is null returns without calling the delegate.
                if (data != null) {
                    if (presenter.favoriteData.getFavoriteData() != null) {
                        referenceData = presenter.favoriteData.getFavoriteData();
                    } else {
                        return;
                    }
                } else {
                    delegate.onFailed();
                    return;
                }

                // Each registered target list is read into the presenter: target ids go to an id
                // list, and the items go to shadeList, genreList or stationList, which the
                // matching below searches.
                Series series = referenceData.series;
                ArrayList shadeList = presenter.shadeList;

                //サービスから渡ってきたshadeリスト格納
                if (series != null) {
                    // A null category is skipped, so a missing category leaves its presenter lists
                    // unchanged.
                    for (int i = 0; i < referenceData.series.size(); i++) {
                        presenter.epgEventList.add(referenceData.series.get(i).getTargetId());
                        shadeList.add(referenceData.series.get(i));
                    }
                }

                Talent talent = referenceData.talent;
                ArrayList genreList = presenter.genreList;
                if (talent != null) {
                    for (int i = 0; i < referenceData.talent.size(); i++) {
                        presenter.genreIdList.add(referenceData.talent.get(i).getTargetId());
                        genreList.add(referenceData.talent.get(i));
                    }
                }

                Si si = referenceData.si;
                ArrayList stationList = presenter.stationList;
                if (si != null) {
                    for (int i = 0; i < referenceData.si.size(); i++) {
                        presenter.stationIdList.add(referenceData.si.get(i).getTargetId());
                        stationList.add(referenceData.si.get(i));
                    }
                }

                // The large data is split by kind into these three lists so that series, stations
                // and talents can each be matched in their own pass.
                List<BangumiSeries> bangumiSeries = new ArrayList();
                List<BangumiSi> bangumiSi = new ArrayList();
                List<BangumiTalents> bangumiTalents = new ArrayList();

                //シリーズ
                List<DisplayingBangumiItem> favoriteList = presenter.favoriteList;
                //タレント
                List<DisplayingBangumiItem> extraList = presenter.extraList;
                //単体登録
                List<DisplayingBangumiItem> groupList = presenter.groupList;
                // allLists is passed to EpgUtils.buildFavoriteEventMap together with the SI type,
                // in the order favorite, group, extra.
                List<List<DisplayingBangumiItem>> allLists = new ArrayList();
                final SiType si_type = presenter.startupGenre.getSiType();
                // typeInt is stored in every display item built below.
                final int typeInt = SiType.getIntValue(si_type);
                // Without large data no display items come from it, and the first report to the
                // delegate is skipped.
                if (!(presenter.favoriteData.getLargeBangumiApi() == null)) {
                    bangumiSi = new ArrayList();
                    List<BangumiApi> apiList = presenter.favoriteData.getLargeBangumiApi();

                    for(int i = 0; i < apiList.size(); ++i) {
                        // Null API entries are skipped, so one missing entry does not stop the
                        // others from being collected.
                        if (apiList.get(i) != null) {
                            bangumiSeries.add(apiList.get(i).series);
                            bangumiSi.add(apiList.get(i).si);
                            bangumiTalents.add(apiList.get(i).talents);
                        }
                    }

                    // Worked example: if shadeList holds an item with target id S1 and a
                    // BangumiSeries maps S1 to three programs, favoriteList gains three items
                    // labelled シリーズ. Each uses the item's title and notify flag and the fields of
                    // one program.
                    if(!bangumiSeries.isEmpty()) {
                        Iterator seriesIterator = bangumiSeries.iterator();

                        while (true) {
                            if (!seriesIterator.hasNext()) {
                                break;
                            }

                            BangumiSeries serie = (BangumiSeries) seriesIterator.next();
                            Iterator entryIterator = serie.entrySet().iterator();

                            while (entryIterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) entryIterator.next();
                                Iterator itemIterator = shadeList.iterator();

                                while (itemIterator.hasNext()) {
                                    EventItem item = (EventItem) itemIterator.next();
                                    // Keys are compared with equals against each registered item's
                                    // target id; a key with no matching item adds nothing.
                                    if (item.getTargetId().equals(entry.getKey())) {
                                        Iterator bangumiIterator = ((ArrayList) entry.getValue()).iterator();

                                        while (bangumiIterator.hasNext()) {
                                            BangumiEventItem bangumi = (BangumiEventItem) bangumiIterator.next();
                                            favoriteList.add(new DisplayingBangumiItem("シリーズ", item.getTitle(), item.isNotify(), bangumi.getId(), typeInt, bangumi.getEventId(), bangumi.getEbisId(), bangumi.getStartDateTime(), bangumi.getEndDateTime(), bangumi.getNetworkId(), bangumi.getServiceId(), bangumi.getProgramId(), bangumi.getCh(), bangumi.getCn(), bangumi.getTitle(), bangumi.getPictureUrl()));
                                        }
                                        // Only the first registered item with a matching id is
                                        // used for an entry, so repeated ids in shadeList do not
                                        // repeat the programs.
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Talent entries are matched against genreList in the same way and become
                    // items labelled タレント in extraList.
                    if(!bangumiTalents.isEmpty()) {
                        Iterator talentsIterator = bangumiTalents.iterator();
                        while(talentsIterator.hasNext()) {
                            BangumiTalents talents = (BangumiTalents)talentsIterator.next();
                            Iterator entryIterator = talents.entrySet().iterator();

                            while (entryIterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) entryIterator.next();
                                Iterator itemIterator = genreList.iterator();
                                while(itemIterator.hasNext()) {
                                    EventItem item = (EventItem)itemIterator.next();
                                    if (item.getTargetId().equals(entry.getKey())) {
                                        Iterator bangumiIterator = ((ArrayList)entry.getValue()).iterator();
                                        while(bangumiIterator.hasNext()) {
                                            BangumiEventItem bangumi = (BangumiEventItem)bangumiIterator.next();
                                            extraList.add(new DisplayingBangumiItem("タレント", item.getTitle(), item.isNotify(), bangumi.getId(), typeInt, bangumi.getEventId(), bangumi.getEbisId(), bangumi.getStartDateTime(), bangumi.getEndDateTime(), bangumi.getNetworkId(), bangumi.getServiceId(), bangumi.getProgramId(), bangumi.getCh(), bangumi.getCn(), bangumi.getTitle(), bangumi.getPictureUrl()));
                                        }
                                        // As with series, the search stops at the first registered
                                        // talent whose id matches.
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Station entries differ: each key maps to a single program, not a list, so a
                    // match yields exactly one item, and that item takes the program's own title
                    // rather than the registered item's.
                    if(!bangumiSi.isEmpty()) {
                        Iterator siIterator = bangumiSi.iterator();
                        while(siIterator.hasNext()) {
                            BangumiSi bangumis = (BangumiSi)siIterator.next();
                            Iterator entryIterator = bangumis.entrySet().iterator();
                            while(entryIterator.hasNext()) {
                                Map.Entry<String, BangumiEventItem> entry = (Map.Entry)entryIterator.next();
                                Iterator itemIterator = stationList.iterator();
                                while(itemIterator.hasNext()) {
                                    EventItem item = (EventItem)itemIterator.next();
                                    // For example, a registered station T2 and an entry mapping T2
                                    // to one program give one 単体登録 item in groupList whose title
                                    // is the program title.
                                    if (item.getTargetId().equals(entry.getKey())) {
                                        BangumiEventItem bangumi = entry.getValue();
                                        groupList.add(new DisplayingBangumiItem("単体登録", bangumi.getTitle(), item.isNotify(), bangumi.getId(), typeInt, bangumi.getEventId(), bangumi.getEbisId(), bangumi.getStartDateTime(), bangumi.getEndDateTime(), bangumi.getNetworkId(), bangumi.getServiceId(), bangumi.getProgramId(), bangumi.getCh(), bangumi.getCn(), bangumi.getTitle(), bangumi.getPictureUrl()));
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // These lists go to the delegate as soon as the large data is processed,
                    // before the small data is looked at.
                    allLists.add(favoriteList);
                    allLists.add(groupList);
                    allLists.add(extraList);

                    delegate.reflectReminders(EpgUtils.buildFavoriteEventMap(allLists, si_type));
                }

                //古いフライングデータがある場合、同様に表示オブジェクトにデータを格納
                if(!(presenter.favoriteData.getSmallBangumiApi() == null)) {
                    // The small data repeats the three matching passes against the same registered
                    // lists and appends to the same favoriteList, extraList and groupList, so its
                    // items follow any that came from the large data.
                    BangumiApi smallBangumi = presenter.favoriteData.getSmallBangumiApi();
                    Iterator entryIterator;
                    // Each small map is checked for emptiness on its own, so an empty series map
                    // does not stop the talent or station passes.
                    if(!smallBangumi.series.isEmpty()) {
                        entryIterator = smallBangumi.series.entrySet().iterator();

                        while (entryIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) entryIterator.next();
                            Iterator itemIterator = shadeList.iterator();

                            while (itemIterator.hasNext()) {
                                EventItem item = (EventItem) itemIterator.next();
                                if (item.getTargetId().equals(entry.getKey())) {
                                    Iterator bangumiIterator = ((ArrayList) entry.getValue()).iterator();

                                    while (bangumiIterator.hasNext()) {
                                        BangumiEventItem bangumi = (BangumiEventItem) bangumiIterator.next();
                                        favoriteList.add(new DisplayingBangumiItem("シリーズ", item.getTitle(), item.isNotify(), bangumi.getId(), typeInt, bangumi.getEventId(), bangumi.getEbisId(), bangumi.getStartDateTime(), bangumi.getEndDateTime(), bangumi.getNetworkId(), bangumi.getServiceId(), bangumi.getProgramId(), bangumi.getCh(), bangumi.getCn(), bangumi.getTitle(), bangumi.getPictureUrl()));
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if(!smallBangumi.talents.isEmpty()) {
                        entryIterator = smallBangumi.talents.entrySet().iterator();

                        while (entryIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) entryIterator.next();
                            Iterator itemIterator = genreList.iterator();

                            while (itemIterator.hasNext()) {
                                EventItem item = (EventItem) itemIterator.next();
                                if (item.getTargetId().equals(entry.getKey())) {
                                    Iterator bangumiIterator = ((ArrayList) entry.getValue()).iterator();

                                    while (bangumiIterator.hasNext()) {
                                        BangumiEventItem bangumi = (BangumiEventItem) bangumiIterator.next();
                                        extraList.add(new DisplayingBangumiItem("タレント", item.getTitle(), item.isNotify(), bangumi.getId(), typeInt, bangumi.getEventId(), bangumi.getEbisId(), bangumi.getStartDateTime(), bangumi.getEndDateTime(), bangumi.getNetworkId(), bangumi.getServiceId(), bangumi.getProgramId(), bangumi.getCh(), bangumi.getCn(), bangumi.getTitle(), bangumi.getPictureUrl()));
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Station entries here also map to a single program, matched against
                    // stationList as in the large pass.
                    if(!smallBangumi.si.isEmpty()) {
                        entryIterator = smallBangumi.si.entrySet().iterator();

                        while (entryIterator.hasNext()) {
                            Map.Entry<String, BangumiEventItem> entry = (Map.Entry) entryIterator.next();
                            Iterator itemIterator = stationList.iterator();

                            while (itemIterator.hasNext()) {
                                EventItem item = (EventItem) itemIterator.next();
                                if (item.getTargetId().equals(entry.getKey())) {
                                    BangumiEventItem bangumi = entry.getValue();
                                    groupList.add(new DisplayingBangumiItem("単体登録", bangumi.getTitle(), item.isNotify(), bangumi.getId(), typeInt, bangumi.getEventId(), bangumi.getEbisId(), bangumi.getStartDateTime(), bangumi.getEndDateTime(), bangumi.getNetworkId(), bangumi.getServiceId(), bangumi.getProgramId(), bangumi.getCh(), bangumi.getCn(), bangumi.getTitle(), bangumi.getPictureUrl()));
                                    break;
                                }
                            }
                        }
                    }
                }

                // This report runs whether or not large data was present, and the lists it passes
                // now include entries from the small data as well.
                allLists.add(favoriteList);
                allLists.add(groupList);
                allLists.add(extraList);

                delegate.reflectReminders(EpgUtils.buildFavoriteEventMap(allLists, si_type));
                return;
            default:
                // Every other taskType treats target as an EpgPresenter and reaches its activity
                // through the view holder to load the server error title and description.
                final EpgActivity activity = ((EpgActivityHolder) ((EpgPresenter) o).view).activity;
                final String title = activity.getResources().getString(R.string.error_title_server);
                final String message = activity.getResources().getString(R.string.error_description_server);
                final int EPG_FINISH_MODE = EpgActivity.DEFAULT_MODE;
                // An EpgFinishCallback built for the same activity is passed as the dialog's
                // callback.
                AlertDialogHelper.show(activity, title, message, new EpgFinishCallback(activity));
                return;
        }
    }
}
