/*
 * Packs many unrelated orderings into one Comparator class, picked by an index fixed at
 * construction. compare() casts both operands to the type the chosen case expects and either
 * delegates to a static or instance comparison or compares fields directly. Case 21 builds nested
 * instances of this same class with variants 23 to 28 and feeds them to Collections.max and
 * ComparisonChain. Those variant numbers therefore act as internal identifiers that must keep
 * their meaning. Instances hold only the index, so one instance can be reused across sorts.
 */
package androidx.media3.datasource.cache;

import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.applovin.exoplayer2.v_2;
import com.applovin.impl.sdk.utils.w_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.m_2;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.i_2;
import com.google.android.exoplayer2.ui.p;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ComparisonChain;

import packets.PacketEntry;

import sequence.SequenceNumbers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Applies one of several orderings, chosen by the variant index in c.
public final class c_2 implements Comparator {
  /**
   * Values 0 to 28 select a named case. Any other value uses the default ordering on type p.
   */
  public final int c;

  public c_2(int variant) {
    c = variant;
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    switch (c) {
      case 0:
        return LeastRecentlyUsedCacheEvictor.a((CacheSpan) lhs, (CacheSpan) rhs);
      case 1:
        return SlowMotionData.Segment.a((SlowMotionData.Segment) lhs, (SlowMotionData.Segment) rhs);
      case 2:
        return com.applovin.exoplayer2.g.f.c_2.a.b((com.applovin.exoplayer2.g.f.c_2.a) lhs,
            (com.applovin.exoplayer2.g.f.c_2.a) rhs);
      case 3:
        return com.applovin.exoplayer2.j.b_2.b((v_2) lhs, (v_2) rhs);
      case 4:
        return com.applovin.exoplayer2.j.c_2.e((Integer) lhs, (Integer) rhs);
      case 5:
        return com.applovin.exoplayer2.j.c_2.c((Integer) lhs, (Integer) rhs);
      case 6:
        return w_2.d((String) lhs, (String) rhs);
      case 7:
        return ((String) lhs).compareToIgnoreCase((String) rhs);
      case 8:
        return com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.a(
            (com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) lhs,
            (com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment) rhs);
      // Cases 9 to 11 all order downloads by ascending start time. For example, startTimeMs 100
      // against 250 gives a negative result, so the earlier download sorts first.
      case 9:
        {
          Download first = (Download) lhs;
          Download second = (Download) rhs;
          int n = m_2.n;
          return Util.compareLong(first.startTimeMs, second.startTimeMs);
        }
      case 10:
        {
          Download first = (Download) lhs;
          Download second = (Download) rhs;
          int n = m_2.n;
          return Util.compareLong(first.startTimeMs, second.startTimeMs);
        }
      case 11:
        {
          Download first = (Download) lhs;
          Download second = (Download) rhs;
          int n = m_2.n;
          return Util.compareLong(first.startTimeMs, second.startTimeMs);
        }
      case 12:
        return BaseUrlExclusionList.a((BaseUrl) lhs, (BaseUrl) rhs);
      case 13:
        {
          PacketEntry first = (PacketEntry) lhs;
          PacketEntry second = (PacketEntry) rhs;
          return SequenceNumbers.compare(first.packet.sequenceNumber, second.packet.sequenceNumber);
        }
      case 14:
        {
          // Descending by priority.
          ranking.RankedEntry first = (ranking.RankedEntry) lhs;
          return Integer.compare(((ranking.RankedEntry) rhs).priority, first.priority);
        }
      case 15:
        {
          com.google.android.exoplayer2.text.webvtt.b_2 first = (com.google.android.exoplayer2.text.webvtt.b_2) lhs;
          com.google.android.exoplayer2.text.webvtt.b_2 second = (com.google.android.exoplayer2.text.webvtt.b_2) rhs;
          // Orders by the int field b of each operand's a field, in ascending order.
          return Integer.compare(first.a.b, second.a.b);
        }
      case 16:
        {
          WebvttCueInfo first = (WebvttCueInfo) lhs;
          WebvttCueInfo second = (WebvttCueInfo) rhs;
          // Ascending cue start time in microseconds. Long.compare is used, so large timestamps
          // cannot overflow as a subtraction could.
          return Long.compare(first.startTimeUs, second.startTimeUs);
        }
      case 17:
        return BaseTrackSelection.a((Format) lhs, (Format) rhs);
      case 18:
        {
          // Operands are lists, and only their first elements are compared. An empty list makes
          // get(0) throw IndexOutOfBoundsException.
          List first = (List) lhs;
          List second = (List) rhs;
          return ((com.google.android.exoplayer2.trackselection.g) first.get(0))
              .g((com.google.android.exoplayer2.trackselection.g) second.get(0));
        }
      case 19:
        return DefaultTrackSelector.f((Integer) lhs, (Integer) rhs);
      case 20:
        return DefaultTrackSelector.a((Integer) lhs, (Integer) rhs);
      case 21:
        {
          List first = (List) lhs;
          List second = (List) rhs;
          // The lists are compared in three steps. First the largest element of each list, found
          // with variants 23 and 24, is compared using variant 25. On a tie the list sizes decide.
          // Then the largest elements under variants 26 and 27 are compared using variant 28.
          // ComparisonChain stops at the first nonzero step. Collections.max throws
          // NoSuchElementException on an empty list.
          return ComparisonChain.start()
              .compare((i_2) Collections.max(first, new c_2(23)),
                  (i_2) Collections.max(second, new c_2(24)), new c_2(25))
              .compare(first.size(), second.size())
              .compare((i_2) Collections.max(first, new c_2(26)),
                  (i_2) Collections.max(second, new c_2(27)), new c_2(28))
              .result();
        }
      case 22:
        {
          List first = (List) lhs;
          List second = (List) rhs;
          // Uses the natural ordering to find each list's maximum, so the elements must be
          // mutually Comparable and the lists non-empty. The two maxima are then compared with g.
          return ((com.google.android.exoplayer2.trackselection.c_2) Collections.max(first))
              .g((com.google.android.exoplayer2.trackselection.c_2) Collections.max(second));
        }
      // Variants 23 to 25 all delegate to i_2.g, and 26 to 28 to i_2.h. Case 21 relies on these
      // exact numbers.
      case 23:
        return i_2.g((i_2) lhs, (i_2) rhs);
      case 24:
        return i_2.g((i_2) lhs, (i_2) rhs);
      case 25:
        return i_2.g((i_2) lhs, (i_2) rhs);
      case 26:
        return i_2.h((i_2) lhs, (i_2) rhs);
      case 27:
        return i_2.h((i_2) lhs, (i_2) rhs);
      case 28:
        return i_2.h((i_2) lhs, (i_2) rhs);
      default:
        {
          p first = (p) lhs;
          p second = (p) rhs;
          // Operands are swapped here, so a larger b sorts first. For example, b of 5 comes before
          // b of 3. Ties fall back to ascending c, then ascending d, through their own compareTo.
          int compare = Integer.compare(second.b, first.b);
          if (compare == 0) {
            compare = first.c.compareTo(second.c);
            if (compare == 0) {
              compare = first.d.compareTo(second.d);
            }
          }
          return compare;
        }
    }
  }
}
