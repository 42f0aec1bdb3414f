/*
 * Compares objects in one of three ways chosen by kind. CacheIndexTask builds it through the map
 * constructor to sort cache files by their stored last-modified times.
 */
package app.worker2;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.decode.util.AbstractDecoder;
import jp.co.miletro.ggm.android.model.favorite.Bangumi;
import jp.co.miletro.ggm.android.model.favorite.BangumiEventItem;

/**
 * Kind 0 orders files by the given lastModified map, 3 event items by start. Other kinds order
 * Bangumi by start, then by getBangumiCn.
 */
public final class ItemComparator implements Comparator {
    /**
     * Only kind 0 reads source, as a map from File to Long.
     */
    public final Object source;

    public final int kind;

    public ItemComparator(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * A map alone always means kind 0, the file-time ordering.
     */
    public ItemComparator(final HashMap map) {
        this.kind = 0;
        this.source = map;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final int kind = this.kind;
        final Object source = this.source;
        int n3 = 0;
        switch (kind) {
            case 3: {
                return ((BangumiEventItem) o).getStartDateTime().compareTo(((BangumiEventItem) o2).getStartDateTime());
            }
            case 0: {
                final HashMap map = (HashMap) source;
                // Every file compared must be a key in the map, or unboxing a null value throws
                // NullPointerException. Only the sign of the difference is kept, so a long gap is
                // never truncated to an int. For example, 1500 - 2000 = -500 gives -1, so the
                // older file sorts first.
                final long difference = (Long) map.get((File) o) - (Long) map.get((File) o2);
                if (difference < 0L) {
                    n3 = -1;
                } else if (difference > 0L) {
                    n3 = 1;
                }
                return n3;
            }
            default: {
                final Bangumi bangumi = (Bangumi) o;
                final Bangumi bangumi2 = (Bangumi) o2;
                int compareTo;
                // Items whose start times are equal are ordered by the getBangumiCn string. Both
                // getters must return non-null values.
                if ((compareTo = bangumi.getStartDateTime().compareTo(bangumi2.getStartDateTime())) == 0) {
                    compareTo = bangumi.getBangumiCn().compareTo(bangumi2.getBangumiCn());
                    return compareTo;
                }
                return compareTo;
            }
        }
    }
}
