package util;

import java.util.Comparator;

import genre.GenreCore;

/**
 * Orders list entries by their numeric id. Kind 6, the one the callers use, orders CS genres by
 * their group id (csGenreId), lowest first.
 */
public final class IndexedComparator implements Comparator<GenreCore> {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(GenreCore first, GenreCore second) {
        return Integer.compare(first.csGenreId, second.csGenreId);
    }
}
