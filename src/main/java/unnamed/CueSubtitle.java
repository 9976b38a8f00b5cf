/*
 * Holds parallel arrays of cue and event time, and answers subtitle queries by binary search over
 * the times, which must be sorted ascending. getCues shows the cue of the latest event at or
 * before a time, with Cue.EMPTY meaning nothing shown. cues needs one entry per time.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

public final class CueSubtitle implements Subtitle {

    public final Cue[] cues;
    public final long[] eventTimes;

    public CueSubtitle(Cue[] cues, long[] eventTimes) {
        this.cues = cues;
        this.eventTimes = eventTimes;
    }

    @Override
    public final List getCues(long timeUs) {
        // Floor search that counts an equal time as a match: with times {0, 500}, 700 gives 1, and
        // -5 gives -1.
        int i = Util.binarySearchFloor(eventTimes, timeUs, true, false);
        if (i != -1) {
            Cue cue = cues[i];
            if (cue != Cue.EMPTY) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.emptyList();
    }

    @Override
    public final long getEventTime(int i) {
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < eventTimes.length);
        return eventTimes[i];
    }

    @Override
    public final int getEventTimeCount() {
        return eventTimes.length;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        // Strictly after timeUs; at or past the last event, -1.
        int i = Util.binarySearchCeil(eventTimes, timeUs, false, false);
        return i >= eventTimes.length ? -1 : i;
    }
}
