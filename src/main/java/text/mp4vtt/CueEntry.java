package text.mp4vtt;

import cues.Cue;

/** A cue paired with a start time and an end time. */
public final class CueEntry {
  public final Cue cue;
  public final long startUs;
  public final long endUs;

  public CueEntry(Cue cue, long startUs, long endUs) {
    this.cue = cue;
    this.startUs = startUs;
    this.endUs = endUs;
  }
}
