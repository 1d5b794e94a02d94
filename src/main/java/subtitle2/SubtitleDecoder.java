/*
 * Decodes subtitle data one sample at a time, using a single reusable input buffer and a pool of
 * two output buffers. Callers must dequeue the input buffer, fill it, queue that same instance,
 * then dequeue an output buffer. The state field moves from available to dequeued to queued, and
 * back to available once output is produced or flush runs. Each queued sample becomes one
 * StaticSubtitle with a single event time, and output buffers return themselves to the pool when
 * released.
 */
package subtitle2;

import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import bitstream.Preconditions;
import cue.Cue;
import decoder.CueDecoder;
import media.decoder.Decoder;
import media.decoder.DecoderException;
import decoder.Subtitle;
import decoder.SubtitleInputBuffer;
import decoder.SubtitleOutputBuffer;

public final class SubtitleDecoder implements Decoder {

  /**
   * With both output buffers held by callers, dequeueOutputBuffer returns null and the queued
   * input waits.
   */
  private static final int NUM_BUFFERS = 2;

  // Decoder states.
  private static final int STATE_AVAILABLE = 0;
  private static final int STATE_InputBufferIsDEQUEUED = 1;
  private static final int STATE_QUEUED = 2;

  public final CueDecoder cueDecoder;
  public final SubtitleInputBuffer outputBuffer;
  public final Deque<SubtitleOutputBuffer> availableOutputBuffers;

  // Decoder state.
  public int state;
  public boolean released;

  public SubtitleDecoder() {
    cueDecoder = new CueDecoder();
    outputBuffer = new SubtitleInputBuffer();
    availableOutputBuffers = new ArrayDeque<>();
    for (int i = 0; i < NUM_BUFFERS; i++) {
      // release is overridden so a consumer hands the buffer back to this decoder's pool.
      availableOutputBuffers.addFirst(
          new SubtitleOutputBuffer() {
            @Override
            public void release() {
              addAvailableOutputBuffer(this);
            }
          });
    }
    state = STATE_AVAILABLE;
  }

  private void addAvailableOutputBuffer(SubtitleOutputBuffer outputBuffer) {
    // Fails if the pool is already full, so releasing more buffers than were created is rejected.
    Preconditions.requireTrue(availableOutputBuffers.size() < NUM_BUFFERS);
    Preconditions.assertTrue(!availableOutputBuffers.contains(outputBuffer));
    outputBuffer.clear();
    availableOutputBuffers.addFirst(outputBuffer);
  }
  @Override
  public void setPositionUs(long positionUs) {
    // Do nothing.
  }

  @Override
  public SubtitleInputBuffer dequeueInputBuffer() throws DecoderException {
    Preconditions.requireTrue(!released);
    // Returns null while the single input buffer is already handed out or awaiting decode.
    if (state != STATE_AVAILABLE) {
      return null;
    }
    state = STATE_InputBufferIsDEQUEUED;
    return outputBuffer;
  }

  @Override
  public void flush() {
    Preconditions.requireTrue(!released);
    outputBuffer.clear();
    state = STATE_AVAILABLE;
  }

  @Override
  public SubtitleOutputBuffer dequeueOutputBuffer() throws DecoderException {
    Preconditions.requireTrue(!released);
    // When the pool is empty the state stays queued, so a later call after a buffer is released
    // still decodes the pending input.
    if (state != STATE_QUEUED || availableOutputBuffers.isEmpty()) {
      return null;
    }

    SubtitleOutputBuffer subtitleOutputBuffer = availableOutputBuffers.removeFirst();

      if (outputBuffer.isEndOfStream()) {
      // Output buffer with end-of-stream flag has no events.
          subtitleOutputBuffer.addFlag(/* end of stream */ 4);
    } else {
        SubtitleInputBuffer inputBuffer = outputBuffer;
      // Decodes the whole input into a single subtitle event.
        Subtitle subtitle = new StaticSubtitle(inputBuffer.timeUs, cueDecoder.decode(Preconditions.requireNonNull(inputBuffer.data).array()));
        subtitleOutputBuffer.setContent(inputBuffer.timeUs, subtitle, /* subsampleOffsetUs= */ 0);
    }
      // Clearing and returning to available lets the next dequeueInputBuffer hand out the same
      // buffer again.
      outputBuffer.clear();
    state = STATE_AVAILABLE;
    return subtitleOutputBuffer;
  }

  @Override
  public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws DecoderException {
    Preconditions.requireTrue(!released);
    Preconditions.requireTrue(state == STATE_InputBufferIsDEQUEUED);
    // Only the instance this decoder handed out may be queued.
    Preconditions.assertTrue(outputBuffer == inputBuffer);
    state = STATE_QUEUED;
  }

  @Override
  public void release() {
    // Only sets the flag; every later dequeue, queue or flush then fails its requireTrue check.
    released = true;
  }

  // Static inner classes.

  public static final class StaticSubtitle implements Subtitle {

    public final long timeUs;
    public final ImmutableList<Cue> cues;

    public StaticSubtitle(long timeUs, ImmutableList<Cue> cues) {
      this.timeUs = timeUs;
      this.cues = cues;
    }

    @Override
    public int getEventTimeCount() {
      return 1;
    }

    @Override
    public long getEventTime(int index) {
      Preconditions.assertTrue(index == 0);
      return timeUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
      // With timeUs 1000, a query at 500 returns 0 while a query at 1000 or later returns -1.
      return this.timeUs > timeUs ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
      // With timeUs 1000, a query at 999 yields an empty list and a query at 1000 yields the cues.
      return timeUs >= this.timeUs ? this.cues: ImmutableList.of();
    }
  }
}
