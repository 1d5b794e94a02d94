/*
 * Maps the comma-separated column names of a "Format:" line to their positions, so later lines can
 * pick out the start, end, style and text fields by index.
 */
package subtitle;

import android.text.TextUtils;

import com.google.common.base.Ascii;

import bitstream.Preconditions;

public final class AssEventFormat {

  public final int fieldCount;
  public final int startIndex;
  public final int endIndex;
  public final int styleIndex;
  public final int textIndex;

  public AssEventFormat(
      int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.styleIndex = styleIndex;
    this.textIndex = textIndex;
    this.fieldCount = fieldCount;
  }

  public static AssEventFormat parse(String formatLine) {
    Preconditions.checkArgument(formatLine.startsWith("Format:"));
    // Seven characters are cut so the "Format:" prefix is dropped before splitting.
    String[] keys = TextUtils.split(formatLine.substring(7), ",");

    int fieldCount = keys.length;
    int startIndex = -1;
    int endIndex = -1;
    int styleIndex = -1;
    int textIndex = -1;
    for (int i = 0; i < keys.length; i++) {
      // Names match after trimming and ignoring case; if a name repeats, its last position wins.
      switch (Ascii.toLowerCase(keys[i].trim())) {
        case "start":
          startIndex = i;
          break;
        case "end":
          endIndex = i;
          break;
        case "style":
          styleIndex = i;
          break;
        case "text":
          textIndex = i;
          break;
        default:
          break;
      }
    }

    // Style is optional and stays -1. For "Format: Layer, Start, End, Style, Text" this gives
    // start 1, end 2, style 3, text 4, fieldCount 5.
    return (startIndex == -1 || endIndex == -1 || textIndex == -1)
        ? null
        : new AssEventFormat(startIndex, endIndex, styleIndex, textIndex, fieldCount);
  }
}
