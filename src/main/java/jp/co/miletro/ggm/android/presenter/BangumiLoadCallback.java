/*
 * Turns a favourite-programme response into the eight day lists of the favourites screen. Each
 * response holds three maps: series and talent maps give a list of events per key, and the
 * single-registration map gives one event per key. Each key is looked up in one of the presenter's
 * index maps (stationIndexMap, channelIndexMap or typeIndexMap), and keys with no registered
 * EventItem are dropped. Each kept event becomes a DisplayingBangumiItem that is placed in a day
 * slot by its start time. The presenter then groups and sorts the slots, and the callback binds
 * them to the view and shows the screen. One overload takes a list of responses and collects them
 * into the presenter's lists first; the other reads a single response directly.
 */
package jp.co.miletro.ggm.android.presenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteDataListener;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.favorite.BangumiApi;
import jp.co.miletro.ggm.android.model.favorite.BangumiEventItem;
import jp.co.miletro.ggm.android.model.favorite.BangumiSeries;
import jp.co.miletro.ggm.android.model.favorite.BangumiSi;
import jp.co.miletro.ggm.android.model.favorite.BangumiTalents;
import jp.co.miletro.ggm.android.model.favorite.DisplayingBangumiItem;
import jp.co.miletro.ggm.android.model.favorite.EventItem;
import jp.co.miletro.ggm.android.widget.FavoriteHeader;
import app.worker2.ItemComparator;

/**
 * お気に入り番組の取得結果を受け取るコールバック。
 * シリーズ・タレント・単体登録ごとに表示用アイテムを組み立てて日別に振り分け、画面に渡す。
 */
public final class BangumiLoadCallback implements FavoriteAgent.IEventFavoriteCallbackForBangumi {
    /**
     * Holds all shared state this callback writes: the slot lists, the collected series, single
     * and talent lists, the last built item fields and the day groups bound to the view.
     */
    public final FavoritePresenter presenter;

    public BangumiLoadCallback(FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Ends a load that failed; the view is told only when an error object is present.
     */
    @Override
    public final void onFailed(GgmError2 error) {
        FavoritePresenter presenter = this.presenter;
        // Drops any queued run of favoriteReceiver on the presenter's handler, so it does not run
        // after a result has arrived; both overloads of onLoaded do the same first.
        presenter.handler.removeCallbacks(presenter.favoriteReceiver);
        // A null error leaves the screen as it is, with no message.
        if (error != null) {
            ((FavoriteDataListener) presenter.view).showLoadError(error);
        }
    }

    /**
     * Accepts a list whose elements are BangumiApi responses; each response's three maps are
     * appended to the presenter's lists before any items are built.
     */
    @Override
    public final void onLoaded(ArrayList list) {
        FavoritePresenter presenter = this.presenter;
        presenter.handler.removeCallbacks(presenter.favoriteReceiver);
        // The eight slot lists are replaced before any items are added, so items from a previous
        // load do not carry over into this one.
        presenter.slotItems0 = new ArrayList();
        presenter.slotItems1 = new ArrayList();
        presenter.slotItems2 = new ArrayList();
        presenter.slotItems3 = new ArrayList();
        presenter.slotItems4 = new ArrayList();
        presenter.slotItems5 = new ArrayList();
        presenter.slotItems6 = new ArrayList();
        presenter.slotItems7 = new ArrayList();
        new EventItem();
        new EventItem();
        new EventItem();
        // A null list skips item building; the steps after this block still run, so the view is
        // bound with whatever groups buildBangumiGroups produces from the empty slots.
        if (list != null) {
            for (int index = 0; index < list.size(); ++index) {
                // Null elements are skipped; the series, single and talent parts of a non-null
                // response are added as they are.
                if (list.get(index) != null) {
                    presenter.bangumiSeriesList.add(((BangumiApi) list.get(index)).series);
                    presenter.bangumiSiList.add(((BangumiApi) list.get(index)).si);
                    presenter.bangumiTalentList.add(((BangumiApi) list.get(index)).talents);
                }
            }

            Iterator listIterator;
            Map.Entry<String, ArrayList<BangumiEventItem>> pair;
            // Series entries: the key selects a registered series in stationIndexMap, and every
            // event in the entry's list becomes a "シリーズ" item.
            if (presenter.bangumiSeriesList != null) {
                listIterator = presenter.bangumiSeriesList.iterator();

                while (listIterator.hasNext()) {
                    Iterator entryIterator = ((BangumiSeries) listIterator.next()).entrySet().iterator();

                    while (entryIterator.hasNext()) {
                        pair = (Map.Entry) entryIterator.next();
                        EventItem seriesItem = (EventItem) presenter.stationIndexMap.get(pair.getKey());
                        if (seriesItem != null) {
                            Iterator eventIterator = pair.getValue().iterator();

                            while (eventIterator.hasNext()) {
                                BangumiEventItem event = (BangumiEventItem) eventIterator.next();
                                // An event with an empty channel string gets its channel resolved
                                // through the presenter first. The item reads event.getCh() when
                                // it is built, so this step must come before construction.
                                if ("".equals(event.getCh())) {
                                    FavoritePresenter.resolveChannel(presenter, event);
                                }

                                // The cn value goes through its string form and is truncated
                                // toward zero, so 12.0 becomes "12" and 4.7 becomes "4". A string
                                // form that is not numeric makes the BigDecimal constructor throw
                                // NumberFormatException.
                                BigDecimal bigDecimal = (new BigDecimal(String.valueOf(event.getCn()))).setScale(0, RoundingMode.DOWN);
                                boolean notify = seriesItem.isNotify();
                                // The title and notify flag come from the registered series, and
                                // every other field comes from the event. headItem is overwritten
                                // on each pass and ends up holding the last series item built.
                                presenter.headItem = new DisplayingBangumiItem("シリーズ", seriesItem.getTitle(), notify, event.getId(), event.getSiType(), event.getEventId(), event.getEbisId(), event.getStartDateTime(), event.getEndDateTime(), event.getNetworkId(), event.getServiceId(), event.getProgramId(), event.getCh(), String.valueOf(bigDecimal), event.getTitle(), event.getPictureUrl());
                                // The slot index is the result of checkStartDay on the item's own
                                // start time; addItemToSlot puts the item into that day's list.
                                FavoritePresenter.addItemToSlot(presenter, presenter.headItem.checkStartDay(presenter.headItem.getStartDateTime()), presenter.headItem);
                            }
                        }
                    }
                }
            }

            // Talent entries follow the same steps as series, but the key is looked up in
            // channelIndexMap and items get the "タレント" label; tailItem ends up holding the last
            // one built.
            if (presenter.bangumiTalentList != null) {
                listIterator = presenter.bangumiTalentList.iterator();

                while (listIterator.hasNext()) {
                    Iterator entryIterator = ((BangumiTalents) listIterator.next()).entrySet().iterator();

                    while (entryIterator.hasNext()) {
                        pair = (Map.Entry) entryIterator.next();
                        EventItem talentItem = (EventItem) presenter.channelIndexMap.get(pair.getKey());
                        if (talentItem != null) {
                            Iterator eventIterator = pair.getValue().iterator();

                            while (eventIterator.hasNext()) {
                                BangumiEventItem event = (BangumiEventItem) eventIterator.next();
                                if ("".equals(event.getCh())) {
                                    FavoritePresenter.resolveChannel(presenter, event);
                                }

                                BigDecimal bigDecimal = (new BigDecimal(String.valueOf(event.getCn()))).setScale(0, RoundingMode.DOWN);
                                boolean notify = talentItem.isNotify();
                                presenter.tailItem = new DisplayingBangumiItem("タレント", talentItem.getTitle(), notify, event.getId(), event.getSiType(), event.getEventId(), event.getEbisId(), event.getStartDateTime(), event.getEndDateTime(), event.getNetworkId(), event.getServiceId(), event.getProgramId(), event.getCh(), String.valueOf(bigDecimal), event.getTitle(), event.getPictureUrl());
                                FavoritePresenter.addItemToSlot(presenter, presenter.tailItem.checkStartDay(presenter.tailItem.getStartDateTime()), presenter.tailItem);
                            }
                        }
                    }
                }
            }

            // Single-registration entries map each key to one event, not a list, and the key is
            // looked up in typeIndexMap.
            if (presenter.bangumiSiList != null) {
                Iterator siIterator = presenter.bangumiSiList.iterator();

                while (siIterator.hasNext()) {
                    Iterator entryIterator = ((BangumiSi) siIterator.next()).entrySet().iterator();

                    while (entryIterator.hasNext()) {
                        Map.Entry<String, BangumiEventItem> siPair = (Map.Entry) entryIterator.next();
                        EventItem siItem = (EventItem) presenter.typeIndexMap.get(siPair.getKey());
                        if (siItem != null) {
                            BangumiEventItem value = siPair.getValue();
                            if ("".equals(value.getCh())) {
                                FavoritePresenter.resolveChannel(presenter, value);
                            }

                            BigDecimal bigDecimal = (new BigDecimal(String.valueOf(value.getCn()))).setScale(0, RoundingMode.DOWN);
                            boolean notify = siItem.isNotify();
                            // Unlike series and talent items, both title arguments come from the
                            // event itself; only the notify flag comes from the registered entry.
                            // focusedItem ends up holding the last one built.
                            presenter.focusedItem = new DisplayingBangumiItem("単体登録", value.getTitle(), notify, value.getId(), value.getSiType(), value.getEventId(), value.getEbisId(), value.getStartDateTime(), value.getEndDateTime(), value.getNetworkId(), value.getServiceId(), value.getProgramId(), value.getCh(), String.valueOf(bigDecimal), value.getTitle(), value.getPictureUrl());
                            FavoritePresenter.addItemToSlot(presenter, presenter.focusedItem.checkStartDay(presenter.focusedItem.getStartDateTime()), presenter.focusedItem);
                        }
                    }
                }
            }
        }

        // Grouping must come before sorting, because the sort loop walks allBangumiGroups, which
        // buildBangumiGroups fills from the slots.
        FavoritePresenter.buildBangumiGroups(presenter);

        for (int index = 0; index < presenter.allBangumiGroups.size(); ++index) {
            // Each group is sorted in place with an ItemComparator built from the presenter and
            // the value 4.
            Collections.sort((List) presenter.allBangumiGroups.get(index), new ItemComparator(presenter, 4));
        }

        ((FavoriteDataListener) presenter.view).bindToday(presenter.slotGroups0);
        ((FavoriteDataListener) presenter.view).bindDayPlusOne(presenter.slotGroups1);
        ((FavoriteDataListener) presenter.view).bindDayPlusTwo(presenter.slotGroups2);
        ((FavoriteDataListener) presenter.view).bindDayPlusThree(presenter.slotGroups3);
        ((FavoriteDataListener) presenter.view).bindDayPlusFour(presenter.slotGroups4);
        ((FavoriteDataListener) presenter.view).bindDayPlusFive(presenter.slotGroups5);
        ((FavoriteDataListener) presenter.view).bindDayPlusSix(presenter.slotGroups6);
        ((FavoriteDataListener) presenter.view).bindDayPlusSeven(presenter.slotGroups7);
        // The header from the activity's binding is copied to headerView only when it is present,
        // before the header click listeners are set up.
        FavoriteActivity activity = ((FavoriteDataListener) presenter.view).activity;
        FavoriteHeader header = activity.binding.favoriteHeader;
        if (header != null) {
            activity.headerView = header;
        }

        FavoritePresenter.setupHeaderClickListeners(presenter);

        // The remaining steps run in a fixed order: favourite prompt, date labels, showing the
        // views, then attaching the recycler adapters to the bound groups.
        FavoritePresenter.showFavoriteUrgeIfNeeded(presenter);
        ((FavoriteDataListener) presenter.view).updateDateLabels();
        FavoritePresenter.showAllViews(presenter);
        ((FavoriteDataListener) presenter.view).bindRecyclerAdapters();
    }

    /**
     * Handles a single response. It runs the same steps as the list overload, but reads the
     * response's maps directly without appending them to the presenter's lists.
     */
    @Override
    public final void onLoaded(BangumiApi api) {
        FavoritePresenter presenter = this.presenter;
        presenter.handler.removeCallbacks(presenter.favoriteReceiver);
        presenter.slotItems0 = new ArrayList();
        presenter.slotItems1 = new ArrayList();
        presenter.slotItems2 = new ArrayList();
        presenter.slotItems3 = new ArrayList();
        presenter.slotItems4 = new ArrayList();
        presenter.slotItems5 = new ArrayList();
        presenter.slotItems6 = new ArrayList();
        presenter.slotItems7 = new ArrayList();
        new EventItem();
        new EventItem();
        new EventItem();
        ArrayList talentItems = new ArrayList();
        // A null response leaves the freshly reset slots empty; the steps after this block still
        // group, bind and show them.
        if (api != null) {
            Iterator entryIterator;
            Map.Entry entry;
            // Each of the three maps is checked for null on its own, so a response with only
            // talents or only single registrations still produces items.
            if (api.series != null) {
                entryIterator = api.series.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    entry = (Map.Entry) entryIterator.next();
                    // Series keys without a registered entry in stationIndexMap are skipped along
                    // with all of their events.
                    EventItem seriesItem = (EventItem) presenter.stationIndexMap.get(entry.getKey());
                    if (seriesItem != null) {
                        Iterator eventIterator = ((ArrayList) entry.getValue()).iterator();

                        while (eventIterator.hasNext()) {
                            BangumiEventItem event = (BangumiEventItem) eventIterator.next();
                            if ("".equals(event.getCh())) {
                                FavoritePresenter.resolveChannel(presenter, event);
                            }

                            // Same truncation as in the list overload: a cn of 30.9 becomes "30".
                            BigDecimal bigDecimal = (new BigDecimal(String.valueOf(event.getCn()))).setScale(0, RoundingMode.DOWN);
                            presenter.headItem = new DisplayingBangumiItem("シリーズ", seriesItem.getTitle(), seriesItem.isNotify(), event.getId(), event.getSiType(), event.getEventId(), event.getEbisId(), event.getStartDateTime(), event.getEndDateTime(), event.getNetworkId(), event.getServiceId(), event.getProgramId(), event.getCh(), String.valueOf(bigDecimal), event.getTitle(), event.getPictureUrl());
                            FavoritePresenter.addItemToSlot(presenter, presenter.headItem.checkStartDay(presenter.headItem.getStartDateTime()), presenter.headItem);
                        }
                    }
                }
            }

            if (api.talents != null) {
                entryIterator = api.talents.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    entry = (Map.Entry) entryIterator.next();
                    // Talent keys resolve through channelIndexMap, and their items get the "タレント"
                    // label.
                    EventItem talentItem = (EventItem) presenter.channelIndexMap.get(entry.getKey());
                    if (talentItem != null) {
                        Iterator eventIterator = ((ArrayList) entry.getValue()).iterator();

                        while (eventIterator.hasNext()) {
                            BangumiEventItem event = (BangumiEventItem) eventIterator.next();
                            if ("".equals(event.getCh())) {
                                FavoritePresenter.resolveChannel(presenter, event);
                            }

                            BigDecimal bigDecimal = (new BigDecimal(String.valueOf(event.getCn()))).setScale(0, RoundingMode.DOWN);
                            presenter.tailItem = new DisplayingBangumiItem("タレント", talentItem.getTitle(), talentItem.isNotify(), event.getId(), event.getSiType(), event.getEventId(), event.getEbisId(), event.getStartDateTime(), event.getEndDateTime(), event.getNetworkId(), event.getServiceId(), event.getProgramId(), event.getCh(), String.valueOf(bigDecimal), event.getTitle(), event.getPictureUrl());
                            FavoritePresenter.addItemToSlot(presenter, presenter.tailItem.checkStartDay(presenter.tailItem.getStartDateTime()), presenter.tailItem);
                            talentItems.add(presenter.tailItem);
                        }
                    }
                }
            }

            if (api.si != null) {
                entryIterator = api.si.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    entry = (Map.Entry) entryIterator.next();
                    EventItem siItem = (EventItem) presenter.typeIndexMap.get(entry.getKey());
                    if (siItem != null) {
                        // Here the map value is a single event rather than a list, so exactly one
                        // "単体登録" item is built per matching key.
                        BangumiEventItem value = (BangumiEventItem) entry.getValue();
                        if ("".equals(value.getCh())) {
                            FavoritePresenter.resolveChannel(presenter, value);
                        }

                        BigDecimal bigDecimal = (new BigDecimal(String.valueOf(value.getCn()))).setScale(0, RoundingMode.DOWN);
                        presenter.focusedItem = new DisplayingBangumiItem("単体登録", value.getTitle(), siItem.isNotify(), value.getId(), value.getSiType(), value.getEventId(), value.getEbisId(), value.getStartDateTime(), value.getEndDateTime(), value.getNetworkId(), value.getServiceId(), value.getProgramId(), value.getCh(), String.valueOf(bigDecimal), value.getTitle(), value.getPictureUrl());
                        FavoritePresenter.addItemToSlot(presenter, presenter.focusedItem.checkStartDay(presenter.focusedItem.getStartDateTime()), presenter.focusedItem);
                    }
                }
            }
        }

        // Groups and sorts the slots exactly as the list overload does before binding the eight
        // day views.
        FavoritePresenter.buildBangumiGroups(presenter);

        for (int index = 0; index < presenter.allBangumiGroups.size(); ++index) {
            Collections.sort((List) presenter.allBangumiGroups.get(index), new ItemComparator(presenter, 4));
        }

        ((FavoriteDataListener) presenter.view).bindToday(presenter.slotGroups0);
        ((FavoriteDataListener) presenter.view).bindDayPlusOne(presenter.slotGroups1);
        ((FavoriteDataListener) presenter.view).bindDayPlusTwo(presenter.slotGroups2);
        ((FavoriteDataListener) presenter.view).bindDayPlusThree(presenter.slotGroups3);
        ((FavoriteDataListener) presenter.view).bindDayPlusFour(presenter.slotGroups4);
        ((FavoriteDataListener) presenter.view).bindDayPlusFive(presenter.slotGroups5);
        ((FavoriteDataListener) presenter.view).bindDayPlusSix(presenter.slotGroups6);
        ((FavoriteDataListener) presenter.view).bindDayPlusSeven(presenter.slotGroups7);
        FavoriteActivity activity = ((FavoriteDataListener) presenter.view).activity;
        FavoriteHeader header = activity.binding.favoriteHeader;
        if (header != null) {
            activity.headerView = header;
        }

        FavoritePresenter.setupHeaderClickListeners(presenter);

        FavoritePresenter.showFavoriteUrgeIfNeeded(presenter);
        ((FavoriteDataListener) presenter.view).updateDateLabels();
        FavoritePresenter.showAllViews(presenter);
        ((FavoriteDataListener) presenter.view).bindRecyclerAdapters();
    }
}
