package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.LutModel;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.page.camera.view.camera.ImageToneAssistView;
import com.weltetec.depthEditor.testing.CameraDevice;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowPhotoEffectProcessContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import camera.PhotoEffectProcessContext;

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
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The camera choices a user makes reach the shot or the camera, from home's shoot card (the DSLR camera first, its
 * back leads to the normal camera): the shutter sound and the front mirror chosen in the camera settings, the 16:9
 * ratio, the assistant's histogram, the no-free-storage tip and the focus box's release, the filter's LUT in the
 * photo's render pass, the burst's count and speed. The device is CameraDevice, with a picture whose left half is
 * dark and right half light (ShadowImageCapture) and the frames it streams to the camera's analyzer
 * (ShadowImageAnalysis); the GPU step of the photo's effects is testing.ShadowPhotoEffectProcessContext (registered for all tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraChoices2JobsTest.ShadowImageCapture.class,
        CameraChoices2JobsTest.ShadowImageAnalysis.class, CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class,
        CameraCaptureTest.ShadowExportWatermarkManager.class, CameraCaptureTest.ShadowLutThumbnailProcessContext.class},
        instrumentedPackages = {"androidx.camera", "app.edit.velvozo"})
public class CameraChoices2JobsTest {
    static final int DARK = Color.rgb(30, 40, 160);
    static final int LIGHT = Color.rgb(230, 220, 90);

    final CameraCaptureTest cam = new CameraCaptureTest();
    final CameraJobs2Test dials = new CameraJobs2Test();
    Activity camera;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void choicesReachTheShot() throws Exception {
        open(cam.openCamera());
        assertTrue("the DSLR camera opens", cam.waitFor(() -> dials.cameraView() != null && dials.cameraView().getCameraConfig() != null));
        job("the shutter sound chosen in the settings sounds at the DSLR's shutter", this::theChosenShutterSoundSoundsAtTheDslrShutter);
        Finger.tap(cam.shown(camera, "ivBack"));
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null && dials.cameraView() != null
                && dials.cameraView().getCameraConfig() != null));
        job("the normal camera's shutter sounds it; the front mirror off, a front photo is as the camera took it", this::theNormalShutterSoundsItAndTheMirrorSettingHolds);
        job("a 16:9 photo", this::theChosenRatioIsThePhotosShape);
        job("the assistant's histogram shows the camera's frames", this::theAssistantsHistogramShowsTheFrames);
        job("no free storage: the error tip; the focus box goes when the focus is released", this::theStorageTipAndTheFocusBoxRelease);
        job("the burst's count and speed chosen in its panel are the burst's", this::theBurstCountAndSpeedAreTheBursts);
        job("the filter's LUT reaches the photo's render pass", this::theFiltersLutReachesThePhotosRenderPass);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    void open(Activity screen) {
        camera = screen;
        cam.camera = screen;
        dials.camera = screen;
    }

    /**
     * The DSLR's settings button opens the camera settings; the shutter sound row lists the sounds, SN2 is
     * picked (its preview sounds); back on the DSLR camera, its shutter sounds SN2.
     */
    void theChosenShutterSoundSoundsAtTheDslrShutter() throws Exception {
        Finger.tap(cam.shown(camera, "btnPure"));
        Activity settings = cam.run.open("camera-choices2", cam.run.waitForNextActivity(camera));
        Finger.tap(settings, "rl_shutter_sound");
        assertTrue("the sounds", cam.waitFor(() -> cam.shown(settings, "rv_shutter_sound") != null));
        RecyclerView sounds = (RecyclerView) cam.shown(settings, "rv_shutter_sound");
        int sn2 = SoundEffectManager.getInstance().getSoundEffects().size() - 1;
        assertEquals("SN2", SoundEffectManager.getInstance().getSoundEffects().get(sn2).name);
        sounds.scrollToPosition(sn2);
        assertTrue(cam.waitFor(() -> sounds.findViewHolderForAdapterPosition(sn2) != null));
        Finger.tap(sounds.findViewHolderForAdapterPosition(sn2).itemView);
        assertEquals("SN2", SoundEffectManager.getInstance().getShutterSoundEffectId());
        soundsLoaded();
        Finger.tap(cam.near(sounds, "iv_back"));
        Finger.tap(settings, "iv_back");
        cam.run.settle();
        assertShutterSounds("the DSLR's", R.raw.camera_shoot_music_sn2, () -> Finger.tap(cam.shown(camera, "iv_camera")));
    }

    /**
     * The normal camera's shutter sounds the chosen SN2. On the front lens, with the settings' front mirror on
     * (as they start), the photo is mirrored as the preview shows it; turned off in the settings (the more panel's
     * settings button), the front photo is as the camera took it: its dark half on the left.
     */
    void theNormalShutterSoundsItAndTheMirrorSettingHolds() throws Exception {
        assertShutterSounds("the normal camera's", R.raw.camera_shoot_music_sn2, () -> Finger.tap(cam.shown(camera, "iv_shoot_camera")));
        Finger.tap(cam.shown(camera, "iv_front_rear"));
        assertTrue("the front lens", cam.waitFor(() -> !dials.cameraView().isBackCameraSelected()));
        assertTrue(SoundEffectManager.getInstance().isUseMirrorFront());
        assertColor("mirrored: the light half on the left", LIGHT, leftOf(shoot()));

        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_setting") != null));
        Finger.tap(cam.shown(camera, "iv_setting"));
        Activity settings = cam.run.open("camera-choices2", cam.run.waitForNextActivity(camera));
        Finger.tap(settings, "rl_mirror_front");
        assertFalse("the front mirror is off", SoundEffectManager.getInstance().isUseMirrorFront());
        Finger.tap(settings, "iv_back");
        cam.run.settle();
        assertColor("not mirrored: the dark half on the left", DARK, leftOf(shoot()));
        Finger.tap(cam.shown(camera, "iv_front_rear"));
        assertTrue("the back lens again", cam.waitFor(() -> dials.cameraView().isBackCameraSelected()));
    }

    /** The size panel's 16:9 rebuilds the preview in 16:9; the shutter's photo is 16:9 too. */
    void theChosenRatioIsThePhotosShape() throws Exception {
        cam.chooseSize(camera, "iv_size_16x9");
        assertTrue("the preview in 16:9", cam.waitFor(() -> dials.cameraView() != null && dials.cameraView().getCurRatioType() == 1107
                && dials.cameraView().getCameraConfig() != null && dials.cameraView().getWidth() > 0));
        Bitmap photo = shoot();
        assertEquals("a 16:9 photo: " + photo.getWidth() + "x" + photo.getHeight(), 16f / 9f, photo.getWidth() / (float) photo.getHeight(), 0.05f);
        cam.chooseSize(camera, "iv_size_3x4");
        assertTrue("3:4 again", cam.waitFor(() -> dials.cameraView() != null && dials.cameraView().getCurRatioType() == 1101
                && dials.cameraView().getCameraConfig() != null));
    }

    /**
     * The more panel's assistant button opens the assistant panel; its histogram turns the histogram on over
     * the preview, and the frames the camera streams are drawn in it.
     */
    void theAssistantsHistogramShowsTheFrames() throws Exception {
        Finger.tap(cam.shown(camera, "iv_more"));
        assertTrue("the more panel", cam.waitFor(() -> cam.shown(camera, "iv_assistant") != null));
        Finger.tap(cam.shown(camera, "iv_assistant"));
        assertTrue("the assistant panel", cam.waitFor(() -> cam.shown(camera, "cl_focus_peaking") != null));
        View histogramOn = cam.near(cam.shown(camera, "cl_focus_peaking"), "cl_histogram");
        Finger.tap(histogramOn);
        assertTrue("the histogram is on", cam.waitFor(histogramOn::isSelected));
        ImageToneAssistView histogram = (ImageToneAssistView) HomeJobsTest.find(camera, "v_histogram");
        assertTrue("it shows over the preview", cam.waitFor(histogram::isShown));
        ShadowImageAnalysis.stream(picture(320, 240));
        assertTrue("a frame is drawn in it", cam.waitFor(() -> histogram.channelHistogram != null || histogram.rgbHistogram != null));
        Finger.tap(histogramOn);
        assertTrue("a second tap takes it off", cam.waitFor(() -> !histogram.isShown()));
        Finger.tap(cam.near(histogramOn, "iv_auxiliary_line_back"));
        assertTrue("the back closes the panel", cam.waitFor(() -> cam.shown(camera, "cl_focus_peaking") == null));
    }

    /**
     * With no free storage, the shutter's photo is not saved and the error tip says so; its OK closes it. A tap
     * on the preview focuses there and shows the focus box; once the camera releases that focus (3 s), the box goes.
     */
    void theStorageTipAndTheFocusBoxRelease() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 0, 0);
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the error tip", cam.waitFor(() -> cam.shown(camera, "tv_error_message") != null));
        assertEquals(camera.getString(R.string.camera_burst_toast_no_enough_space), ((TextView) cam.shown(camera, "tv_error_message")).getText().toString());
        assertEquals("no photo", before, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(cam.shown(camera, "tv_confirm"));
        assertTrue("its OK closes it", cam.waitFor(() -> cam.shown(camera, "tv_error_message") == null));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);

        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        Finger.tap(dials.cameraView());
        assertTrue("the focus box", cam.waitFor(() -> cam.shown(camera, "iv_focus_lock") != null));
        assertTrue("the camera focuses there", CameraDevice.focus != null && CameraDevice.focus.isAutoCancelEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue("released, the box goes", cam.waitFor(() -> cam.shown(camera, "iv_focus_lock") == null && !viewModel.getFilterFlow().getValue().getShow()));
    }

    /**
     * The filter's LUT: a .cube LUT imported (as the file picker hands it to ImportedLutManager) and picked in the colour
     * panel, the shutter's photo goes through the render pass with that LUT at its strength (100 %); GL draws nothing
     * under Robolectric, so the pass's GPU step shows what it was given: the photo and the LUT.
     */
    void theFiltersLutReachesThePhotosRenderPass() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        File cube = new File(camera.getCacheDir(), "Dawn.cube");
        try (FileWriter out = new FileWriter(cube)) {
            out.write("LUT_3D_SIZE 2\n");
            for (int i = 0; i < 8; i++) {
                out.write((i & 1) * 0.8f + " " + (i >> 1 & 1) + " " + (i >> 2 & 1) * 0.6f + "\n");
            }
        }
        int imported = ImportedLutManager.INSTANCE.getCount();
        ImportedLutManager.INSTANCE.importLut(Uri.fromFile(cube), null);
        assertTrue("the LUT is imported", cam.waitFor(() -> ImportedLutManager.INSTANCE.getCount() > imported));
        int lutId = ImportedLutManager.INSTANCE.getList().get(0).getId();
        String lutPath = ImportedLutManager.INSTANCE.getList().get(0).getPath();
        Finger.tap(cam.shown(camera, "cl_color"));
        assertTrue("the filter tab lists it", cam.waitFor(() -> cam.shown(camera, "rv_lut") != null && ((ViewGroup) cam.shown(camera, "rv_lut")).getChildCount() > 0));
        Finger.tap(cam.near(((ViewGroup) cam.shown(camera, "rv_lut")).getChildAt(0), "iv_thumb"));
        assertTrue("a tap applies it", cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == lutId));
        Finger.tap(cam.shown(camera, "cl_color"));
        ShadowPhotoEffectProcessContext.drawn.clear();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the photo goes through the render pass", cam.waitFor(() -> !ShadowPhotoEffectProcessContext.drawn.isEmpty()));
        PhotoEffectProcessContext.Effects effects = ShadowPhotoEffectProcessContext.effects.get(0);
        Bitmap photo = ShadowPhotoEffectProcessContext.drawn.get(0);
        assertEquals("the shot, upright at the preview's 3:4: " + photo.getWidth() + "x" + photo.getHeight(), 0.75f, photo.getWidth() / (float) photo.getHeight(), 0.05f);
        assertColor("its dark half on the left", DARK, leftOf(photo));
        assertEquals("one LUT: the filter's", 1, effects.getLuts().size());
        LutModel.LutParams lut = effects.getLuts().get(0);
        assertEquals("the imported LUT's file", lutPath, lut.getLutPath());
        assertEquals("at its strength", 1f, lut.getIntensity(), 1e-4f);
        assertTrue("the VIP preview holds the photo (a pro LUT, unpaid)", cam.waitFor(() -> viewModel.vipPreviewFlow().getValue().getShow()));
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue(cam.waitFor(() -> !viewModel.vipPreviewFlow().getValue().getShow() && cam.shown(camera, "ll_vip_resource") == null));
        Finger.tap(cam.shown(camera, "cl_color"));
        assertTrue(cam.waitFor(() -> cam.shown(camera, "iv_filter_none") != null));
        Finger.tap(cam.shown(camera, "iv_filter_none"));
        assertTrue("no filter", cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == -1));
        Finger.tap(cam.shown(camera, "cl_color"));
    }

    /**
     * In burst mode (the mode list's fourth), the burst bar's count opens the burst panel on its counts: 5; its
     * speed on its speeds: 2 s; a tap beside the panel closes it. The burst shutter takes five shots, 2 s apart, into
     * the camera project.
     */
    void theBurstCountAndSpeedAreTheBursts() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        Finger.tap(cam.shown(camera, "iv_camera_mode"));
        assertTrue("the shoot modes", cam.waitFor(() -> cam.shown(camera, "rv_mode") != null && ((ViewGroup) cam.shown(camera, "rv_mode")).getChildCount() == 4));
        cam.run.save("camera-choices2-modes", camera); // the shoot modes' list over the normal camera, as a picture
        Finger.tap(((ViewGroup) cam.shown(camera, "rv_mode")).getChildAt(3));
        assertTrue("the burst shutter", cam.waitFor(() -> cam.shown(camera, "v_continuous_shoot") != null && cam.shown(camera, "ll_number") != null));
        Finger.tap(cam.shown(camera, "ll_number"));
        Finger.tap(burstItem("5"));
        assertTrue("the bar's count", cam.waitFor(() -> ((TextView) cam.shown(camera, "tv_number_value")).getText().toString().equals("5")));
        Finger.tap(cam.near(cam.shown(camera, "vp_self_timer"), "v_mask"));
        assertTrue("the panel closes", cam.waitFor(() -> cam.shown(camera, "vp_self_timer") == null));
        Finger.tap(cam.shown(camera, "ll_speed"));
        Finger.tap(burstItem("2s"));
        assertTrue("the bar's speed", cam.waitFor(() -> ((TextView) cam.shown(camera, "tv_speed_value")).getText().toString().equals("2s")));
        Finger.tap(cam.near(cam.shown(camera, "vp_self_timer"), "v_mask"));
        assertTrue("the panel closes", cam.waitFor(() -> cam.shown(camera, "vp_self_timer") == null));

        int before = CameraProjectManager.getInstance().getMediaList().size();
        ShadowImageCapture.taken.clear();
        Finger.tap(cam.shown(camera, "v_continuous_shoot"));
        assertTrue("shooting", cam.waitFor(() -> viewModel.getStateFlow().getValue().isContinuousShooting()));
        assertTrue("five shots join the camera project", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() == before + 5));
        assertTrue("the burst is over", cam.waitFor(() -> !viewModel.getStateFlow().getValue().isContinuousShooting()));
        cam.run.settle();
        assertEquals("five shots", 5, ShadowImageCapture.taken.size());
        for (int i = 1; i < 5; i++) {
            assertEquals("2 s apart", 2000L, ShadowImageCapture.taken.get(i) - ShadowImageCapture.taken.get(i - 1));
        }
        CameraMediaBean shot = CameraProjectManager.getInstance().getMediaList().get(0);
        assertTrue("burst photos", shot.isContinuousPhoto());
        Finger.tap(cam.shown(camera, "iv_camera_mode"));
        assertTrue(cam.waitFor(() -> cam.shown(camera, "rv_mode") != null && ((ViewGroup) cam.shown(camera, "rv_mode")).getChildCount() == 4));
        Finger.tap(((ViewGroup) cam.shown(camera, "rv_mode")).getChildAt(0));
        assertTrue("the photo shutter again", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
    }

    /** The item of the burst panel's page that shows that value, once the panel is on it. */
    View burstItem(String value) throws Exception {
        View[] item = new View[1];
        assertTrue("the burst panel's " + value, cam.waitFor(() -> (item[0] = shownWithText((ViewGroup) cam.shown(camera, "vp_self_timer"), value)) != null));
        return item[0];
    }

    static View shownWithText(ViewGroup root, String text) {
        if (root == null) {
            return null;
        }
        ArrayList<View> found = new ArrayList<>();
        found.add(root);
        for (int i = 0; i < found.size(); i++) {
            View view = found.get(i);
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    found.add(((ViewGroup) view).getChildAt(c));
                }
            }
        }
        return null;
    }

    /** The shutter's photo as saved in the camera project. */
    Bitmap shoot() throws Exception {
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the photo joins the camera project", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        Bitmap photo = BitmapFactory.decodeFile(CameraProjectManager.getInstance().getMediaList().get(0).getPath());
        assertNotNull(photo);
        return photo;
    }

    static int leftOf(Bitmap photo) {
        return photo.getPixel(photo.getWidth() / 4, photo.getHeight() / 2);
    }

    /** The colour, within what JPEG keeps of it. */
    static void assertColor(String message, int expected, int actual) {
        assertTrue(message + ": " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) <= 40
                        && Math.abs(Color.green(expected) - Color.green(actual)) <= 40
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 40);
    }

    /** The shot sounds that sound (the phone's sound pool, as Robolectric keeps what it played). */
    void assertShutterSounds(String shutter, int sound, HomeJobsTest.Job shot) throws Exception {
        SoundEffectManager sounds = SoundEffectManager.getInstance();
        if (sounds.soundPool != null) {
            shadowOf(sounds.soundPool).clearPlayed();
        }
        int before = CameraProjectManager.getInstance().getMediaList().size();
        shot.run();
        assertTrue("the photo is taken", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        soundsLoaded();
        assertTrue(shutter + " shutter sounds the chosen sound", shadowOf(sounds.soundPool).wasResourcePlayed(sound));
    }

    /** The sound pool has loaded what it was given (the phone's loader reports it). */
    static void soundsLoaded() {
        SoundEffectManager sounds = SoundEffectManager.getInstance();
        shadowOf(sounds.workerThread.getLooper()).idle();
        ShadowSoundPool pool = shadowOf(sounds.soundPool);
        for (Integer resId : new ArrayList<>(sounds.failedSoundIds)) {
            pool.notifyResourceLoaded(resId, true);
        }
        shadowOf(sounds.workerThread.getLooper()).idle();
    }

    /** The device's picture: the left half dark, the right half light. */
    static Bitmap picture(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(LIGHT);
        Paint dark = new Paint();
        dark.setColor(DARK);
        canvas.drawRect(0, 0, width / 2f, height, dark);
        return picture;
    }

    @SuppressWarnings("unchecked")
    static <T> T stand(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(CameraChoices2JobsTest.class.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            Object value = answer.apply(method.getName(), args);
            if (value == null && method.getReturnType() == int.class) {
                return 0;
            }
            return value;
        });
    }

    static ImageProxy image(Bitmap bitmap, byte[] jpeg) {
        ImageInfo info = stand(ImageInfo.class, (name, args) -> name.equals("getTagBundle") ? TagBundle.emptyBundle() : null);
        ImageProxy.PlaneProxy plane = stand(ImageProxy.PlaneProxy.class, (name, args) -> name.equals("getBuffer") ? ByteBuffer.wrap(jpeg) : null);
        return stand(ImageProxy.class, (name, args) -> {
            switch (name) {
                case "getPlanes":
                    return new ImageProxy.PlaneProxy[]{plane};
                case "getImageInfo":
                    return info;
                case "getFormat":
                    return jpeg == null ? ImageFormat.FLEX_RGBA_8888 : ImageFormat.JPEG;
                case "getWidth":
                    return bitmap.getWidth();
                case "getHeight":
                    return bitmap.getHeight();
                case "getCropRect":
                    return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                case "toBitmap":
                    return bitmap.copy(Bitmap.Config.ARGB_8888, false);
                default:
                    return null;
            }
        });
    }

    /** The device's capture of a bound photo use case: its picture as a JPEG, the time it was asked for it kept. */
    @Implements(ImageCapture.class)
    public static class ShadowImageCapture {
        static final List<Long> taken = Collections.synchronizedList(new ArrayList<>());

        @RealObject
        ImageCapture real;

        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            if (!CameraDevice.bound.contains(real)) {
                executor.execute(() -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
                return;
            }
            taken.add(SystemClock.uptimeMillis());
            Bitmap picture = picture(320, 240);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
            ImageProxy image = image(picture, jpeg.toByteArray());
            executor.execute(() -> callback.onCaptureSuccess(image));
        }
    }

    /** The frames the device streams to the analyzer the camera gave its analysis use case. */
    @Implements(ImageAnalysis.class)
    public static class ShadowImageAnalysis {
        static Executor executor;
        static ImageAnalysis.Analyzer analyzer;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            ShadowImageAnalysis.executor = executor;
            ShadowImageAnalysis.analyzer = analyzer;
        }

        static void stream(Bitmap frame) {
            executor.execute(() -> analyzer.analyze(image(frame, null)));
        }
    }
}
