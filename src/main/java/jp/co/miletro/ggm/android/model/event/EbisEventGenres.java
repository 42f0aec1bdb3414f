package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.model.GenresItem;

/**
 * Genres of an event detail, in the same item shape as EventGenreList.
 */
public class EbisEventGenres extends ArrayList<GenresItem> {
    /**
     * The detail genre ids (g2Id) in order, skipping items without one.
     */
    public ArrayList<String> createGenreIdList() {
        ArrayList<String> ids = new ArrayList<>();
        for (GenresItem item : this) {
            if (item != null && item.getG2Id() != null) {
                ids.add(item.getG2Id());
            }
        }
        return ids;
    }

    /**
     * Adds the items of an older-format genre list to this one and returns this.
     */
    public EbisEventGenres createEventGenres(EventGenreList genreList) {
        addAll(genreList);
        return this;
    }
}
