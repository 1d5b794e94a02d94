/*
 * Changes the speed, pitch and sample rate of 16-bit PCM by streaming it through a Sonic instance.
 * configure records the formats. flush then builds a new Sonic, or flushes the current one, only
 * while the processor is active. queueInput, getOutput and queueEndOfStream pass data through it
 * afterwards. The setters and configure raise configChanged to request a rebuild, and the byte
 * counts in inputSize and outputSize feed scaleDuration.
 */
package audio.effect;

import bitstream.BinarySearch;

import bitstream.Preconditions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class TempoPitchProcessor implements AudioSourceFactory {

    public float speed = 1f;
    public float pitch = 1f;
    /**
     * Only reset clears this, so once it is set every active flush builds a new Sonic.
     */
    public boolean configChanged;


    /**
     * An unchanged value leaves configChanged alone, which avoids a rebuild.
     */
    public final void setPitch(float scale) {
        if (pitch != scale) {
            pitch = scale;
            configChanged = true;
        }
    }

    public Sonic sonic;
    public long inputSize;
    public long outputSize;
    public boolean inputEnded;

    public AudioFormat inputFormat = AudioFormat.NOT_SET;
    public AudioFormat outputFormat = AudioFormat.NOT_SET;

    /**
     * Captured at flush so scaleDuration uses the rates the current Sonic was built with, even
     * after configure runs again.
     */
    public AudioFormat sonicInputFormat = AudioFormat.NOT_SET;
    public AudioFormat sonicOutputFormat = AudioFormat.NOT_SET;

    /**
     * Buffer for holding data output by this audio processor.
     */
    public ByteBuffer outputBuffer = EMPTY_BUFFER;
    /**
     * Must be rebuilt whenever outputBuffer is replaced, as getOutput and reset do.
     */
    public ShortBuffer outputShortBuffer = outputBuffer.asShortBuffer();
    public ByteBuffer pendingOutput = EMPTY_BUFFER;
    /**
     * -1 keeps the input rate; any other value becomes the output rate, which makes Sonic
     * resample.
     */
    public int sampleRateOverride = -1;

    @Override
    public final AudioFormat configure(AudioFormat inputAudioFormat)
            throws UnhandledAudioFormatException {
        // only 16-bit PCM (encoding 2) is accepted
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }

        int outputSampleRateHz = sampleRateOverride == -1
                ? inputAudioFormat.sampleRate
                : sampleRateOverride;

        inputFormat = inputAudioFormat;
        outputFormat = new AudioFormat(outputSampleRateHz, inputAudioFormat.channelCount, 2);
        configChanged = true;
        return outputFormat;
    }

    @Override
    public final boolean isActive() {
        // Speed or pitch within 0.0001 of 1 counts as unchanged, so speed 1.00005 at equal rates
        // is inactive.
        return outputFormat.sampleRate != -1
                && (Math.abs(speed - 1f) >= 0.0001f
                || Math.abs(pitch - 1f) >= 0.0001f
                || outputFormat.sampleRate != inputFormat.sampleRate);
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        // flush must have created Sonic before input arrives.
        Sonic sonic = Preconditions.checkNotNull(this.sonic);
        ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
        // inputSize counts bytes; all remaining input goes to Sonic and is then marked consumed.
        int inputSize = inputBuffer.remaining();
        this.inputSize += inputSize;
        sonic.writeInput(shortBuffer);
        inputBuffer.position(inputBuffer.position() + inputSize);
    }

    @Override
    public final void queueEndOfStream() {
        Sonic sonic = this.sonic;
        if (sonic != null) {
            sonic.finishInput();
        }
        inputEnded = true;
    }

    @Override
    public final ByteBuffer getOutput() {
        Sonic sonic = this.sonic;
        if (sonic != null) {
            // The available count sizes the buffer in bytes. A bigger direct buffer is allocated
            // only when the current one is too small.
            int outputSize = sonic.getAvailableSamples();
            if (outputSize > 0) {
                if (outputBuffer.capacity() < outputSize) {
                    outputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                    outputShortBuffer = outputBuffer.asShortBuffer();
                } else {
                    outputBuffer.clear();
                    outputShortBuffer.clear();
                }
                sonic.readOutput(outputShortBuffer);
                this.outputSize += outputSize;
                outputBuffer.limit(outputSize);
                pendingOutput = outputBuffer;
            }
        }
        // Each chunk is handed out once; a later call with no new Sonic output returns
        // EMPTY_BUFFER.
        ByteBuffer outputBuffer = pendingOutput;
        pendingOutput = EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public final boolean isEnded() {
        // Ended once end of stream was queued and Sonic holds no samples, or when no Sonic exists.
        return inputEnded
                && (sonic == null || sonic.getAvailableSamples() == 0);
    }

    @Override
    public final void flush() {
        // When inactive, the old Sonic stays untouched; only the counters and the end flag are
        // cleared.
        if (isActive()) {
            sonicInputFormat = inputFormat;
            sonicOutputFormat = outputFormat;
            if (configChanged) {
                sonic =
                        new Sonic(
                                sonicInputFormat.sampleRate,
                                sonicInputFormat.channelCount,
                                speed,
                                pitch,
                                sonicOutputFormat.sampleRate);
            } else {
                if (sonic != null) {
                    sonic.flush();
                }
            }
        }
        pendingOutput = EMPTY_BUFFER;
        inputSize = 0;
        outputSize = 0;
        inputEnded = false;
    }

    @Override
    public final void reset() {
        speed = 1f;
        pitch = 1f;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        sonicInputFormat = AudioFormat.NOT_SET;
        sonicOutputFormat = AudioFormat.NOT_SET;
        outputBuffer = EMPTY_BUFFER;
        outputShortBuffer = outputBuffer.asShortBuffer();
        pendingOutput = EMPTY_BUFFER;
        sampleRateOverride = -1;
        configChanged = false;
        sonic = null;
        inputSize = 0;
        outputSize = 0;
        inputEnded = false;
    }

    /**
     * Scale a duration, i.e. apply the reverse of the scaling applied to the audio, in accordance
     * with the current speed and pitch factors.
     */
    public final long scaleDuration(long duration) {
        // Under 1024 output bytes the duration is scaled by speed alone, e.g. speed 2 turns 1000
        // into 2000. Otherwise scaleRatio gets the input count less Sonic's latency and the output
        // count, each multiplied by the other side's rate when the rates differ.
        if (outputSize >= MINIMUM_SIZE_DETECTION) {
            long inputDurationUs =
                    inputSize - Preconditions.checkNotNull(sonic).getLatency();
            return sonicOutputFormat.sampleRate == sonicInputFormat.sampleRate
                    ? BinarySearch.scaleRatio(duration, inputDurationUs, outputSize)
                    : BinarySearch.scaleRatio(
                    duration, inputDurationUs * sonicOutputFormat.sampleRate, outputSize * sonicInputFormat.sampleRate);
        } else {
            return (long) ((double) speed * duration);
        }
    }


    public final void setSpeed(float newSpeed) {
        if (speed != newSpeed) {
            speed = newSpeed;
            configChanged = true;
        }
    }

    private static final long MINIMUM_SIZE_DETECTION = 1024;

}
