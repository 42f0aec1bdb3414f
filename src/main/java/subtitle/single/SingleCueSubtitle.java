/*
 * A Subtitle with a single event at time 0, whose cue list (one cue, or none for EMPTY) is
 * returned for every time from 0 on.
 */
package subtitle.single;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class SingleCueSubtitle implements Subtitle {
    @NonNull public final List<Cue> cues;

    public static final SingleCueSubtitle EMPTY = new SingleCueSubtitle();


    @Override
    public long getEventTime(int index) {
        // Index 0 is the only event, so any other index fails the argument check.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // A negative time such as -5 gives event 0; from time 0 on no later event exists, so the
        // result is -1.
        return timeUs < 0 ? 0 : -1;
    }

    /** Creates a subtitle holding a single cue. */
    public SingleCueSubtitle(Cue cue) {
        this.cues = Collections.singletonList(cue);
    }

    public SingleCueSubtitle() {
        cues = Collections.emptyList();
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
