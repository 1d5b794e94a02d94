/*
 * Returns the cue list active at a playback time in microseconds, using a sorted list of switch
 * times in which entry i is when segment i begins. Lookups run binary searches on that list.
 */
package subtitle;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class CueTimeline implements r4.CueTimelineSource {

    public final List<List<Cue>> cueTimelineSegments;

    public final List<Long> switchSubtitleTimesList;

    public CueTimeline(List<List<Cue>> cueTimelineSegments, List<Long> switchSubtitleTimesList) {
        this.cueTimelineSegments = cueTimelineSegments;
        this.switchSubtitleTimesList = switchSubtitleTimesList;
    }

    @Override
    public int getNextSegmentIndexByTime(long timeUs) {
        // Exclusive ceil search gives the first switch strictly after timeUs; with times [0, 1000,
        // 2000], timeUs 1000 yields 2, and 2500 yields size 3, so -1.
        int index = Util.binarySearchCeil(this.switchSubtitleTimesList, timeUs, false, false);
        if (index < this.switchSubtitleTimesList.size()) {
            return index;
        }
        return -1;
    }

    @Override
    public List<Cue> getSegmentByTime(long timeUs) {
        // Inclusive floor search gives the last switch at or before timeUs, so 1500 yields 1; a
        // time before the first switch gives -1 and an empty list.
        int index = Util.binarySearchFloor(this.switchSubtitleTimesList, timeUs, true, false);
        return index == -1 ? Collections.emptyList() : this.cueTimelineSegments.get(index);
    }

    @Override
    public long getTimeByIndex(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < this.switchSubtitleTimesList.size());
        return this.switchSubtitleTimesList.get(index).longValue();
    }

    @Override
    public int size() {
        return this.switchSubtitleTimesList.size();
    }
}
