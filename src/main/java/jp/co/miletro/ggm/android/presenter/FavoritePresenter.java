/*
 * Drives the favorites screen: it decides whether to show a notification urge, sorts favorite
 * programme items into eight slots, groups each slot's items by programme, and picks the labels
 * shown for each group. Items enter through addItemToSlot into slotItems0..7. buildBangumiGroups
 * turns each slot into a list of Bangumi, stores it in the matching slotGroups field and in
 * allBangumiGroups, and uses mergeItems to join several talent names into one label.
 * showFavoriteUrgeIfNeeded reads the display count, last date and stored register size that
 * saveUrgeState writes through FavoriteAgent. View work goes through the view cast to
 * FavoriteDataListener and its activity binding.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import app.bridge.CallbackHolder;
import app.delegate.TaggedDelegate;
import app.dialog.FavoriteDialogFragment;
import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteDataListener;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.exception.NotificationChannelNotFoundException;
import jp.co.miletro.ggm.android.model.RemakeBroadcaster;
import jp.co.miletro.ggm.android.model.favorite.Bangumi;
import jp.co.miletro.ggm.android.model.favorite.BangumiEventItem;
import jp.co.miletro.ggm.android.model.favorite.DisplayingBangumiItem;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.widget.FavoriteHeader;
import logging.ErrorLogger;
import push.notification.NotificationChannels;
import app.ads3.StringUtils;
import ui.BaseView;

/**
 * Most logic lives in static methods that take the presenter as self and read or write its public
 * fields; loadSiTypes, saveUrgeState and showNotificationDialog are the only instance methods.
 */
public final class FavoritePresenter {

    public DisplayingBangumiItem headItem;
    public DisplayingBangumiItem tailItem;
    public DisplayingBangumiItem focusedItem;
    /**
     * Compared with the stored register size when deciding on the urge, and written back as that
     * size by saveUrgeState.
     */
    public int registerSizeLimit;
    /**
     * When false, showFavoriteUrgeIfNeeded returns before reading any urge counters.
     */
    public boolean urgeEnabled;
    public BaseView view;
    public FavoriteActivity activity;
    /**
     * Set by loadSiTypes to whether CSP is still in siTypes after filtering.
     */
    public boolean hasCsp;
    /**
     * Channel checked on Android O and later to decide whether notifications reach the user.
     */
    public String notificationChannelId;

    /**
     * Eight item lists, one per slot index 0..7, filled by addItemToSlot and read by
     * buildBangumiGroups. They have no initializer, so they must be assigned before either method
     * runs.
     */
    public ArrayList slotItems0;
    public ArrayList slotItems1;
    public ArrayList slotItems2;
    public ArrayList slotItems3;
    public ArrayList slotItems4;
    public ArrayList slotItems5;
    public ArrayList slotItems6;
    public ArrayList slotItems7;

    /**
     * buildBangumiGroups replaces each of these with a new list holding one element: that slot's
     * list of Bangumi groups.
     */
    public ArrayList slotGroups0;
    public ArrayList slotGroups1;
    public ArrayList slotGroups2;
    public ArrayList slotGroups3;
    public ArrayList slotGroups4;
    public ArrayList slotGroups5;
    public ArrayList slotGroups6;
    public ArrayList slotGroups7;

    public ArrayList pendingItems;
    /**
     * Broadcast types left after loadSiTypes removes RADIKO and any type turned off in the
     * favorite broadcast settings.
     */
    public ArrayList siTypes;


    public Handler handler;
    public FrameLayout dialogBackground;

    public final ArrayList bangumiList = new ArrayList();
    public final ArrayList seriesList = new ArrayList();
    public final ArrayList talentList = new ArrayList();

    /**
     * The searchMixData results, one entry per response: series, single-registration and talent
     * programme maps.
     */
    public final ArrayList bangumiSeriesList = new ArrayList();
    public final ArrayList bangumiSiList = new ArrayList();
    public final ArrayList bangumiTalentList = new ArrayList();

    public final LinkedHashMap stationIndexMap = new LinkedHashMap();
    public final LinkedHashMap channelIndexMap = new LinkedHashMap();
    public final LinkedHashMap typeIndexMap = new LinkedHashMap();
    /**
     * Keys are SiType names as strings and values are lists of RemakeBroadcaster; resolveChannel
     * looks up channel names here.
     */
    public LinkedHashMap broadcasterMap = new LinkedHashMap();

    /**
     * Gains one list of Bangumi per slot each time buildBangumiGroups runs. Nothing shown here
     * clears it, so it grows by eight lists per call.
     */
    public final ArrayList allBangumiGroups = new ArrayList();
    public final ArrayList pendingSi = new ArrayList();
    public final ArrayList pendingTalent = new ArrayList();
    public final ArrayList pendingBangumi = new ArrayList();

    public final FavoriteTask favoriteReceiver = new FavoriteTask(this, 1);
    /**
     * Taken from the application's favoriteBroadcast by loadSiTypes and may be null.
     */
    public FavoriteBroadCast favoriteBroadCast;


    /**
     * Shows the urge notice when notifications are off and the urge rules allow it. On the first
     * display (count 0) the notice shows at once. Later displays need at least 89 full days since
     * the stored last date, and the count must not exceed 3.
     */
    public static void showFavoriteUrgeIfNeeded(final FavoritePresenter self) {
        boolean needsNotificationPermission = false;


        // The channel id and the activity are both needed below, since the application context and
        // the channel lookup come from them.
        if (self.notificationChannelId != "" && self.activity != null) {
            boolean isNotificationEnabled = NotificationChannels.notificationsEnabled(self.activity.getApplicationContext());

            // From Android O, notifications can be switched off per channel, so the urge is needed
            // when either the app-wide switch or this channel is off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    boolean isChannelEnabled = NotificationChannels.isChannelEnabled(self.activity.getApplicationContext(), self.notificationChannelId);
                    needsNotificationPermission = !isNotificationEnabled || !isChannelEnabled;
                } catch (NotificationChannelNotFoundException notificationChannelNotFoundException) {
                    // If the channel can't be found, the error is logged and no urge is shown.
                    ErrorLogger.log(notificationChannelNotFoundException);
                    needsNotificationPermission = false;
                }
            } else {
                // Before O there are no channels. The urge is needed only when the stored reminder
                // value is 0 and notifications are off.
                int notificationSetting = EpgUtils.getReminderNotificationValue(self.activity.getApplicationContext());
                needsNotificationPermission = notificationSetting == 0 && !isNotificationEnabled;
            }
            // Nothing is shown unless notifications are blocked and the urge is enabled.
            if (!needsNotificationPermission || !self.urgeEnabled) {
                return;
            }
            int appearCount = FavoriteAgent.getInstance().getFavoriteUrgeDisplayCount();
            boolean tapped = FavoriteAgent.getInstance().isFavoriteUrgeDisplayTap();

            // saveUrgeState raises the count only while it is at most 3, so once it reaches 4 this
            // check stops all further displays.
            if (appearCount > 3) {
                return;
            }

            // First ever display: no date or size check applies.
            if (appearCount == 0) {
                ((FavoriteDataListener) self.view).showUrgeNotice();
                return;
            }

            String lastDateStr = FavoriteAgent.getInstance().getFavoriteUrgeLastDate();
            // If parsing throws, lastDate keeps this current date, so the day difference below
            // comes out near zero.
            Date lastDate = new Date();
            try {
                lastDate = EpgUtils.parseDate(lastDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            boolean expired = false;
            if (lastDate != null) {
                Calendar lastCal = Calendar.getInstance();
                Calendar nowCal = Calendar.getInstance();
                Date now = VersionInfoAgent.getInstance().getCurrentDate();

                lastCal.setTime(lastDate);
                nowCal.setTime(now);

                // Whole days are counted by integer division of the millisecond gap. For example,
                // a last date 89 days and 5 hours ago gives daysDiff 89, then 89 + 1 = 90 >= 90,
                // so the urge is expired and may show again. At 88 days it gives 89, which is
                // below 90, and the method returns.
                long daysDiff = (nowCal.getTimeInMillis() - lastCal.getTimeInMillis()) / 86400000;
                expired = (int) (daysDiff + 1) >= 90;
            }

            if (!expired) {
                return;
            }

            // Before the notice has been tapped, it shows only if the register size saved by
            // saveUrgeState is below the current registerSizeLimit. For example, saved "10" with a
            // limit of 12 shows it and sets the tapped flag. The stored value must parse as a
            // decimal integer for parseInt.
            if (!tapped) {
                String registeredCount = FavoriteAgent.getInstance().getFavoriteRegisterSize();
                int count = Integer.parseInt(registeredCount);
                if (count < self.registerSizeLimit) {
                    FavoriteAgent.getInstance().setFavoriteUrgeDisplayTap(true);
                    ((FavoriteDataListener) self.view).showUrgeNotice();
                }
            } else if (tapped) {
                ((FavoriteDataListener) self.view).showUrgeNotice();
            }
        }
    }

    /**
     * Appends the item to the list for slot 0..7. Any other slot value falls to the default case
     * and the item is dropped.
     */
    public static void addItemToSlot(FavoritePresenter self, int slot, DisplayingBangumiItem item) {
        switch (slot) {
            case 0:
                self.slotItems0.add(item);
                return;

            case 1:
                self.slotItems1.add(item);
                return;

            case 2:
                self.slotItems2.add(item);
                return;

            case 3:
                self.slotItems3.add(item);
                return;

            case 4:
                self.slotItems4.add(item);
                return;

            case 5:
                self.slotItems5.add(item);
                return;

            case 6:
                self.slotItems6.add(item);
                return;

            case 7:
                self.slotItems7.add(item);
                return;
            default:

        }
    }

    /**
     * Makes the eight day list bars on the activity binding visible.
     */
    public static void showAllViews(FavoritePresenter self) {
        FavoriteActivity activity = ((FavoriteDataListener) self.view).activity;
        activity.binding.todayListBar.setVisibility(View.VISIBLE);
        activity.binding.todayPlusOneListBar.setVisibility(View.VISIBLE);
        activity.binding.todayPlusTwoListBar.setVisibility(View.VISIBLE);
        activity.binding.todayPlusThreeListBar.setVisibility(View.VISIBLE);
        activity.binding.todayPlusFourListBar.setVisibility(View.VISIBLE);
        activity.binding.todayPlusFiveListBar.setVisibility(View.VISIBLE);
        activity.binding.todayPlusSixListBar.setVisibility(View.VISIBLE);
        activity.binding.todayPlusSevenListBar.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the header's edit and settings listeners to its two bound views. Nothing is done when
     * the binding has no header.
     */
    public static void setupHeaderClickListeners(FavoritePresenter self) {
        FavoriteActivity activity = ((FavoriteDataListener) self.view).activity;
        FavoriteHeader header = activity.binding.favoriteHeader;
        if (header != null) {
            // The activity is set on the header before the listeners are attached, so they can
            // reach it when clicked.
            header.activity = activity;
            CallbackHolder headerBinding = header.binding;
            ((TextView) headerBinding.payload).setOnClickListener(header.editButtonListener);
            ((ImageView) headerBinding.linked).setOnClickListener(header.settingsButtonListener);
        }
    }

    /**
     * Sets the item's channel name from broadcasterMap. It finds the entry whose key equals the
     * item's SiType as a string, then the broadcaster whose service id equals the item's cn.
     */
    public static void resolveChannel(final FavoritePresenter self, final BangumiEventItem bangumiEventItem) {
        String cnStr = String.valueOf(bangumiEventItem.getCn());
        SiType siTypeEnum = SiType.get(bangumiEventItem.getSiType());
        // Every map entry is checked with no early exit. A null SiType becomes the string "null"
        // through String.valueOf and matches only a key with that text.
        Iterator iterator = self.broadcasterMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            if (key.equals(String.valueOf(siTypeEnum))) {
                Iterator iterator2 = ((ArrayList) entry.getValue()).iterator();
                do {
                    if (!iterator2.hasNext()) break;
                    RemakeBroadcaster broadcaster = (RemakeBroadcaster) iterator2.next();
                    // The loop does not stop at the first match, so if several broadcasters share
                    // the service id, the last one's name is the one kept.
                    if (cnStr.equals(broadcaster.getServiceId())) {
                        bangumiEventItem.setCh(broadcaster.getService_name());
                    }
                } while (true);
            }
        }
    }

    /**
     * Builds the broadcast type filter, records it, then starts the station list load with a
     * callback bound to this presenter.
     */
    public final void loadSiTypes() {
        ArrayList<SiType> arrayList = new ArrayList<SiType>(SiType.getBasicSet());
        this.siTypes = arrayList;

        // Removal is by index. RADIKO must be in the basic set, because indexOf returns -1 when it
        // is absent and remove(-1) throws.
        arrayList.remove(arrayList.indexOf(SiType.RADIKO));

        FavoriteBroadCast broadCast = GGMApplication.instance.favoriteBroadcast;
        this.favoriteBroadCast = broadCast;

        if (broadCast != null) {
            new LinkedHashMap();
            Map<String, Boolean> broadcastMap = broadCast.getAllFavBroadCastList();

            for (Map.Entry<String, Boolean> entry : broadcastMap.entrySet()) {
                // Each type switched off in the favorite broadcast settings is removed. As above,
                // the type must still be in the list, so the same type cannot appear twice in the
                // map.
                if (!entry.getValue()) {
                    SiType type = SiType.get(entry.getKey());
                    this.siTypes.remove(this.siTypes.indexOf(type));
                }
            }
        }


        // Computed after all removals, so it reflects the final filter.
        this.hasCsp = this.siTypes.contains(SiType.CSP);

        StationDataAgent.getInstance().NewLoadStationListForFavorite(this.siTypes,
                new StationFavoriteLoadCallback(this));
    }

    // Groups each slot's items by bangumi id and picks the favorite labels to show for each group.
    public static void buildBangumiGroups(final FavoritePresenter self) {
        // The eight slot lists are gathered so that one loop can process each slot index i from 0
        // to 7.
        ArrayList slotGroups = new ArrayList();
        slotGroups.add(self.slotItems0);
        slotGroups.add(self.slotItems1);
        slotGroups.add(self.slotItems2);
        slotGroups.add(self.slotItems3);
        slotGroups.add(self.slotItems4);
        slotGroups.add(self.slotItems5);
        slotGroups.add(self.slotItems6);
        slotGroups.add(self.slotItems7);
        for (int i = 0; i < slotGroups.size(); i++) {
            ArrayList categories = new ArrayList();
            ArrayList bangumiIds = new ArrayList();
            Iterator iterator = ((ArrayList) slotGroups.get(i)).iterator();
            // Ids are collected in slot order. The LinkedHashSet then drops repeats and keeps
            // first-seen order, so ids [5, 3, 5] give groups [5, 3].
            while (iterator.hasNext()) {
                bangumiIds.add(Integer.valueOf(((DisplayingBangumiItem) iterator.next()).getId()));
            }
            ArrayList tvBangumiList = new ArrayList(new LinkedHashSet(bangumiIds));
            // One Bangumi is built per unique id. Each pass rescans the whole slot for items with
            // that id.
            for (int j = 0; j < tvBangumiList.size(); j++) {
                // Set per group, so a group with no series or single item keeps it empty.
                String style = "";
                // categoryList gathers single-registration items, seriesList series items, and
                // talentList talent items, matching type 2, 0 and 1 below.
                ArrayList categoryList = new ArrayList();
                ArrayList seriesList = new ArrayList();
                ArrayList talentList = new ArrayList();
                new LinkedHashMap();
                ArrayList categoryNames = new ArrayList();
                // Stays null only if no item matches, which can't happen because every id came
                // from this slot.
                DisplayingBangumiItem bangumiItem = null;
                Iterator iterator2 = ((ArrayList) slotGroups.get(i)).iterator();
                while (iterator2.hasNext()) {
                    DisplayingBangumiItem siItem = (DisplayingBangumiItem) iterator2.next();
                    // Each matching item is classified by its favorite type. Unknown types still
                    // count as a match for bangumiItem but land in no list.
                    if (((Integer) tvBangumiList.get(j)).equals(siItem.getId())) {
                        String favoriteType = siItem.getFavoriteType();
                        // series, talent, single registration
                        byte type;
                        switch (favoriteType) {
                            case "\u30b7\u30ea\u30fc\u30ba":
                                type = 0;
                                break;
                            case "\u30bf\u30ec\u30f3\u30c8":
                                type = 1;
                                break;
                            case "\u5358\u4f53\u767b\u9332":
                                type = 2;
                                break;
                            default:
                                type = -1;
                                break;
                        }
                        // categoryNames gets "si" for both series and single items and "talent"
                        // for talent, in slot order and with repeats. For example, one series and
                        // two talents give ["si", "talent", "talent"].
                        switch (type) {
                            case 0:
                                categoryNames.add("si");
                                seriesList.add(siItem);
                                // style ends up as the related name of the last series or single
                                // item in slot order.
                                style = siItem.getRelatedName();
                                break;

                            case 1:
                                categoryNames.add("talent");
                                talentList.add(siItem);
                                break;

                            case 2:
                                categoryNames.add("si");
                                categoryList.add(siItem);
                                style = siItem.getRelatedName();
                                break;

                            default:
                                break;
                        }

                        // The last matching item supplies the programme fields used to build the
                        // Bangumi below.
                        bangumiItem = siItem;
                    }
                }


                // Maps one or two display keys to the item whose related name becomes the label. A
                // key for several talents maps to the item returned by mergeItems.
                LinkedHashMap graphicMap = new LinkedHashMap();
                // empty stand-ins for the talent, series and single lists
                ArrayList talentNameList = new ArrayList();
                ArrayList seriesNameList = new ArrayList();
                ArrayList seriesLabelList = new ArrayList();
                // talents with notification on / off
                ArrayList siList = new ArrayList();
                ArrayList tagLabel = new ArrayList();
                boolean hasSingle;
                // When a list is empty it is swapped for an empty list and its flag is false. The
                // flags drive all the branching below.
                if (categoryList.size() != 0) {
                    hasSingle = true;
                } else {
                    categoryList = seriesLabelList;
                    hasSingle = false;
                }

                boolean hasSeries;
                if (seriesList.size() != 0) {
                    hasSeries = true;
                } else {
                    seriesList = seriesNameList;
                    hasSeries = false;
                }

                boolean hasTalent;
                if (talentList.size() != 0) {
                    hasTalent = true;
                } else {
                    talentList = talentNameList;
                    hasTalent = false;
                }

                // The last series item is the one whose notify flag decides the series-only and
                // series-with-talent cases.
                DisplayingBangumiItem selectedSeriesItem = null;
                if (hasSeries) {
                    Iterator iterator3 = seriesList.iterator();
                    while (iterator3.hasNext()) {
                        selectedSeriesItem = (DisplayingBangumiItem) iterator3.next();
                    }
                }

                // In the same way, the last single item decides the single-only and
                // single-with-talent cases.
                DisplayingBangumiItem selectedBangumiItem = null;
                if (hasSingle) {
                    Iterator iterator4 = categoryList.iterator();

                    while (iterator4.hasNext()) {
                        selectedBangumiItem = (DisplayingBangumiItem) iterator4.next();
                    }
                }

                if (hasTalent) {
                    Iterator iterator3 = talentList.iterator();

                    while (iterator3.hasNext()) {
                        DisplayingBangumiItem talentItem = (DisplayingBangumiItem) iterator3.next();
                        if (talentItem.isNotify()) {
                            siList.add(talentItem);
                        } else {
                            tagLabel.add(talentItem);
                        }
                    }
                }

                // Exactly one branch is taken per flag combination. A group holding both series
                // and single items matches none of them, so its map stays empty.
                if (hasSingle && !hasTalent && !hasSeries) {
                    // For example, one single item with notify on gives only
                    // SHOW_FAVORITE_SI_ONLY_NOTICE_ON, mapped to that item.
                    if (selectedBangumiItem.isNotify()) {
                        graphicMap.put("SHOW_FAVORITE_SI_ONLY_NOTICE_ON", selectedBangumiItem);
                    } else {
                        graphicMap.put("SHOW_FAVORITE_SI_ONLY_NOTICE_OFF", selectedBangumiItem);
                    }
                } else if (hasSeries && !hasTalent && !hasSingle) {
                    if (selectedSeriesItem.isNotify()) {
                        graphicMap.put("SHOW_FAVORITE_SERIES_ONLY_NOTICE_ON", selectedSeriesItem);
                    } else {
                        graphicMap.put("SHOW_FAVORITE_SERIES_ONLY_NOTICE_OFF", selectedSeriesItem);
                    }
                } else if (!hasSeries && !hasSingle && hasTalent) {
                    // Talents only: several talents with notify on are merged into one label. A
                    // single one gets its favorite type, the separator and its name, normalized
                    // and written back into that item. The same rule applies to talents with
                    // notify off.
                    if (siList.size() > 1 && tagLabel.size() == 0) {
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", mergeItems(siList));
                    } else if (siList.size() == 1 && tagLabel.size() == 0) {
                        // The item is changed in place, and it is the same object held in the slot
                        // list.
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) siList.get(0);
                        String favoriteName = ((DisplayingBangumiItem) siList.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) siList.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", favoriteItem);
                    } else if (tagLabel.size() > 1 && siList.size() == 0) {
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_OFF", mergeItems(tagLabel));
                    } else if (tagLabel.size() == 1 && siList.size() == 0) {
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) tagLabel.get(0);
                        String favoriteName = ((DisplayingBangumiItem) tagLabel.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) tagLabel.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_OFF", favoriteItem);
                    } else if (siList.size() >= 1 && tagLabel.size() >= 1) {
                        // With both notified and silent talents, an ON key and an OFF key are both
                        // put, each built by the same one-or-many rule.
                        if (siList.size() > 1) {
                            graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", mergeItems(siList));
                        } else if (siList.size() == 1) {
                            DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) siList.get(0);
                            String favoriteName = ((DisplayingBangumiItem) siList.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) siList.get(0)).getRelatedName();
                            favoriteName = StringUtils.normalize(favoriteName, false);
                            favoriteItem.setRelatedName(favoriteName);
                            graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", favoriteItem);
                        }

                        if (tagLabel.size() > 1) {
                            graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_OFF", mergeItems(tagLabel));
                        } else if (tagLabel.size() == 1) {
                            DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) tagLabel.get(0);
                            String favoriteName = ((DisplayingBangumiItem) tagLabel.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) tagLabel.get(0)).getRelatedName();
                            favoriteName = StringUtils.normalize(favoriteName, false);
                            favoriteItem.setRelatedName(favoriteName);
                            graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_OFF", favoriteItem);
                        }
                    }
                } else if (hasSeries && hasTalent && !hasSingle) {
                    // Series with talents: when the series notify flag is on, notified talents
                    // decide the label. There must be more than one, with zero or more than one
                    // silent talent. Count combinations that no branch lists add nothing to the
                    // map.
                    if (selectedSeriesItem.isNotify() && siList.size() > 1 && tagLabel.size() == 0 ||
                            selectedSeriesItem.isNotify() && siList.size() > 1 && tagLabel.size() > 1) {
                        graphicMap.put("SHOW_FAVORITE_SERIES_NOTICE_ON_AND_TALENT_NOTICE_ON", mergeItems(siList));
                    } else if (selectedSeriesItem.isNotify() && siList.size() == 1 && tagLabel.size() == 0 ||
                            selectedSeriesItem.isNotify() && siList.size() == 1 && tagLabel.size() == 1) {
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) siList.get(0);
                        String favoriteName = ((DisplayingBangumiItem) siList.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) siList.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_SERIES_NOTICE_ON_AND_TALENT_NOTICE_ON", favoriteItem);
                    } else if (selectedSeriesItem.isNotify() && siList.size() == 0 && tagLabel.size() >= 1) {
                        // Series notify on with only silent talents still uses the series-only ON
                        // key, but the label is built from the silent talents.
                        if (tagLabel.size() > 1) {
                            graphicMap.put("SHOW_FAVORITE_SERIES_ONLY_NOTICE_ON", mergeItems(tagLabel));
                        } else if (tagLabel.size() == 1) {
                            DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) tagLabel.get(0);
                            String favoriteName = ((DisplayingBangumiItem) tagLabel.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) tagLabel.get(0)).getRelatedName();
                            favoriteName = StringUtils.normalize(favoriteName, false);
                            favoriteItem.setRelatedName(favoriteName);
                            graphicMap.put("SHOW_FAVORITE_SERIES_ONLY_NOTICE_ON", favoriteItem);
                        }
                    } else if (!selectedSeriesItem.isNotify() && siList.size() > 1 && tagLabel.size() == 0) {
                        // Series notify off with only notified talents falls back to the
                        // talent-only ON key.
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", mergeItems(siList));
                    } else if (!selectedSeriesItem.isNotify() && siList.size() == 1 && tagLabel.size() == 0) {
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) siList.get(0);
                        String favoriteName = ((DisplayingBangumiItem) siList.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) siList.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", favoriteItem);
                    } else if (!selectedSeriesItem.isNotify() && tagLabel.size() > 1 && siList.size() == 0 ||
                            tagLabel.size() > 1 && siList.size() > 1) {
                        // This also catches more than one silent talent together with more than
                        // one notified talent, whatever the series notify flag is.
                        graphicMap.put("SHOW_FAVORITE_SERIES_NOTICE_OFF_AND_TALENT_NOTICE_OFF", mergeItems(tagLabel));
                    } else if (!selectedSeriesItem.isNotify() && tagLabel.size() == 1) {
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) tagLabel.get(0);
                        String favoriteName = ((DisplayingBangumiItem) tagLabel.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) tagLabel.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_SERIES_NOTICE_OFF_AND_TALENT_NOTICE_OFF", favoriteItem);
                    }
                } else if (hasTalent && hasSingle && !hasSeries) {
                    // Single items with talents follow the same pattern as the series-with-talent
                    // branch, using the last single item's notify flag and the SI keys.
                    if (selectedBangumiItem.isNotify() && siList.size() > 1 && tagLabel.size() == 0 ||
                            selectedBangumiItem.isNotify() && siList.size() > 1 && tagLabel.size() > 1) {
                        graphicMap.put("SHOW_FAVORITE_SI_NOTICE_ON_AND_TALENT_NOTICE_ON", mergeItems(siList));
                    } else if (selectedBangumiItem.isNotify() && siList.size() == 1 && tagLabel.size() == 0 ||
                            selectedBangumiItem.isNotify() && siList.size() == 1 && tagLabel.size() == 1) {
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) siList.get(0);
                        String favoriteName = ((DisplayingBangumiItem) siList.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) siList.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_SI_NOTICE_ON_AND_TALENT_NOTICE_ON", favoriteItem);
                    } else if (selectedBangumiItem.isNotify() && siList.size() == 0 && tagLabel.size() >= 1) {
                        if (tagLabel.size() > 1) {
                            graphicMap.put("SHOW_FAVORITE_SI_ONLY_NOTICE_ON", mergeItems(tagLabel));
                        } else if (tagLabel.size() == 1) {
                            DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) tagLabel.get(0);
                            String favoriteName = ((DisplayingBangumiItem) tagLabel.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) tagLabel.get(0)).getRelatedName();
                            favoriteName = StringUtils.normalize(favoriteName, false);
                            favoriteItem.setRelatedName(favoriteName);
                            graphicMap.put("SHOW_FAVORITE_SI_ONLY_NOTICE_ON", favoriteItem);
                        }
                    } else if (!selectedBangumiItem.isNotify() && siList.size() > 1 && tagLabel.size() == 0) {
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", mergeItems(siList));
                    } else if (!selectedBangumiItem.isNotify() && siList.size() == 1 && tagLabel.size() == 0) {
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) siList.get(0);
                        String favoriteName = ((DisplayingBangumiItem) siList.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) siList.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON", favoriteItem);
                    } else if (!selectedBangumiItem.isNotify() && tagLabel.size() > 1 && siList.size() == 0 ||
                            tagLabel.size() > 1 && siList.size() > 1) {
                        graphicMap.put("SHOW_FAVORITE_SI_NOTICE_OFF_AND_TALENT_NOTICE_OFF", mergeItems(tagLabel));
                    } else if (!selectedBangumiItem.isNotify() && tagLabel.size() == 1) {
                        DisplayingBangumiItem favoriteItem = (DisplayingBangumiItem) tagLabel.get(0);
                        String favoriteName = ((DisplayingBangumiItem) tagLabel.get(0)).getFavoriteType() + '\uff1a' + ((DisplayingBangumiItem) tagLabel.get(0)).getRelatedName();
                        favoriteName = StringUtils.normalize(favoriteName, false);
                        favoriteItem.setRelatedName(favoriteName);
                        graphicMap.put("SHOW_FAVORITE_SI_NOTICE_OFF_AND_TALENT_NOTICE_OFF", favoriteItem);
                    }
                } else if (!hasSingle && !hasSeries && !hasTalent) {
                    // Reached only when every matching item had an unknown favorite type. The key
                    // is stored with a null value.
                    graphicMap.put("SHOW_FAVORITE_ALL_NOTHING", null);
                }

                // The Bangumi takes its programme fields from the last matching item and its
                // labels from graphicMap, style and categoryNames.
                categories.add(new Bangumi(bangumiItem.getId(), bangumiItem.getEbisId(),
                        bangumiItem.getCn(), bangumiItem.getStartDateTime(), bangumiItem.getEndDateTime(),
                        bangumiItem.getCh(), bangumiItem.getTitle(), bangumiItem.getPictureUrl(),
                        bangumiItem.createEventCore(), graphicMap, style, categoryNames));
            }

            // Each slotGroups field is replaced, not added to, so it holds just this run's list
            // for slot i.
            if (i == 0) {
                self.slotGroups0 = new ArrayList();
                self.slotGroups0.add(categories);
            } else if (i == 1) {
                self.slotGroups1 = new ArrayList();
                self.slotGroups1.add(categories);
            } else if (i == 2) {
                self.slotGroups2 = new ArrayList();
                self.slotGroups2.add(categories);
            } else if (i == 3) {
                self.slotGroups3 = new ArrayList();
                self.slotGroups3.add(categories);
            } else if (i == 4) {
                self.slotGroups4 = new ArrayList();
                self.slotGroups4.add(categories);
            } else if (i == 5) {
                self.slotGroups5 = new ArrayList();
                self.slotGroups5.add(categories);
            } else if (i == 6) {
                self.slotGroups6 = new ArrayList();
                self.slotGroups6.add(categories);
            } else if (i == 7) {
                self.slotGroups7 = new ArrayList();
                self.slotGroups7.add(categories);
            }
            self.allBangumiGroups.add(categories);
        }

    }

    /**
     * Joins the related names of all items into one label and writes it into the first item, which
     * is returned. Callers pass only lists with more than one item; an empty list would make
     * get(0) throw.
     */
    public static DisplayingBangumiItem mergeItems(ArrayList list) {
        StringBuilder stringBuilder = new StringBuilder();
        // The separator between the type and the names is normalized once, before the loop.
        String separator = StringUtils.normalize("\uff1a", false);
        String type = null;
        DisplayingBangumiItem item = null;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            DisplayingBangumiItem bangumiItem = (DisplayingBangumiItem) iterator.next();
            // The type is overwritten on each pass, so the label uses the last item's normalized
            // favorite type.
            type = StringUtils.normalize(bangumiItem.getFavoriteType(), false);
            stringBuilder.append(StringUtils.normalize(bangumiItem.getRelatedName(), false));
            stringBuilder.append(StringUtils.normalizeSymbol("\u30fb"));
        }
        // Each name is followed by the normalized mark. One trailing character is cut only when
        // the text ends with the raw mark, so names A, B give A<mark>B<mark> and then A<mark>B.
        if (stringBuilder.toString().endsWith("\u30fb")) {
            stringBuilder.setLength(-1 + stringBuilder.length());
        }
        // The result is the type, the separator and the joined names, such as type T with names A
        // and B giving T<separator>A<mark>B.
        String relatedName = type + separator + stringBuilder;
        item = (DisplayingBangumiItem) list.get(0);
        item.setRelatedName(relatedName);
        return item;
    }

    /**
     * Records that the urge was shown: the current date, a display count capped at 4, and
     * registerSizeLimit as the register size that showFavoriteUrgeIfNeeded compares against later.
     */
    public final void saveUrgeState() {
        Date now = VersionInfoAgent.getInstance().getCurrentDate();
        // Stored as a 14-digit date-time string; showFavoriteUrgeIfNeeded reads this back through
        // EpgUtils.parseDate.
        String dateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(now);

        FavoriteAgent.getInstance().setFavoriteUrgeLastDate(dateStr);

        int appearCount = FavoriteAgent.getInstance().getFavoriteUrgeDisplayCount();

        // The count rises only while it is at most 3. So 3 becomes 4, and at 4 it stays, which
        // makes the appearCount > 3 check return.
        if (appearCount <= 3) {
            FavoriteAgent.getInstance().setFavoriteUrgeDisplayCount(++appearCount);
        }

        // Saving the current limit means that, once the notice has been tapped, a later display
        // needs a higher limit than this saved value.
        String limitStr = String.valueOf(registerSizeLimit);
        FavoriteAgent.getInstance().setFavoriteRegisterSize(limitStr);
    }


    /**
     * Opens the notification dialog fragment with an action delegate bound to the activity. This
     * is skipped while the activity is finishing, so no fragment is added to an activity being
     * torn down.
     */
    public final void showNotificationDialog() {
        Activity activity = this.activity;
        TaggedDelegate listener = new TaggedDelegate(activity, 4);

        int dialogType = FavoriteDialogFragment.DEFAULT_TYPE;
        if (!activity.isFinishing()) {
            FavoriteDialogFragment fragment = new FavoriteDialogFragment(1);

            Bundle args = new Bundle();
            // The EVENT_TITLE argument "notification" is passed in the fragment's argument bundle.
            args.putString("EVENT_TITLE", "notification");
            fragment.setArguments(args);

            fragment.action = listener;

            FragmentManager manager = activity.getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The fragment is added by tag only, with no container, and can later be found under
            // "FavoriteNotification".
            transaction.add(fragment, "FavoriteNotification");
            // commitAllowingStateLoss commits even after the activity has saved its state. The
            // dialog may then be lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

}
