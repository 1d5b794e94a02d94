/*
 * Feeds test audio to the exporter. Before one second of export time (timeUs below 1,000,000 µs),
 * each call fills the input buffer with a byte pattern derived from a sine; after that it fills it
 * with zeros. Every call writes exactly the buffer's capacity from its current position, so the
 * buffer must arrive with that much room. The format it reports is the mixer's default source.
 */
package com.prilaren.vavcomposition.export;

import android.util.Log;

import com.prilaren.vavcomposition.audio.AudioMixer;
import com.prilaren.vavcomposition.audio.AudioInfo;

import java.nio.ByteBuffer;
import java.util.Arrays;

import app.video.AudioInput;

public class AudioInputSource implements AudioInput {

    final TestExportActivity activity;

    public AudioInputSource(TestExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void readSamples(
            ExportConfig config, ByteBuffer inputBuffer, int[] inputBufferRange, long timeUs) {
        // inputBufferRange is not used now

        // 1s test audio, silence afterwards
        int size = inputBuffer.capacity();
        byte[] buffer = new byte[size];
        if (timeUs < 1000000) {
            for (int i = 0; i < size; i++) {
                // Sine of the byte index in radians, scaled by 256 and narrowed through int to
                // byte: i = 1 gives 215.4, then 215, then -41.
                buffer[i] = (byte) (256 * Math.sin(i));
            }
            Log.e("TestExportActivity", "audioInput: inputBuffer->" + inputBuffer);
            inputBuffer.put(buffer, 0, size);
        } else {
            Arrays.fill(buffer, (byte) 0);
            inputBuffer.put(buffer, 0, size);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public AudioInfo createAudioSource() {
        return AudioMixer.DEFAULT_SOURCE;
    }
}
