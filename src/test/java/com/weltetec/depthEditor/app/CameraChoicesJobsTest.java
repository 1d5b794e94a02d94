package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraLightPresets;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel;
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.SoundChannelView;
import com.weltetec.depthEditor.testing.CameraDevice;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowPhotoEffectProcessContext;

import java.io.File;
import java.io.FileWriter;

import app.camera.effect.CameraRenderModel;
import app.camera.effect.DalroLorRenderModel;
import app.util2.MmkvStore;
import camera.PhotoEffectProcessContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera choices a user makes reach the shot or the camera, from home's shoot card (the DSLR camera first, its back
 * leads to the normal camera; the portrait camera as home's banner opens it), for a user who hasn't paid and then for a
 * subscriber: the DSLR's camera, lens and style; the EV dial; the portrait shutter's tap and its light; the microphone's
 * level while recording; the colour panel's LUT import and delete; a photo kept from the VIP preview. The device is
 * CameraDevice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class,
        CameraCaptureTest.ShadowLutThumbnailProcessContext.class}, instrumentedPackages = {"androidx.camera", "app.edit.velvozo"})
public class CameraChoicesJobsTest {
    /** A VIP DSLR camera with one style, its LUT shipped with the app, as a config update leaves the DSLR camera list. */
    static final String CAMERAS = "[{\"cameraId\":7,\"cameraName\":{\"en\":\"Leica\"},\"fromAsset\":true,\"vip\":true,"
            + "\"styleList\":[{\"styleId\":1,\"styleName\":{\"en\":\"Classic\"},\"pribeNoMap\":{\"lut\":\"leica_classic.png\"},\"sliderProgress\":0.8}]}]";

    final CameraCaptureTest cam = new CameraCaptureTest();
    final CameraJobs2Test dials = new CameraJobs2Test();
    Activity camera;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void choicesReachTheShot() throws Exception {
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        EditorJobs2Test.hotUpdate("camera/dslr/camera_color_config_cn88.json", CAMERAS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf((BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        open(cam.openCamera());
        job("the DSLR camera, lens and style chosen are in the shot; kept from the VIP preview it stays VIP", this::theDslrChoicesAreInTheShot);
        openNormalCamera();
        job("the EV dial is the camera's exposure compensation", this::theEvDialIsTheCamerasExposureCompensation);
        job("the microphone's level moves the level meter while recording", this::theMicrophonesLevelMovesTheMeter);
        job("the portrait shutter's tap takes the photo; a VIP light is in the shot", this::thePortraitTapAndLightReachTheShot);
        job("the soft light's LUT is drawn on the photo", this::theLightsLutIsDrawn);
        open(cam.reopenCamera(camera, "btnPure"));
        openNormalCamera();
        job("a LUT file imported from the colour panel is listed, applies and is deleted", this::aLutImportedFromTheColourPanel);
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

    void openNormalCamera() throws Exception {
        Finger.tap(cam.shown(camera, "ivBack"));
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null && dials.cameraView() != null
                && dials.cameraView().getCameraConfig() != null));
        cam.run.save("camera-choices-normal", camera); // the normal camera's screen, its bottom menu laid out, as a picture
    }

    /**
     * Unpaid: the camera panel's VIP camera and its light-leak lens chosen, its style picked in the colour panel,
     * 1:1 in the top ratio panel is the camera view's ratio and the photo's shape; the shutter's photo goes to the VIP preview; it was taken with that camera, the lens's overlay and the camera's LUT
     * of its style at the style's strength, and that LUT is drawn on it. The preview's back keeps it: it joins the camera
     * album as VIP.
     */
    void theDslrChoicesAreInTheShot() throws Exception {
        DalroLorViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(DalroLorViewModel.class);
        assertTrue("the camera list", cam.waitFor(() -> viewModel.getZoomFlow().getValue().getCameraList().size() == 1));
        Finger.tap(cam.shown(camera, "cl_manual_mode"));
        assertTrue("the camera panel", cam.waitFor(() -> cam.shown(camera, "rv_camera") != null && ((ViewGroup) cam.shown(camera, "rv_camera")).getChildCount() == 1
                && count("rv_lens") >= 2));
        Finger.tap(((ViewGroup) cam.shown(camera, "rv_camera")).getChildAt(0));
        Finger.tap(((ViewGroup) cam.shown(camera, "rv_lens")).getChildAt(1));
        assertTrue("the lens chosen is framed", cam.waitFor(() -> cam.near(((ViewGroup) cam.shown(camera, "rv_lens")).getChildAt(1), "v_bg").isShown()
                && cam.near(((ViewGroup) cam.shown(camera, "rv_lens")).getChildAt(1), "v_bg").getWidth() > 0 && !cam.near(((ViewGroup) cam.shown(camera, "rv_lens")).getChildAt(0), "v_bg").isShown()));
        cam.run.save("camera-choices-dslr-lens", camera); // the DSLR camera panel's camera and lens rows, as a picture
        Finger.tap(cam.near(cam.shown(camera, "rv_camera"), "iv_color_panel"));
        assertTrue("the colour panel", cam.waitFor(() -> count("rv_style") == 1 && cam.shown(camera, "v_lut_slider") != null));
        cam.run.save("camera-choices-dslr-colour", camera); // the DSLR colour panel, laid out, as a picture
        Finger.tap(((ViewGroup) cam.shown(camera, "rv_style")).getChildAt(0));
        Finger.tap(cam.near(cam.shown(camera, "rv_style"), "iv_back"));
        assertTrue("back to the camera panel", cam.waitFor(() -> cam.shown(camera, "rv_camera") != null));
        Finger.tap(cam.near(cam.shown(camera, "rv_camera"), "iv_back"));
        assertTrue(cam.waitFor(() -> cam.shown(camera, "rv_camera") == null));
        cam.chooseSize(camera, "iv_size_1x1");
        assertTrue("1:1 is the camera view's ratio, the top bar's, and the panel closes", cam.waitFor(() -> dials.cameraView().getCurRatioType() == 1103
                && "1:1".contentEquals(((TextView) cam.shown(camera, "tv_size")).getText()) && cam.shown(camera, "iv_size_1x1") == null));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        ShadowPhotoEffectProcessContext.effects.clear();
        Finger.tap(cam.shown(camera, "iv_camera"));
        assertTrue("the VIP preview shows", cam.waitFor(() -> viewModel.getVipResourcePreviewFlow().getValue().getShow()));
        cam.run.save("camera-choices-vip-preview", camera); // the VIP preview of the shot, as a picture
        DalroLorRenderModel shot = (DalroLorRenderModel) viewModel.getVipResourcePreviewFlow().getValue().getCameraRenderModel();
        assertEquals("the camera", 7, shot.getCameraId());
        assertEquals("the light-leak lens's overlay", 101606L, shot.getOverlayModel().getOverlayId());
        assertTrue("the style's LUT: " + shot.getLutPath(), shot.getLutPath() != null && shot.getLutPath().endsWith("leica_classic.png") && shot.getLutFromAsset());
        assertEquals("at the style's strength", 0.8f, shot.getLutIntensity(), 1e-4f);
        PhotoEffectProcessContext.Effects drawn = ShadowPhotoEffectProcessContext.effects.get(0);
        assertEquals("the photo is drawn with the style's LUT", shot.getLutPath(), drawn.getLuts().get(0).getLutPath());
        assertEquals("at its strength", 0.8f, drawn.getLuts().get(0).getIntensity(), 1e-4f);
        assertEquals("nothing is saved for free", before, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back keeps it and closes it", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before
                && cam.shown(camera, "ll_vip_resource") == null));
        CameraMediaBean kept = CameraProjectManager.getInstance().getMediaList().get(0);
        assertTrue("as a DSLR photo that stays VIP", kept.isDSLRMode() && kept.isVipRemain());
        BitmapFactory.Options photo = new BitmapFactory.Options();
        photo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(kept.getPath(), photo);
        assertTrue("the photo is square (1:1): " + photo.outWidth + "x" + photo.outHeight, photo.outWidth > 0 && photo.outWidth == photo.outHeight);
    }

    /**
     * The parameter bar's EV dial turned, the camera is asked for the exposure compensation of the EV shown (in
     * its 1/3 EV steps), and the exposure time stays the camera's own.
     */
    void theEvDialIsTheCamerasExposureCompensation() throws Exception {
        Finger.tap(cam.shown(camera, "cl_exposure"));
        assertTrue("the EV dial", cam.waitFor(() -> cam.shown(camera, "exposure_semicircle_view") != null));
        dials.drag(cam.shown(camera, "exposure_semicircle_view"), -400f);
        assertTrue("the EV step", cam.waitFor(() -> !dials.text("tv_exposure_number").equals("0.0")));
        int index = Math.round(Float.parseFloat(dials.text("tv_exposure_number")) * 3f);
        assertTrue("the camera's compensation: " + CameraDevice.exposureIndex + " for " + index,
                cam.waitFor(() -> Integer.valueOf(index).equals(CameraDevice.exposureIndex)));
        assertNull("no exposure time set", dials.request().getCaptureRequestOption(CaptureRequest.SENSOR_EXPOSURE_TIME));
        Finger.tap(cam.shown(camera, "cl_exposure"));
    }

    /** While a clip records (microphone allowed), the level the microphone reports lights the level meter's bars; the strip shows the battery. */
    void theMicrophonesLevelMovesTheMeter() throws Exception {
        Finger.tap(cam.shown(camera, "ll_video_mode"));
        assertTrue("video mode", cam.waitFor(() -> cam.shown(camera, "iv_shoot_video") != null));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_video"));
        assertTrue("a recording starts", cam.waitFor(() -> CameraDevice.recording != null));
        cam.run.save("camera-choices-recording", camera); // the normal camera's bottom menu while it records, as a picture
        CameraDevice.progress(1500, 0.6);
        SoundChannelView meter = (SoundChannelView) HomeJobsTest.find(camera, "left_channel");
        assertTrue("the meter is on screen", meter.isShown() && meter.getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue("the meter shows the level", cam.waitFor(() -> (int) ReflectionHelpers.getField(meter, "activeBarCount") > 0));
        assertEquals("the strip shows the phone's battery", "80%", ((TextView) cam.near(meter, "tv_battery")).getText().toString());
        Finger.tap(cam.shown(camera, "iv_shoot_video"));
        assertTrue("the clip is saved", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        Finger.tap(cam.shown(camera, "ll_photo_mode"));
        assertTrue(cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
    }

    /**
     * Unpaid, on the portrait camera: a tap on its shutter (released at once) takes the photo; with the hard
     * light (VIP) chosen in the lighting list, the photo goes to the VIP preview with that light in it; its back keeps it
     * as VIP.
     */
    void thePortraitTapAndLightReachTheShot() throws Exception {
        open(cam.openPortraitCamera(camera));
        CameraViewModel viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel.class);
        assertTrue("the portrait camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null && dials.cameraView() != null
                && dials.cameraView().getCameraConfig() != null));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("a tap takes the photo", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() == before + 1));
        assertTrue("a portrait photo", CameraProjectManager.getInstance().getMediaList().get(0).isPortraitMode());
        cam.run.settle();
        assertEquals("one photo a tap", before + 1, CameraProjectManager.getInstance().getMediaList().size());

        Finger.tap(cam.shown(camera, "llLighting"));
        assertTrue("the lighting list", cam.waitFor(() -> cam.shown(camera, "rvLight") != null && ((RecyclerView) cam.shown(camera, "rvLight")).findViewHolderForAdapterPosition(2) != null));
        Finger.tap(((RecyclerView) cam.shown(camera, "rvLight")).findViewHolderForAdapterPosition(2).itemView);
        int saved = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the VIP preview shows", cam.waitFor(() -> viewModel.getVipResourcePreviewState().getValue().getShow()));
        CameraRenderModel shot = (CameraRenderModel) viewModel.getVipResourcePreviewState().getValue().getCameraRenderModel();
        assertNotNull("a light in the shot", shot.getLightRenderModel());
        assertTrue("the hard light", shot.getLightRenderModel().isSameAdjustment(CameraLightPresets.INSTANCE.getLightRenderModel(2)));
        assertEquals("nothing is saved for free", saved, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back keeps it", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > saved));
        assertTrue("as VIP", CameraProjectManager.getInstance().getMediaList().get(0).isVipRemain());
        int kept = CameraProjectManager.getInstance().getMediaList().size();
        assertTrue("the preview closes", cam.waitFor(() -> cam.shown(camera, "ll_vip_resource") == null));
        Finger.tap(((RecyclerView) cam.shown(camera, "rvLight")).findViewHolderForAdapterPosition(0).itemView);
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the shutter takes a second photo", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > kept));
    }

    /**
     * Unpaid, on the portrait camera opened again: with the soft light (VIP) chosen in the lighting list, the
     * photo is drawn with the light's LUT at its strength.
     */
    void theLightsLutIsDrawn() throws Exception {
        open(cam.reopenCamera(camera, "btnPure"));
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        open(cam.openPortraitCamera(camera));
        assertTrue("the portrait camera opens", cam.waitFor(() -> cam.shown(camera, "llLighting") != null && dials.cameraView() != null
                && dials.cameraView().getCameraConfig() != null));
        Finger.tap(cam.shown(camera, "llLighting"));
        assertTrue("the lighting list", cam.waitFor(() -> cam.shown(camera, "rvLight") != null && ((RecyclerView) cam.shown(camera, "rvLight")).findViewHolderForAdapterPosition(3) != null));
        Finger.tap(((RecyclerView) cam.shown(camera, "rvLight")).findViewHolderForAdapterPosition(3).itemView);
        ShadowPhotoEffectProcessContext.effects.clear();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the photo is drawn", cam.waitFor(() -> !ShadowPhotoEffectProcessContext.effects.isEmpty()));
        assertTrue("with the soft light's LUT at 0.8", ShadowPhotoEffectProcessContext.effects.get(0).getLuts().stream()
                .anyMatch(lut -> lut.getLutPath().endsWith("/soft_filter.png") && Math.abs(lut.getIntensity() - 0.8f) < 1e-4f));
        assertTrue("the VIP preview holds it", cam.waitFor(() -> cam.shown(camera, "ll_vip_resource") != null));
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue("its back closes the preview", cam.waitFor(() -> cam.shown(camera, "ll_vip_resource") == null));
    }

    /**
     * For a subscriber (the store's answer comes back as restored purchases do): the colour panel's import button
     * opens the phone's file picker; the .cube file picked is listed among the imported LUTs and a tap gives the camera
     * its filter; the delete button, a LUT's delete mark and the prompt's OK take it off the list and off the camera.
     */
    void aLutImportedFromTheColourPanel() throws Exception {
        HomeJobs3Test.storeAnswers(true);
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        File cube = new File(camera.getCacheDir(), "Dusk.cube");
        try (FileWriter out = new FileWriter(cube)) {
            out.write("LUT_3D_SIZE 2\n");
            for (int i = 0; i < 8; i++) {
                out.write((i & 1) * 0.7f + " " + (i >> 1 & 1) * 0.9f + " " + (i >> 2 & 1) + "\n");
            }
        }
        int imported = ImportedLutManager.INSTANCE.getCount();
        Finger.tap(cam.shown(camera, "cl_color"));
        assertTrue("the colour panel's filters", cam.waitFor(() -> cam.shown(camera, "cl_import_lut") != null));
        Finger.tap(cam.shown(camera, "cl_import_lut"));
        ShadowActivity screen = shadowOf(camera);
        Intent picker = screen.getNextStartedActivityForResult().intent;
        assertEquals("the file picker", Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        screen.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cube)));
        assertTrue("the LUT is imported and listed", cam.waitFor(() -> ImportedLutManager.INSTANCE.getCount() > imported
                && ((ViewGroup) cam.shown(camera, "rv_lut")).getChildCount() > 1));
        int lutId = ImportedLutManager.INSTANCE.getList().get(0).getId();
        ViewGroup luts = (ViewGroup) cam.shown(camera, "rv_lut");
        Finger.tap(cam.near(luts.getChildAt(0), "iv_thumb"));
        assertTrue("a tap applies it", cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == lutId));
        cam.run.save("camera-choices-imported-lut", camera); // the colour panel's LUT row with the imported LUT, as a picture

        Finger.tap(cam.near(luts.getChildAt(luts.getChildCount() - 1), "iv_delete"));
        assertTrue("the delete marks", cam.waitFor(() -> cam.near(luts.getChildAt(0), "iv_delete").isShown()));
        Finger.tap(cam.near(luts.getChildAt(0), "iv_delete"));
        assertTrue("the prompt", cam.waitFor(() -> cam.shown(camera, "btn_ok") != null));
        Finger.tap(cam.shown(camera, "btn_ok"));
        assertTrue("deleted: off the list and off the camera", cam.waitFor(() -> ImportedLutManager.INSTANCE.getCount() == imported
                && viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == -1 && cam.shown(camera, "btn_ok") == null));
        assertFalse(ImportedLutManager.INSTANCE.getList().stream().anyMatch(lut -> lut.getId() == lutId));
    }

    /** The items the shown list lays out (-1: no such list shows). */
    int count(String list) {
        View view = cam.shown(camera, list);
        return view == null ? -1 : ((ViewGroup) view).getChildCount();
    }
}
