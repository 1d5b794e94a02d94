package com.weltetec.depthEditor.app;

import com.weltetec.depthEditor.testing.CameraDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.media.EditPresetStats;
import app.util2.MmkvStore;
import app.watermark5.WatermarkPrefs;

import com.accordion.pro.camera.R;

import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigDirectory;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowMaskProcessor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The camera's quick edit save, the watermark page's third style and the shops
 * (camera filters, lenses, presets, frames) as home's banners and the editor open them,
 * from the program's start as AlbumJobsTest's. The shop lists that the program reads through
 * EncryptShaderUtil are written into the config folder as a config update leaves them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class, ShadowMaskProcessor.class,
        CameraDevice.ShadowProcessCameraProvider.class, CameraDevice.ShadowCamera2CameraInfo.class,
        CameraDevice.ShadowCamera2CameraControl.class, CameraDevice.ShadowRecorder.class, CameraDevice.ShadowImageCapture.class,
        CameraDevice.ShadowPendingRecording.class, CameraDevice.ShadowRecording.class, CameraCaptureTest.ShadowExportWatermarkManager.class}, instrumentedPackages = "androidx.camera")
public class AlbumJobs5Test {
    final AlbumJobsTest album = new AlbumJobsTest();
    final StartTest run = album.run;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    @Test
    public void albumJobs() throws Exception {
        run.screens.mkdirs();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        HomeJobsTest.PhotoStore.put();
        Robolectric.setupContentProvider(AlbumJobsTest.GalleryStore.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 500_000, 500_000);
        // The configs' first copy as an earlier run made it, and the shop lists as a config update left them in the config folder.
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        config("edit/filter/introduce_camera_filter_info_config.json", "[{'filterId':'1','filterName':{'en':'Film One'},'filterThumbUrl':'shop/f1.png',"
                + "'filterTips':{'en':['Warm']},'pictureRelPath':{'en':['shop/f1.png']},'filterDescribe':{'en':'A warm film'}}]");
        config("edit/lens/lens_list_info_config.json", "[{'id':'glass','name':{'en':'Glass'},'isPro':true,'assetUrl':'shop/glass.png'}]");
        config("edit/lens/lens_introduce_info_config.json", "[{'lensId':'glass','lensName':{'en':'Glass'},'lensThumbUrl':'shop/glass.png',"
                + "'lensTips':{'en':['Soft']},'pictureName':['glass.png'],'lensDescribe':{'en':'A glass lens'}}]");
        config("edit/preset/edit_preset_shop_config.json", "[{'categoryId':'portrait','categoryName':{'en':'Portrait'},'versionCode':0,'presetShopModel':["
                + "{'presetId':'P1','name':{'en':'Pearl'},'tips':{'en':['Soft']},'thumbnailUrl':{'en':'shop/p1.png'},'describe':{'en':'Pearl skin'},"
                + "'pictureList':{'en':[['shop/a.png','shop/b.png']]},'pro':true,'vipFeatureTips':{'en':'Pro'},'versionCode':0}]}]");
        job("quick edit: the saved picture joins the camera album, then its saved tip closes the page", () -> {
            Activity albumPage = album.cameraAlbumWithAShot();
            album.tapItem(((RecyclerView) HomeJobsTest.find(albumPage, "rv_photo_and_video")).getChildAt(0));
            Activity edit = album.tap(albumPage, "iv_to_edit");
            int shots = CameraProjectManager.getInstance().getMediaList().size();
            Finger.tap(HomeJobsTest.find(edit, "iv_export"));
            // the clock runs: the saved tip plays to its end as the export goes on
            assertTrue("the saved tip's end closes the quick edit", album.waitFor(edit::isFinishing));
            assertEquals("the edited shot joins the camera album", shots + 1, CameraProjectManager.getInstance().getMediaList().size());
            assertTrue("as the exported picture", CameraProjectManager.getInstance().getMediaList().get(0).getPath()
                    .startsWith(new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera/image").getPath()));
        });
        job("watermark page: the third style is kept and the page opens with it in a later run", () -> {
            Activity settings = album.tap(album.tap(album.restart(), "cl_panel_shoot"), "btnPure");
            Finger.tap(HomeJobsTest.find(settings, "rl_save_with_watermark"));
            assertTrue("the watermark page shows", album.waitFor(() -> shown(settings, "option_save_with_watermark") != null));
            Finger.tap(shown(settings, "tv_w3"));
            run.settle();
            Finger.tap(shown(settings, "btn_save"));
            assertTrue("save closes the watermark page", album.waitFor(() -> shown(settings, "option_save_with_watermark") == null));
            WatermarkPrefs.INSTANCE.loadSettings();
            assertEquals("the chosen style is kept", "w3", WatermarkPrefs.INSTANCE.getWatermarkId());
            Activity later = album.tap(album.tap(album.restart(), "cl_panel_shoot"), "btnPure");
            Finger.tap(HomeJobsTest.find(later, "rl_save_with_watermark"));
            assertTrue("the watermark page opens on the third style", album.waitFor(() -> shown(later, "tv_w3") != null && shown(later, "tv_w3").isSelected()));
        });
        job("camera filter shop from its home banner: the config's filter is listed; unlock all goes to purchase", () -> {
            Activity home = shop("CAMERA_FILTER_SHOP");
            assertEquals("Film One", text(shown(home, "rv"), "tv_name"));
            assertPurchase(open(home, "cl_enjoy_all"));
        });
        job("lens shop from its home banner: the pro lens is listed with its badge; its try goes to purchase", () -> {
            Activity home = shop("LENS_SHOP");
            assertEquals("Glass", text(shown(home, "rv"), "tv_name"));
            assertNotNull("the pro badge shows", shown(home, "iv_vip_icon"));
            assertPurchase(open(home, "tv_btn_use"));
        });
        job("preset shop from its home banner: the category and its pro preset are listed; unlock all goes to purchase", () -> {
            Activity home = shop("PRESET_SHOP");
            assertEquals("Portrait", text(shown(home, "rv_preset_group"), "tv_name"));
            assertEquals("Pearl", text(shown(home, "rv_preset"), "tv_name"));
            assertNotNull("the pro badge shows", shown(home, "iv_vip_icon"));
            // the shop covers home to its foot: a finger on home's color lab tile there lands on the shop
            AssertionError covered = assertThrows(AssertionError.class, () -> Finger.tap(HomeJobsTest.find(home, "cl_third_panel_tab_1")));
            assertTrue(covered.getMessage(), covered.getMessage().endsWith("is under another view that takes the touch"));
            run.save("album-jobs5", home);
            assertPurchase(open(home, "cl_vip"));
        });
        job("frame shop from its home banner: its groups and frames are listed, the pro tab keeps the pro frames; use opens the album", () -> {
            Activity home = shop("FRAME_SHOP");
            RecyclerView groups = (RecyclerView) shown(home, "rv_frame_group");
            assertEquals("the config's groups", 2, groups.getAdapter().getItemCount());
            assertEquals("Art", text(groups.getChildAt(0), "tv_name"));
            assertEquals("Wall", text(shown(home, "vp_frame"), "tv_name"));
            Finger.tap(shown(home, "tv_resource_pro"));
            run.settle();
            assertNull("the pro tab keeps no frame of the free group", shown(shown(home, "vp_frame"), "tv_name"));
            Finger.tap(groups.getChildAt(1));
            run.settle();
            assertEquals("the watermark group's pro frame", "Logo", text(shown(home, "vp_frame"), "tv_name"));
            assertPurchase(open(home, "ll_vip"));
            run.running.get(run.running.size() - 1).get().onBackPressed();
            run.settle();
            View use = shown(home, "tv_use"), item = (View) use.getParent(), picture = shown(item, "iv_frame"), badge = shown(item, "iv_vip");
            run.save("album-jobs5-frames", home);
            assertTrue("the frame's picture, the PRO badge on its top-end corner, the name over the try button", picture.getHeight() > 0 && badge.getWidth() > 0
                    && badge.getRight() <= picture.getRight() && badge.getBottom() <= picture.getBottom() && shown(item, "tv_name").getBottom() <= use.getTop());
            HomeJobsTest.assertScreen("page.album.AlbumActivity", open(home, "tv_use"), "rl_top");
            assertEquals("the album opens to put the tapped frame on a photo", "w1", EditPresetStats.INSTANCE.getShopItemId());
        });
        job("the editor's shops: frames (a frame's download fails with no server), presets, and the filter store", () -> {
            for (ActivityController<? extends Activity> screen : run.running) {
                screen.pause().stop().destroy();
            }
            run.running.clear();
            EditorToolsTest tools = new EditorToolsTest();
            EditActivity editor = tools.openEditor();
            tools.tap(editor, "rl_frame");
            tools.tap(editor, "ll_store");
            assertEquals("the frame shop lists its groups", "Art", text(shown(editor, "rv_frame_group"), "tv_name"));
            Finger.tap(shown(shown(editor, "vp_frame"), "tv_use"));
            String failed = editor.getString(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip);
            for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(50);
                tools.run.settle();
            }
            assertEquals("the frame's download fails with its message", failed, ShadowToast.getTextOfLatestToast());
            assertNull("the shop closes", shown(editor, "vp_frame"));
            assertEquals("the photo keeps no frame", "ORIGINAL", editor.pageContext.getRenderModel().getFrameModel().getFrameId());
            tools.tap(editor, "rl_preset");
            tools.tap(editor, "ll_store");
            assertEquals("the preset shop lists its presets", "Pearl", text(shown(editor, "rv_preset"), "tv_name"));
            tools.run.save("album-jobs5", editor);
            // its unlock all, above the editor's bottom menu, goes to the purchase page for an unpaid user
            Finger.tap(shown(editor, "cl_vip"));
            Intent unlock = tools.run.waitForNextActivity(editor);
            assertNotNull("the preset shop's unlock all opens a screen", unlock);
            assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", unlock.getComponent().getClassName());
            // the purchase page opens over the editor; its back closes it, unpaid, and the editor comes back
            EditorJobs2Test.leaveUnpaid(tools, "album-jobs5", unlock);
            // the shop's own back (the editor's lies under the shop)
            Finger.tap(AlbumJobs3Test.within(shown(editor, "rv_preset"), "iv_back"));
            tools.run.settle();
            new TuneJobsTest().openTool(editor, "Filter");
            Finger.tap(shown(editor, "ll_store"));
            tools.run.settle();
            assertNotNull("the filter store opens on its categories", shown(editor, "vp_filter_classification"));
            Finger.tap(shown(editor, "cl_enjoy_all"));
            Intent purchase = tools.run.waitForNextActivity(editor);
            assertNotNull("its unlock all opens a screen", purchase);
            assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        });
    }

    /** A shop list as a config update leaves it in the config folder. */
    static void config(String path, String json) throws Exception {
        HomeJobs2Test.write(ConfigDirectory.INSTANCE.resolveActivePath(path), json.replace('\'', '"'));
    }

    /** The home banner of this type, as a config update leaves the banner list, tapped on a new home. */
    Activity shop(String typeId) throws Exception {
        config("home/home_banner_list.json", "[{'id':'" + typeId + "','typeId':'" + typeId + "',"
                + "'pictureUrl':{'en':'home/banner/shop.png'},'buttonUrl':{'en':'home/banner/shop.png'},'bannerType':0}]");
        HomeJobs2Test.picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "home/banner/shop.png"));
        Activity home = album.restart();
        ViewPager banners = (ViewPager) HomeJobsTest.find(home, "vp_banner");
        assertTrue("the banner shows", banners.isShown() && banners.getChildCount() == 1);
        Finger.tap(banners.getChildAt(0));
        run.settle();
        return home;
    }

    /** Taps the shown view of that id and opens the screen that the tap starts. */
    Activity open(Activity from, String idName) throws Exception {
        Finger.tap(shown(from, idName));
        Intent next = run.waitForNextActivity(from);
        assertNotNull("a tap on " + idName + " opens a screen", next);
        return run.open("album-jobs5", next);
    }

    static void assertPurchase(Activity screen) {
        HomeJobsTest.assertScreen("page.purchase.PurchaseActivity", screen, "rl_continue");
    }

    static String text(View root, String idName) {
        return ((TextView) shown(root, idName)).getText().toString();
    }

    static View shown(Activity screen, String idName) {
        return shown(screen.getWindow().getDecorView(), idName);
    }

    /** The first shown view of that id inside root, breadth first (the screens hold panels with the same ids). */
    static View shown(View root, String idName) {
        ArrayList<View> found = new ArrayList<>();
        found.add(root);
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        for (int i = 0; i < found.size(); i++) {
            View view = found.get(i);
            if (view.getId() == id && view.isShown()) {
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

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }
}
