/*
 * Callback for subtitle formats; the deprecated onCues defaults to doing nothing.
 */
package subtitle2;

import cue.Cue;
import cue.SubtitleFormat;

import java.util.List;

public interface SubtitleListener {
  @Deprecated
  default void onCues(List<Cue> cues) {}


  void onSubtitleFormat(SubtitleFormat format);
}
