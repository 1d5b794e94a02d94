/*
 * Turns one sample of MP4-embedded WebVTT data into a subtitle of cues. decode reloads the shared
 * buffer with the sample and walks its top-level boxes, each with a 4-byte size and a 4-byte type.
 * It hands the payload of each vttc box to parseVttCueBox and skips the other boxes.
 * parseVttCueBox reads child boxes within that byte budget and builds a cue from the settings and
 * text payloads. A box whose size is below 8 or runs past the data throws DecoderException.
 */
package text.mp4vtt;

import bitstream.BinarySearch;
import bitstream.ByteSource;

import cues.Cue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import subtitle.BaseSubtitleDecoder;
import media.decoder.DecoderException;
import subtitle.Subtitle;

/**
 * A decoder for Mp4Webvtt.
 */
public final class Mp4WebvttDecoder extends BaseSubtitleDecoder {

  public final ByteSource buffer;

  public Mp4WebvttDecoder() {
    super("");
    buffer = new ByteSource();
  }

  /** Parses a webvtt cue from the child boxes of a vttc box. */
  public static Cue parseVttCueBox(ByteSource sampleData, int remainingCueBoxBytes)
      throws DecoderException {
    Cue.Builder cueBuilder = null;
    CharSequence cueText = null;
    while (remainingCueBoxBytes > 0) {
      if (remainingCueBoxBytes < 8) {
        throw new DecoderException("Incomplete vtt cue box header found.");
      }
      int boxSize = sampleData.readInt();
      int boxType = sampleData.readInt();
      remainingCueBoxBytes -= 8;
      // Box sizes include their 8-byte header, so a 20-byte child has a 12-byte payload, which
      // must fit in both the cue box's remaining bytes and the buffer.
      int payloadLength = boxSize - 8;
      if (boxSize < 8
          || payloadLength > remainingCueBoxBytes
          || payloadLength > sampleData.bytesLeft()) {
        throw new DecoderException("Invalid vtt cue box size: " + boxSize);
      }
      String boxPayload =
          BinarySearch.readString(sampleData.getData(), sampleData.getPosition(), payloadLength);
      sampleData.skipBytes(payloadLength);
      remainingCueBoxBytes -= payloadLength;
      if (boxType == 0x73747467) { // "sttg"
        cueBuilder = WebvttCueParser.parseSettings(boxPayload);
      } else if (boxType == 0x7061796c) { // "payl"
        cueText = WebvttCueParser.parseCueText(null, boxPayload.trim(), Collections.emptyList());
      }
    }

    // Without a payl child, the cue text falls back to an empty string.
    if (cueText == null) {
      cueText = "";
    }

    if (cueBuilder != null) {
      return cueBuilder.setText(cueText).build();
    } else {
      return WebvttCueParser.createCue(cueText);
    }
  }

  @Override
  public Subtitle decode(final byte[] bytes, final int length, final boolean reset)
      throws DecoderException {
    buffer.reset(bytes, length);
    final List<Cue> resultingCueList = new ArrayList<>();
    while (buffer.bytesLeft() > 0) {
      if (buffer.bytesLeft() < 8) {
        throw new DecoderException("Incomplete Mp4Webvtt Top Level box header found.");
      }
      int atomSize = buffer.readInt();
      int atomType = buffer.readInt();
      if (atomSize < 8 || atomSize - 8 > buffer.bytesLeft()) {
        throw new DecoderException("Invalid Mp4Webvtt Top Level box size: " + atomSize);
      }
      // On return, parseVttCueBox has consumed exactly atomSize - 8 bytes, so the loop resumes at
      // the next top-level box in both branches.
      if (atomType == 0x76747463) { // "vttc"
        // vtt cue box found.
        resultingCueList.add(parseVttCueBox(buffer, atomSize - 8));
      } else {
        // Other top-level boxes are skipped.
        buffer.skipBytes(atomSize - 8);
      }
    }

    return new Mp4WebvttSubtitle(resultingCueList);
  }
}
