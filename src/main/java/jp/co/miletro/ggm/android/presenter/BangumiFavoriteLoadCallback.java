/*
 * Turns favorites API results into the three row lists the favorite-edit presenter shows: series,
 * talent and SI. One overload takes a list of results and the other takes a single result. Each
 * copies the keyed program data from the response into insertion-ordered maps. It then walks the
 * presenter's own seriesEvents, talentEvents and siEvents and looks up each favorite by its target
 * id, so rows follow the order of the presenter's event lists, not the response. After the lists
 * are filled, both overloads call setupHeader, bindAdapters and showContent on the presenter, in
 * that order.
 */
package jp.co.miletro.ggm.android.presenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.favorite.BangumiApi;
import jp.co.miletro.ggm.android.model.favorite.BangumiEventItem;
import jp.co.miletro.ggm.android.model.favorite.BangumiSeries;
import jp.co.miletro.ggm.android.model.favorite.BangumiSi;
import jp.co.miletro.ggm.android.model.favorite.BangumiTalents;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;
import jp.co.miletro.ggm.android.model.favorite.EventItem;

/**
 * Fills lists owned by the presenter passed in. The presenter must already hold seriesEvents,
 * talentEvents and siEvents when a result arrives, because only those drive which rows are built.
 */
public final class BangumiFavoriteLoadCallback implements FavoriteAgent.IEventFavoriteCallbackForBangumi {

    public final FavoriteEditPresenter presenter;
    /**
     * Cut-off for picking a series program: a start time counts only if it is strictly after this
     * date, so a program starting exactly at it is passed over.
     */
    public final Date referenceDate;

    public BangumiFavoriteLoadCallback(FavoriteEditPresenter presenter, Date referenceDate) {
        this.presenter = presenter;
        this.referenceDate = referenceDate;
    }

    @Override
    public final void onLoaded(ArrayList<BangumiApi> response) {
        if (response != null) {
            for (int i = 0; i < response.size(); i++) {
                // Null elements are skipped, so the other results still produce rows.
                if (response.get(i) != null) {
                    if (!response.get(i).series.isEmpty()) {
                        presenter.reservedList1.add(response.get(i).series);
                    }
                    if (!response.get(i).si.isEmpty()) {
                        presenter.reservedList2.add(response.get(i).si);
                    }
                    if (!response.get(i).talents.isEmpty()) {
                        presenter.reservedList3.add(response.get(i).talents);
                    }
                }
            }

            // The row lists are replaced with new ones before filling, so rows from an earlier
            // load are not kept.
            presenter.seriesItems = new ArrayList<>();
            presenter.talentItems = new ArrayList<>();
            presenter.siItems = new ArrayList<>();
            // LinkedHashMap keeps first-insertion order. When two results carry the same key, the
            // later list replaces the value but keeps the key's original position.
            Map<String, ArrayList<BangumiEventItem>> seriesMap = new LinkedHashMap<>();
            Map<String, ArrayList<BangumiEventItem>> talentMap = new LinkedHashMap<>();
            Map<String, BangumiEventItem> siMap = new LinkedHashMap<>();
            for (BangumiSeries bangumiSeries : presenter.reservedList1) {
                Iterator<Map.Entry<String, ArrayList<BangumiEventItem>>> iterator = bangumiSeries.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<BangumiEventItem>> entry = iterator.next();
                    seriesMap.put(entry.getKey(), entry.getValue());
                }
            }

            // Each series selects its own program; with none (no broadcast starts after
            // referenceDate) its row has no program date, and its tap opens OLD_SERIES_DATE.
            Date date = null;
            for (EventItem eventItem : presenter.seriesEvents) {
                BangumiEventItem bangumi = null;
                String title = eventItem.getTitle();
                String id = eventItem.getId();
                boolean notifyOn = eventItem.isNotify();
                // Target ids must be decimal integers. Integer.parseInt throws
                // NumberFormatException otherwise, and the exception leaves this method before the
                // screen setup calls.
                int typeId = Integer.parseInt(eventItem.getTargetId());
                if (seriesMap.containsKey(eventItem.getTargetId())) {
                    // Works on a copy, so the list stored in the map is not the object handed to
                    // the sort.
                    ArrayList<BangumiEventItem> array = new ArrayList<>(seriesMap.get(eventItem.getTargetId()));
                    if (array.size() > 1) {
                        // ソート
                        FavoriteEditPresenter.sortBangumiItems(presenter, array);
                        // ソートされたお気に入りリストから基準日時より後の最初の番組を選択
                        for (BangumiEventItem tmpBangumi : presenter.sortedFavorites) {
                            // A start time that cannot be parsed is logged and skipped. For
                            // example, with referenceDate 12:00 and sorted starts of 10:00, 12:00
                            // and 21:00, the 21:00 program is picked. If none qualifies, bangumi
                            // stays null.
                            try {
                                date = EpgUtils.parseCompactDateTime(tmpBangumi.getStartDateTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                continue;
                            }
                            if (date.after(referenceDate)) {
                                bangumi = tmpBangumi;
                                break;
                            }
                        }
                    } else if (array.size() <= 1 && array.size() > 0) {
                        // A lone program is taken without the date check, so a past broadcast can
                        // still fill the row.
                        bangumi = array.get(0);
                    }
                    // The program count is passed on both branches, so a series whose programs are
                    // all past still shows its count with no program data. The start time fills
                    // two arguments.
                    DisplayEditFavoriteItem item = bangumi == null ? new DisplayEditFavoriteItem(array.size(), id, typeId, title, notifyOn)
                            : new DisplayEditFavoriteItem(array.size(), id, String.valueOf(bangumi.getId()), typeId, title, notifyOn,
                            bangumi.getProgramId(), bangumi.getStartDateTime(), bangumi.getSiType(), bangumi.getEventId(), bangumi.getEbisId(), bangumi.getServiceId(), bangumi.getStartDateTime());
                    presenter.seriesItems.add(item);
                } else if (!seriesMap.containsKey(eventItem.getTargetId())) {
                    // A favorite that is not in the response still gets a row, with count 0 and no
                    // program data.
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(0, eventItem.getId(), typeId, eventItem.getTitle(), eventItem.isNotify());
                    presenter.seriesItems.add(item);
                }
            }

            for (BangumiTalents bangumiTalents : presenter.reservedList3) {
                Iterator<Map.Entry<String, ArrayList<BangumiEventItem>>> iterator = bangumiTalents.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ArrayList<BangumiEventItem>> entry = iterator.next();
                    talentMap.put(entry.getKey(), entry.getValue());
                }
            }

            for (EventItem eventItem : presenter.talentEvents) {
                String title = eventItem.getTitle();
                String id = eventItem.getId();
                boolean notifyOn = eventItem.isNotify();
                int typeId = Integer.parseInt(eventItem.getTargetId());
                if (talentMap.containsKey(eventItem.getTargetId())) {
                    ArrayList<BangumiEventItem> array = new ArrayList<>(talentMap.get(eventItem.getTargetId()));
                    // Uses the first talent program in response order, with no date check. The
                    // list must not be empty, or get(0) throws IndexOutOfBoundsException.
                    BangumiEventItem talentBangumi = array.get(0);
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(array.size(), id, typeId, title, notifyOn,
                            talentBangumi.getSiType(), talentBangumi.getEventId(), talentBangumi.getServiceId(), talentBangumi.getStartDateTime());
                    presenter.talentItems.add(item);
                } else if (!talentMap.containsKey(eventItem.getTargetId())) {
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(0, eventItem.getId(), typeId, eventItem.getTitle(), eventItem.isNotify());
                    presenter.talentItems.add(item);
                }
            }

            for (BangumiSi bangumiSi : presenter.reservedList2) {
                Iterator<Map.Entry<String, BangumiEventItem>> iterator = bangumiSi.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, BangumiEventItem> entry = iterator.next();
                    siMap.put(entry.getKey(), entry.getValue());
                }
            }

            for (EventItem eventItem : presenter.siEvents) {
                String title = eventItem.getTitle();
                String id = eventItem.getId();
                boolean notifyOn = eventItem.isNotify();
                int typeId = Integer.parseInt(eventItem.getTargetId());
                if (siMap.containsKey(eventItem.getTargetId())) {
                    BangumiEventItem siBangumi = siMap.get(eventItem.getTargetId());
                    // An SI entry maps one id to one program, so the count is fixed at 1.
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(1, id, String.valueOf(siBangumi.getId()), typeId, title, notifyOn,
                            siBangumi.getProgramId(), siBangumi.getStartDateTime(), siBangumi.getSiType(), siBangumi.getEventId(), siBangumi.getEbisId(), siBangumi.getServiceId(), siBangumi.getStartDateTime());
                    presenter.siItems.add(item);
                } else if (!siMap.containsKey(eventItem.getTargetId())) {
                    // 番組情報のない SI お気に入りは削除する
                    FavoriteAgent.getInstance().deleteFavoriteItem(
                            AbstractDecoder.getOrCreateUserId(),
                            eventItem.getId(),
                            null
                    );
                }
            }
        } else {
            // With no result at all, only series and talent are reset through the presenter.
            // siItems is not touched on this path.
            FavoriteEditPresenter.initSeriesEvent(presenter);
            FavoriteEditPresenter.initTalentEvent(presenter);
        }

        // Runs on both paths, so the screen is shown even after a null result.
        FavoriteEditPresenter.setupHeader(presenter);
        FavoriteEditPresenter.bindAdapters(presenter);
        FavoriteEditPresenter.showContent(presenter);
    }

    @Override
    public final void onLoaded(BangumiApi response) {
        ArrayList<DisplayEditFavoriteItem> searchItems = new ArrayList<>();
        presenter.seriesItems = searchItems;
        presenter.talentItems = new ArrayList<>();
        presenter.siItems = new ArrayList<>();
        Map<String, ArrayList<BangumiEventItem>> seriesMap = new LinkedHashMap<>();
        Map<String, ArrayList<BangumiEventItem>> talentMap = new LinkedHashMap<>();
        Map<String, BangumiEventItem> siMap = new LinkedHashMap<>();
        if (response != null) {
            // Once response is non-null, its series, talents and si maps must be non-null too,
            // because each is iterated directly.
            for (Map.Entry<String, ArrayList<BangumiEventItem>> entry : response.series.entrySet()) {
                seriesMap.put(entry.getKey(), entry.getValue());
            }

            // Each series selects its own program; with none (no broadcast starts after
            // referenceDate) its row has no program date, and its tap opens OLD_SERIES_DATE.
            Date date = null;
            for (EventItem eventItem : presenter.seriesEvents) {
                BangumiEventItem bangumi = null;
                String title = eventItem.getTitle();
                String id = eventItem.getId();
                boolean notifyOn = eventItem.isNotify();
                int typeId = Integer.parseInt(eventItem.getTargetId());
                if (seriesMap.containsKey(eventItem.getTargetId())) {
                    ArrayList<BangumiEventItem> array = new ArrayList<>(seriesMap.get(eventItem.getTargetId()));
                    if (array.size() > 1) {
                        // ソート
                        FavoriteEditPresenter.sortBangumiItems(presenter, array);
                        // ソートされたお気に入りリストから基準日時より後の最初の番組を選択
                        for (BangumiEventItem tmpBangumi : presenter.sortedFavorites) {
                            try {
                                // Same choice as the list overload: the first sorted program whose
                                // start is strictly after referenceDate. An unparsable start time
                                // is skipped.
                                date = EpgUtils.parseCompactDateTime(tmpBangumi.getStartDateTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                                continue;
                            }
                            if (date.after(referenceDate)) {
                                bangumi = tmpBangumi;
                                break;
                            }
                        }
                    } else if (array.size() <= 1 && array.size() > 0) {
                        bangumi = array.get(0);
                    }
                    DisplayEditFavoriteItem item = bangumi == null ? new DisplayEditFavoriteItem(array.size(), id, typeId, title, notifyOn)
                            : new DisplayEditFavoriteItem(array.size(), id, String.valueOf(bangumi.getId()), typeId, title, notifyOn,
                            bangumi.getProgramId(), bangumi.getStartDateTime(), bangumi.getSiType(), bangumi.getEventId(), bangumi.getEbisId(), bangumi.getServiceId(), bangumi.getStartDateTime());
                    presenter.seriesItems.add(item);
                } else if (!seriesMap.containsKey(eventItem.getTargetId())) {
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(0, eventItem.getId(), typeId, eventItem.getTitle(), eventItem.isNotify());
                    presenter.seriesItems.add(item);
                }
            }

            for (Map.Entry<String, ArrayList<BangumiEventItem>> entry : response.talents.entrySet()) {
                talentMap.put(entry.getKey(), entry.getValue());
            }

            for (EventItem eventItem : presenter.talentEvents) {
                String title = eventItem.getTitle();
                String id = eventItem.getId();
                boolean notifyOn = eventItem.isNotify();
                int typeId = Integer.parseInt(eventItem.getTargetId());
                if (talentMap.containsKey(eventItem.getTargetId())) {
                    ArrayList<BangumiEventItem> array = new ArrayList<>(talentMap.get(eventItem.getTargetId()));
                    // Uses the first program only, as in the list overload. An empty list throws
                    // here.
                    BangumiEventItem talentBangumi = array.get(0);
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(array.size(), id, typeId, title, notifyOn,
                            talentBangumi.getSiType(), talentBangumi.getEventId(), talentBangumi.getServiceId(), talentBangumi.getStartDateTime());
                    presenter.talentItems.add(item);
                } else if (!talentMap.containsKey(eventItem.getTargetId())) {
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(0, eventItem.getId(), typeId, eventItem.getTitle(), eventItem.isNotify());
                    presenter.talentItems.add(item);
                }
            }

            for (Map.Entry<String, BangumiEventItem> entry : response.si.entrySet()) {
                siMap.put(entry.getKey(), entry.getValue());
            }

            for (EventItem eventItem : presenter.siEvents) {
                String title = eventItem.getTitle();
                String id = eventItem.getId();
                boolean notifyOn = eventItem.isNotify();
                int typeId = Integer.parseInt(eventItem.getTargetId());
                if (siMap.containsKey(eventItem.getTargetId())) {
                    BangumiEventItem siBangumi = siMap.get(eventItem.getTargetId());
                    // Count fixed at 1, with the start time passed twice, as in the list overload.
                    DisplayEditFavoriteItem item = new DisplayEditFavoriteItem(1, id, String.valueOf(siBangumi.getId()), typeId, title, notifyOn,
                            siBangumi.getProgramId(), siBangumi.getStartDateTime(), siBangumi.getSiType(), siBangumi.getEventId(), siBangumi.getEbisId(), siBangumi.getServiceId(), siBangumi.getStartDateTime());
                    presenter.siItems.add(item);
                } else if (!siMap.containsKey(eventItem.getTargetId())) {
                    // 番組情報のない SI お気に入りは削除する
                    FavoriteAgent.getInstance().deleteFavoriteItem(
                            AbstractDecoder.getOrCreateUserId(),
                            eventItem.getId(),
                            null
                    );
                }
            }
        } else {
            // Series and talent are re-initialised. siItems stays the empty list created above.
            FavoriteEditPresenter.initSeriesEvent(presenter);
            FavoriteEditPresenter.initTalentEvent(presenter);
        }

        FavoriteEditPresenter.setupHeader(presenter);
        FavoriteEditPresenter.bindAdapters(presenter);
        FavoriteEditPresenter.showContent(presenter);
    }

    @Override
    public final void onFailed(GgmError2 error) {
        presenter.onError(error);
    }
}
