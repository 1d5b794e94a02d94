/*
 * Pools subtitle input and output buffers around a subclass's decode step. A caller takes one
 * input with dequeueInputBuffer, fills it, then hands the same buffer back to queueInputBuffer.
 * Queued inputs wait in a priority queue ordered by end-of-stream flag, then timestamp, then
 * arrival. dequeueOutputBuffer decodes the due inputs (timestamp at or below positionUs) in that
 * order and fills a pooled output once hasSubtitle reports a result. Outputs return to the pool
 * through their release callback into releaseOutputBuffer, and flush returns every queued or
 * pending input.
 */
package decoder;

import bitstream.Preconditions;
import bitstream.Util;

import media.decoder.DecoderOutputBuffer;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import media.decoder.Decoder;
import media.decoder.DecoderException;
import subtitle.Subtitle;
import subtitle.SubtitleInputBuffer;
import subtitle.SubtitleOutputBuffer;

public abstract class QueuedDecoder implements Decoder {
  /**
   * Ten input buffers are created up front; dequeueInputBuffer returns null once all ten are out.
   */
  public final ArrayDeque<DecoderInputBuffer> availableInputs;
  /**
   * Two output buffers, each built with releaseOutputBuffer as its release callback, so releasing
   * one puts it back here.
   */
  public final ArrayDeque<SubtitleOutputBuffer> availableOutputs;
  public final PriorityQueue<DecoderInputBuffer> queuedInputs;
  public long positionUs;
  /**
   * The single buffer handed out and not yet queued; null when none is out.
   */
  public DecoderInputBuffer pendingInput;
  /**
   * Stamped on each queued buffer so buffers with equal timestamps keep their queueing order;
   * flush restarts it at 0.
   */
  public long nextSequence;

  public QueuedDecoder() {
    availableInputs = new ArrayDeque<>();
    for (int i = 0; i < 10; i++) {
      availableInputs.add(new DecoderInputBuffer());
    }
    availableOutputs = new ArrayDeque<>();
    for (int i = 0; i < 2; i++) {
      availableOutputs.add(new OwnedOutputBuffer(this::releaseOutputBuffer));
    }
    queuedInputs = new PriorityQueue<>();
  }

  @Override
  public void setPositionUs(long positionUs) {
    this.positionUs = positionUs;
  }

  public abstract Subtitle getSubtitle();

  public abstract void decode(SubtitleInputBuffer subtitleInputBuffer);

  @Override
  public void flush() {
    nextSequence = 0;
    positionUs = 0;

    // Outputs already given to the caller are not reclaimed here; they come back only through
    // their own release.
    while (!queuedInputs.isEmpty()) {
      releaseInputBuffer(Util.castNonNull(queuedInputs.poll()));
    }
    if (pendingInput != null) {
      releaseInputBuffer(pendingInput);
      pendingInput = null;
    }
  }

  @Override
  public SubtitleInputBuffer dequeueInputBuffer() throws DecoderException {
    // Only one input may be out at a time, so a second dequeue before queueInputBuffer fails this
    // check.
    Preconditions.requireTrue(pendingInput == null);
    if (availableInputs.isEmpty()) {
      return null;
    }
    pendingInput = availableInputs.pollFirst();
    return pendingInput;
  }

  @Override
  public SubtitleOutputBuffer dequeueOutputBuffer() throws DecoderException {
    // With no free output the method returns before touching the queue, so due inputs stay queued
    // for a later call.
    if (availableOutputs.isEmpty()) {
      return null;
    }

    while (!queuedInputs.isEmpty()) {
      // Example: queued times 100, 200 and 300 with positionUs 250 decode 100, then 200 if 100
      // gave no subtitle, and stop at 300.
      if (Util.castNonNull(queuedInputs.peek()).timeUs <= positionUs) {
        DecoderInputBuffer inputBuffer = Util.castNonNull(queuedInputs.poll());
        if (inputBuffer.isEndOfStream()) {
          // End-of-stream sorts after every other buffer, so it is reached only once all other
          // inputs are used up; its output carries no subtitle.
          SubtitleOutputBuffer outputBuffer = Util.castNonNull(getAvailableOutput());
          // flag 4 marks the end of the stream
          outputBuffer.setFlags(4);
          releaseInputBuffer(inputBuffer);
          return outputBuffer;
        }

        decode(inputBuffer);
        if (hasSubtitle()) {
          Subtitle subtitle = getSubtitle();
          SubtitleOutputBuffer outputBuffer = Util.castNonNull(getAvailableOutput());
          outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
          releaseInputBuffer(inputBuffer);
          return outputBuffer;
        }

        // An input that yields no subtitle is recycled, and the loop moves on to the next due one.
        releaseInputBuffer(inputBuffer);

      } else {
        break;
      }
    }

    return null;
  }

  @Override
  public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws DecoderException {
    Preconditions.assertTrue(inputBuffer == pendingInput);
    DecoderInputBuffer decoderInputBuffer = (DecoderInputBuffer) inputBuffer;
    // Decode-only inputs go straight back to the pool without being decoded.
    if (decoderInputBuffer.isDecodeOnly()) {
      releaseInputBuffer(decoderInputBuffer);
    } else {
      DecoderInputBuffer.setSequence(decoderInputBuffer, nextSequence++);
      queuedInputs.add(decoderInputBuffer);
    }
    pendingInput = null;
  }

  public abstract boolean hasSubtitle();

  @Override
  public void release() {
  }

  public final SubtitleOutputBuffer getAvailableOutput() {
    return availableOutputs.pollFirst();
  }

  public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
    // Clearing first keeps a reused output from carrying the previous subtitle.
    outputBuffer.clear();
    availableOutputs.add(outputBuffer);
  }

  public final void releaseInputBuffer(DecoderInputBuffer inputBuffer) {
    inputBuffer.clear();
    availableInputs.add(inputBuffer);
  }

  public final long getPositionUs() {
    return positionUs;
  }

  public static final class DecoderInputBuffer extends SubtitleInputBuffer
          implements Comparable<DecoderInputBuffer> {
    public long sequence;

    public static long setSequence(DecoderInputBuffer buffer, long sequence) {
      buffer.sequence = sequence;
      return sequence;
    }

    @Override
    public int compareTo(DecoderInputBuffer that) {
      // End-of-stream buffers order after all others, then earlier timestamps come first, then
      // lower sequence; two buffers at 500 with sequences 3 and 4 come out as 3, then 4.
      if (this.isEndOfStream() != that.isEndOfStream()) {
        return this.isEndOfStream() ? 1 : -1;
      }
      long timestampDelta = this.timeUs - that.timeUs;
      if (timestampDelta == 0) {
        timestampDelta = this.sequence - that.sequence;
        if (timestampDelta == 0) {
          return 0;
        }
      }
      return timestampDelta > 0 ? 1 : -1;
    }

  }

  public static final class OwnedOutputBuffer extends SubtitleOutputBuffer {
    public DecoderOutputBuffer.OwnerReleaser<OwnedOutputBuffer> releaseCallback;

    public OwnedOutputBuffer(DecoderOutputBuffer.OwnerReleaser<OwnedOutputBuffer> releaseCallback) {
      this.releaseCallback = releaseCallback;
    }

    @Override
    public final void release() {
      releaseCallback.onRelease(this);
    }
  }
}
