/*
 * Measures microphone loudness and publishes it to the camera page as an event. startIfAllowed
 * sets the recording flag. If microphone permission is granted, it opens an 8 kHz 16-bit recorder
 * and runs recordLoop on a single background thread. The loop turns each buffer into a decibel
 * figure, stores it in volume, posts volumeEvent on the UI thread and pauses for up to 100 ms.
 * stop only clears the flag; the loop notices this, then stops and releases the recorder itself.
 */
package app.volume;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;
import com.tencent.mmkv.MMKV;

import app.camera.prefs.CameraPrefs;

import app.camera.topfloat.CameraTopFloatState;

import app.core2.PageNavigator;

import app.shader.PermissionRequester;

import androidx.core.content.ContextCompat;

import app.util.ThreadUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SoundLevelDetector {
    /**
     * Computed once when the class loads. A value below 1 makes openRecorder give up. The same
     * number sizes the short buffer and the read length.
     */
    public static final int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * Used only for the timed pause between readings.
     */
    public final Object lock = new Object();
    public final CameraTopFloatState pageContext;
    public final Event volumeEvent = new Event(5);
    /**
     * 0 means idle, 1 audio mode and 2 recording mode, as read by isIdle, isAudioMode and
     * isRecordingMode. It is refreshed from CameraPrefs.getCameraLiveMode.
     */
    public int recordState;
    public float volume;
    /**
     * Volatile because start and stop write it on the calling thread while the worker loop reads
     * it.
     */
    public volatile boolean recording;
    public volatile AudioRecord recorder;
    public PermissionRequester levelFilter;
    public final MMKV prefs;
    /**
     * A single thread, so queued loops run one after another, never side by side.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("getNoiseLevel");
        return thread;
    });
    public Event monitorEvent = new Event(5);

    public SoundLevelDetector(CameraTopFloatState pageContext) {
        this.pageContext = pageContext;
        volumeEvent.putExtraInfo("EVENT_SOUND_VOLUME", new Object());
        levelFilter = new PermissionRequester(pageContext.getPageState().getPageContext().getView());
        prefs = MMKV.mmkvWithID("SP_NAME_TOP_ASSIST_VIEW", 0);
        monitorEvent.putExtraInfo("EVENT_AUDIO_MONITOR", new Object());
    }

    public void start() {
        startIfAllowed();
    }

    public Event getMonitorEvent() {
        return monitorEvent;
    }

    public void openRecorder() {
        // Without permission the flag is reset, so a later startIfAllowed can try again.
        if (ContextCompat.checkSelfPermission(PageNavigator.getInstance().getApplication(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (minBufferSize < 1) {
                recording = false;
                return;
            }
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000,
                    AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            executor.execute(this::recordLoop);
        } else {
            recording = false;
        }
    }

    public Event getVolumeEvent() {
        return volumeEvent;
    }

    public boolean isRecordingMode() {
        // Also true whenever the sound effect manager hides auxiliary info, whatever recordState
        // holds.
        return recordState == 2 || SoundEffectManager.getInstance().isAuxiliaryInfoHidden();
    }

    public boolean isAudioMode() {
        return recordState == 1;
    }

    public boolean needsAudio() {
        return isAudioMode() || isRecordingMode();
    }

    public boolean isIdle() {
        return recordState == 0;
    }

    public boolean canRecord() {
        return pageContext.isConfigured() && isIdle();
    }

    public final void postVolumeEvent() {
        dispatchVolumeEvent();
    }

    /**
     * Runs until stop clears the flag, then stops and releases the recorder. Any exception ends
     * the loop, clears the recording flag and releases the recorder.
     */
    public final void recordLoop() {
        AudioRecord rec = recorder;
        if (rec != null) {
            try {
                rec.startRecording();
                short[] buffer = new short[minBufferSize];
                // Ends when stop clears the flag or when a newer recorder has replaced this one.
                while (recording && recorder == rec) {
                    // While the page is not configured or the state is not idle, the loop spins
                    // without reading.
                    if (!canRecord()) continue;
                    int bufferReadMSX = rec.read(buffer, 0, minBufferSize);
                    long power = 0;
                    for (int i = 0; i < minBufferSize; i++) {
                        power += buffer[i] * buffer[i];
                    }
                    // Mean-square power in decibels. For example, a mean square of 10,000 gives 40
                    // dB and a volume of 0.4. A zero or negative read count gives infinity or NaN,
                    // which is skipped without the pause.
                    double result = 10 * Math.log10((double) power / bufferReadMSX);
                    if (!Double.isInfinite(result) && !Double.isNaN(result)) {
                        volume = (float) (result / 100.0f);
                        ThreadUtils.runOnUiThread(this::postVolumeEvent);
                        synchronized (lock) {
                            try {
                                // Limits updates to about ten per second, and stop takes effect
                                // within this wait.
                                lock.wait(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                rec.stop();
                rec.release();
                // Clears the field only if no newer recorder has been installed.
                if (recorder == rec) recorder = null;
            } catch (Exception e) {
                e.printStackTrace();
                rec.release();
                if (recorder == rec) {
                    recorder = null;
                    recording = false;
                }
            }
        }
    }

    public final void dispatchVolumeEvent() {
        pageContext.getPageState().sendEvent(volumeEvent);
    }

    public void onCameraSettingPage(BasePageContext<?> pageContext) {
        if (pageContext instanceof BaseCameraSettingPageContext) {
            // The state is refreshed and the event sent only for camera setting page contexts.
            recordState = CameraPrefs.getCameraLiveMode();
            dispatchVolumeEvent();
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void startIfAllowed() {
        if (!pageContext.isConfigured()) return;
        // Prevents a second loop from starting while one is active.
        if (recording) return;
        recording = true;
        openRecorder();
    }

    public void stop() {
        recording = false;
    }
}
