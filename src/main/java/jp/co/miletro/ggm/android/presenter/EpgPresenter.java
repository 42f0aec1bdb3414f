/*
 * Builds and drives a programme guide screen. Guide data is loaded, events are laid out as a grid
 * of cells with vertical offsets, and the grid is rendered as an HTML page in a WebView, with
 * native channel bars and hour bars beside it. Shade and campaign markers are then pushed into the
 * page through JavaScript calls. resume chooses a path from loadStatus. load starts a version
 * check and a refresh timer, loadData fans out requests that all report to one StartupPresenter,
 * and renderEpg stores stationColumns, timeRows and schedule, which reflectExtras later reads.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.BaseAdView;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;
import com.dalvavan.gguide.android.widget.LatteView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;
import jp.co.miletro.ggm.android.activity.EpgFinishCallback;
import jp.co.miletro.ggm.android.activity.EpgLayoutRunnable;
import jp.co.miletro.ggm.android.activity.EpgWebViewClient;
import jp.co.miletro.ggm.android.agent.AdInfoAgent;
import jp.co.miletro.ggm.android.agent.CampaignAgent;
import jp.co.miletro.ggm.android.agent.EpgEventAgent;
import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.agent.ShadeDataAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.EventGenreType;
import jp.co.miletro.ggm.android.enums.EventTimePosition;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.fragment.HomeActionRunnable;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.EpgGenreList;
import jp.co.miletro.ggm.android.model.campaign.CampaignProgramInfo;
import jp.co.miletro.ggm.android.model.epg.EpgEvent;
import jp.co.miletro.ggm.android.widget.epg.CoachMark;
import jp.co.miletro.ggm.android.widget.epg.DateSelectView;
import jp.co.miletro.ggm.android.widget.epg.EpgHeader;
import jp.co.miletro.ggm.android.widget.epg.GenreSelectView;
import app.dialog.AlertDialogHelper;
import app.ad.bridge.BridgeHandler;
import channelbar.ChannelBarBinding;
import app.delegate.TaggedDelegate;
import app.view.MessageDialogFragment;
import binding.EpgBinding;
import app.guide.ScheduleDates;
import app.guide.ProgramRecord;
import epglayout.EpgCell;
import epglayout.EpgHourLayoutData;
import app.startup.AppVersionChecker;
import app.startup.CampaignInfoLoadCallback;
import app.startup.EpgEventLoadCallback;
import app.startup.EpgTimeRange;
import app.startup.GenreLoadCallback;
import app.startup.MultiSiTypeStationPresenterCallback;
import app.startup.ProgramTimeSlots;
import app.startup.RegionStationSource;
import app.startup.ShadeDataLoadCallback;
import app.startup.SingleSiTypeStationPresenterCallback;
import app.startup.StartupPresenter;
import app.startup.StationListHolder;
import epgrender.EpgSchedule;
import epgview.EpgView;
import executor.ActionRunnable;
import app.favorite.ui.GenreListAdapter;
import app.loading.ChoiceListView;
import startup.CountdownLatch;
import station.StationData;
import app.worker2.TaskRunnable;
import app.ads3.StringUtils;
import epg.view.EpgHourView;
import app.epg.EpgUtils;

/**
 * Holds the guide screen's state in public fields that other classes read and write. Every method
 * casts view to EpgActivityHolder to reach the activity and its binding, so view must be set
 * before any method here runs.
 */
public final class EpgPresenter {
    /**
     * load and scheduleLoad both use it to post refreshTask 60 seconds ahead, so it must be set
     * before either runs.
     */
    public Handler handler;
    public String pendingMessage;
    /**
     * shadeLoaded and campaignLoaded gate reflectExtras, which returns at once unless both are
     * true.
     */
    public boolean shadeLoaded = false;
    public boolean campaignLoaded = false;
    /**
     * Passed to StartupPresenter.initialized when scheduleLoad starts a startup run.
     */
    public boolean forceReload = false;
    public boolean active = false;
    public EpgView view;
    /**
     * Decides what resume does. FIRST_LOAD loads without the fade-in fog, SHOULD_RELOAD and
     * COMEBACK_LOAD reload with it, and other statuses become FINISHED. pause, resumeShade and
     * checkDateChange act only when the status is FINISHED.
     */
    public EpgPresenterImpl.LoadStatus loadStatus = EpgPresenterImpl.LoadStatus.FIRST_LOAD;
    /**
     * The genre being shown. renderEpg replaces it with the user's startup genre when the group
     * list no longer offers it.
     */
    public EpgGenreCore epgGenre;
    /**
     * The date set for the schedule. Its current date drives loading and layout, and its dates and
     * index fill the date selector.
     */
    public ScheduleDates dateParams;
    /**
     * Built by renderEpg from the laid-out cells. reflectExtras walks its columns to match shades
     * and campaigns against events.
     */
    public EpgSchedule schedule;
    /**
     * The initial WebView zoom, 1.0 or 1.5, chosen in renderEpg from the shorter screen side. It
     * is not the display density.
     */
    public float density;
    /**
     * Holds one list per displayed station, in station order, each holding that station's EpgCell
     * objects in event order. A station without events keeps an empty list, so the list index
     * always equals EpgCell.column.
     */
    public ArrayList stationColumns;
    /**
     * Holds EpgHourLayoutData bars, one per hour of the span, with top and height in layout units.
     * It is null when no bottom offset for the span end could be found.
     */
    public ArrayList timeRows;
    /**
     * Posted with a 60-second delay by load and scheduleLoad.
     */
    public final HomeActionRunnable refreshTask = new HomeActionRunnable(this, 2);
    /**
     * Set on every resume. renderEpg and resumeShade report the screen only once it is true.
     */
    public boolean resumed;
    /** Set when the screen came back from Favourites within the hour and keeps its scroll position. */
    public boolean favoriteScroll;
    /** Ids of the guide cells last marked as reminded, joined by "$". */
    public String cookieValue;

    /**
     * Turns the cached stations and events into the whole guide. Events become EpgCells with
     * clamped times and minimum heights. Cells sharing a start time get one common top, heights
     * are stretched to reach the next cell, and hour bars are fitted to the known offsets. The
     * channel bars, hour bars, HTML page, selectors and header are then built on the activity.
     * Offsets are layout units that the native views multiply by the activity density, so the
     * station and event caches must be loaded first.
     */
    public static void renderEpg(EpgPresenter epgPresenterArg, Activity activity) {
        EpgPresenter presenter = epgPresenterArg;
        ArrayList arrayList;
        // Both EpgTimeRange and ProgramTimeSlots are built from this date, so cell clamping and
        // the hour bars cover the same day.
        String dateParam = presenter.dateParams.getCurrentDate();
        EpgTimeRange timeRange = new EpgTimeRange(presenter.epgGenre, dateParam);
        // Without cached stations no cells are built, and the later passes fall back to the fixed
        // hour grid.
        if (!StationDataAgent.getInstance().hasCachedStationData(presenter.epgGenre.getSiType())) {
            arrayList = null;
        } else {
            // A custom guide uses the user's non-hidden stations and other guides use the region's
            // visible stations. When that list is empty, both fall back to the full list, so
            // hiding every channel still shows all of them.
            StationDataList stationDataList = presenter.epgGenre.getSiType() == SiType.CUSTOM ? StationListHolder.instance.getUnhiddenStations() : RegionStationSource.instance.getVisibleStations(presenter.epgGenre);
            if (stationDataList.size() == 0) {
                stationDataList = presenter.epgGenre.getSiType() == SiType.CUSTOM ? StationListHolder.instance.getStations() : StationDataAgent.getInstance().getStationDataList(presenter.epgGenre);
            }
            ArrayList columns = new ArrayList();
            // The loop index i becomes EpgCell.column, which is later used to fetch a cell's
            // column. That is why a column is added for every station, even one with no event
            // list.
            for (int i = 0; i < stationDataList.size(); i++) {
                ArrayList stationColumn = new ArrayList();
                StationData station = stationDataList.get(i);
                // Events are read from the event agent's cache by station id. A null list means
                // nothing was loaded for that station.
                ArrayList<EpgEvent> list = EpgEventAgent.getInstance().getEpgEventList(station.stationId);
                if (list != null) {
                    columns.add(stationColumn);
                    for (int j = 0; j < list.size(); j++) {
                        EpgEvent event = list.get(j);
                        long endTime = event.getEndDateInSeconds();
                        // When an event has zero length or overlaps the next one, its end is
                        // capped at the next event's start, or at the range end for the last
                        // event. For example, an event ending at 20:05 followed by one starting at
                        // 20:00 is cut back to 20:00.
                        long nextStart = j < list.size() - 1 ? list.get(j + 1).getStartDateInSeconds() : timeRange.endTime;
                        if (endTime == event.getStartDateInSeconds() || endTime > nextStart) {
                            endTime = nextStart;
                        }
                        // An event that began before the range start is clipped to start at the
                        // range start.
                        long startTime = Math.max(timeRange.startTime, event.getStartDateInSeconds());
                        // Short events get a fixed minimum cell height
                        int minutes = (int) (endTime - startTime) / 60;
                        // Sets the minimum height from the clamped length: up to 19 minutes gives
                        // 21, 20 to 39 minutes gives 34, and longer gives 72. A 30-minute event
                        // gets 34. Integer division means 19 minutes 59 seconds counts as 19.
                        int minHeight = minutes <= 19 ? 21 : minutes <= 39 ? 34 : 72;
                        stationColumn.add(new EpgCell(event, startTime, endTime, i, j, minHeight, presenter.epgGenre.getSiType() == SiType.CUSTOM));
                    }
                } else {
                    // A station whose event list is null still gets an empty column, which keeps
                    // the column indexes aligned.
                    columns.add(stationColumn);
                }
            }
            arrayList = columns;
        }
        // With no cached stations the column list is simply empty, and the top, height and bottom
        // passes are skipped.
        if (arrayList == null) {
            arrayList = new ArrayList();
        } else {
            // Cells starting at the same time share one top offset
            HashMap timeGroup = new HashMap();
            Iterator it4 = arrayList.iterator();
            while (it4.hasNext()) {
                ArrayList execCol = (ArrayList) it4.next();
                Iterator iterator5 = execCol.iterator();
                while (iterator5.hasNext()) {
                    EpgCell epgCell = (EpgCell) iterator5.next();
                    // Groups cells by clamped start second. A HashMap keeps no order, so the keys
                    // are sorted next to give top-to-bottom order.
                    if (timeGroup.get(Long.valueOf(epgCell.startSeconds)) == null) {
                        timeGroup.put(Long.valueOf(epgCell.startSeconds), new ArrayList());
                    }
                    ((ArrayList) timeGroup.get(Long.valueOf(epgCell.startSeconds))).add(epgCell);
                }
            }
            Long[] timeGroupKeys = (Long[]) timeGroup.keySet().toArray(new Long[timeGroup.size()]);
            Arrays.sort(timeGroupKeys);
            int prevGroupTop = 0;
            // The loop starts at the second key, so the earliest start group keeps the top its
            // cells were created with.
            for (int i2 = 1; i2 < timeGroupKeys.length; i2++) {
                ArrayList eventForGroup = (ArrayList) timeGroup.get(timeGroupKeys[i2]);
                if (eventForGroup != null) {
                    ArrayList prevEvents = new ArrayList();
                    Iterator it6 = eventForGroup.iterator();
                    while (it6.hasNext()) {
                        EpgCell groupCell = (EpgCell) it6.next();
                        // Only cells with an earlier cell in the same column push the group down.
                        // A cell in row 0 has no predecessor.
                        if (groupCell.row > 0) {
                            EpgCell epgPrevCell = (EpgCell) ((ArrayList) arrayList.get(groupCell.column)).get(groupCell.row - 1);
                            prevEvents.add(epgPrevCell);
                        }
                    }
                    int groupTop = 0;
                    Iterator it7 = prevEvents.iterator();
                    while (it7.hasNext()) {
                        EpgCell epgPrevPrevCell = (EpgCell) it7.next();
                        // The group's top is the lowest predecessor bottom, measured as top plus
                        // minimum height. For example, predecessors at top 0 with minimum heights
                        // 21 and 72 put the group at 72.
                        groupTop = Math.max(epgPrevPrevCell.top + epgPrevPrevCell.minHeight, groupTop);
                    }
                    // Keeps tops strictly increasing with start time. A group with no
                    // predecessors, or one that would not land below the previous group, goes 4
                    // units under it, so a previous group at 72 gives 76.
                    if (groupTop <= prevGroupTop) {
                        groupTop = prevGroupTop + 4;
                    }
                    // Every cell in a group gets the same top, so events starting together line up
                    // across columns.
                    Iterator it7_loop = eventForGroup.iterator();
                    while (it7_loop.hasNext()) {
                        ((EpgCell) it7_loop.next()).top = groupTop;
                    }
                    prevGroupTop = groupTop;
                }
            }
            // Second pass sets heights and collects the last cell of each column.
            ArrayList lastCells = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ArrayList execCol2 = (ArrayList) it2.next();
                Iterator execCol2Iterator = execCol2.iterator();
                while (execCol2Iterator.hasNext()) {
                    EpgCell next = (EpgCell) execCol2Iterator.next();
                    // A cell followed directly by the next event, with no gap in seconds, is
                    // stretched down to that event's top. A cell followed by a gap keeps its
                    // constructed height, so the gap shows as empty space.
                    if (next.row + 1 < execCol2.size()) {
                        EpgCell nextEvent = (EpgCell) execCol2.get(next.row + 1);
                        if (next.endSeconds == nextEvent.startSeconds) {
                            next.height = nextEvent.top - next.top;
                        }
                    } else {
                        lastCells.add(next);
                    }
                }
            }
            int maxBottom = 0;
            Iterator it9 = lastCells.iterator();
            while (it9.hasNext()) {
                EpgCell lastCell = (EpgCell) it9.next();
                maxBottom = Math.max(lastCell.top + lastCell.height, maxBottom);
            }
            // Last cells that run to or past the range end are stretched to the lowest bottom
            // among all last cells, so those columns finish level. For example, bottoms of 900 and
            // 960 become 960 for both if both reach the end.
            if (maxBottom > 0) {
                Iterator lastCellIterator = lastCells.iterator();
                while (lastCellIterator.hasNext()) {
                    EpgCell finalCell = (EpgCell) lastCellIterator.next();
                    if (finalCell.endSeconds >= timeRange.endTime) {
                        finalCell.height = maxBottom - finalCell.top;
                    }
                }
            }
        }
        presenter.stationColumns = arrayList;
        ProgramTimeSlots selectedProgramsEvent = new ProgramTimeSlots(dateParam);
        // Maps a time in seconds to its vertical offset. The hour bars are fitted to these known
        // points.
        HashMap usedColumns = new HashMap();
        Iterator it3 = presenter.stationColumns.iterator();
        // Counts the cells in all columns. Zero means there are no offsets to fit the hour bars
        // to.
        int usedColumnCount = 0;
        while (it3.hasNext()) {
            usedColumnCount += ((ArrayList) it3.next()).size();
        }
        // The start of the hour-slot span. The same variable is also advanced as the running bar
        // start further down.
        long time = selectedProgramsEvent.startTime;
        if (usedColumnCount == 0) {
            // No events: one fixed-height row per hour
            int hourTop = 0;
            long hourStart = time;
            while (hourStart < selectedProgramsEvent.endTime) {
                usedColumns.put(Long.valueOf(hourStart), Integer.valueOf(hourTop));
                hourStart += 3600;
                hourTop += 36;
            }
            usedColumns.put(Long.valueOf(selectedProgramsEvent.endTime), Integer.valueOf(hourTop));
        } else {
            // The span start is pinned at 0 and each cell's start maps to its top. Cells starting
            // together share a top, so a later column overwriting the same key writes the same
            // value.
            usedColumns.put(Long.valueOf(time), 0);
            int scheduleBottom = 0;
            Iterator columnIterator = presenter.stationColumns.iterator();
            while (columnIterator.hasNext()) {
                ArrayList column = (ArrayList) columnIterator.next();
                Iterator execCol4 = column.iterator();
                while (execCol4.hasNext()) {
                    EpgCell nextRow = (EpgCell) execCol4.next();
                    usedColumns.put(Long.valueOf(nextRow.startSeconds), Integer.valueOf(nextRow.top));
                }
                if (column.size() > 0) {
                    EpgCell prevLast = (EpgCell) column.get(column.size() - 1);
                    scheduleBottom = Math.max(prevLast.top + prevLast.height, scheduleBottom);
                }
            }
            // The span end maps to the lowest column bottom. If every column is empty it stays
            // unmapped, and timeRows ends up null.
            if (scheduleBottom > 0) {
                usedColumns.put(Long.valueOf(selectedProgramsEvent.endTime), Integer.valueOf(scheduleBottom));
            }
        }
        ArrayList timeSlots = selectedProgramsEvent.timestamps;
        ArrayList arrayList2 = null;
        // Hour bars are built only when the time slots have timestamps; otherwise timeRows becomes
        // null.
        if (timeSlots != null && timeSlots.size() != 0) {
            Long[] myUsedKeys = (Long[]) usedColumns.keySet().toArray(new Long[usedColumns.size()]);
            Arrays.sort(myUsedKeys);
            ArrayList timeBars = new ArrayList();
            // The first bar is labelled 4 and later labels keep counting past 23. The hour views
            // display hour % 24.
            int hour = 4;
            long hourTime = time;
            while (hourTime < selectedProgramsEvent.endTime) {
                // The end argument is read before time is advanced, so each bar ends one hour
                // after its own start.
                EpgHourLayoutData timeBar = new EpgHourLayoutData(hour, hourTime, time + 3600);
                timeBars.add(timeBar);
                time += 3600;
                hour++;
                hourTime = time;
            }
            // Place each hour mark at its known offset, or halfway between neighbouring known offsets
            int usedKeyIndex = 0;
            int rowIndex = 0;
            // Walks the bars and the sorted keys together. A key earlier than the current bar is
            // skipped without moving to the next bar. A bar between two keys takes the integer
            // midpoint of their offsets, not a time-weighted one, so keys mapped to 100 and 160
            // give 130. Bars left after the keys run out keep their constructed top.
            while (rowIndex < timeBars.size() && usedKeyIndex < myUsedKeys.length) {
                EpgHourLayoutData timeBar2 = (EpgHourLayoutData) timeBars.get(rowIndex);
                long usedKey = myUsedKeys[usedKeyIndex];
                if (timeBar2.startSeconds == usedKey) {
                    Integer usedData = (Integer) usedColumns.get(Long.valueOf(usedKey));
                    if (usedData != null) {
                        timeBar2.top = usedData.intValue();
                    }
                } else if (timeBar2.startSeconds >= usedKey) {
                    usedKeyIndex++;
                    continue;
                } else {
                    long usedPrevKey = myUsedKeys[usedKeyIndex - 1];
                    Integer usedData2 = (Integer) usedColumns.get(Long.valueOf(usedKey));
                    Integer usedPrevData = (Integer) usedColumns.get(Long.valueOf(usedPrevKey));
                    if (usedData2 != null && usedPrevData != null) {
                        timeBar2.top = ((usedData2.intValue() - usedPrevData.intValue()) / 2) + usedPrevData.intValue();
                    }
                }
                rowIndex++;
            }
            arrayList2 = timeBars;
        }
        if (arrayList2 != null) {
            // The last bar reaches down to the span end's offset. Without that offset, no bars are
            // kept at all.
            Integer usedLast = (Integer) usedColumns.get(Long.valueOf(selectedProgramsEvent.endTime));
            if (usedLast != null) {
                int barIndex = 0;
                while (barIndex < arrayList2.size()) {
                    EpgHourLayoutData timeBar3 = (EpgHourLayoutData) arrayList2.get(barIndex);
                    int nextIndex = barIndex + 1;
                    if (nextIndex < arrayList2.size()) {
                        // Each bar reaches down to the next bar's top, so the bars tile with no
                        // gaps. For example, tops 0 and 130 give the first bar a height of 130.
                        timeBar3.height = ((EpgHourLayoutData) arrayList2.get(nextIndex)).top - timeBar3.top;
                    } else {
                        timeBar3.height = usedLast.intValue() - timeBar3.top;
                    }
                    barIndex = nextIndex;
                }
            } else {
                arrayList2 = null;
            }
        }
        presenter.timeRows = arrayList2;
        if (StationDataAgent.getInstance().hasCachedStationData(presenter.epgGenre.getSiType())) {
            // A genre the group list no longer offers is replaced by the user's startup genre
            // before the bars and selectors are filled.
            if (!GgmGroupAgent.getInstance().hasEpgGenre(presenter.epgGenre)) {
                presenter.epgGenre = UserSettingAgent.getInstance().getStartupEpgGenreCore();
            }
            // A custom guide with no stations at all opens a two-button dialog offering to set one
            // up. A custom guide whose stations are all hidden, or a regular guide with no visible
            // stations, gets a long toast at the bottom saying all channels are being shown.
            if (presenter.epgGenre.getSiType() == SiType.CUSTOM && StationListHolder.instance.stationIdList.size() == 0) {
                EpgActivityHolder activityHolder = (EpgActivityHolder) presenter.view;
                MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance("カスタム番組表が0件です", "カスタム番組表を設定しますか？", "はい", "いいえ");
                EpgActivity epgActivity = activityHolder.activity;
                messageDialogFragment.listener = epgActivity.new CustomLatteZeroDialogListener();
                messageDialogFragment.show(epgActivity.getFragmentManager(), "dialog");
            } else if (presenter.epgGenre.getSiType() == SiType.CUSTOM && StationListHolder.instance.getUnhiddenStations().size() == 0) {
                EpgActivity toastActivity = ((EpgActivityHolder) presenter.view).activity;
                toastActivity.hasWindowFocus();
                Toast toast = Toast.makeText(toastActivity, "表示チャンネル設定がすべてオフになっているため、カスタム番組表のすべてのチャンネルを表示しています", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            } else if (presenter.epgGenre.getSiType() != SiType.CUSTOM && RegionStationSource.instance.getVisibleStations(presenter.epgGenre).size() == 0) {
                EpgActivity toastActivity = ((EpgActivityHolder) presenter.view).activity;
                toastActivity.hasWindowFocus();
                Toast toast2 = Toast.makeText(toastActivity, "表示チャンネル設定がすべてオフになっているため、番組表のすべてのチャンネルを表示しています", Toast.LENGTH_LONG);
                toast2.setGravity(Gravity.BOTTOM, 0, 0);
                toast2.show();
            }
            // Repeats the station choice and fallback used for the columns, now with the possibly
            // replaced genre.
            AbstractCollection stationDataList2;
            if (presenter.epgGenre.getSiType() == SiType.CUSTOM) {
                stationDataList2 = StationListHolder.instance.getUnhiddenStations();
            } else {
                stationDataList2 = RegionStationSource.instance.getVisibleStations(presenter.epgGenre);
            }
            if (stationDataList2.size() == 0) {
                if (presenter.epgGenre.getSiType() == SiType.CUSTOM) {
                    stationDataList2 = StationListHolder.instance.getStations();
                } else {
                    stationDataList2 = StationDataAgent.getInstance().getStationDataList(presenter.epgGenre);
                }
            }
            EpgActivity epgActivity3 = ((EpgActivityHolder) presenter.view).activity;
            epgActivity3.binding.channelListFrame.removeAllViews();
            // Channel bar colours come from a resource array indexed by station position.
            String[] channelBarColor = epgActivity3.getResources().getStringArray(R.array.color_ch_bars);
            int stationIndex = 0;
            Iterator it = stationDataList2.iterator();
            while (it.hasNext()) {
                StationData station3 = (StationData) it.next();
                int index = stationIndex;
                // Colours cycle through the array. With an array of 12 entries, the thirteenth
                // station uses the first colour again.
                int colorIndex = index % channelBarColor.length;
                int nextIndex = index + 1;
                ChoiceListView view2 = new ChoiceListView(epgActivity3, 1);
                String channelBarColor2 = channelBarColor[colorIndex];
                // CS stations show their channel number. Other stations show their remote number
                // when it is non-empty and hide the number field otherwise.
                boolean isCs = station3.siType.isCsSiType();
                Object barBindingObject = view2.binding;
                if (isCs) {
                    ChannelBarBinding barBinding = (ChannelBarBinding) barBindingObject;
                    barBinding.numberText.setText(station3.channelNumber);
                    barBinding.numberText.setVisibility(View.VISIBLE);
                } else {
                    String remoteNumber = station3.remoteNumber;
                    if (remoteNumber != null && remoteNumber.length() > 0) {
                        ChannelBarBinding barBinding = (ChannelBarBinding) barBindingObject;
                        barBinding.numberText.setText(remoteNumber);
                        barBinding.numberText.setVisibility(View.VISIBLE);
                    } else {
                        ((ChannelBarBinding) barBindingObject).numberText.setVisibility(View.GONE);
                    }
                }
                ChannelBarBinding barBinding = (ChannelBarBinding) barBindingObject;
                barBinding.nameText.setText(station3.name);
                barBinding.background.setBackgroundColor(Color.parseColor(channelBarColor2));
                // Each channel bar is 90 dp wide, converted to pixels with the activity density,
                // so density 2.0 gives 180 px.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Math.round(epgActivity3.density * 90.0f), ViewGroup.LayoutParams.MATCH_PARENT);
                epgActivity3.binding.channelListFrame.addView(view2, params);
                stationIndex = nextIndex;
            }
            epgActivity3.runOnUiThread(new EpgLayoutRunnable(epgActivity3, 2));
        }
        EpgView view2 = presenter.view;
        ArrayList arrayList3 = presenter.timeRows;
        EpgActivity epgActivity4 = ((EpgActivityHolder) view2).activity;
        epgActivity4.binding.timeBarFrame.removeAllViews();
        String[] colorBarColors = epgActivity4.getResources().getStringArray(R.array.color_time_bars);
        // Bars with zero or negative height are skipped. The label and colour come from hour % 24,
        // so bar 25 reads 1 and uses colour entry 1.
        Iterator it2 = arrayList3.iterator();
        while (true) {
            if (it2.hasNext()) {
                EpgHourLayoutData hourData = (EpgHourLayoutData) it2.next();
                if (hourData.height > 0) {
                    int hourOfDay = hourData.hour % 24;
                    EpgHourView timeBarView = new EpgHourView(epgActivity4);
                    String colorBarColor = colorBarColors[hourOfDay];
                    timeBarView.epgHourLayoutData = hourData;
                    com.ironsource.environment.a timeBarPresenter = timeBarView.presenter;
                    ((TextView) timeBarPresenter.f).setText(String.valueOf(hourOfDay));
                    ((RelativeLayout) timeBarPresenter.e).setBackgroundColor(Color.parseColor(colorBarColor));
                    // The bar height converts layout units to pixels with the activity density,
                    // the same scale the channel bars use.
                    ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round((float) hourData.height * epgActivity4.density));
                    epgActivity4.binding.timeBarFrame.addView(timeBarView, params2);
                }
            } else {
                // Once every hour bar is added, a layout task is posted to the UI thread.
                epgActivity4.runOnUiThread(new EpgLayoutRunnable(epgActivity4, 0));
                break;
            }
        }
        EpgActivity epgActivity5 = ((EpgActivityHolder) presenter.view).activity;
        // Uses the shorter display side in pixels, so the zoom choice does not change with
        // orientation.
        float displayWidth = (float) Math.min(epgActivity5.getResources().getDisplayMetrics().widthPixels, epgActivity5.getResources().getDisplayMetrics().heightPixels);
        // Zoom in when the shorter screen side is wider than 400dp
        float displayWidthDp = epgActivity5.density > 0.0f ? displayWidth / epgActivity5.density : displayWidth;
        // For example, 1080 px at density 2.625 is about 411 dp and gives zoom 1.5, while at
        // density 3.0 it is 360 dp and gives 1.0.
        if (displayWidthDp > 400.0f) {
            presenter.density = 1.5f;
        } else {
            presenter.density = 1.0f;
        }
        // The schedule keeps the columns, the hour rows and the date's time. Its totalHeight and
        // currentTime drive the spacers and the past, current or future styling below.
        EpgSchedule schedule = new EpgSchedule(presenter.stationColumns, presenter.timeRows, presenter.dateParams.timeMillis);
        presenter.schedule = schedule;
        float pixcelDensity = presenter.density;
        StringBuilder epgHeader = new StringBuilder();
        epgHeader.append("<!doctype html>");
        epgHeader.append("<html lang=\"ja\">");
        epgHeader.append("<head>");
        epgHeader.append("<meta charset=\"UTF-8\">");
        // The viewport starts at the zoom chosen above and allows pinch zoom between 0.5 and 3.0.
        epgHeader.append("<meta name=\"viewport\" content=\"initial-scale=");
        epgHeader.append(pixcelDensity);
        epgHeader.append(", minimum-scale=0.5, maximum-scale=3.0\"");
        epgHeader.append(">");
        // Marks the page as not cacheable, so each render shows the freshly built markup.
        epgHeader.append("<meta http-equiv=\"Pragma\" content=\"no-cache\">");
        epgHeader.append("<meta http-equiv=\"expires\" content=\"0\">");
        // These relative asset paths resolve against the base URL passed to loadDataWithBaseURL
        // below.
        epgHeader.append("<link rel=\"stylesheet\" href=\"./css/reset.css\" type=\"text/css\" media=\"all\">");
        epgHeader.append("<link rel=\"stylesheet\" href=\"./css/epg.css\" type=\"text/css\" media=\"all\">");
        epgHeader.append("<script language=\"JavaScript\" src=\"./js/jquery-3.4.1.min.js\" type=\"text/javascript\"></script>");
        epgHeader.append("<script language=\"JavaScript\" src=\"./js/jquery.lazyload.min.js\" type=\"text/javascript\"></script>");
        epgHeader.append("<script language=\"JavaScript\" src=\"./js/epg.js\" type=\"text/javascript\"></script>");
        epgHeader.append("</head><body>");
        epgHeader.append("<div class=\"epg\">");
        epgHeader.append("<div class=\"epgTable\">");
        StringBuilder epgTable = new StringBuilder();
        epgTable.append("<div class=\"epgRow\">");
        // Iterates the same list stored in stationColumns. Each column becomes one stationBox div,
        // stacked from top 0.
        Iterator it5 = arrayList.iterator();
        while (it5.hasNext()) {
            ArrayList row = (ArrayList) it5.next();
            if (row == null) {
                epgTable.append("");
            } else {
                StringBuilder stationColumn2 = android.support.v4.media.a.r("<div class=\"stationBox\">");
                if (row.size() > 0) {
                    int startY = 0;
                    int cellIndex = 0;
                    while (cellIndex < row.size()) {
                        EpgCell cell = (EpgCell) row.get(cellIndex);
                        // A gap above the cell, such as one left by a cell that kept its own
                        // height, is filled with a spacer. The flag is true only for a spacer
                        // before the first cell.
                        if (cell.top > startY) {
                            EpgSchedule.appendSpacer(stationColumn2, cell.top - startY, cellIndex == 0);
                        }
                        EpgEvent program = cell.event;
                        long currentTime = schedule.currentTime;
                        // Times are converted to milliseconds to compare with
                        // schedule.currentTime. The end is the later of the clamped cell end and
                        // the event's own end.
                        long progStart = program.getStartDateInSeconds() * 1000;
                        long progEnd = Math.max(cell.endSeconds, program.getEndDateInSeconds()) * 1000;
                        // A time after the end gives PAST, a time before the start gives FUTURE,
                        // and a time inside the span gives CURRENT. The position's name prefixes
                        // the EB, STC, TTL and DTL class names below.
                        EventTimePosition timePos = currentTime > progEnd ? EventTimePosition.PAST : progStart > currentTime || currentTime >= progEnd ? EventTimePosition.FUTURE : EventTimePosition.CURRENT;
                        int cellWidth = 18;
                        // Shows only the start minute as two digits: the start's seconds within
                        // the hour divided by 60. A start 45 minutes past the hour shows 45.
                        String startTime = String.format("%02d", Integer.valueOf(((int) (program.getStartDateInSeconds() % 3600)) / 60));
                        int eventWidth = 90;
                        // The title is normalized and then HTML-escaped before it enters the
                        // markup.
                        String title = StringUtils.escapeHtml(StringUtils.normalize(program.getTitle(), true));
                        // Counts how many 12-unit title lines fit after 7 units of padding. Height
                        // 21 gives 1 and adds the line-1 class; height 34 gives 2.
                        int titleLines = (cell.height - 7) / 12;
                        stationColumn2.append("<div id=\"");
                        // Non-custom CSP and RADIKO cells use their content id as the div id, and
                        // all other cells use their ebis id. The page's shade and campaign calls
                        // find cells by these ids.
                        if ((program.getSiType() == SiType.CSP || program.getSiType() == SiType.RADIKO) && !cell.isCustom) {
                            stationColumn2.append(program.getContentId());
                        } else {
                            stationColumn2.append(program.getEbisId());
                        }
                        stationColumn2.append("\" class=\"eventBox ");
                        stationColumn2.append(timePos.getName());
                        stationColumn2.append("EB\" style=\"width:");
                        stationColumn2.append(eventWidth);
                        stationColumn2.append("px; height:");
                        stationColumn2.append(cell.height);
                        stationColumn2.append("px; border-bottom:");
                        stationColumn2.append(1);
                        // Past cells get a darker bottom border colour than current and future
                        // ones.
                        if (timePos == EventTimePosition.PAST) {
                            stationColumn2.append("px solid #DAE0F0");
                        } else {
                            stationColumn2.append("px solid #F2F5FF");
                        }
                        stationColumn2.append(";\">");
                        stationColumn2.append("<div class=\"eTable\">");
                        stationColumn2.append("<div class=\"eRow\">");
                        stationColumn2.append("<div class=\"leftBox\" style=\"width:");
                        stationColumn2.append(cellWidth);
                        stationColumn2.append("px; height:");
                        stationColumn2.append(cell.height - 1);
                        stationColumn2.append("px\">");
                        stationColumn2.append("<div class=\"startBox ");
                        EventGenreType genreType = program.getEventGenreType();
                        // Non-past cells with a known genre are coloured by genre. Past cells and
                        // cells of unknown genre are coloured by time position.
                        if (timePos != EventTimePosition.PAST && genreType != EventGenreType.UNKNOWN) {
                            stationColumn2.append(genreType.getName());
                        } else {
                            stationColumn2.append(timePos.getName());
                        }
                        stationColumn2.append("STC\">");
                        stationColumn2.append("<div class=\"startTime\">");
                        stationColumn2.append(startTime);
                        stationColumn2.append("</div>");
                        stationColumn2.append("</div>");
                        stationColumn2.append("<div class=\"iconArea\">");
                        // A play mark appears on events that have a movie and are not past. The
                        // catch-up mark below appears only on past DTTB or BS events that have VOD
                        // providers.
                        if (program.hasMovie() && !schedule.isPast(program, cell)) {
                            stationColumn2.append("<img class=\"icon\" src=\"./img/mark_play.png\"/>");
                        }
                        if (program.hasVodProviders() && (program.getSiType() == SiType.DTTB || program.getSiType() == SiType.BS) && schedule.isPast(program, cell)) {
                            stationColumn2.append("<img class=\"icon\" src=\"./img/vod_icon.png\"/>");
                        }
                        stationColumn2.append("</div>");
                        stationColumn2.append("</div>");
                        stationColumn2.append("<div class=\"rightBox\" style=\"width:");
                        stationColumn2.append(66);
                        stationColumn2.append("px\">");
                        stationColumn2.append("<div class=\"contentBox\" style=\"height:");
                        stationColumn2.append(cell.height - 7);
                        stationColumn2.append("px\">");
                        stationColumn2.append("<div class=\"eTitle ");
                        if (titleLines == 1) {
                            stationColumn2.append("line-1 ");
                        }
                        stationColumn2.append(timePos.getName());
                        stationColumn2.append("TTL\">");
                        stationColumn2.append(title);
                        stationColumn2.append("</div>");
                        // The catch-up label uses the same condition as the catch-up icon.
                        if (program.hasVodProviders() && (program.getSiType() == SiType.DTTB || program.getSiType() == SiType.BS) && schedule.isPast(program, cell)) {
                            stationColumn2.append("<div class=\"vodArea\">");
                            stationColumn2.append("見逃し");
                            stationColumn2.append("</div>");
                        }
                        stationColumn2.append("<div class=\"campaign\"></div>");
                        stationColumn2.append("<div class=\"clear\"></div>");
                        // A lazily loaded picture is added only when images are enabled, the event
                        // has a picture URL, the event is not past and the cell spans at least
                        // 1800 seconds.
                        if (UserSettingAgent.getInstance().shouldShowImage() && program.getPictureUrl() != null && timePos != EventTimePosition.PAST && cell.endSeconds - cell.startSeconds >= 1800) {
                            stationColumn2.append("<img data-original=\"");
                            stationColumn2.append(program.getPictureUrl());
                            stationColumn2.append("?size=2000\" class=\"lazy\" style=\"height:auto; width:");
                            stationColumn2.append(66);
                            stationColumn2.append("px;\">");
                        }
                        // The synopsis is added only when details are enabled, and it is escaped
                        // like the title.
                        if (UserSettingAgent.getInstance().shouldShowDetail()) {
                            String synopsis = StringUtils.normalize(program.getSynopsis(), true);
                            stationColumn2.append("<div class=\"eDetail ");
                            stationColumn2.append(timePos.getName());
                            stationColumn2.append("DTL\">");
                            stationColumn2.append(StringUtils.escapeHtml(synopsis));
                            stationColumn2.append("</div>");
                        }
                        stationColumn2.append("</div>");
                        stationColumn2.append("</div>");
                        stationColumn2.append("</div>");
                        stationColumn2.append("</div>");
                        stationColumn2.append("</div>");
                        // The next cell's gap is measured from this cell's bottom.
                        startY = cell.top + cell.height;
                        cellIndex++;
                    }
                    // The column is padded down to the schedule's total height. A column with no
                    // cells becomes one full-height spacer.
                    if (startY < schedule.totalHeight) {
                        EpgSchedule.appendSpacer(stationColumn2, schedule.totalHeight - startY, false);
                    }
                } else {
                    EpgSchedule.appendSpacer(stationColumn2, schedule.totalHeight, true);
                }
                stationColumn2.append("</div>");
                epgTable.append(stationColumn2.toString());
            }
        }
        epgTable.append("</div>");
        epgHeader.append(epgTable.toString());
        epgHeader.append("</div></div></body></html>");
        // The page is the head, one epgRow holding every station column, and the closing tags.
        EpgView view6 = presenter.view;
        String epgHtml = epgHeader.toString();
        EpgActivity epgActivity6 = ((EpgActivityHolder) view6).activity;
        WebView latteView = epgActivity6.binding.webView;
        if (latteView != null) {
            // The asset base URL lets the page's ./css, ./js and ./img paths load from app assets.
            // When the WebView is absent, nothing is loaded and no client is set.
            latteView.loadDataWithBaseURL("file:///android_asset/", epgHtml, "text/html", "utf-8", null);
            epgActivity6.binding.webView.setWebViewClient(new EpgWebViewClient(epgActivity6));
        }
        EpgView view7 = presenter.view;
        EpgGenreCore epgGenreCore2 = presenter.epgGenre;
        ScheduleDates scheduleDates = presenter.dateParams;
        EpgActivity epgActivity7 = ((EpgActivityHolder) view7).activity;
        // The genre list depends on the CS premium setting. The adapter takes the view's current
        // index before it is attached.
        GenreSelectView genreSelectView = epgActivity7.binding.genreSelectView;
        boolean isCsPremium = UserSettingAgent.getInstance().isCsSiTypePremium();
        EpgGenreList epgGenreList = GgmGroupAgent.getInstance().getEpgGenreList(isCsPremium);
        genreSelectView.genreList = epgGenreList;
        GenreListAdapter genreListAdapter = new GenreListAdapter(genreSelectView.context, epgGenreList, genreSelectView.genreSelectListener);
        genreSelectView.adapter = genreListAdapter;
        genreListAdapter.selectedPosition = genreSelectView.currentIndex;
        ((RecyclerView) genreSelectView.binding.instance).setAdapter(genreListAdapter);
        epgActivity7.binding.genreSelectView.setCurrent(epgGenreCore2);
        epgActivity7.binding.dateSelectView.setValues(scheduleDates.dates);
        epgActivity7.binding.dateSelectView.setCurrent(scheduleDates.currentIndex);
        // Wire the header to the genre and date selectors
        EpgBinding binding = epgActivity7.binding;
        // Both selectors share the channel list area and report changes through the header's genre
        // and date listeners.
        EpgHeader header = binding.epgHeader;
        header.activity = epgActivity7;
        header.state = scheduleDates;
        GenreSelectView headerGenreView = binding.genreSelectView;
        DateSelectView headerDateView = binding.dateSelectView;
        FrameLayout chListArea = binding.channelListArea;
        header.genreSelectView = headerGenreView;
        header.dateSelectView = headerDateView;
        com.ironsource.mediationsdk.j_2 headerBinding = header.binding;
        ((LinearLayout) headerBinding.i).setVisibility(View.VISIBLE);
        ((LinearLayout) headerBinding.f).setVisibility(View.VISIBLE);
        header.genreSelectView.setChListArea(chListArea);
        header.genreSelectView.setOnChangeListener(header.genreChangeListener);
        header.dateSelectView.setChListArea(chListArea);
        header.dateSelectView.setOnChangeListener(header.dateChangeListener);
        // bind and resetPanels refresh the header for this date set and genre, and the activity
        // records the pair that was just rendered.
        epgActivity7.binding.epgHeader.bind(scheduleDates, epgGenreCore2);
        epgActivity7.binding.epgHeader.resetPanels();
        epgActivity7.lastStationData = scheduleDates;
        epgActivity7.lastGenreCore = epgGenreCore2;
        // The screen is reported only after a resume has happened.
        if (presenter.resumed) {
            EpgUtils.reportEpgScreen(activity, presenter.dateParams, presenter.epgGenre);
        }
    }

    /**
     * Shows the 404-titled dialog for client errors and the server-error dialog for any other
     * error. Both close through EpgFinishCallback, and both set pendingRefresh on the header.
     */
    public static void showLoadError(EpgPresenter presenter, GgmError2 error) {
        if (error == GgmError2.CLIENT) {
            EpgActivity epgActivity = ((EpgActivityHolder) presenter.view).activity;
            String title = epgActivity.getResources().getString(R.string.error_title_404);
            String message = epgActivity.getResources().getString(R.string.error_text_404);
            AlertDialogHelper.show(epgActivity, title, message, new EpgFinishCallback(epgActivity));
        } else {
            EpgActivity epgActivity = ((EpgActivityHolder) presenter.view).activity;
            String title = epgActivity.getResources().getString(R.string.error_title_server);
            String message = epgActivity.getResources().getString(R.string.error_description_server);
            AlertDialogHelper.show(epgActivity, title, message, new EpgFinishCallback(epgActivity));
        }
        ((EpgActivityHolder) presenter.view).activity.binding.epgHeader.pendingRefresh = true;
    }

    /**
     * Without an area code above 0, only the header is flagged for refresh and no load starts. A
     * reload fades the fog overlays in over 50 ms and keeps them, because fill-after holds the
     * final frame, so the old grid stays covered.
     */
    public final void load(Activity activity, boolean reload) {
        if (UserSettingAgent.getInstance().getAreaCode() <= 0) {
            ((EpgActivityHolder) this.view).activity.binding.epgHeader.pendingRefresh = true;
            return;
        }
        if (reload) {
            EpgActivity epgActivity = ((EpgActivityHolder) this.view).activity;
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(50);
            anim.setFillAfter(true);
            epgActivity.binding.webViewFog.startAnimation(anim);
            epgActivity.binding.channelListFog.startAnimation(anim);
            epgActivity.binding.channelListFog.setVisibility(View.VISIBLE);
            epgActivity.binding.timeBarFog.startAnimation(anim);
            epgActivity.binding.timeBarFog.setVisibility(View.VISIBLE);
        }
        this.handler.postDelayed(this.refreshTask, 60000);
        // The version check's callback carries the activity onward to continue the load.
        AppVersionChecker.instance.check(new EpgLoadCallback(this, activity, 0));
        EpgActivityHolder epgActivityHolder = (EpgActivityHolder) this.view;
        // A task tied to the activity holder is posted 200 ms later on a new Handler.
        new Handler().postDelayed(new TaskRunnable(epgActivityHolder, 26), 200);
        AdInfoAgent.getInstance().maybeUpdate();
    }

    /**
     * Fans out the guide requests for the current date and genre. Events, shade data, campaigns,
     * CS genres and stations each report to one StartupPresenter through their callbacks, which
     * pass on to EpgLoadListener. The five flags are cleared first, so each load must set its own.
     */
    public final void loadData(Activity activity) {
        String baseDate = this.dateParams.getCurrentDate();
        StartupPresenter startLoadEpgDataImpl = new StartupPresenter();
        EpgGenreCore epgType = this.epgGenre;
        EpgLoadListener epgLoadListener = new EpgLoadListener(this, activity, baseDate);
        startLoadEpgDataImpl.epgEventLoaded = false;
        startLoadEpgDataImpl.genreLoaded = false;
        startLoadEpgDataImpl.stationsLoaded = false;
        startLoadEpgDataImpl.shadeDataLoaded = false;
        startLoadEpgDataImpl.campaignLoaded = false;
        EpgEventLoadCallback epgEventCallback = new EpgEventLoadCallback(startLoadEpgDataImpl, epgLoadListener);
        // Regular guides request events by channel type value; custom guides request them for the
        // chosen station ids.
        if (epgType.getSiType() != SiType.CUSTOM) {
            int epgTypeInt = epgType.getSiType().getValue();
            EpgEventAgent.getInstance().loadEpgNeedRequest(epgTypeInt, epgType, baseDate, epgEventCallback);
        } else {
            StationIDList stationIdList = StationListHolder.instance.stationIdList;
            // A custom guide with no station ids clears the cached events and reports the required
            // load as done, since there is nothing to fetch.
            if (stationIdList == null || stationIdList.size() <= 0) {
                EpgEventAgent.getInstance().clearEpgEventData();
                startLoadEpgDataImpl.onRequiredLoaded(epgLoadListener);
            } else {
                EpgEventAgent.getInstance().loadSelectedEpgEvents(epgType, stationIdList, baseDate, epgEventCallback);
            }
        }
        // Shade data comes from the URL in the current version info.
        String shadeInfoUrl = VersionInfoAgent.getInstance().getVersionInfo().getShadeInfoUrl();
        ShadeDataLoadCallback shadeInfoLoaded = new ShadeDataLoadCallback(startLoadEpgDataImpl, epgLoadListener);
        ShadeDataAgent.getInstance().loadShade(shadeInfoUrl, shadeInfoLoaded);
        SiType epgSiType = epgType.getSiType();
        if (epgSiType != SiType.DTTB && epgSiType != SiType.BS && epgSiType != SiType.BS4K && epgSiType != SiType.CUSTOM) {
            // Campaigns exist only for these channel types
            startLoadEpgDataImpl.campaignLoaded = true;
            // Other types mark the campaign step done at once and call finishLoad, so gathering
            // can complete without it.
            startLoadEpgDataImpl.finishLoad(epgLoadListener);
        } else {
            CampaignInfoLoadCallback campaignInfoLoaded = new CampaignInfoLoadCallback(startLoadEpgDataImpl, epgLoadListener);
            CampaignAgent.getInstance().loadCampaignProgramInfo(campaignInfoLoaded);
        }
        GenreLoadCallback csGenreLoaded = new GenreLoadCallback(startLoadEpgDataImpl, epgLoadListener);
        // The CS genre list requested depends on the premium setting, like the list shown in
        // renderEpg.
        boolean csCassette = UserSettingAgent.getInstance().isCsSiTypePremium();
        GgmGroupAgent.getInstance().loadCsGenres(csCassette, csGenreLoaded);
        SiType epgLoadSiType = epgType.getSiType();
        // Custom guides load stations across channel types through the multi-type callback; other
        // guides load only their own type.
        if (epgLoadSiType == SiType.CUSTOM) {
            StationDataAgent.getInstance().loadCustomEpgStation(new MultiSiTypeStationPresenterCallback(startLoadEpgDataImpl, epgLoadListener));
        } else {
            StationDataAgent.getInstance().loadStation(epgLoadSiType, new SingleSiTypeStationPresenterCallback(startLoadEpgDataImpl, epgLoadListener));
        }
    }

    /**
     * Schedules the next 60-second refresh and starts a StartupPresenter run with the current
     * genre and the forceReload flag. Results come back through the TaggedDelegate.
     */
    public final void scheduleLoad() {
        this.handler.postDelayed(this.refreshTask, 60000);
        this.dateParams.getCurrentDate();
        StartupPresenter startupPresenterImpl = new StartupPresenter();
        boolean forceReload = this.forceReload;
        EpgGenreCore epgType = this.epgGenre;
        TaggedDelegate startupListener = new TaggedDelegate(this, 11);
        startupPresenterImpl.initialized = forceReload;
        startupPresenterImpl.startupGenre = epgType;
        startupPresenterImpl.delegate = startupListener;
        // The run uses a single-thread executor. Calling shutdown right after submit still lets
        // the submitted task finish, and then the thread ends.
        ExecutorService startupExecutor = Executors.newSingleThreadExecutor();
        startupExecutor.submit(new ActionRunnable(new CountdownLatch(startupPresenterImpl), 0));
        startupExecutor.shutdown();
    }

    /**
     * Makes the next resume call load with the fog overlays.
     */
    public final void requestReload() {
        loadStatus = EpgPresenterImpl.LoadStatus.SHOULD_RELOAD;
    }

    /**
     * Always marks a reload. When the flag is true, the genre returns to the user's startup genre,
     * dates are recomputed for that genre and the area, and the application's stored genre and
     * settings holder are cleared.
     */
    public final void resetGenre(boolean keepSelection) {
        this.loadStatus = EpgPresenterImpl.LoadStatus.SHOULD_RELOAD;
        if (keepSelection) {
            this.epgGenre = UserSettingAgent.getInstance().getStartupEpgGenreCore();
            int areaCode = UserSettingAgent.getInstance().getAreaCode();
            this.dateParams = VersionInfoAgent.getInstance().getCurrentDateParams(this.epgGenre.getSiType(), areaCode, null);
            GGMApplication application = GGMApplication.instance;
            application.epgGenreCore = null;
            application.settingsHolder = null;
        }
    }

    /**
     * Has the same effect as requestReload.
     */
    public final void invalidate() {
        loadStatus = EpgPresenterImpl.LoadStatus.SHOULD_RELOAD;
    }

    /**
     * Pushes two overlays into the rendered page: active shades that match guide events, then a
     * campaign title on matching events. Both use schedule, so renderEpg must have run first.
     */
    public final void reflectExtras() {
        if (!this.shadeLoaded || !this.campaignLoaded) {
            return;
        }
        ArrayList<ProgramRecord> shadeDataList = ShadeDataAgent.getInstance().getShadeDataList();
        EpgSchedule schedule1 = this.schedule;
        String shadeExtras;
        if (shadeDataList != null && shadeDataList.size() != 0) {
            long now = com.mbridge.msdk.foundation.b.a.b_2.b();
            ArrayList activeShades = new ArrayList();
            for (int i = 0; i < shadeDataList.size(); i++) {
                ProgramRecord shade = shadeDataList.get(i);
                // Only shades whose window strictly contains now are used; the start and end times
                // themselves are excluded.
                if (shade.startTime < now && now < shade.endTime) {
                    activeShades.add(shade);
                }
            }
            if (activeShades.size() != 0) {
                ArrayList shadeEntries = new ArrayList();
                Iterator it = schedule1.columns.iterator();
                while (it.hasNext()) {
                    for (EpgCell cell : (ArrayList<EpgCell>) it.next()) {
                        EpgEvent event = cell.event;
                        SiType siType = event.getSiType();
                        boolean custom = cell.isCustom;
                        // Skip events lacking the id this channel type is keyed by
                        if (siType == SiType.CSP && custom && event.getEbisId() == null
                                || event.getSiType() == SiType.CSP && !custom && event.getContentId() == null
                                || event.getSiType() != SiType.CSP && event.getEbisId() == null) {
                            continue;
                        }
                        // Non-custom CSP events are keyed by content id and all other events by
                        // ebis id.
                        String contentId;
                        if (event.getSiType() == SiType.CSP && !custom) {
                            contentId = event.getContentId();
                        } else {
                            contentId = event.getEbisId();
                        }
                        // Events already over are skipped, using the later of the event end and
                        // the cell end, in milliseconds.
                        if (Math.max(event.getEndDateInSeconds(), cell.endSeconds) * 1000L < schedule1.currentTime) {
                            continue;
                        }
                        // A shade matches when the program id equals its station field, or when
                        // the service id and event id equal its title and summary fields. The
                        // first matching shade wins and the rest are skipped for that event.
                        for (int j = 0; j < activeShades.size(); j++) {
                            ProgramRecord shade = (ProgramRecord) activeShades.get(j);
                            String programId = event.getProgramId();
                            if (programId != null && programId.equals(shade.station)) {
                                shadeEntries.add(shade.serialize(contentId, event.getProgramEventDateString()));
                                break;
                            }
                            String serviceId = event.getServiceId();
                            String eventId = event.getEventId();
                            if (serviceId != null && eventId != null && serviceId.equals(shade.title)
                                    && eventId.equals(shade.summary)) {
                                shadeEntries.add(shade.serialize(contentId, event.getProgramEventDateString()));
                                break;
                            }
                        }
                    }
                }
                // Entries are joined with "$", so entries a and b become a$b. With no entries,
                // nothing is sent.
                if (shadeEntries.size() != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < shadeEntries.size(); i++) {
                        if (i > 0) {
                            builder.append("$");
                        }
                        builder.append((String) shadeEntries.get(i));
                    }
                    shadeExtras = builder.toString();
                } else {
                    shadeExtras = null;
                }
            } else {
                shadeExtras = null;
            }
        } else {
            shadeExtras = null;
        }
        if (shadeExtras != null && shadeExtras.length() > 0) {
            EpgActivity epgActivity = ((EpgActivityHolder) this.view).activity;
            if (epgActivity.binding.webView != null) {
                // The payload goes through toJsStringContent before it is placed in the
                // single-quoted JavaScript argument.
                String str = "javascript:latte.reflectShade('" + toJsStringContent(shadeExtras) + "');";
                epgActivity.binding.webView.loadUrl(str);
            }
        }
        // Campaign matching reads the same schedule. Each event whose program id is in the
        // campaign list adds its ebis id once.
        CampaignProgramInfo campaignProgramInfo = CampaignAgent.getInstance().getCampaignProgramInfo();
        EpgSchedule schedule2 = schedule;
        String data = null;
        if (campaignProgramInfo != null) {
            ArrayList<String> programIds = campaignProgramInfo.getProgramIdList();
            if (programIds != null && programIds.size() != 0) {
                ArrayList eventIds = new ArrayList();
                Iterator it = schedule2.columns.iterator();
                while (it.hasNext()) {
                    ArrayList row = (ArrayList) it.next();
                    Iterator it2 = row.iterator();
                    while (it2.hasNext()) {
                        EpgCell cell = (EpgCell) it2.next();
                        EpgEvent event = cell.event;
                        for (int l = 0; l < programIds.size(); l++) {
                            String eventProgId = event.getProgramId();
                            if (eventProgId != null && eventProgId.equals(programIds.get(l))) {
                                eventIds.add(event.getEbisId());
                                break;
                            }
                        }
                    }
                }
                if (eventIds.size() != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < eventIds.size(); i++) {
                        if (i > 0) {
                            builder.append("$");
                        }
                        builder.append((String) eventIds.get(i));
                    }
                    data = builder.toString();
                }
            }
        }
        // Without matched events the method ends here. The campaign call also needs a non-empty
        // title and a non-null colour.
        if (data == null || data.length() <= 0) {
            return;
        }
        String s = campaignProgramInfo.getTitle();
        String colorString = campaignProgramInfo.getTitleColor();
        if (s != null && s.length() > 0 && colorString != null) {
            EpgActivity epgActivity2 = ((EpgActivityHolder) this.view).activity;
            if (epgActivity2.binding.webView != null) {
                StringBuilder builder2 = new StringBuilder();
                builder2.append("javascript:latte.reflectCampaignList('");
                builder2.append(toJsStringContent(data));
                // Passes three single-quoted arguments: the ids joined by "$", the title and the
                // colour, each escaped.
                builder2.append("','").append(toJsStringContent(s)).append("','").append(toJsStringContent(colorString)).append("');");
                epgActivity2.binding.webView.loadUrl(builder2.toString());
            }
        }
    }

    private static String toJsStringContent(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Shows the coach mark overlay only while the stored flag is false, and this method never sets
     * the flag. The overlay fades in over 300 ms without fill-after and is skipped if already
     * visible. Once the flag is true, the activity's layout visibility is refreshed instead.
     */
    public final void showCoachMark(EpgActivity activity) {
        // Changing the file name or key would make the flag read false again and show the coach
        // mark anew.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("uiej.android.epg.coachmark_v6", false)) {
            EpgActivityHolder view8 = (EpgActivityHolder) this.view;
            CoachMark coachmark = view8.activity.binding.coachMark;
            BridgeHandler bridgeHandler = new BridgeHandler(view8, 29);
            View view = coachmark.view;
            if (view.getVisibility() != View.VISIBLE) {
                coachmark.presenter = bridgeHandler;
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(300);
                animation.setFillAfter(false);
                view.setVisibility(View.VISIBLE);
                view.startAnimation(animation);
                view.setOnTouchListener(coachmark.overlayHelper);
            }
        } else {
            EpgActivity.refreshLayoutVisibility(((EpgActivityHolder) view).activity);
        }
    }

    /**
     * Restarts the refresh cycle first. Only when the status is FINISHED and the startup-state
     * flag is set does it check whether the schedule date has fallen behind today. If it has, new
     * dates are fetched and COMEBACK_LOAD makes the next resume reload.
     */
    public final void checkDateChange() {
        boolean dateChanged = false;
        scheduleLoad();
        if (this.loadStatus != EpgPresenterImpl.LoadStatus.FINISHED || !UserSettingAgent.getInstance().shouldEpgStartUpState()) {
            return;
        }
        // The flag is cleared before the check, so each setting of the flag triggers one date
        // check.
        UserSettingAgent.getInstance().setEpgStartUpState(false);
        int areaCode = UserSettingAgent.getInstance().getAreaCode();
        ScheduleDates dateParams2 = this.dateParams;
        if (dateParams2 == null) {
            this.dateParams = VersionInfoAgent.getInstance().getCurrentDateParams(this.epgGenre.getSiType(), areaCode, null);
            dateChanged = true;
        } else {
            // Dates are compared as yyyyMMdd strings in the default time zone. A stored date one
            // day behind gives different strings and a current time after its midnight, so the
            // dates are refreshed. A stored date ahead of today, or one that fails to parse,
            // leaves them unchanged.
            DateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date now = VersionInfoAgent.getInstance().getCurrentDate();
            String dateString = format.format(now);
            String dateParamsString = this.dateParams.getCurrentDate();
            boolean isAfter;
            try {
                Date dateParam = format.parse(dateParamsString);
                isAfter = now.after(dateParam);
            } catch (ParseException e) {
                e.printStackTrace();
                isAfter = false;
            }
            if (!dateParamsString.equals(dateString) && isAfter) {
                this.dateParams = VersionInfoAgent.getInstance().getCurrentDateParams(this.epgGenre.getSiType(), areaCode, null);
                dateChanged = true;
            } else {
                dateChanged = false;
            }
        }
        if (dateChanged) {
            this.loadStatus = EpgPresenterImpl.LoadStatus.COMEBACK_LOAD;
        }
    }

    /**
     * When the guide has finished loading, restarts the page's shade script. Once resumed, it
     * reports the screen, which needs context to be an Activity.
     */
    public final void resumeShade(Context context) {
        if (this.loadStatus == EpgPresenterImpl.LoadStatus.FINISHED) {
            EpgActivity epgActivity = ((EpgActivityHolder) this.view).activity;
            epgActivity.binding.webView.loadUrl("javascript:latte.executeShade()");
        }
        if (this.resumed) {
            EpgUtils.reportEpgScreen((Activity) context, this.dateParams, this.epgGenre);
        }
    }

    /**
     * Marks the presenter resumed and acts on loadStatus. FIRST_LOAD fills dateParams if it is
     * missing and loads without fog. SHOULD_RELOAD and COMEBACK_LOAD load with fog. Any status
     * other than these three becomes FINISHED.
     */
    public final void resume(Activity activity) {
        this.resumed = true;
        EpgPresenterImpl.LoadStatus status = this.loadStatus;
        if (status == EpgPresenterImpl.LoadStatus.FIRST_LOAD) {
            int areaCode = UserSettingAgent.getInstance().getAreaCode();
            if (this.dateParams == null) {
                this.dateParams = VersionInfoAgent.getInstance().getCurrentDateParams(this.epgGenre.getSiType(), areaCode, null);
            }
            load(activity, false);
        } else if (status == EpgPresenterImpl.LoadStatus.SHOULD_RELOAD) {
            load(activity, true);
        } else {
            if (status == EpgPresenterImpl.LoadStatus.COMEBACK_LOAD) {
                load(activity, true);
            } else {
                this.loadStatus = EpgPresenterImpl.LoadStatus.FINISHED;
            }
            com.ironsource.environment.j_2.j1(activity, this.epgGenre, this.dateParams.getCurrentDate(), this.dateParams.getDayOffset());
        }
    }

    /**
     * Closes open dialogs and, when loading has finished, stops the page's shade timer.
     */
    public final void pause() {
        ((EpgActivityHolder) this.view).activity.closeOpenDialogs();
        if (this.loadStatus == EpgPresenterImpl.LoadStatus.FINISHED) {
            ((EpgActivityHolder) this.view).activity.binding.webView.loadUrl("javascript:latte.stopShadeTimer()");
        }
        EpgActivity activity2 = ((EpgActivityHolder) this.view).activity;
        // While the dialog background is showing, both banners are destroyed and hidden; otherwise
        // they are only paused.
        if (activity2.binding.dialogBackground.getVisibility() == View.VISIBLE) {
            View view2 = activity2.adMobBanner;
            if (view2 != null) {
                view2.destroyDrawingCache();
                activity2.adMobBanner.destroy();
                activity2.adMobBanner.setVisibility(View.INVISIBLE);
            }
            View view3 = activity2.adManagerBanner;
            if (view3 != null) {
                view3.destroyDrawingCache();
                activity2.adManagerBanner.destroy();
                activity2.adManagerBanner.setVisibility(View.INVISIBLE);
            }
        } else {
            BaseAdView view4 = activity2.adMobBanner;
            if (view4 != null) {
                view4.pause();
            }
            BaseAdView view5 = activity2.adManagerBanner;
            if (view5 != null) {
                view5.pause();
            }
        }
    }
}
