/*
 * An immutable holder for one favourites-timeline row. The constructor fills every field once, all
 * fields are final, and the class offers only getters, so a row never changes which objects it
 * points at after it is built. It does no parsing or ordering itself: the date, channel and ids
 * stay as the strings and int it was given.
 */
package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.miletro.ggm.android.model.event.EventCore;

/**
 * One row of the favourites timeline: a broadcast with the favourites that matched it
 * (displayBangumiList, keyed by display style), the category title and the kinds of favourite.
 */
public class Bangumi {
    private final int bangumiContentsId;
    private final String ebisId;
    private final String bangumiCn;
    private final String startDateTime;
    private final String bangumiCh;
    private final String title;
    private final PictureUrl pictureUrlList;
    private final EventCore eventCore;
    private final LinkedHashMap<String, DisplayingBangumiItem> displayBangumiList;
    private final String categoryTitle;
    private final ArrayList<String> favoriteTypes;

    /**
     * Stores each argument as given, with no checks or copies. A null is kept, and the map and
     * list passed in are the same instances the getters return later, so a caller who changes them
     * afterwards changes this row.
     */
    public Bangumi(int contentsId, String ebisId, String cn, String startDateTime, String endDateTime, String ch, String title, PictureUrl pictureUrlList, EventCore eventCore, LinkedHashMap<String, DisplayingBangumiItem> displayBangumiList, String categoryTitle, ArrayList<String> favoriteTypes) {
        this.bangumiContentsId = contentsId;
        this.ebisId = ebisId;
        this.bangumiCn = cn;
        this.startDateTime = startDateTime;
        this.bangumiCh = ch;
        this.title = title;
        this.pictureUrlList = pictureUrlList;
        this.eventCore = eventCore;
        this.displayBangumiList = displayBangumiList;
        this.categoryTitle = categoryTitle;
        this.favoriteTypes = favoriteTypes;
    }

    public int getBangumiContentsId() {
        return bangumiContentsId;
    }

    public String getEbisId() {
        return ebisId;
    }

    public String getBangumiCn() {
        return bangumiCn;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getBangumiCh() {
        return bangumiCh;
    }

    public String getTitle() {
        return title;
    }

    public PictureUrl getPictureUrlList() {
        return pictureUrlList;
    }

    public EventCore getEventCore() {
        return eventCore;
    }

    /**
     * Returns the stored LinkedHashMap typed as Map, so iteration still follows the order in which
     * the caller put the display styles in.
     */
    public Map<String, DisplayingBangumiItem> getDisplayBangumiList() {
        return displayBangumiList;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public ArrayList<String> getFavoriteTypes() {
        return favoriteTypes;
    }
}
