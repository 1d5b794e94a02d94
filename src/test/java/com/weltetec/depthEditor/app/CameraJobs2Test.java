package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.os.SystemClock;
import android.util.Range;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.camera2.interop.CaptureRequestOptions;

import camera.CameraView;

import com.weltetec.ccd.model.camera.PhotoResult;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView.SSSemicircleView;
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView.ZoomSemicircleView;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.testing.CameraDevice;

import app.camera.exposure2.RulerDataManager;
import app.shader.DensityUtil;

import java.time.Duration;
import java.util.ArrayList;

import app.pool2.Consumer;
import lens.CameraLens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The normal camera's controls, from home's shoot card (DSLR first, its back leads to the normal camera), each
 * followed to what the camera view asks of the device: its Camera2 request options, its lens, zoom and focus
 * point. The device is CameraDevice: it opens with a back camera's characteristics and takes a small JPEG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraJobs2Test {
    final CameraCaptureTest cam = new CameraCaptureTest();
    Activity camera;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void cameraJobs() throws Exception {
        cam.run.screens.mkdirs();
        camera = cam.openCamera();
        cam.camera = camera;
        assertTrue("the DSLR camera opens", cam.waitFor(() -> cameraView() != null && cameraView().getCameraConfig() != null));
        job("DSLR lens flip, focal length, grid", this::theDslrFocalLengthAndGridReachTheCamera);
        job("DSLR self-timer", this::theDslrTimerDelaysTheShot);
        openNormalCamera();
        job("lens, zoom, focus lock, white balance", this::lensZoomFocusLockAndWhiteBalanceReachTheCamera);
        job("manual ISO, shutter, focus, EV", this::manualIsoShutterFocusAndEvReachTheCamera);
        job("self-timer, ratio, grid, level, frame rate", this::theTimerDelaysTheShotAndRatioAndGridReachTheCamera);
        job("portrait grid and self-timer", this::thePortraitGridReachesTheCamera);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /** The top bar flips the lens; the zoom dial spans the camera's zoom; a tap focuses there and the lock holds it; the white balance dial sets a manual colour transform shown in kelvin. */
    void lensZoomFocusLockAndWhiteBalanceReachTheCamera() throws Exception {
        Finger.tap(cam.shown(camera, "iv_front_rear"));
        assertTrue("the front lens", cam.waitFor(() -> !cameraView().isBackCameraSelected()));
        Finger.tap(cam.shown(camera, "iv_front_rear"));
        assertTrue("the back lens again", cam.waitFor(() -> cameraView().isBackCameraSelected()));

        Finger.tap(cam.shown(camera, "cl_lens_zoom"));
        assertTrue("the zoom dial shows", cam.waitFor(() -> cam.shown(camera, "zoom_semicircle_view") != null));
        cam.run.save("camera-jobs-zoom", camera); // the zoom dial with the quick zoom steps over the parameter bar, as a picture
        ZoomSemicircleView zoom = (ZoomSemicircleView) cam.shown(camera, "zoom_semicircle_view");
        assertEquals("over the camera's zoom range", 8f, zoom.maxZoom, 0f);
        drag(zoom, -60f);
        assertTrue("the camera zooms", cam.waitFor(() -> cameraView().getCurZoomIntensity() > 0f));

        tap(cameraView(), 120f, 200f);
        assertTrue("a tap focuses there", cam.waitFor(() -> focusedAt(120f) && CameraDevice.focus.isAutoCancelEnabled()));
        cam.run.save("camera-jobs-focus", camera); // the focus box with its exposure slider, as a picture
        Finger.tap(HomeJobsTest.find(camera, "iv_focus_lock"));
        assertTrue("the lock holds the focus", cam.waitFor(() -> focusedAt(120f) && !CameraDevice.focus.isAutoCancelEnabled()));

        Finger.tap(cam.shown(camera, "cl_wb"));
        assertTrue("the white balance dial shows", cam.waitFor(() -> cam.shown(camera, "awb_semicircle_view") != null));
        drag(cam.shown(camera, "awb_semicircle_view"), -60f);
        assertTrue("a manual white balance", cam.waitFor(() -> Integer.valueOf(CameraMetadata.CONTROL_AWB_MODE_OFF).equals(request().getCaptureRequestOption(CaptureRequest.CONTROL_AWB_MODE))));
        assertNotNull(request().getCaptureRequestOption(CaptureRequest.COLOR_CORRECTION_TRANSFORM));
        assertTrue("shown in kelvin", cam.waitFor(() -> ((TextView) cam.shown(camera, "tv_awb_number")).getText().toString().matches("\\d{4}")));
    }

    /**
     * The manual parameters: the ISO and shutter dials set the sensor's sensitivity and exposure time (auto
     * exposure off) and the bar reads back what the camera took; the focus dial focuses by hand (MF); the EV dial
     * shows its step.
     */
    void manualIsoShutterFocusAndEvReachTheCamera() throws Exception {
        dial("cl_iso", "iso_semicircle_view");
        assertTrue("a manual ISO", cam.waitFor(() -> request().getCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY) != null));
        assertEquals(Integer.valueOf(CameraMetadata.CONTROL_AE_MODE_OFF), request().getCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE));
        int iso = request().getCaptureRequestOption(CaptureRequest.SENSOR_SENSITIVITY);
        assertTrue("within the camera's ISO range: " + iso, iso > 50 && iso <= 3200);
        assertTrue("its readout", cam.waitFor(() -> text("tv_iso_number").equals(String.valueOf(iso))));

        dial("cl_shutter_speed", "ss_semicircle_view");
        assertTrue("a manual exposure time", cam.waitFor(() -> request().getCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME) != null));
        long time = request().getCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME);
        assertTrue("its readout", cam.waitFor(() -> text("tv_shutter_speed_number").equals(RulerDataManager.INSTANCE.formatShutter(time))));
        // a turn that stops just short of a tick (the pointer on it, its label lit) takes that tick's time
        SSSemicircleView ss = (SSSemicircleView) HomeJobsTest.find(camera, "ss_semicircle_view");
        assertTrue("the dial lists the camera's times", ss.listMode);
        long tick5 = shutterAt(ss, 5.3f);
        assertEquals("short of tick 5", tick5, shutterAt(ss, 4.95f));

        dial("cl_focus", "focus_semicircle_view");
        assertTrue("a manual focus", cam.waitFor(() -> Integer.valueOf(CameraMetadata.CONTROL_AF_MODE_OFF).equals(request().getCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE))));
        assertTrue(cam.waitFor(() -> text("tv_focus_mode").equals("MF")));

        dial("cl_exposure", "exposure_semicircle_view");
        assertTrue("the EV step", cam.waitFor(() -> !text("tv_exposure_number").equals("0.0")));
    }

    /**
     * The more panel's timer sets the self-timer, and the shutter's photo waits out its 3 s; the size panel's
     * ratio rebuilds the preview in it; the grid panel's lines and level are drawn over the preview; in video mode the
     * resolution panel's frame rate is the camera's.
     */
    void theTimerDelaysTheShotAndRatioAndGridReachTheCamera() throws Exception {
        Finger.tap(openFromMore("iv_timer", "iv_timer_3s"));
        cam.run.settle();
        theShutterWaitsOutTheTimer("iv_shoot_camera");
        assertTrue("its thumbnail", cam.waitFor(() -> cam.shown(camera, "iv_result_front") != null && cam.shown(camera, "iv_result_front").getWidth() > 0));

        cam.chooseSize(camera, "iv_size_1x1");
        assertTrue("the preview in 1:1", cam.waitFor(() -> cameraView() != null && cameraView().getCurRatioType() == 1103));

        Finger.tap(openFromMore("iv_grid", "cl_auxiliary_grid"));
        assertTrue("the grid lines", cam.waitFor(() -> gridMode() == 1));
        Finger.tap(openFromMore("iv_grid", "cl_auxiliary_straighten"));
        assertTrue("the level line", cam.waitFor(() -> cam.shown(camera, "v_straighten") != null));
        cam.run.save("camera-jobs-level", camera); // the level line over the preview, as a picture
        View histogram = cam.near(openFromMore("iv_assistant", "iv_auxiliary_line_back"), "cl_histogram");
        boolean on = histogram.isSelected();
        Finger.tap(histogram);
        assertTrue("the assistant's histogram switch", cam.waitFor(() -> histogram.isSelected() != on));
        cam.run.save("camera-jobs-histogram", camera); // the assistant panel and the histogram, as a picture

        Finger.tap(HomeJobsTest.find(camera, "ll_video_mode"));
        assertTrue("the video top bar's resolution entry", cam.waitFor(() -> cam.shown(camera, "tv_resolution") != null));
        Finger.tap(cam.shown(camera, "tv_resolution"));
        assertTrue("the resolution panel", cam.waitFor(() -> cam.shown(camera, "tv_fps_25") != null));
        cam.run.save("camera-jobs-resolution", camera); // the video top bar with its resolution panel, as a picture
        Finger.tap(cam.shown(camera, "tv_fps_25"));
        assertTrue("the camera records at 25 fps", cam.waitFor(() -> new Range<>(25, 25).equals(request().getCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE))));
        Finger.tap(HomeJobsTest.find(camera, "ll_photo_mode"));
    }

    /** A finger on the shutter with the 3 s timer set: the camera counts down, no photo at 2.5 s, the photo after. */
    void theShutterWaitsOutTheTimer(String shutter) throws Exception {
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, shutter));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue("counting down", cameraView().isAssistViewReady());
        assertEquals("no photo before the 3 s", before, CameraProjectManager.getInstance().getMediaList().size());
        assertTrue("the photo after them", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
    }

    /**
     * The portrait camera, as the normal camera's mode list opens it: the more panel's grid button draws the grid lines;
     * its timer opens the timer panel, 3 s picked and the panel's back, the shutter's photo waits out the 3 s.
     */
    void thePortraitGridReachesTheCamera() throws Exception {
        camera = cam.openPortraitCamera(camera);
        assertTrue("the portrait camera opens", cam.waitFor(() -> cameraView() != null && cameraView().getCameraConfig() != null));
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_grid") != null));
        Finger.tap(cam.shown(camera, "iv_grid"));
        assertTrue("the grid lines", cam.waitFor(() -> gridMode() == 1));
        Finger.tap(cam.shown(camera, "iv_timer"));
        assertTrue("the timer panel", cam.waitFor(() -> cam.shown(camera, "iv_timer_3s") != null));
        Finger.tap(cam.shown(camera, "iv_timer_3s"));
        assertTrue("3 s chosen", cam.waitFor(() -> cam.shown(camera, "iv_timer_3s").isSelected()));
        Finger.tap(cam.shown(camera, "iv_timer_back"));
        assertTrue("its back closes it", cam.waitFor(() -> cam.shown(camera, "iv_timer_3s") == null));
        theShutterWaitsOutTheTimer("iv_shoot_camera");
        Finger.tap(openFromMore("iv_timer", "iv_timer_0s")); // the timer off again
        Finger.tap(cam.shown(camera, "iv_timer_back"));
    }

    /** On the DSLR screen, the top bar flips the lens; its 35 mm button zooms the camera within the camera's zoom range; the more panel's grid button draws the grid lines. */
    void theDslrFocalLengthAndGridReachTheCamera() throws Exception {
        Finger.tap(cam.shown(camera, "iv_front_rear"));
        assertTrue("the front lens", cam.waitFor(() -> !cameraView().isBackCameraSelected()));
        Finger.tap(cam.shown(camera, "iv_front_rear"));
        assertTrue("the back lens again", cam.waitFor(() -> cameraView().isBackCameraSelected()));
        Finger.tap(cam.shown(camera, "tv_2x"));
        assertTrue("the camera zooms", cam.waitFor(() -> cameraView().getCurZoomIntensity() > 0f));
        assertEquals("35mm", text("tv_scale"));
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_grid") != null));
        Finger.tap(cam.shown(camera, "iv_grid"));
        assertTrue("the grid lines", cam.waitFor(() -> gridMode() == 1));
        Finger.tap(cam.shown(camera, "iv_more"));
    }

    /** On the DSLR screen, the more panel's timer opens the timer panel, 3 s picked and the panel's back, the shutter's photo waits out the 3 s. */
    void theDslrTimerDelaysTheShot() throws Exception {
        Finger.tap(openFromMore("iv_timer", "iv_timer_3s"));
        assertTrue("3 s chosen", cam.waitFor(() -> cam.shown(camera, "iv_timer_3s").isSelected()));
        cam.run.save("camera-jobs-dslr-timer", camera); // the DSLR timer panel with 3 s chosen, as a picture
        Finger.tap(cam.shown(camera, "iv_timer_back"));
        assertTrue("its back closes it", cam.waitFor(() -> cam.shown(camera, "iv_timer_3s") == null));
        theShutterWaitsOutTheTimer("iv_camera");
        Finger.tap(openFromMore("iv_timer", "iv_timer_0s")); // the timer off again
        Finger.tap(cam.shown(camera, "iv_timer_back"));
    }

    /** The lines the camera view draws over the preview (0 none, 1 the nine-square grid). */
    int gridMode() {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(cameraView(), "gridView"), "mode");
    }

    /** Opens the top bar's more panel, then one of its panels, and gives the item of that panel. */
    View openFromMore(String entry, String item) throws Exception {
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, entry) != null));
        Finger.tap(cam.shown(camera, entry));
        assertTrue(entry + "'s panel", cam.waitFor(() -> cam.shown(camera, item) != null));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400)); // the panel's strip scrolls to the chosen item first;
        cam.run.save("camera-jobs-" + item, camera); // the screen drawn (a frame, which ends the strip's scroll), as a picture
        return cam.shown(camera, item);
    }

    /** Opens a dial by its button and turns it. */
    void dial(String button, String dial) throws Exception {
        Finger.tap(cam.shown(camera, button));
        assertTrue(dial + " shows", cam.waitFor(() -> cam.shown(camera, dial) != null));
        drag(cam.shown(camera, dial), -400f);
    }

    /** Turns the shutter dial to stand that many ticks from its start; gives the exposure time the camera was asked for. */
    long shutterAt(SSSemicircleView ss, float ticks) {
        drag(ss, (float) Math.toRadians(-ticks * ss.tickSpacing - ss.rotation) * (ss.centerY - DensityUtil.dp2px(10)));
        cam.run.settle();
        return request().getCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME);
    }

    String text(String idName) {
        return ((TextView) HomeJobsTest.find(camera, idName)).getText().toString();
    }

    /** The normal camera (home's shoot card opens the DSLR mode; its back leads here), with the device opened. */
    void openNormalCamera() throws Exception {
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null && cameraView() != null
                && cameraView().getCameraConfig() != null));
    }

    /** The shown camera view. */
    CameraView cameraView() {
        ArrayList<View> found = new ArrayList<>();
        found.add(camera.getWindow().getDecorView());
        for (int i = 0; i < found.size(); i++) {
            View view = found.get(i);
            if (view instanceof CameraView && view.isShown()) {
                return (CameraView) view;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    found.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    /** What the camera was asked for beyond its automatic modes (Camera2's request options). */
    CaptureRequestOptions request() {
        return CameraDevice.requestOptions == null ? new CaptureRequestOptions.Builder().build() : CameraDevice.requestOptions;
    }

    /** The camera was asked to focus at x of the shown camera view. */
    boolean focusedAt(float x) {
        return CameraDevice.focus != null && Math.abs(CameraDevice.focus.getMeteringPointsAf().get(0).getX() - x / cameraView().getWidth()) < 1e-4f;
    }

    void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx / 2, 20f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + dx, 20f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x + dx, 20f, 0));
    }

    void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
