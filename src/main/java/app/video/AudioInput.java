/*
 * Export audio source: createAudioSource gives the format, and readSamples fills buffer for time t
 * with the byte count in outBufSize[0].
 */
package app.video;

import com.prilaren.vavcomposition.audio.AudioInfo;
import com.prilaren.vavcomposition.export.ExportConfig;

import java.nio.ByteBuffer;

public interface AudioInput {

    AudioInfo createAudioSource();

    void readSamples(ExportConfig params, ByteBuffer buffer, int[] outBufSize, long t);

    void release();

}
