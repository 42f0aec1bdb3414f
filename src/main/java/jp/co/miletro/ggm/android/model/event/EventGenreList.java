package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.model.GenresItem;

/**
 * Genres of an EPG event: items {"g1Id","g1","g2Id","g2"}, the genre and its detail.
 */
public class EventGenreList extends ArrayList<GenresItem> {
    /**
     * The genre name (g1) of the first item, e.g. "ドラマ"; null when the list is empty.
     */
    public String getFirstGenreName() {
        return isEmpty() || get(0) == null ? null : get(0).getG1();
    }
}
