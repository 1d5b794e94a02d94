/*
 * Holds one fixed cue list as a subtitle with a single event at time 0: the cues apply at every
 * time from 0 on and at none before.
 */
package decoder;

import caption.Cue;

import bitstream.Preconditions;

import java.util.Collections;
import java.util.List;

import subtitle.Subtitle;

public final class StaticSubtitle implements Subtitle {

  public final List<Cue> cues;

  public StaticSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // For negative times event 0 is still ahead; from 0 on there is no next event.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long getEventTime(int index) {
    Preconditions.assertTrue(index == 0);
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
