/*
 * Debug screen that lets the user pick an image, decodes it off the main thread into a preview
 * bitmap, and then runs a test step in the background. selectPhoto starts the picker with
 * requestCode. onActivityResult turns the result into a file path, shows the wait screen and hands
 * the path to loadBitmap on a background thread. loadBitmap posts the decoded bitmap back to
 * setPreviewBitmap on the UI thread, which clears the wait screen. startTest needs a preview
 * bitmap, shows the wait screen and runs runVnnUtilTest in the background, which posts hideLoading
 * back to the main thread.
 */
package com.weltetec.depthEditor.app.page.debugTestVNNUtil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityDebugTestVnnutilBinding;

import app.util.IntentPathUtil;

import ui.page.BaseActivity;

import toast.ToastUtil;

import app.util.ThreadUtils;

public class DebugTestVNNUtilActivity extends BaseActivity {
    /**
     * Shared by selectPhoto and the check in onActivityResult; the parameter there has the same
     * name, so the field is read as this.requestCode.
     */
    public final int requestCode = 200;

    public ActivityDebugTestVnnutilBinding binding;
    /**
     * The activity owns this bitmap: it is recycled when replaced in setPreviewBitmap and in
     * onDestroy.
     */
    public Bitmap previewBitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick from this screen with a usable path is passed on to decoding.
        if (requestCode != this.requestCode || resultCode != RESULT_OK) {
            return;
        }
        String path = IntentPathUtil.getPathFromResult(this, resultCode, data);
        if (path == null || path.isEmpty()) {
            return;
        }
        // The wait screen stays up until setPreviewBitmap clears it on the UI thread.
        setWaitScreen(true);
        ThreadUtils.runBackground("DebugTestVNNUtilActivit_decodeBm", () -> loadBitmap(path));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDebugTestVnnutilBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnSelectPhoto.setOnClickListener(this::selectPhoto);
        binding.btnTest.setOnClickListener(this::startTest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
    }

    /**
     * Called on the UI thread through runOnUiThread. If the activity is already finishing, the
     * newly decoded bitmap is recycled rather than stored, so it is not held past the activity.
     * BitmapFactory.decodeFile returns null when decoding fails, and that null is stored, so
     * startTest then shows its toast again.
     */
    public final void setPreviewBitmap(Bitmap bitmap) {
        if (isDestroyed() || isFinishing()) {
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }

        // The old bitmap is recycled before it is replaced so its pixel memory is freed.
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
        previewBitmap = bitmap;
        setWaitScreen(false);
    }

    public final void loadBitmap(String path) {
        // Runs on the background thread started in onActivityResult; only the handoff to
        // setPreviewBitmap touches UI state.
        final Bitmap bitmap = BitmapFactory.decodeFile(path);
        runOnUiThread(() -> setPreviewBitmap(bitmap));
    }

    public final void selectPhoto(View view) {
        IntentPathUtil.startPick(this, requestCode);
    }

    /**
     * Posted from the background test; the guard skips the UI change once the activity is
     * finishing or destroyed.
     */
    public final void hideLoading() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        setWaitScreen(false);
    }

    public final void runVnnUtilTest() {
        try {
            System.currentTimeMillis();
        } finally {
            // Being in finally, the wait screen is cleared even if the test body throws.
            ThreadUtils.postToMain(this::hideLoading);
        }
    }

    public final void startTest(View clickView) {
        // The test needs a picked image; without one a toast is shown and the wait screen is never
        // raised.
        if (previewBitmap == null) {
            ToastUtil.show("先选图");
            return;
        }
        setWaitScreen(true);
        ThreadUtils.runBackground("testVNNUtil", this::runVnnUtilTest);
    }
}
