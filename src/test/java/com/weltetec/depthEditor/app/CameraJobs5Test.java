package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import androidx.camera.core.ImageCapture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCollectionManager;
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.util2.MmkvStore;

import com.sun.net.httpserver.HttpServer;
import com.weltetec.depthEditor.testing.ShadowPhotoEffectProcessContext;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The normal camera's colour panel filters and the flash modes, from home's shoot card (DSLR first,
 * its back leads to the normal camera), for a user who hasn't paid. The device is CameraDevice:
 * it opens with a back camera and takes a small JPEG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class},
        instrumentedPackages = {"androidx.camera"})
public class CameraJobs5Test {
    final CameraCaptureTest cam = new CameraCaptureTest();
    final CameraJobs2Test device = new CameraJobs2Test();
    Activity camera;
    int resPort;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's classes keep their state for the whole test class, as in one process, so the jobs run in one case. */
    @Test
    public void cameraJobs() throws Exception {
        // The camera's filter lists come as hot-update configs, as an earlier run's config copy and update leave them in
        // the active config folder: two categories, six free filters of the first, a pro and a free one of the second.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        EditorJobs2Test.hotUpdate("camera/filter/category_config.json", "[{\"categoryId\": 3000, \"categoryName\": {\"en\": \"Camera\"},"
                + " \"categoryConfigName\": \"camera/filter/camera_filter_list.json\"}, {\"categoryId\": 3003, \"categoryName\": {\"en\": \"Movie\"},"
                + " \"categoryConfigName\": \"camera/filter/movie_filter_list.json\"}]");
        StringBuilder cameraFilters = new StringBuilder("[");
        for (int id = 101; id <= 106; id++) {
            cameraFilters.append(id > 101 ? ", " : "").append(filter(id, 3000, "C" + id, false));
        }
        EditorJobs2Test.hotUpdate("camera/filter/camera_filter_list.json", cameraFilters + "]");
        EditorJobs2Test.hotUpdate("camera/filter/movie_filter_list.json", "[" + filter(201, 3003, "Noir", true) + ", " + filter(202, 3003, "Teal", false)
                + ", {\"filterId\": 203, \"categoryId\": 3003, \"filterType\": 4, \"lutUrl\": \"dusk.png\", \"filterName\": {\"en\": \"Dusk\"}}]");
        // The resource host (its LUTs' address is taken at the start) is a port of this machine where no server answers yet.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            resPort = free.getLocalPort();
        }
        System.setProperty("app.res.url", "http://127.0.0.1:" + resPort + "/");
        // An earlier run's favourites file keeps a filter that no list holds any more.
        File favourites = new File(RuntimeEnvironment.getApplication().getFilesDir(), "config/filter/camera_collect.json");
        favourites.getParentFile().mkdirs();
        Files.write(favourites.toPath(), ("[" + filter(999, 3003, "Gone", false) + "]").getBytes());
        camera = cam.openCamera();
        cam.camera = camera;
        device.camera = camera;
        job("a favourite that no filter list holds is dropped once the lists load", () ->
                assertTrue(cam.waitFor(() -> !CameraFilterCollectionManager.getInstance().hasFilterId(999))));
        job("the DSLR flash panel's torch lights its camera view's lamp", () -> {
            cam.chooseFlash(camera, "ivTorchFlash");
            assertTrue("the lamp is lit", cam.waitFor(this::lamp));
        });
        Finger.tap(HomeJobsTest.find(camera, "ivBack"));
        assertTrue("the normal camera opens", cam.waitFor(() -> cam.shown(camera, "iv_shoot_camera") != null));
        assertFalse(BillingManager.getInstance().isSubscribed());
        job("a category's filters, a pro filter to the VIP preview, a free one in the photo, favourites", this::aCategorysFilterReachesTheCameraAndTheFavourites);
        job("the chosen flash mode reaches the camera's lamp and holds for the shot", this::theChosenFlashModeReachesTheCameraView);
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }

    static byte[] read(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }

    static String filter(int id, int category, String name, boolean pro) {
        return "{\"filterId\": " + id + ", \"categoryId\": " + category + ", \"isPro\": " + pro + ", \"noNeedLut\": true, \"filterName\": {\"en\": \"" + name + "\"}}";
    }

    /**
     * The colour panel's filter tab lists the categories; a tap on the second scrolls the filter list to its first
     * filter (a drag of the filter list selects the category of the filters it shows). Its pro filter is the camera's filter, and the photo goes to the VIP preview, nothing is saved; its free
     * filter is in the saved photo. A long press adds the filter to the favourites, whose list shows it and whose tap
     * applies it; a second long press takes it out. A LUT filter whose download fails is not applied; served, its LUT is
     * downloaded, the filter applied and the photo drawn with that LUT.
     */
    void aCategorysFilterReachesTheCameraAndTheFavourites() throws Exception {
        CameraViewModel2 viewModel = new ViewModelProvider((FragmentActivity) camera).get(CameraViewModel2.class);
        openFilters();
        RecyclerView categories = (RecyclerView) cam.shown(camera, "rv_category");
        assertTrue("the categories", cam.waitFor(() -> categories.getAdapter().getItemCount() == 2));
        assertEquals("the first category's filter first", 101, firstFilter().filterId);
        View movie = at(categories, 1);
        assertEquals("Movie", ((TextView) cam.near(movie, "tv_name")).getText().toString());
        Finger.tap(movie);
        assertTrue("the list scrolls to its first filter", cam.waitFor(() -> shownFilter(201) != null));
        cam.run.save("camera-filters", camera); // the filter tab, its list at the category's first filter, as a picture
        assertTrue("the category is the selected one", cam.waitFor(() -> viewModel.categoryFlow().getValue().getCategoryConfigList().get(1).isSelected
                && cam.near(at(categories, 1), "cl_category_name").isSelected()));
        assertEquals("the pro filter's badge", View.VISIBLE, cam.near(shownFilter(201), "iv_vip_lens").getVisibility());
        Finger.tap(shownFilter(201));
        assertTrue("the pro filter is the camera's", cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == 201));
        Finger.tap(cam.shown(camera, "cl_color"));
        int saved = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the VIP preview shows", cam.waitFor(() -> viewModel.vipPreviewFlow().getValue().getShow()));
        assertEquals("nothing is saved for free", saved, CameraProjectManager.getInstance().getMediaList().size());
        Finger.tap(cam.near(cam.shown(camera, "ll_vip_resource"), "iv_back"));
        assertTrue(cam.waitFor(() -> !viewModel.vipPreviewFlow().getValue().getShow() && cam.shown(camera, "ll_vip_resource") == null));

        openFilters();
        RecyclerView filters = (RecyclerView) cam.shown(camera, "rv_filter");
        Finger.tap(at(filters, 7));
        assertTrue("the free filter is the camera's", cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == 202));
        assertTrue("and the list's selected one", cam.waitFor(() -> at(filters, 7).isSelected() && !at(filters, 6).isSelected()));
        Finger.longPress(at(filters, 7));
        assertTrue("a long press adds it to the favourites", cam.waitFor(() -> CameraFilterCollectionManager.getInstance().hasFilterId(202)
                && cam.near(at(filters, 7), "iv_collect").getVisibility() == View.VISIBLE));
        RecyclerView favourites = (RecyclerView) cam.shown(camera, "rv_filter_collect");
        assertTrue("the favourites list it", cam.waitFor(() -> favourites.getChildCount() == 1
                && ((TextView) cam.near(favourites.getChildAt(0), "tv_filter_name")).getText().toString().equals("Teal")));
        Finger.tap(cam.shown(camera, "iv_filter_none"));
        assertTrue(cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == -1));
        Finger.tap(favourites.getChildAt(0));
        assertTrue("a favourite's tap applies it", cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == 202));
        Finger.tap(cam.shown(camera, "cl_color"));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the photo is saved", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        assertEquals("with the filter", 202, CameraProjectManager.getInstance().getMediaList().get(0).getFilterId());

        openFilters();
        Finger.longPress(((RecyclerView) cam.shown(camera, "rv_filter_collect")).getChildAt(0));
        assertTrue("a second long press takes it out", cam.waitFor(() -> !CameraFilterCollectionManager.getInstance().hasFilterId(202)
                && ((RecyclerView) cam.shown(camera, "rv_filter_collect")).getChildCount() == 0));
        device.drag(cam.shown(camera, "rv_filter"), -300f);
        assertTrue("a drag of the filter list selects its filters' category", cam.waitFor(() -> viewModel.categoryFlow().getValue().getCategoryConfigList().get(0).isSelected
                && !viewModel.categoryFlow().getValue().getCategoryConfigList().get(1).isSelected));
        // a LUT filter not yet downloaded is downloaded first: no server answers here, its message shows, the filter isn't applied
        Finger.tap(at((RecyclerView) cam.shown(camera, "rv_filter"), 8));
        String failed = camera.getString(com.accordion.pro.camera.R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip);
        assertTrue("the download's failure", cam.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("the filter isn't applied", 202, viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId());
        // served by the resource host, the LUT is downloaded and the filter applied: the photo takes the downloaded LUT
        byte[] served = {7, 5, 4};
        HttpServer host = HomeJobs3Test.resHost(resPort, "tune/filter/dusk.png", served);
        try {
            Finger.tap(at((RecyclerView) cam.shown(camera, "rv_filter"), 8));
            assertTrue("the LUT filter is the camera's", cam.waitFor(() -> viewModel.getCameraRenderModel().getCameraFilterModel().getFilterId() == 203));
            Finger.tap(cam.shown(camera, "cl_color"));
            ShadowPhotoEffectProcessContext.effects.clear();
            Finger.tap(cam.shown(camera, "iv_shoot_camera"));
            assertTrue("the photo is drawn with the downloaded LUT", cam.waitFor(() -> ShadowPhotoEffectProcessContext.effects.stream()
                    .flatMap(drawn -> drawn.getLuts().stream()).anyMatch(lut -> Arrays.equals(served, read(lut.getLutPath())))));
        } finally {
            host.stop(0);
            System.setProperty("app.res.url", "http://127.0.0.1:9/");
        }
        cam.run.settle();
    }

    /**
     * A flash chosen in the top flash panel is the camera view's flash (torch lights the lamp, off puts it out),
     * and the photo is taken with it; the portrait camera's flash bar sets its camera view's flash the same way.
     */
    void theChosenFlashModeReachesTheCameraView() throws Exception {
        cam.chooseFlash(camera, "ivTorchFlash");
        assertTrue("the torch", cam.waitFor(this::lamp));
        int before = CameraProjectManager.getInstance().getMediaList().size();
        Finger.tap(cam.shown(camera, "iv_shoot_camera"));
        assertTrue("the photo is saved", cam.waitFor(() -> CameraProjectManager.getInstance().getMediaList().size() > before));
        assertTrue("the torch held for the shot", lamp());
        cam.chooseFlash(camera, "ivCloseFlash");
        assertTrue("off", cam.waitFor(() -> !lamp() && CameraDevice.photoFlashMode() == ImageCapture.FLASH_MODE_OFF));

        camera = cam.openPortraitCamera(camera);
        device.camera = camera;
        assertTrue("the portrait camera opens", cam.waitFor(() -> device.cameraView() != null && device.cameraView().getCameraConfig() != null));
        cam.chooseFlash(camera, "ivTorchFlash");
        assertTrue("the portrait camera's torch", cam.waitFor(this::lamp));
    }

    /** Opens the colour panel on its filter tab (the preset feature is a subscriber's). */
    void openFilters() throws Exception {
        Finger.tap(cam.shown(camera, "cl_color"));
        assertTrue("the filter tab", cam.waitFor(() -> cam.shown(camera, "rv_category") != null && cam.shown(camera, "rv_filter") != null
                && ((RecyclerView) cam.shown(camera, "rv_filter")).getChildCount() > 0));
    }

    /** The filter at the filter list's start. */
    _2ndLMenuVelvoZoParamsConfigModel firstFilter() {
        RecyclerView filters = (RecyclerView) cam.shown(camera, "rv_filter");
        return ((app.filter.ui.FilterPanelAdapter) filters.getAdapter()).getItemAt(((LinearLayoutManager) filters.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** The filter's view, where the filter list shows it whole (null elsewhere). */
    View shownFilter(int filterId) {
        RecyclerView filters = (RecyclerView) cam.shown(camera, "rv_filter");
        LinearLayoutManager layout = (LinearLayoutManager) filters.getLayoutManager();
        for (int i = Math.max(layout.findFirstCompletelyVisibleItemPosition(), 0); i <= layout.findLastCompletelyVisibleItemPosition(); i++) {
            if (((app.filter.ui.FilterPanelAdapter) filters.getAdapter()).getItemAt(i).filterId == filterId) {
                return layout.findViewByPosition(i);
            }
        }
        return null;
    }

    /** The list's item at the position, scrolled into view. */
    View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        cam.run.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The camera was asked to light its lamp (the torch). */
    boolean lamp() {
        return Boolean.TRUE.equals(CameraDevice.torch);
    }
}
