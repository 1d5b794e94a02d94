/*
 * Forwards playback, seeking, position, surface and listener calls to one VideoDecoder chosen at
 * construction.
 */
package video.player;

import android.util.Log;
import android.view.Surface;

import com.prilaren.vavcomposition.video.softdecoder.SDecoder;

import decoder.DecodeMode;
import decoder.VideoDecoder;
import hwdecoder.HardwareDecoder;
import playback.FrameTimeListener;

public class VideoPlayer {
    public final VideoDecoder decoder;

    public VideoPlayer(DecodeMode mode) {

        // Only HARDWARE_DECODE selects HardwareDecoder; any other mode, including null, gets
        // SDecoder.
        if (mode == DecodeMode.HARDWARE_DECODE) {
            decoder = new HardwareDecoder();
        } else {
            decoder = new SDecoder();
        }
    }

    public long getPosition() {
        return decoder.getPosition();
    }

    public void play() {
        decoder.play();
    }

    public boolean isPlaying() {
        return decoder.isPlaying();
    }

    public void release() {
        // Logs at error level, releases the decoder, and then asks the JVM for a garbage
        // collection through System.gc.
        Log.e("VPlayer release", "release");
        decoder.release();
        System.gc();
    }

    public void seek(long t, boolean flush) {
        decoder.seek(t, flush);
    }

    public void setDataSource(String path) {
        decoder.setDataSource(path);
    }

    public void setListener(FrameTimeListener l) {
        decoder.setListener(l);
    }

    public void setSurface(Surface surface) {
        decoder.setSurface(surface);
    }

}
