/*
 * Supplies a media file's audio as PCM for export by running it through a mixer that holds that
 * single sound. createAudioSource must come first, since it creates the mixer that readSamples
 * reads from and release destroys.
 */
package app.video;

import android.util.Log;

import com.prilaren.vavcomposition.audio.AudioMixer;
import com.prilaren.vavcomposition.audio.AudioInfo;

import java.nio.ByteBuffer;

import app.util.StackTraces;

import media.MediaMetadata;

public class VideoAudioPcmInput implements AudioInput {
    public final MediaMetadata params;
    public AudioMixer mixer;

    public VideoAudioPcmInput(MediaMetadata params) {
        this.params = params;
    }

    @Override
    public AudioInfo createAudioSource(){
        try {
            mixer = new AudioMixer();
            int count=mixer.addSound(0, params.path, 0, 0, params.durationUs, 1.0f,1.0f, null,null,true);
            // A negative count means the sound was not added. The method then returns null, as it
            // also does on any exception.
            if (count>=0) {
                mixer.seekTo(0);

                return AudioMixer.OUTPUT_SOURCE;
            }
        } catch (Exception e) {
            Log.e("VideoAudioPCMInput", "init: ", e);
            StackTraces.print(e);
        }
        return null;
    }

    @Override
    public void readSamples(com.prilaren.vavcomposition.export.ExportConfig params, java.nio.ByteBuffer buffer, int[] outBufSize, long t) {

        // readFrame gives the mixed bytes for time t; null is reported as a size of 0 with nothing
        // written.
        byte[]data=mixer.readFrame(t);
        if (data==null) {
            outBufSize[0]=0;
            return;
        }
        outBufSize[0] =data.length;
        // buffer must have room for data.length bytes from its current position.
        buffer.put(data);
    }

    @Override
    public void release() {
        // A second call finds mixer null and does nothing.
        if (mixer!=null) {
            mixer.destroy();
            mixer=null;
        }
    }
}
