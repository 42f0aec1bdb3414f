package app.worker2;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.decode.util.AbstractDecoder;
import bidding.AdInstance;
import jp.co.miletro.ggm.android.model.favorite.Bangumi;
import jp.co.miletro.ggm.android.model.favorite.BangumiEventItem;
import ranking.Priority;
import sdk.stub.TrackingRecord;
import sorting.SortContext;

/**
 * Kind 0 orders files by the given lastModified map, 1 tracking records, 2 ad instances by rank, 3
 * event items by start. Other kinds order Bangumi by start, then by getBangumiCn.
 */
public final class ItemComparator implements Comparator {
    public final Object source;

    public final int kind;

    public ItemComparator(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * The map must hold every file compared. A missing file unboxes null and throws.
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
            case 2: {
                final Map map = (Map) source;
                final Priority first = (Priority) map.get(((AdInstance) o).getKey());
                // An instance with no priority gets Integer.MAX_VALUE and sorts after all ranked
                // ones.
                final Integer rank = first != null ? first.rank : Integer.MAX_VALUE;
                final Priority second = (Priority) map.get(((AdInstance) o2).getKey());
                return AbstractDecoder.compareNullable(rank, second != null ? second.rank : Integer.MAX_VALUE);
            }
            case 1: {
                final TrackingRecord trackingRecord = (TrackingRecord) o;
                final TrackingRecord trackingRecord2 = (TrackingRecord) o2;
                final SortContext sortContext = (SortContext) source;
                final SortContext fallback = SortContext.fallback;
                // Null records sort before non-null ones, and two nulls are equal.
                if (trackingRecord == null) {
                    if (trackingRecord2 != null) {
                        n3 = -1;
                    }
                } else if (trackingRecord2 == null) {
                    n3 = 1;
                } else if (trackingRecord.getFlags() == trackingRecord2.getFlags()) {
                    long n4;
                    long n11;
                    if (trackingRecord.getPayload() != null) {
                        n4 = trackingRecord.getPayload().start();
                        n11 = trackingRecord.getPayload().end();
                    } else {
                        n4 = 0L;
                        n11 = 0L;
                    }
                    long n13;
                    long n12;
                    if (trackingRecord2.getPayload() != null) {
                        n13 = trackingRecord2.getPayload().start();
                        n12 = trackingRecord2.getPayload().end();
                    } else {
                        n12 = 0L;
                        n13 = 0L;
                    }
                    // Orders by start time, then by end time, when both are known and the difference fits an int.
                    if (n4 != 0L && n13 != 0L) {
                        final long n18 = n4 - n13;
                        if (Math.abs(n18) <= 2147483647L) {
                            if (n18 == 0L) {
                                if (n11 != 0L && n12 != 0L) {
                                    n3 = (int) (n11 - n12);
                                }
                            } else {
                                n3 = (int) n18;
                            }
                        }
                    }
                } else {
                    // Records with different flags order by flags, without looking at times.
                    n3 = trackingRecord.getFlags() - trackingRecord2.getFlags();
                }
                return n3;
            }
            case 0: {
                final HashMap map = (HashMap) source;
                final long difference = (Long) map.get((File) o) - (Long) map.get((File) o2);
                // Only the sign is used, so a difference of 3,000,000,000 ms still gives 1 rather
                // than a wrapped int.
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
                // Equal start times fall back to getBangumiCn for a stable tie order.
                if ((compareTo = bangumi.getStartDateTime().compareTo(bangumi2.getStartDateTime())) == 0) {
                    compareTo = bangumi.getBangumiCn().compareTo(bangumi2.getBangumiCn());
                    return compareTo;
                }
                return compareTo;
            }
        }
    }
}
