/*
 * Test screen that runs a forward export and a reverse export of a picked video and plays the
 * result. A picked clip is stored as MediaMetadata in sourceClip. Start buttons build an
 * ExportConfig for a fresh file under external storage and hand it, with a listener, to the
 * exporter. The listeners throttle progress to the status text and, on finishing, play the file
 * and reset the buttons on the UI thread. Without a picked clip, the forward export uses FrameSink
 * and AudioInputSource in place of a renderer and decoded audio.
 */
package com.prilaren.vavcomposition.export;

import com.accordion.pro.camera.R;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.UUID;

import ui.page.BaseActivity;
import app.render4.SimpleErrors;
import app.util2.FileUtils2;
import media.MediaMetadata;
import media.MediaType2;
import res.Layouts;
import app.util.IntentPathUtil;
import app.video.DualTrackSource;
import app.video.ExportCallback;
import app.video.ExportEndCause;
import app.video.GlVideoExporter;
import app.video.VideoAudioPcmInput;
import app.video.VideoRenderer;

public class TestExportActivity extends BaseActivity {

    /**
     * Null until a video is picked; decides which inputs and config the forward export uses.
     */
    public MediaMetadata sourceClip;
    /**
     * Kept across starts and pauses; only the cancel handler clears it.
     */
    public GlVideoExporter exportTask;
    /**
     * Replaced by a new task on each reverse start.
     */
    public DualTrackSource reverseTask;

    public MediaPlayer player;

    // widgets
    public Button pickVideoButton;
    public TextView pathLabel;
    public SurfaceView surfaceView;

    public EditText inputWidth, inputHeight;
    public Button startButton, pauseButton, cancelButton;
    public TextView statusText;

    public Button reverseStartButton, reversePauseButton, reverseCancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.testExport);

        surfaceView = findViewById(R.id.surfaceView);

        pickVideoButton = findViewById(R.id.pickVideoButton);
        pickVideoButton.setOnClickListener(v -> onPickVideo(v));

        pathLabel = findViewById(R.id.pathLabel);
        // Shows the text "null" until a clip is picked, since string concatenation turns a null
        // reference into that word.
        pathLabel.setText(sourceClip + "");

        startButton = findViewById(R.id.startButton);
        startButton.setOnClickListener(v -> onStartExport(v));
        pauseButton = findViewById(R.id.pauseButton);
        pauseButton.setOnClickListener(v -> onPauseExport(v));
        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> onCancelExport(v));
        // Initial state: only start is usable until an export is running.
        startButton.setEnabled(true);
        pauseButton.setEnabled(false);
        cancelButton.setEnabled(false);

        statusText = findViewById(R.id.statusText);
        statusText.setMovementMethod(new ScrollingMovementMethod());

        reverseStartButton = findViewById(R.id.reverseStartButton);
        reverseStartButton.setOnClickListener(v -> onStartReverseExport(v));
        reversePauseButton = findViewById(R.id.reversePauseButton);
        reversePauseButton.setOnClickListener(v -> onPauseReverseExport(v));
        reverseCancelButton = findViewById(R.id.reverseCancelButton);
        reverseCancelButton.setOnClickListener(v -> onCancelReverseExport(v));

        inputWidth = findViewById(R.id.inputWidth);
        inputHeight = findViewById(R.id.inputHeight);

    }

    public final void onPickVideo(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // Request code 123 is matched in onActivityResult to read the picked file.
        startActivityForResult(intent, 123);
    }

    public final void onStartExport(View v) {
        startButton.setEnabled(false);
        pauseButton.setEnabled(true);
        cancelButton.setEnabled(false);

        // A random UUID name keeps each run from reusing an old file. The file is created first
        // because ExportConfig requires a plain path to exist; if creation fails, only a log entry
        // is left before that check throws.
        String destPath = Environment.getExternalStorageDirectory() + "/test_export/" + UUID.randomUUID() + ".mp4";
        try {
            FileUtils2.createFileWithParents(destPath);
        } catch (IOException e) {
            Log.e("TestExportActivity", "onCreate: ", e);
        }

        ExportConfig config;
        // Without a clip, level 8 at ratio 1 gives a 720 × 720 target before encoder alignment, 10
        // seconds at 1 fps, and a bit rate of 0.38 × 720 × 720 × 1 = 196,992.
        if (sourceClip == null) {
            // 基于清晰度
            config = ExportConfig.ExportConfigFactory.createForLevel(
                    8,
                    1.0f,
                    destPath, false,
                    "", "",
                    10 * 1000000, 1.0f,
                    true
            );
        } else {
            // auto
            config = ExportConfig.ExportConfigFactory.createAutoForSource(
                    destPath, false, "", "",
                    sourceClip);
        }

        // An existing task is reused with the inputs chosen when it was made, so a clip picked
        // later only reaches the exporter after cancel clears the task. The config, by contrast,
        // is rebuilt on every start.
        if (exportTask == null) {
            if (sourceClip == null) {
                exportTask = new GlVideoExporter();
                exportTask.configure(
                        new FrameSink(this),
                        new AudioInputSource(this)
                );
            } else {
                exportTask = new GlVideoExporter();
                exportTask.configure(
                        new VideoRenderer(sourceClip),
                        new VideoAudioPcmInput(sourceClip)
                );
            }
        }

        exportTask.start(config, new ExportListener(this));
    }

    public final void onPauseExport(View v) {
        if (exportTask == null) {
            return;
        }
        // The pause button calls cancel() and keeps the task, so the next start reuses it.
        exportTask.cancel();
    }

    public final void onCancelExport(View v) {
        if (exportTask == null) {
            return;
        }

        // Destroys the task and drops it, so the next start builds a new exporter.
        exportTask.destroy();
        exportTask = null;
        startButton.setEnabled(true);
        pauseButton.setEnabled(false);
        cancelButton.setEnabled(false);
    }

    public final void onStartReverseExport(View v) {
        // Reverse export needs a picked clip; without one the click does nothing.
        if (sourceClip == null) return;

        reverseStartButton.setEnabled(false);
        reversePauseButton.setEnabled(true);
        reverseCancelButton.setEnabled(false);

        String destPath = Environment.getExternalStorageDirectory() + "/test_reverse_export/" + UUID.randomUUID() + ".mp4";
        try {
            FileUtils2.createFileWithParents(destPath);
        } catch (IOException e) {
            Log.e("TestExportActivity", "onCreate: ", e);
        }

        // Level 12 is the highest-quality 1080 tier (short side 1080, factor 0.5), with ratio,
        // duration and frame rate taken from the clip.
        ExportConfig config = ExportConfig.ExportConfigFactory.createForSource(
                12, destPath, false,
                "", "", sourceClip);
        reverseTask = new DualTrackSource(sourceClip);
        reverseTask.start(config, new ReverseExportListener(this));

    }

    public final void onPauseReverseExport(View v) {
        if (reverseTask == null) {
            return;
        }
        reverseTask.cancel();
    }

    public final void onCancelReverseExport(View v) {
        if (reverseTask == null) return;

        reverseTask.destroy();
        reverseTask = null;
        reverseStartButton.setEnabled(true);
        reversePauseButton.setEnabled(false);
        reverseCancelButton.setEnabled(false);
    }

    public final void startPlaying(String filePath) {
        // Any previous player is stopped and released first. The surface is attached after prepare
        // and before start; on IOException the error is only logged and the new player stays in
        // the field.
        stopPlaying();
        player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
            player.setSurface(surfaceView.getHolder().getSurface());
            player.start();
        } catch (IOException e) {
            Log.e("TestExportActivity", "startPlaying: ", e);
        }
    }

    public final void stopPlaying() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 123) {
            // Only a non-empty path replaces sourceClip; a cancelled or unreadable pick leaves the
            // previous clip in place.
            String path = IntentPathUtil.getPathFromResult(this, resultCode, data);
            if (!TextUtils.isEmpty(path)) {
                sourceClip = new MediaMetadata(MediaType2.VIDEO, path, path, 0);
                // pathLabel is null only if this result arrives before onCreate assigned it.
                if (pathLabel != null) pathLabel.setText(sourceClip.toString());
            }
        }
    }

    /**
     * Callback for the forward export; view changes are posted through runOnUiThread, so these
     * callbacks can be called from any thread.
     */
    public class ExportListener implements ExportCallback {

        final TestExportActivity activity;
        public long lastProgressTime;

        public ExportListener(TestExportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinished(ExportConfig config, ExportEndCause endCause, Uri file) {
            Log.e("TestExportActivity", "onEnd: " + endCause);
            activity.runOnUiThread(() -> showResult(endCause, config));
        }

        @Override
        public void onProgress(long proUs, long totalUs) {
            long now = System.currentTimeMillis();
            // Posts at most one update per 40 ms. lastProgressTime starts at 0, so the first call
            // always posts, and calls inside the window are dropped rather than queued.
            if (now - lastProgressTime > 40) {
                activity.runOnUiThread(() -> showProgress(proUs, totalUs));
                lastProgressTime = now;
            }
        }

        public final void showProgress(long proUs, long totalUs) {
            // Float division gives the percentage, e.g. 2,500,000 of 10,000,000 shows 25.0%.
            activity.statusText.setText(
                    "curUs->" + proUs +
                            " totalUs->" + totalUs +
                            "\nprogress->" + (proUs * 1.0f / totalUs * 100) + "%"
            );
        }

        public final void showResult(ExportEndCause endCause, ExportConfig config) {
            activity.statusText.setText(endCause.toString());
            // Error code 1000 plays the written file and 1006 shows a toast; other codes only
            // update the text. The buttons are reset afterwards in every case, with cancel left
            // enabled.
            switch (endCause.errorCode) {
                case 1000:
                    playFile(activity, config.destPath);
                    break;
                case 1006:
                    Toast.makeText(activity, "export failed.", Toast.LENGTH_SHORT).show();
                    break;
            }
            activity.startButton.setEnabled(true);
            activity.pauseButton.setEnabled(false);
            activity.cancelButton.setEnabled(true);
        }
    }

    /**
     * Shared by both listeners to play a finished file in the surface view.
     */
    public static void playFile(TestExportActivity activity, String filePath) {
        activity.startPlaying(filePath);
    }

    /**
     * Same throttling and UI posting as ExportListener, but for the reverse task and its buttons.
     */
    public class ReverseExportListener implements ExportCallback {

        final TestExportActivity activity;
        public long lastProgressTime;

        public ReverseExportListener(TestExportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFinished(ExportConfig config, ExportEndCause endCause, Uri file) {
            Log.e("TestExportActivity", "onEnd: " + endCause);
            activity.runOnUiThread(() -> showResult(endCause, config));

        }

        @Override
        public void onProgress(long proUs, long totalUs) {
            long now = System.currentTimeMillis();
            if (now - lastProgressTime > 40) {
                activity.runOnUiThread(() -> showProgress(proUs, totalUs));
                lastProgressTime = now;
            }
        }

        private void showProgress(long proUs, long totalUs) {
            activity.statusText.setText(
                    "curUs->" + proUs +
                            " totalUs->" + totalUs +
                            "\nprogress->" + (proUs * 1.0f / totalUs * 100) + "%"
            );
        }

        private void showResult(ExportEndCause endCause, ExportConfig config) {
            activity.statusText.setText(endCause.toString());
            switch (endCause.errorCode) {
                case 1000:
                    playFile(activity, config.destPath);
                    break;
                case 1006:
                    // Here code 1006 goes to SimpleErrors.throwMessage and returns, so the reverse
                    // buttons are not reset on this path.
                    SimpleErrors.throwMessage("???");
                    return;
            }
            activity.reverseStartButton.setEnabled(true);
            activity.reversePauseButton.setEnabled(false);
            activity.reverseCancelButton.setEnabled(true);
        }
    }
}
