/*
 * Reads a Vorbis stream out of Ogg packets. The first three packets are parsed as the
 * identification, comment and setup headers, after which a track format is built. Each later audio
 * packet gets a sample count derived from its own block size and the one before it. The headers
 * and the previous block size are state shared across calls, so onReset clears them and onSeek
 * sets up the previous block for the new position. The sample count is appended to each audio
 * packet as four extra bytes.
 */
package vorbis;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;


import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import androidx.media3.extractor.VorbisUtil;

public final class VorbisReader extends OggPacketReader {

  /**
   * Stays null until all three header packets are read; readHeaders uses its presence to tell that
   * the headers are done.
   */
  public VorbisSetup setup;
  public VorbisUtil.VorbisIdHeader identificationHeader;
  public VorbisUtil.CommentHeader commentHeader;
  /**
   * Block size of the last audio packet, used together with the current one to count samples;
   * hasPrevious says whether it holds a real value.
   */
  public int previousBlockSize;
  public boolean hasPrevious;

  @Override
  public void onSeek(long timeUs) {
    super.onSeek(timeUs);
    // A seek to time zero behaves like a fresh start with no previous block; any other position
    // assumes one.
    hasPrevious = timeUs != 0;
    VorbisUtil.VorbisIdHeader identificationHeader = this.identificationHeader;
    // Uses the identification header's blockSize0 as the assumed previous block when it is
    // known.
    previousBlockSize = identificationHeader != null ? identificationHeader.blockSize0 : 0;
  }

  @Override
  public long getGranule(ParsableByteArray packet) {
    // Bit 0 of the first byte is set on header packets, which get no sample count.
    if ((packet.getData()[0] & 0x01) == 1) {
      return -1;
    }

    int packetBlockSize = decodeBlockSize(packet.getData()[0], Assertions.checkStateNotNull(setup));

    // Each packet contributes a quarter of the sum of its block size and the previous one; for
    // example, 256 and 2048 give 576. The first packet after a reset counts 0 because no previous
    // block is known.
    long samplesInPacket = hasPrevious ? (previousBlockSize + packetBlockSize) / 4 : 0;
    // The count is written onto the packet before the state moves on, so it reflects the pair of
    // blocks just used.
    appendGranulePosition(packet, samplesInPacket);

    hasPrevious = true;
    previousBlockSize = packetBlockSize;

    return samplesInPacket;
  }

  @Override
  public boolean readHeaders(ParsableByteArray packet, long position, Output setupData)
      throws IOException {
    // Once setup exists, later packets are not header packets, and the format built earlier must
    // already be set.
    if (setup != null) {
      /* All header packets have been read, so the track format already exists. */
      Assertions.checkNotNull(setupData.format);
      return false;
    }

    VorbisSetup vorbisSetup = readSetup(packet);
    setup = vorbisSetup;
    // readSetup returns null for the identification and comment packets, and this method still
    // reports true for them.
    if (vorbisSetup == null) {
      return true;
    }

    VorbisUtil.VorbisIdHeader identificationHeader = vorbisSetup.identification;

    // The identification header bytes and the full setup packet are passed on as codec
    // initialisation data, in that order.
    ArrayList<byte[]> codecInitialisationData = new ArrayList<>();
    codecInitialisationData.add(identificationHeader.data);
    codecInitialisationData.add(vorbisSetup.packet);

    // The comment strings are parsed into the track's metadata.
    Metadata drmInitDatas = VorbisUtil.parseVorbisComments(ImmutableList.copyOf(vorbisSetup.comment.comments));

    setupData.format =
        new Format.Builder()
            .setSampleMimeType("audio/vorbis")
            .setAverageBitrate(identificationHeader.bitrateNominal)
            .setPeakBitrate(identificationHeader.bitrateMaximum)
            .setChannelCount(identificationHeader.channels)
            .setSampleRate(identificationHeader.sampleRate)
            .setInitializationData(codecInitialisationData)
            .setMetadata(drmInitDatas)
            .build();
    return true;
  }

  @Override
  public void onReset(boolean headerData) {
    super.onReset(headerData);
    // The headers are dropped only when header data is reset too; block tracking is cleared on
    // every reset.
    if (headerData) {
      setup = null;
      identificationHeader = null;
      commentHeader = null;
    }
    previousBlockSize = 0;
    hasPrevious = false;
  }

  public VorbisSetup readSetup(ParsableByteArray scratch) throws IOException {
    // Called once per header packet. The header that is parsed depends on which fields are still
    // null, so the packets must arrive in the order identification, comment, setup.
    if (identificationHeader == null) {
      identificationHeader = VorbisUtil.readVorbisIdentificationHeader(scratch);
      return null;
    } else if (commentHeader == null) {
      commentHeader = VorbisUtil.readVorbisCommentHeader(scratch);
      return null;
    }

    // Copies only the first limit() bytes, which is the packet's limit and not the whole backing
    // array.
    byte[] setupPacket = new byte[scratch.limit()];
    System.arraycopy(scratch.getData(), 0, setupPacket, 0, scratch.limit());

    // The mode list sets how many bits each packet uses for its mode number; with 4 modes, iLog(3)
    // gives 2 bits.
    VorbisUtil.Mode[] modes = VorbisUtil.readVorbisModes(scratch, identificationHeader.channels);
    int iLogModes = VorbisUtil.iLog(modes.length - 1);
    return new VorbisSetup(identificationHeader, commentHeader, setupPacket, modes, iLogModes);
  }

  public static final class VorbisSetup {

    public final VorbisUtil.VorbisIdHeader identification;
    public final VorbisUtil.CommentHeader comment;
    public final byte[] packet;
    public final VorbisUtil.Mode[] modes;
    /**
     * Bit width of the mode number in the first byte of each audio packet.
     */
    public final int modeBits;

    public VorbisSetup(VorbisUtil.VorbisIdHeader identification,
        VorbisUtil.CommentHeader comment,
        byte[] packet,
        VorbisUtil.Mode[] modes,
        int modeBits) {
      this.identification = identification;
      this.comment = comment;
      this.packet = packet;
      this.modes = modes;
      this.modeBits = modeBits;
    }
  }

  public static int decodeBlockSize(byte firstByteOfAudioPacket, VorbisSetup vorbisSetup) {
    // The mode number sits just above the packet-type bit; with modeBits 2 and a first byte of
    // 0b00000110, it is 3.
    int modeNumber =
        extractBits(firstByteOfAudioPacket, vorbisSetup.modeBits, /* start= */ 1);
    boolean moduleFlag = vorbisSetup.modes[modeNumber].blockFlag;
    VorbisUtil.VorbisIdHeader vorbisIdHeader = vorbisSetup.identification;
    // A clear block flag selects blockSize0, and a set one selects blockSize1.
    return !moduleFlag ? vorbisIdHeader.blockSize0 : vorbisIdHeader.blockSize1;
  }

  public static void appendGranulePosition(ParsableByteArray vorbisPacket, long granulePosition) {
    // If the backing array has no room for 4 more bytes, it is replaced by a copy 4 bytes longer
    // than the limit, whose length becomes the new limit; otherwise only the limit grows.
    if (vorbisPacket.capacity() < vorbisPacket.limit() + 4) {
      vorbisPacket.reset(Arrays.copyOf(vorbisPacket.getData(), vorbisPacket.limit() + 4));
    } else {
      vorbisPacket.setLimit(vorbisPacket.limit() + 4);
    }
    byte[] data = vorbisPacket.getData();
    // Fill the extra 4 bytes with the granule position, least significant byte first.
    data[vorbisPacket.limit() - 4] = (byte) (granulePosition & 0xFF);
    // Only the low 32 bits are written; any higher bits of the value are dropped.
    data[vorbisPacket.limit() - 3] = (byte) ((granulePosition >>> 8) & 0xFF);
    data[vorbisPacket.limit() - 2] = (byte) ((granulePosition >>> 16) & 0xFF);
    data[vorbisPacket.limit() - 1] = (byte) ((granulePosition >>> 24) & 0xFF);
  }

  public static int extractBits(byte value, int bitCount, int start) {
    // Shifts the wanted field down to bit 0, then masks off bitCount bits; for example, 0xFF >>>
    // (8 - 2) = 3 keeps two bits.
    return (value >> start) & (0xFF >>> (8 - bitCount));
  }

  public static boolean isIdentificationHeader(ParsableByteArray buffer) {
    try {
      // Checks for the capture pattern of header type 1 without throwing, and any parse error is
      // reported as false.
      return VorbisUtil.verifyVorbisHeaderCapturePattern(1, buffer, true);
    } catch (ParserException e) {
      return false;
    }
  }
}
