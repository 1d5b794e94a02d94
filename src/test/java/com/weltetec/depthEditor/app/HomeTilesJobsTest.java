package com.weltetec.depthEditor.app;

import static com.weltetec.depthEditor.app.HomeJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.PhotoAdapter;
import androidx.viewpager.widget.ViewPager;

import app.coupon.CouponManager;
import app.util2.MmkvStore;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigDirectory;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Home's feature tiles and banners, from the program's start: a tile or banner opens
 * the album in its mode, and the photo picked there opens the editor on the tile's tool; and the
 * New Year offer's coupon page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class HomeTilesJobsTest {
    final HomeJobsTest home = new HomeJobsTest();
    final Context application = RuntimeEnvironment.getApplication();
    File photo;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /** The program's singletons live for the whole class, as in one process: the jobs run in one case. */
    @Test
    public void tilesAndBannersOpenTheirTools() throws Exception {
        home.run.screens.mkdirs();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        photo = HomeJobsTest.PhotoStore.put();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The configs' first copy as an earlier run made it: later configs come from the config folder.
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);

        job("tune: the hdr tile opens the editor on the HDR menu", () -> {
            EditActivity editor = editorFrom(home.home, "cl_third_panel_tab_2", 4);
            EditPageContext page = (EditPageContext) editor.pageContext;
            assertTrue("the editor is entered on the tile's tool", page.isDirectEntryMode());
            assertEquals("on the tune tab", 4, page.getLaunchMode());
            assertTrue("the tune tab shows selected", find(editor, "rl_tune").isSelected());
            assertTrue("the HDR menu is open", page.getServiceManager().getMirrorController().isActive());
            assertTrue("the HDR menu shows", find(editor, "tv_apply").isShown());
        });
        job("frame: the frame tile opens the editor on the frame menu", () -> {
            EditActivity editor = editorFrom(home.home, "cl_third_panel_tab_3", 5);
            EditPageContext page = (EditPageContext) editor.pageContext;
            assertEquals("on the frame tab", 8, page.getLaunchMode());
            assertTrue("the frame menu is open", page.getServiceManager().getTouchController().isActive());
            assertTrue("the frame menu shows", find(editor, "rv_frame_param").isShown());
            // A tool entry has no depth edit: the aperture tab first asks to go to the main edit;
            // its cancel keeps the tool entry and opens no aperture menu.
            Finger.tap(editor, "rl_aperture");
            home.run.settle();
            home.run.save("home-tiles", editor);
            Finger.tap(AlbumJobs3Test.within(EditorJobs3Test.shown(editor, "tv_confirm"), "tv_cancel"));
            home.run.settle();
            assertNull("cancel closes the ask", EditorJobs3Test.shown(editor.getWindow().getDecorView(), FrameJobTest.id(editor, "tv_confirm")));
            assertTrue("the editor stays on the tool entry", page.isDirectEntryMode());
            assertFalse("no aperture menu opens", page.getServiceManager().getIoController().isActive());
        });
        job("AI remove: the tile opens the editor on AI remove", () -> {
            EditActivity editor = editorFrom(home.home, "cl_second_level_tab_3", 13);
            EditPageContext page = (EditPageContext) editor.pageContext;
            assertEquals("the home AI erase's operation", 7, page.getOperationType());
            assertTrue("the AI remove menu is open", page.getServiceManager().getObjectRemoveController().isActive());
            assertTrue("the AI remove menu shows", find(editor, "rl_detect_tab").isShown());
        });
        job("colour lab: the tile opens the editor on the colour lab", () -> {
            EditActivity editor = editorFrom(home.home, "cl_third_panel_tab_1", 3);
            assertTrue("the colour lab is open", editor.pageContext.getLayerManager().getColorLabMenu().isActive());
            assertTrue("the colour lab shows", find(editor, "rv_quick_access").isShown());
        });
        job("mask: the function panel's Mask opens the editor on the mask menu", () -> {
            EditActivity editor = editorFrom(home.home, panelItem("Mask"), 6);
            EditPageContext page = (EditPageContext) editor.pageContext;
            assertEquals("on the tune tab", 4, page.getLaunchMode());
            assertTrue("the mask menu is open", page.getServiceManager().getBokehController().isActive());
            Finger.tap(editor, "ll_brush_item");
            home.run.settle();
            assertEquals("a tap on brush adds a mask", 1, MaskJobsTest.masks(editor).size());
        });
        job("smart retouch: the function panel's Smart Retouch opens the editor on the smart retouch", () -> {
            EditActivity editor = editorFrom(home.home, panelItem("Smart Retouch"), 8);
            EditPageContext page = (EditPageContext) editor.pageContext;
            assertEquals("on the tune tab", 4, page.getLaunchMode());
            assertTrue("the smart retouch menu is open", page.getServiceManager().getEffectController().isActive());
            assertTrue("the smart retouch menu shows", find(editor, "rv_smart_retouch").isShown());
        });
        job("portrait: the function panel's Portrait opens the editor on the portrait menu", () -> {
            EditActivity editor = editorFrom(home.home, panelItem("Portrait"), 7);
            EditPageContext page = (EditPageContext) editor.pageContext;
            assertEquals("on the portrait tab", 3, page.getLaunchMode());
            assertEquals("the portrait edit's operation", 3, page.getOperationType());
            assertTrue("the portrait tab shows selected", find(editor, "rl_portrait").isSelected());
            assertTrue("the portrait menu is open", page.getServiceManager().getPaintModel().isActive());
            // The new project's depth tutorial shows first; its OK closes it, and the portrait list is reached.
            Finger.tap(editor, "tv_ok");
            home.run.settle();
            Finger.tap(new TuneJobsTest().item(editor, "rv_tune_param", "tv_params_name", "Reshape"));
            home.run.settle();
            assertTrue("a tap on Reshape opens its page", find(editor, "ruleSize").isShown());
        });
        job("the BACKLIGHT banner opens the editor on the smart retouch (auto tone)", () -> {
            HomeJobs2Test.write(ConfigDirectory.INSTANCE.resolveActivePath("home/home_banner_list.json"), "[{\"id\":\"Backlight\",\"typeId\":\"BACKLIGHT\","
                    + "\"pictureUrl\":{\"en\":\"home/banner/backlight.png\"},\"buttonUrl\":{\"en\":\"home/banner/backlight_use.png\"},\"bannerType\":0}]");
            HomeJobs2Test.picture(new File(application.getFilesDir(), "home/banner/backlight.png"));
            HomeJobs2Test.picture(new File(application.getFilesDir(), "home/banner/backlight_use.png"));
            home.home = home.restart();
            ViewPager banners = (ViewPager) find(home.home, "vp_banner");
            for (int i = 0; i < 10 && banners.getChildAt(0).getWidth() == 0; i++) {
                home.run.settle();
            }
            EditActivity editor = editorFrom(home.home, banners.getChildAt(0), 3);
            EditPageContext page = (EditPageContext) editor.pageContext;
            assertEquals("TUNE_FEATURE", page.shopSource);
            assertTrue("the smart retouch menu is open", page.getServiceManager().getEffectController().isActive());
            assertTrue("the smart retouch menu shows", find(editor, "rv_smart_retouch").isShown());
        });
        job("the New Year offer: its terms of use, and the coupon page with its coupon", () -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            long now = System.currentTimeMillis();
            HomeJobs2Test.write(ConfigDirectory.INSTANCE.resolveActivePath("config.json"), "{\"shouldPopChristmasAndNewYearDialog\":true,"
                    + "\"newYearFestivalDuration\":\"" + day.format(now - 86_400_000L) + "/" + day.format(now + 2 * 86_400_000L) + "\"}");
            home.home = home.restart();
            assertTrue("home offers the New Year coupon", find(home.home, "ll_pay_btn").isShown());
            home.run.save("home-tiles-new-year", home.home);
            Activity terms = open(home.home, find(home.home, "tv_terms_of_use"));
            assertEquals("terms of use opens the terms", terms.getString(R.string.page_web_detail_top_title_terms_of_use),
                    ((TextView) find(terms, "tv_title")).getText().toString());
            Activity coupons = open(home.home, find(home.home, "ll_pay_btn"));
            HomeJobsTest.assertScreen("page.coupon.CouponActivity", coupons, "rv_coupons");
            RecyclerView list = (RecyclerView) find(coupons, "rv_coupons");
            assertEquals("the page lists the coupon held", 1, list.getChildCount());
            String valid = CouponManager.getInstance().findCoupon(4).getValidTime();
            TextView validTime = list.getChildAt(0).findViewById(R.id.tv_purchase_valid_time);
            assertTrue("with its valid date: " + validTime.getText(), validTime.getText().toString().contains(valid));
        });
    }

    /**
     * Taps the tile (a view of home), checks the album it opens is in the tile's mode, picks the
     * photo there and hands back the editor that opens with it.
     */
    EditActivity editorFrom(Activity from, String tile, int source) throws Exception {
        return editorFrom(from, find(from, tile), source);
    }

    EditActivity editorFrom(Activity from, View tile, int source) throws Exception {
        Activity album = open(from, tile);
        HomeJobsTest.assertScreen("page.album.AlbumActivity", album, "rv_album_photos");
        assertEquals("the album in the tile's mode", source, ((album.AlbumActivity) album).pageContext.pageSource);
        Finger.tap(itemOf(album));
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = home.run.waitForNextActivity(album);
        }
        assertNotNull("picking the photo opens the editor", next);
        EditActivity editor = (EditActivity) home.run.open("home-tiles", next);
        HomeJobsTest.assertScreen("page.edit.EditActivity", editor, "top_menu", "canvas_area_view");
        assertEquals(photo.getName(), new File(editor.pageContext.getProjectFile().initFile.path).getName());
        return editor;
    }

    /** The album's grid item of the photo, scrolled into view as a user scrolls to it, once the album has laid it out. */
    View itemOf(Activity album) throws Exception {
        RecyclerView photos = (RecyclerView) find(album, "rv_album_photos");
        for (int i = 0; i < 50; i++) {
            home.run.settle();
            List<FileItem> items = ((PhotoAdapter) photos.getAdapter()).items;
            for (int at = 0; at < items.size(); at++) {
                if (items.get(at).fileLocation != null && photo.getPath().equals(items.get(at).fileLocation.path)) {
                    photos.scrollToPosition(at);
                    home.run.settle();
                    RecyclerView.ViewHolder shown = photos.findViewHolderForAdapterPosition(at);
                    if (shown != null && shown.itemView.getWidth() > 0 && shown.itemView.getHeight() > 0) {
                        return shown.itemView;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the album lists the photo");
    }

    /** The function panel's item of this name, opened and scrolled to as a user does. */
    View panelItem(String name) {
        Finger.tap(home.home, "iv_function_panel");
        home.run.settle();
        View item = null;
        RecyclerView groups = (RecyclerView) find(home.home, "rv_usp_group");
        for (int i = 0; i < groups.getAdapter().getItemCount() && item == null; i++) {
            item = named(groups, name);
            if (item == null) {
                Finger.swipeTo(groups.getChildAt(groups.getChildCount() - 1));
                home.run.settle();
            }
        }
        assertNotNull("the function panel lists " + name, item);
        Finger.swipeTo(item);
        return item;
    }

    /** Taps a view as a finger does and opens the screen the tap starts. */
    Activity open(Activity from, View view) throws Exception {
        Finger.tap(view);
        Intent next = home.run.waitForNextActivity(from);
        assertNotNull("the tap opens a screen", next);
        return home.run.open("home-tiles", next);
    }

    /** The item on screen, in a list of lists, whose name is this text. */
    static View named(RecyclerView groups, String name) {
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView items = groups.getChildAt(g).findViewById(R.id.rv_usp);
            for (int i = 0; items != null && i < items.getChildCount(); i++) {
                TextView text = items.getChildAt(i).findViewById(R.id.tv_name);
                int[] at = new int[2];
                items.getChildAt(i).getLocationInWindow(at);
                boolean onScreen = at[1] >= 0 && at[1] + items.getChildAt(i).getHeight() <= groups.getRootView().getHeight();
                if (text != null && name.contentEquals(text.getText()) && onScreen) {
                    return items.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Runs one job from the program's start to home, then closes the screens it opened. */
    void job(String name, HomeJobsTest.Job job) {
        try {
            home.home = home.restart();
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        try {
            home.close();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ", closing its screens: " + failure, failure));
        }
    }
}
