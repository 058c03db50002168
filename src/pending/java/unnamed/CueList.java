/*
 * Serves a set of timed cues as a subtitle track. The constructor copies the entries and stores
 * each entry's start and end time, plus a sorted copy of all those times that acts as the track's
 * event timeline. `getNextEventIndex`, `getEventTime` and `getEventCount` read only the sorted
 * times. `getCues` scans every entry to find the ones active at a given time, and places cues that
 * have no `d` value in order of start time.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A {@link SubtitleTrack} built from a list of timed cues.
 */
final class CueList implements SubtitleTrack {

    /**
     * Every start and end time in ascending order; each entry adds two events, so three cues give
     * six.
     */
    private final long[] sortedTimes;
    private final List<CueInfo> entries;
    /**
     * Unsorted times where entry i has its start at 2i and its end at 2i+1, so they stay matched
     * to `entries`.
     */
    private final long[] cueTimes;

    public CueList(List<CueInfo> entries) {
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
        cueTimes = new long[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            CueInfo cueInfo = entries.get(i);
            int nextIndex = i * 2;
            cueTimes[nextIndex] = cueInfo.startTimeUs;
            cueTimes[nextIndex + 1] = cueInfo.endTimeUs;
        }
        sortedTimes = Arrays.copyOf(cueTimes, cueTimes.length);
        Arrays.sort(sortedTimes);
    }

    @Override
    public int getNextEventIndex(long timeUs) {
        int index = ArraySearch.binarySearchCeil(sortedTimes, timeUs, false, false);
        // A search result past the last time means no later event, which is reported as -1.
        return index < sortedTimes.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> cues = new ArrayList<>();
        List<CueInfo> additionalCues = new ArrayList<>();

        for (int i = 0; i < this.entries.size(); i++) {
            // Active times are half-open: a cue from 1000 to 2000 is returned at 1000 and 1999 but
            // not at 2000.
            if ((this.cueTimes[i * 2] <= timeUs) && (timeUs < this.cueTimes[i * 2 + 1])) {
                CueInfo cueInfo = this.entries.get(i);
                if (cueInfo.cue.d != Cue.DIMEN_UNSET) {
                    cues.add(cueInfo.cue);
                } else {
                    additionalCues.add(cueInfo);
                }
            }
        }
        // Cues without a set value are stacked by start time, from the bottom up
        Collections.sort(additionalCues, (a, b) -> compareByStart(a, b));
        for (int i = 0; i < additionalCues.size(); i++) {
            // Each cue is rebuilt with its position i in start order, passed as -1 - i, so the
            // earliest cue gets -1, the next -2, and so on.
            cues.add(
                    additionalCues
                            .get(i)
                            .cue
                            .a()
                            .h(-1 - i, 1)
                            .a());
        }
        return cues;
    }

    @Override
    public long getEventTime(int eventIndex) {
        // Rejects indexes outside 0 to `getEventCount() - 1`.
        Checks.checkArgument(eventIndex >= 0);
        Checks.checkArgument(eventIndex < this.sortedTimes.length);
        return this.sortedTimes[eventIndex];
    }

    @Override
    public int getEventCount() {
        return this.sortedTimes.length;
    }

    private static int compareByStart(CueInfo left, CueInfo right) {
        return Long.compare(left.startTimeUs, right.startTimeUs);
    }
}
