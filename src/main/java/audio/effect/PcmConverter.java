/*
 * Converts several PCM sample encodings to 16-bit little-endian PCM. onConfigure picks the output
 * format. queueInput switches on the configured encoding twice, first to size the output and then
 * to rewrite each sample, and consumes the whole input on each call.
 */
package audio.effect;

import app.util.StateChecks;

import bitstream.BinarySearch;

import java.nio.ByteBuffer;

public final class PcmConverter extends BaseAudioProcessor {

    @Override
    public AudioFormat onConfigure(AudioFormat inputAudioFormat)
            throws UnhandledAudioFormatException {
        // Each converted encoding keeps its sample rate and channel count and becomes encoding 2.
        int encoding = inputAudioFormat.encoding;
        switch (encoding) {
            case 2: // 16-bit little-endian PCM, passed through unchanged
                return AudioFormat.NOT_SET;
            case 268435456: // 16-bit big-endian PCM
            case 3: // 8-bit PCM
            case 536870912: // 24-bit PCM
            case 805306368: // 32-bit PCM
            case 4: // float PCM
                return new AudioFormat(
                        inputAudioFormat.sampleRate, inputAudioFormat.channelCount, 2);
            default:
                throw new UnhandledAudioFormatException(inputAudioFormat);
        }
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;

        // Output size: 8-bit doubles, 24-bit keeps two bytes of every three (9 bytes give 6),
        // 32-bit and float halve, and byte-swapped 16-bit is unchanged.
        int resampledSize;
        switch (inputFormat.encoding) {
            case 3:
                resampledSize = size * 2;
                break;
            case 536870912:
                resampledSize = (size / 3) * 2;
                break;
            case 805306368:
            case 4:
                resampledSize = size / 2;
                break;
            case 268435456:
                resampledSize = size;
                break;
            default:
                StateChecks.throwIllegalState();
                return;
        }

        ByteBuffer buffer = replaceOutputBuffer(resampledSize);
        switch (inputFormat.encoding) {
            case 3:
                for (int i = position; i < limit; i++) {
                    buffer.put((byte) 0);
                    // Unsigned 8-bit becomes the high byte with a zero low byte: 0xFF gives 255 -
                    // 128 = 127, i.e. 0x7F00.
                    buffer.put((byte) ((inputBuffer.get(i) & 0xFF) - 128));
                }
                break;
            case 536870912:
                // The first byte of each 3-byte sample is dropped.
                for (int i = position; i < limit; i += 3) {
                    buffer.put(inputBuffer.get(i + 1));
                    buffer.put(inputBuffer.get(i + 2));
                }
                break;
            case 805306368:
                for (int i = position; i < limit; i += 4) {
                    buffer.put(inputBuffer.get(i + 2));
                    buffer.put(inputBuffer.get(i + 3));
                }
                break;
            case 4:
                for (int i = position; i < limit; i += 4) {
                    // The float is read in inputBuffer's byte order, clamped to [-1, 1] and scaled
                    // by 32767: 0.5f gives 16383, written low byte first as 0xFF, 0x3F.
                    short outputSample =
                            (short) (BinarySearch.clamp(inputBuffer.getFloat(i), -1f, 1f) * Short.MAX_VALUE);
                    buffer.put((byte) (outputSample & 0xFF));
                    buffer.put((byte) ((outputSample >> 8) & 0xFF));
                }
                break;
            case 268435456:
                // Swapping each byte pair turns big-endian samples into little-endian ones.
                for (int i = position; i < limit; i += 2) {
                    buffer.put(inputBuffer.get(i + 1));
                    buffer.put(inputBuffer.get(i));
                }
                break;
            default:
                StateChecks.throwIllegalState();
                return;
        }

        // The input is marked fully consumed and the output is flipped so readers start at 0.
        inputBuffer.position(inputBuffer.limit());
        buffer.flip();
    }
}
