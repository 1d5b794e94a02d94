package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;


import app.camera.effect.CameraRenderModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The normal camera's shoot modes and panels, from home's shoot card (DSLR first, its back leads to the normal
 * camera). The device is CameraDevice: it opens with a back camera and takes a small JPEG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraJobs3Test {
    final CameraCaptureTest cam = new CameraCaptureTest();
    Activity camera;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void cameraJobs() throws Exception {
        camera = cam.openCamera();
        cam.camera = camera;
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
        job("burst shooting", this::theBurstShutterTakesItsShotsIntoTheCameraProject);
        job("a saved recipe from the preset panel", this::aSavedRecipeFromThePresetPanelSetsTheCamera);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    /**
     * The mode entry lists the shoot modes; continuous shooting ("self timer", the fourth) puts the burst
     * shutter in the shutter's place; a tap on it takes its ten shots, one a second, into the camera project as
     * continuous photos, and the burst ends with the last one saved.
     */
    void theBurstShutterTakesItsShotsIntoTheCameraProject() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        Finger.tap(cam.shown(camera, "iv_camera_mode"));
        assertTrue("the shoot modes", cam.waitFor(() -> cam.shown(camera, "rv_mode") != null && ((ViewGroup) cam.shown(camera, "rv_mode")).getChildCount() == 4));
        Finger.tap(((ViewGroup) cam.shown(camera, "rv_mode")).getChildAt(3));
        assertTrue("the burst shutter", cam.waitFor(() -> cam.shown(camera, "v_continuous_shoot") != null && cam.shown(camera, "rv_mode") == null));
        assertTrue("in the shutter's place", cam.shown(camera, "iv_shoot_camera") == null);
        cam.run.save("camera-jobs3-burst", camera); // the normal camera's bottom menu in burst mode, as a picture
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "v_continuous_shoot"));
        assertTrue("shooting", cam.waitFor(() -> viewModel.getStateFlow().getValue().isContinuousShooting()));
        assertTrue("ten shots join the camera project", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() == before + 10));
        CameraMediaBean shot = CameraProjectManager.getInstance().getMediaList().get(0);
        assertTrue("a continuous photo", shot.isContinuousPhoto());
        assertTrue("the burst is over", cam.waitFor(() -> !viewModel.getStateFlow().getValue().isContinuousShooting()));
        cam.run.settle();
        assertFalse("no more shots", CameraProjectManager.getInstance().getMediaList().size() > before + 10);
    }

    /**
     * For a subscriber (the presets are theirs; the store's answer comes back as restored purchases do): a
     * recipe saved earlier is listed in the colour panel's presets, and a tap on it gives the camera its filter,
     * contrast and white balance.
     */
    void aSavedRecipeFromThePresetPanelSetsTheCamera() throws Exception {
        HomeJobs3Test.storeAnswers(true);
        CameraRecipeBean recipe = CameraRecipeManager.INSTANCE.createNewRecipe();
        recipe.setName("Dusk");
        recipe.setFilterId(7);
        recipe.setAdjustContrastIntensity(70f);
        recipe.setWhiteBalanceType(2);
        CameraRecipeManager.INSTANCE.saveRecipe(recipe);
        camera = cam.reopenCamera(camera, "iv_back");
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "cl_color") != null));
        Finger.tap(cam.shown(camera, "cl_color"));
        assertTrue("the presets list the recipe", cam.waitFor(() -> named((ViewGroup) cam.shown(camera, "rv_recipe"), "Dusk") != null));
        Finger.tap(named((ViewGroup) cam.shown(camera, "rv_recipe"), "Dusk"));
        CameraRenderModel model = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class).getCameraRenderModel();
        assertEquals(7, model.getCameraFilterModel().getFilterId());
        assertEquals(70f, model.getContrastIntensity(), 0f);
        assertEquals(2, model.getWhiteBalanceModel().getWhiteBalanceType());
        assertEquals(recipe.getId(), model.getPresetRenderModel().getRecipeId());
    }

    /** The list's item whose name shows that text. */
    View named(ViewGroup list, String name) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView text = (TextView) cam.near(list.getChildAt(i), "tv_name");
            if (text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
