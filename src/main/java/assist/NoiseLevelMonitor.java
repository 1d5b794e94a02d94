/*
 * Samples microphone loudness for the camera page and also holds that page's camera mode, its
 * audio-permission prompting and two device readouts (battery percent and free storage).
 * startMonitoring sets the volatile recording flag. Given RECORD_AUDIO permission and a usable
 * buffer size, it then creates an 8 kHz 16-bit AudioRecord and runs monitorNoise on a single named
 * worker thread. While the mode is photo, that loop turns each buffer into a level, stores it in
 * noiseLevel and posts notifyNoiseLevel to the UI thread, about every 100 ms. The enter methods
 * and syncMode keep mode in step with CameraPrefs.currentSession.
 */
package assist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.NewCameraActivity;
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.tencent.mmkv.MMKV;

import app.util.ThreadUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.ErrorReporter;

import app.context2.AppContextHolder;

import app.shader.PermissionRequester;

import app.core2.PageNavigator;

import app.util2.PermissionUtils;

import app.camera.prefs.CameraPrefs;
import app.camera.prefs.PrefsStore;

public class NoiseLevelMonitor {
    /**
     * Mode 0 is photo, 1 is video and 2 is special, as the is...Mode checks read it; the sampling
     * loop reads audio only in mode 0.
     */
    public int mode;
    /**
     * Computed once at class load; AudioRecord reports errors as negative values, and any value
     * below 1 makes startNoiseMonitor give up.
     */
    public static final int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    /**
     * Volatile so the worker sees when a newer recorder replaces it; the worker sets the field
     * back to null only while it still holds its own recorder.
     */
    public volatile AudioRecord audioRecord;
    public float noiseLevel;
    public boolean dismissed;
    /**
     * Written by start, by stop and by the worker on failure, and read by the worker on each pass,
     * so it must be volatile.
     */
    public volatile boolean recording;
    /**
     * Serves only as the wait target that paces the loop; nothing in this class notifies it, so
     * each wait runs its full 100 ms unless the thread is interrupted.
     */
    public final Object lock = new Object();
    public androidx.core.util.Consumer<Float> noiseLevelListener;

    public void startMonitoring() {
        // Guards against starting a second session while one is running; the flag is set before
        // startNoiseMonitor so the new loop finds it true.
        if (recording) {
            return;
        }
        recording = true;
        startNoiseMonitor();
    }

    public void startNoiseMonitor() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(PageNavigator.getInstance().getApplication(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Resetting the flag lets a later startMonitoring try again once permission is
            // granted.
            recording = false;
            return;
        }
        if (minBufferSize < 1) {
            recording = false;
            return;
        }
        // Each start creates a new recorder; a worker still looping on an older one sees the field
        // change and exits.
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
        // The single-thread executor runs workers one after another, so an older loop finishes
        // before the next one begins.
        executor.execute(this::monitorNoise);
    }

    public void markDismissed() {
        dismissed = true;
    }

    public final Event soundVolumeEvent = new Event(5);

    {
        soundVolumeEvent.putExtraInfo("EVENT_SOUND_VOLUME", new Object());
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("getNoiseLevel");
        return thread;
    });

    public final void monitorNoise() {
        // Kept in a local so the loop can compare it with the shared field, and so the recorder
        // this worker started is the one it stops and releases.
        AudioRecord record = audioRecord;
        if (record == null) {
            return;
        }
        try {
            record.startRecording();
            short[] buffer = new short[minBufferSize];
            long sum = 0;
            double db;
            // Loop ends when stopMonitoring clears the volatile flag or a new start replaces the
            // recorder; this recorder is then stopped and released on this thread.
            while (recording && audioRecord == record) {
                if (!isCameraIdle()) {
                    continue;
                }

                int numRead = record.read(buffer, 0, minBufferSize);
                sum = 0;
                for (short value : buffer) {
                    // Each square is at most 2^30, so the long sum cannot overflow for any
                    // realistic buffer size.
                    sum += (long) value * value;
                }
                // Mean power of the buffer in decibels, scaled down by 100.
                db = 10 * Math.log10((double) sum / numRead);
                // A silent buffer gives log10(0) = -Infinity, and a read count of zero or below
                // gives Infinity or NaN; such readings are skipped.
                if (Double.isInfinite(db) || Double.isNaN(db)) {
                    continue;
                }
                // For example, a sum of 1,000,000 over 100 samples gives 10 * log10(10000) = 40
                // dB, which is stored as 0.4.
                noiseLevel = (float) (db / 100.0);

                // The listener runs on the UI thread and reads the field at that moment, which may
                // already hold a newer sample.
                ThreadUtils.runOnUiThread(this::notifyNoiseLevel);
                synchronized (lock) {
                    try {
                        lock.wait(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            record.stop();
            record.release();
            // Cleared only if no newer start has replaced the field in the meantime.
            if (audioRecord == record) audioRecord = null;
        } catch (Exception e) {
            e.printStackTrace();
            record.release();
            // On failure the flag is reset only while this recorder is still current, so a newer
            // session keeps running.
            if (audioRecord == record) {
                audioRecord = null;
                recording = false;
            }
        }
    }

    public final void notifyNoiseLevel() {
        if (noiseLevelListener != null) {
            noiseLevelListener.accept(noiseLevel);
        }
    }

    public String getBatteryLevel() {
        // Returns the battery capacity as a whole percent, for example "85%".
        int level = ((BatteryManager) PageNavigator.getInstance().getApplication().getSystemService(Context.BATTERY_SERVICE))
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return level + "%";
    }


    public String getAvailableStorage() {
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Converts bytes to GiB: 1610612736 / 1024^3 = 1.5, which formats as "1.5G" with a US
            // decimal point.
            float gb = stat.getAvailableBytes() * 1.0f / 1024 / 1024 / 1024;
            return String.format(Locale.US, "%.1f", gb) + "G";
        } catch (Exception e) {
            // Any failure while reading the volume yields an empty string.
            return "";
        }
    }

    public float getNoiseLevel() {
        return noiseLevel;
    }

    public boolean isVideoMode() {
        return mode == 1;
    }

    public boolean isAudioModeActive() {
        // Special also counts when the sound-effect manager reports that auxiliary info is hidden,
        // even outside mode 2.
        return isVideoMode() || isSpecialMode();
    }

    public boolean isPhotoMode() {
        return mode == 0;
    }

    /**
     * The sampling loop checks this on every pass, so it reads audio only in photo mode.
     */
    public boolean isCameraIdle() {
        return isPhotoMode();
    }

    public boolean isSpecialMode() {
        return mode == 2 || SoundEffectManager.getInstance()
                .isAuxiliaryInfoHidden();
    }

    public boolean hasAudioPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(PageNavigator.getInstance().getApplication(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void stopMonitoring() {
        recording = false;
    }

    /**
     * The MMKV store holds the guide-shown flag and the permission request counter.
     */
    public final MMKV preferences;
    public final PermissionRequester permissions;
    public Runnable deniedCallback;
    public Runnable grantedCallback;
    public Runnable guideShownCallback;

    {
        permissions = new PermissionRequester(AppContextHolder.context);
        preferences = MMKV.mmkvWithID("SP_NAME_TOP_ASSIST_VIEW", 0);
    }

    /**
     * Has the same effect as enterVideoMode.
     */
    public void resetVideoMode() {
        mode = 1;
        // The mode is mirrored into the shared CameraPrefs.currentSession so that syncMode can
        // read it back.
        CameraPrefs.currentSession = 1;
    }

    public void enterVideoMode() {
        mode = 1;
        CameraPrefs.currentSession = 1;
    }

    public void enterPhotoMode() {
        mode = 0;
        CameraPrefs.currentSession = 0;
    }

    public void onSpecialModeEntered() {
        mode = 2;
        CameraPrefs.currentSession = 2;
        SoundEffectManager.getInstance().setHideAuxiliaryInfo(true);
        // The guide callback fires only the first time this mode is entered, and the flag is saved
        // right after it runs.
        boolean showGuide = preferences.getBoolean("SP_KEY_SHOW_GUIDE", false);
        if (!showGuide) {
            if (guideShownCallback != null) {
                guideShownCallback.run();
            }
            preferences.edit().putBoolean("SP_KEY_SHOW_GUIDE", true).apply();
        }
        // Persists the hide-auxiliary setting that was changed above.
        SoundEffectManager.getInstance().saveSettingAsync();
    }

    public void requestAudioPermission() {
        // The runtime prompt is tried only while permission is missing and fewer than two calls
        // have been counted; every other case takes the settings branch.
        if (!PermissionUtils.hasPermission(PageNavigator.getInstance().getApplication(), Manifest.permission.RECORD_AUDIO) && preferences.getInt("SP_KEY_GET_PERMISSION_TIME", 0) < 2) {
            // If PrefsStore reports an earlier one-time denial, no dialog is shown.
            if (!PrefsStore.isAudioDenyPerOnce()) {
                permissions.requestPermissions(
                        PageNavigator.getInstance().getCurrentPageOf(NewCameraPageContext.class).getView(),
                        new PermissionRequester.Callback2() {
                            @Override
                            public void onRequesting() {
                                if (deniedCallback != null) {
                                    deniedCallback.run();
                                }
                            }

                            @Override
                            public void onResult(boolean grantedAll, List<String> granted, List<String> denied) {
                                if (grantedCallback != null) {
                                    grantedCallback.run();
                                }
                            }

                            @Override
                            public void onAllGranted() {
                            }
                        }, Manifest.permission.RECORD_AUDIO);
            } else {
                PermissionUtils.hasPermission(PageNavigator.getInstance().getApplication(), Manifest.permission.RECORD_AUDIO);
            }
        } else {
            // Too many requests already: send the user to the app's system settings.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            NewCameraActivity self = PageNavigator.getInstance().getCurrentPageOf(NewCameraPageContext.class).getView();
            // With no current camera page there is nothing to launch from, so the error is
            // reported and the counter is not incremented.
            if (self == null) {
                ErrorReporter.report();
                return;
            }

            intent.setData(Uri.fromParts("package", self.getPackageName(), null));
            self.startActivity(intent);
        }
        // Counts every call that reaches this line on either branch, so after two such calls the
        // prompt branch is no longer taken.
        preferences.putInt("SP_KEY_GET_PERMISSION_TIME", preferences.getInt("SP_KEY_GET_PERMISSION_TIME", 0) + 1).apply();
    }

    public void syncMode() {
        // Reads mode back from CameraPrefs.currentSession, the reverse of what the enter methods
        // write.
        mode = CameraPrefs.currentSession;
    }
}
