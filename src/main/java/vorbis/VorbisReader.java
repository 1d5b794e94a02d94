package vorbis;

import androidx.media3.common.u0_2;
import androidx.media3.common.w0_2;

import c3.b0_2;

import com.google.common.collect.f0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import y3.n0_2;

/**
 * Turns Ogg Vorbis packets into track format and per-packet sample counts, keeping the previous
 * block size between calls.
 */
public final class VorbisReader extends OggPacketReader {

  public VorbisSetup setup;
  public n0_2.c_2 identificationHeader;
  public n0_2.a_2 commentHeader;
  public int previousBlockSize;
  public boolean hasPrevious;

  @Override
  public void onSeek(long timeUs) {
    super.onSeek(timeUs);
    // After a seek to any nonzero time, the next packet is treated as following an earlier block.
    hasPrevious = timeUs != 0;
    n0_2.c_2 identificationHeader = this.identificationHeader;
    // Uses the identification header's g block size as the assumed previous block when it is
    // known.
    previousBlockSize = identificationHeader != null ? identificationHeader.g : 0;
  }

  @Override
  public long getGranule(b0_2 packet) {
    // A set low bit in the first byte marks a header packet rather than audio, so no samples are
    // counted.
    if ((packet.e()[0] & 0x01) == 1) {
      return -1;
    }

    int packetBlockSize = decodeBlockSize(packet.e()[0], c3.a_2.i(setup));

    // The first packet after a reset or a seek to zero yields no samples. Later packets yield a
    // quarter of the summed block sizes, e.g. 256 + 2048 gives 576.
    long samplesInPacket = hasPrevious ? (previousBlockSize + packetBlockSize) / 4 : 0;
    appendGranulePosition(packet, samplesInPacket);

    hasPrevious = true;
    previousBlockSize = packetBlockSize;

    return samplesInPacket;
  }

  @Override
  public boolean readHeaders(b0_2 packet, long position, Output setupData)
      throws IOException {
    // Once setup exists, any further packet is audio, which ends header reading.
    if (setup != null) {
      /* All header packets have been read, so the track format already exists. */
      c3.a_2.e(setupData.format);
      return false;
    }

    VorbisSetup vorbisSetup = readSetup(packet);
    setup = vorbisSetup;
    // The identification and comment packets return null here, so returning true asks for the next
    // header packet.
    if (vorbisSetup == null) {
      return true;
    }

    n0_2.c_2 identificationHeader = vorbisSetup.identification;

    ArrayList<byte[]> codecInitialisationData = new ArrayList<>();
    // Initialisation data must hold the identification header bytes first, then the setup packet.
    codecInitialisationData.add(identificationHeader.j);
    codecInitialisationData.add(vorbisSetup.packet);

    u0_2 drmInitDatas = n0_2.c(f0_2.copyOf(vorbisSetup.comment.b));

    setupData.format =
        new androidx.media3.common.b0_2.b_2()
            .g0("audio/vorbis")
            .I(identificationHeader.e)
            .b0(identificationHeader.d)
            .J(identificationHeader.b)
            .h0(identificationHeader.c)
            .V(codecInitialisationData)
            .Z(drmInitDatas)
            .G();
    return true;
  }

  @Override
  public void onReset(boolean headerData) {
    super.onReset(headerData);
    if (headerData) {
      setup = null;
      identificationHeader = null;
      commentHeader = null;
    }
    previousBlockSize = 0;
    hasPrevious = false;
  }

  /**
   * Header packets must arrive in order: identification, then comment, then setup. Each call
   * consumes one packet.
   */
  public VorbisSetup readSetup(b0_2 scratch) throws IOException {
    if (identificationHeader == null) {
      identificationHeader = n0_2.j(scratch);
      return null;
    } else if (commentHeader == null) {
      commentHeader = n0_2.h(scratch);
      return null;
    }

    // Copies only the first g() bytes, which is the packet's limit and not the whole backing
    // array.
    byte[] setupPacket = new byte[scratch.g()];
    System.arraycopy(scratch.e(), 0, setupPacket, 0, scratch.g());

    n0_2.b_2[] modes = n0_2.k(scratch, identificationHeader.b);
    // Gives the bit width needed to index any mode, based on the highest index.
    int iLogModes = n0_2.a(modes.length - 1);
    return new VorbisSetup(identificationHeader, commentHeader, setupPacket, modes, iLogModes);
  }

  public static final class VorbisSetup {

    public final n0_2.c_2 identification;
    public final n0_2.a_2 comment;
    public final byte[] packet;
    public final n0_2.b_2[] modes;
    public final int modeBits;

    public VorbisSetup(n0_2.c_2 identification,
        n0_2.a_2 comment,
        byte[] packet,
        n0_2.b_2[] modes,
        int modeBits) {
      this.identification = identification;
      this.comment = comment;
      this.packet = packet;
      this.modes = modes;
      this.modeBits = modeBits;
    }
  }

  /**
   * The mode number sits in the bits just above the packet-type bit, and the mode's flag selects
   * block size h over g.
   */
  public static int decodeBlockSize(byte firstByteOfAudioPacket, VorbisSetup vorbisSetup) {
    int modeNumber =
        extractBits(firstByteOfAudioPacket, vorbisSetup.modeBits, /* start= */ 1);
    boolean moduleFlag = vorbisSetup.modes[modeNumber].a;
    n0_2.c_2 vorbisIdHeader = vorbisSetup.identification;
    return !moduleFlag ? vorbisIdHeader.g : vorbisIdHeader.h;
  }

  public static void appendGranulePosition(b0_2 vorbisPacket, long granulePosition) {
    // Grows the backing array by four bytes when it has no room, and otherwise just raises the
    // limit.
    if (vorbisPacket.b() < vorbisPacket.g() + 4) {
      vorbisPacket.R(Arrays.copyOf(vorbisPacket.e(), vorbisPacket.g() + 4));
    } else {
      vorbisPacket.T(vorbisPacket.g() + 4);
    }
    byte[] data = vorbisPacket.e();
    // Fill the extra 4 bytes with the granule position, least significant byte first.
    data[vorbisPacket.g() - 4] = (byte) (granulePosition & 0xFF);
    data[vorbisPacket.g() - 3] = (byte) ((granulePosition >>> 8) & 0xFF);
    data[vorbisPacket.g() - 2] = (byte) ((granulePosition >>> 16) & 0xFF);
    data[vorbisPacket.g() - 1] = (byte) ((granulePosition >>> 24) & 0xFF);
  }

  public static int extractBits(byte value, int bitCount, int start) {
    // Masks to bitCount bits. For example, value 0b0110 with start 1 and bitCount 2 gives 3.
    return (value >> start) & (0xFF >>> (8 - bitCount));
  }

  public static boolean isIdentificationHeader(b0_2 buffer) {
    try {
      // A parse exception means the buffer is not an identification header, so it is reported as
      // false and not thrown.
      return n0_2.m(1, buffer, true);
    } catch (w0_2 e) {
      return false;
    }
  }
}
