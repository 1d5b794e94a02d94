/*
 * Holds the cues of one decoded sample as a read-only view and reports a single event at time 0.
 * Every cue is active at any time from 0 on, and none before it.
 */
package text.mp4vtt;

import cues.Cue;

import bitstream.Preconditions;

import java.util.Collections;
import java.util.List;

import subtitle.Subtitle;

/** A representation of a subtitle in Mp4Webvtt format. */
public final class Mp4WebvttSubtitle implements Subtitle {

  public final List<Cue> cues;

  public Mp4WebvttSubtitle(List<Cue> cues) {
    this.cues = Collections.unmodifiableList(cues);
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    Preconditions.assertTrue(index == 0);
    return 0;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }
}
