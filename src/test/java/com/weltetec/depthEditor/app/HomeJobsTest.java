package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.guide.GuideController;
import app.home.adapter.DraftAdapter;
import app.home.adapter.PhotoAdapter;
import app.project.PrjFileManager;
import app.project.PrjFileStore;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.app.page.setting.SettingActivity;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import enhance.EnhanceTaskManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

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
import com.weltetec.depthEditor.testing.Finger;

/**
 * The jobs a user starts from home, each from the program's start: the run goes from the launcher
 * to home as StartTest's does, then taps the view that home listens on and checks that the screen
 * it opens comes up with its main views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class HomeJobsTest {
    final StartTest run = new StartTest();
    Activity home;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    /**
     * The program's classes keep their state for the whole test class, as in one process, so the
     * jobs run in one case: each starts the program again from its launcher (a later run, as
     * StartTest's second one) and goes to home, then opens its screen.
     */
    @Test
    public void jobsFromHome() throws Exception {
        run.screens.mkdirs();
        // A phone with 6 GB: the program picks its full version (a device of 2 GB or less gets the low-level one).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        job("settings", () -> assertScreen("page.setting.SettingActivity", tap(home, "iv_setting"),
                "rl_top_bar", "rl_upgrade", "rl_restore_purchase", "rl_faq", "rl_feedback"));
        job("purchase, left unpaid", () -> {
            assertTrue("an unpaid user sees the upgrade icon", find(home, "iv_purchase").isShown());
            assertScreen("page.purchase.PurchaseActivity", tap(home, "iv_purchase"),
                    "rl_tab_yearly", "rl_tab_monthly", "rl_tab_forever", "rl_continue");
            assertFalse("opening the purchase page buys nothing", BillingManager.getInstance().isSubscribed());
            assertFalse(BillingManager.isPremiumUser());
        });
        job("camera", () -> assertScreen("page.camera.NewCameraActivity", tap(home, "cl_panel_shoot"),
                "fg_area", "fg_top_menu", "fg_bottom_menu", "iv_shoot", "iv_album"));
        job("album, listing a photo of the phone, then the editor with it", () -> {
            File photo = PhotoStore.put();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity album = tap(home, "cl_panel_edit");
            assertScreen("page.album.AlbumActivity", album, "rl_top", "rl_photo_container", "rv_album_photos");
            RecyclerView photos = (RecyclerView) find(album, "rv_album_photos");
            View item = null;
            for (int i = 0; i < photos.getChildCount(); i++) {
                View child = photos.getChildAt(i);
                FileItem shown = ((PhotoAdapter) photos.getAdapter()).items.get(photos.getChildAdapterPosition(child));
                if (shown.fileLocation != null && photo.getPath().equals(shown.fileLocation.path)) {
                    item = child;
                }
            }
            assertNotNull("the album lists the photo", item);
            assertTrue("the photo shows and can be picked", item.isShown() && item.hasOnClickListeners());
            // Picking it starts the photo's analysis on the edit graph (ProcessContext) on its own
            // thread; when that is done the editor opens with the photo as its project.
            Finger.tap(item);
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {
                next = run.waitForNextActivity(album);
            }
            assertNotNull("picking the photo opens the editor", next);
            EditActivity editor = (EditActivity) run.open("home-jobs", next);
            assertScreen("page.edit.EditActivity", editor, "top_menu", "canvas_area_view", "bottom_menu_container");
            // The project keeps its own copy of the photo and the photo's depth map, in its folder.
            File copy = new File(editor.pageContext.getProjectFile().initFile.path);
            assertEquals("the editor's project holds the picked photo", photo.getName(), copy.getName());
            assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
            String depth = editor.pageContext.getProjectFile().depthBitmapPath;
            assertTrue("the project holds the photo's depth map: " + depth, depth != null && new File(depth).isFile());
            // The depth tutorial a new project opens with lies over the editor: a user closes it first.
            EditorMenusJobsTest.dismissDepthTutorial(editor);
            // A tab of the editor's bottom bar opens its tool page: the tune tools.
            View tune = find(editor, "rl_tune");
            assertTrue("the tune tab shows and can be tapped", tune.isShown() && tune.hasOnClickListeners());
            Finger.tap(tune);
            run.settle();
            assertTrue("the tune tools show", find(editor, "rv_tune_param").isShown());
            // Export, unpaid, of the photo as it came in: no paid tool is used, so the purchase
            // gate lets it through to the result page, which exports and saves it.
            View export = find(editor, "iv_export");
            assertTrue("the export button shows and can be tapped", export.isShown() && export.hasOnClickListeners());
            Finger.tap(export);
            Intent result = null;
            for (int i = 0; i < 20 && result == null; i++) {
                result = run.waitForNextActivity(editor);
            }
            assertNotNull("the export opens a screen", result);
            assertEquals("com.weltetec.depthEditor.app.page.result.ResultActivity", result.getComponent().getClassName());
            Activity resultPage = run.open("home-jobs", result);
            for (int i = 0; i < 100 && PhotoStore.published == null; i++) {
                run.settle();
                Thread.sleep(100);
            }
            assertNotNull("the export is saved to the phone's gallery", PhotoStore.published);
            Bitmap exported = BitmapFactory.decodeFile(PhotoStore.published.getPath());
            assertNotNull("the saved export is a picture", exported);
            assertEquals("the export has the photo's size", 64 + "x" + 48, exported.getWidth() + "x" + exported.getHeight());
            // Share: the saved picture goes to the phone's share sheet.
            Finger.tap(find(resultPage, "rl_share"));
            Intent sheet = run.waitForNextActivity(resultPage);
            assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
            Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            assertEquals("the share sheet gets the saved picture", Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"),
                    send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        });
        job("tutorials (settings' quick start guides)", () -> {
            Activity settings = tap(home, "iv_setting");
            assertNull("no guide before the tap", settings.findViewById(
                    settings.getResources().getIdentifier("tv_skip", "id", settings.getPackageName())));
            Finger.tap(find(settings, "rl_edit_quick_start"));
            run.settle();
            assertScreen("page.setting.SettingActivity", settings, "serial_frame_view", "iv_next", "tv_skip");
        });
        job("quick start guide: back on its cover, then next still turns the page", () -> {
            Activity page = tap(home, "iv_setting");
            Finger.tap(find(page, "rl_edit_quick_start"));
            run.settle();
            GuideController guide = ((SettingActivity) page).getTopSection();
            Finger.tap(guide.coverView.binding.ivBack);
            Finger.tap(guide.coverView.binding.ivNext);
            for (int i = 0; i < 5; i++) {
                run.settle();
            }
            assertTrue("the first step shows its back arrow", guide.binding.ivBack.isShown());
        });
        job("enhance", () -> assertScreen("page.renvovo.introduce.EnhanceIntroduceActivity", tap(home, "cl_second_level_tab_1"),
                "player_view", "ll_mode_option", "rl_use_bt"));
        job("magic enhance, locked: its paywall", () -> {
            // No free tries (the server gives none; here none answers): the VIP bar leads to the purchase page.
            Activity intro = tap(home, "cl_second_level_tab_2");
            assertScreen("page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroduceActivity", intro, "tv_title", "pv_player", "cl_vip_interceptor");
            assertScreen("page.purchase.PurchaseActivity", tap(intro, "cl_vip_interceptor"), "rl_continue");
        });
        job("ai remove", () -> assertScreen("page.album.AlbumActivity", tap(home, "cl_second_level_tab_3"),
                "rl_top", "rv_album_photos"));
        job("portfolio, its drafts: the editor's project", () -> {
            Activity portfolio = tap(home, "cl_second_level_tab_4");
            assertScreen("page.portfolio.PortfolioActivity", portfolio, "rl_top", "rv_category", "rl_photo_container");
            Finger.tap(find(portfolio, "tv_draft"));
            run.settle();
            RecyclerView drafts = (RecyclerView) find(portfolio, "rv_draft");
            assertTrue("the drafts show", drafts.isShown());
            assertEquals("the editor job's project is the one draft", 1, drafts.getChildCount());
            FileLocation draft = ((DraftAdapter) drafts.getAdapter()).files.get(0);
            assertEquals("home-jobs.jpg", new File(PrjFileStore.loadModel(PrjFileManager.getInstance().resolvePath(draft)).origFile.path).getName());
        });
        job("recent enhance task", () -> {
            // A finished enhance task that the user has not looked at yet, as an earlier run leaves it.
            File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "enhanced.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            EnhanceTask task = new EnhanceTask();
            task.id = EnhanceTaskManager.getInstance().nextTaskId();
            task.timestamp = System.currentTimeMillis();
            task.editMedia = new TaskMedia();
            task.editMedia.file = picture.getPath();
            task.editMedia.width = 8;
            task.editMedia.height = 8;
            task.downloadFile = picture.getPath();
            task.processState = EnhanceTask.STATE_COMPLETE;
            EnhanceTaskManager.getInstance().addTask(task);
            EnhanceTaskManager.getInstance().saveToCache();
            home = restart();
            assertScreen("page.renvovo.taskpage.EnhanceTaskPageActivity", tap(home, "rl_recent_task"),
                    "rl_top_bar", "rv_task", "cl_task_type");
        });
    }

    interface Job {
        void run() throws Exception;
    }

    /** Runs one job from the program's start to home, then closes the screens it opened. */
    void job(String name, Job job) {
        try {
            home = restart();
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        try {
            close();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ", closing its screens: " + failure, failure));
        }
    }

    /** Closes the screens that are open and starts the program again from its launcher, to home. */
    Activity restart() throws Exception {
        close();
        Activity home = run.start("home-jobs");
        StartTest.assertHomeShows(home);
        return home;
    }

    void close() {
        for (ActivityController<? extends Activity> controller : run.running) {
            controller.pause().stop().destroy();
        }
        run.running.clear();
        run.reached.clear();
    }

    /** Taps the view with this id, as a user does, and opens the screen that the tap starts. */
    Activity tap(Activity from, String idName) throws Exception {
        View view = find(from, idName);
        assertTrue(idName + " shows", view.isShown());
        assertTrue(idName + " listens for taps", view.hasOnClickListeners());
        Finger.tap(view);
        Intent next = run.waitForNextActivity(from);
        assertNotNull("a tap on " + idName + " opens a screen", next);
        return run.open("home-jobs", next);
    }

    static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        assertNotNull(idName + " on " + activity.getClass().getSimpleName(), view);
        return view;
    }

    static void assertScreen(String name, Activity activity, String... mainViews) {
        assertEquals("com.weltetec.depthEditor.app." + name, activity.getClass().getName());
        assertTrue(name + " is still open", !activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(name + " has its views", content.getChildCount() > 0 && content.getChildAt(0).isShown());
        for (String idName : mainViews) {
            assertTrue(idName + " shows on " + name, find(activity, idName).isShown());
        }
    }

    /**
     * Stands in for the phone's media store under Robolectric: it lists one photo, which the test puts on the card,
     * and takes a picture that the program saves to the gallery (insert, write, then publish).
     */
    public static class PhotoStore extends ContentProvider {
        static File photo;
        /** A picture the program saved to the gallery: its file, once the program has published it. */
        static File saved;
        static volatile File published;

        static File put() throws IOException {
            photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/home-jobs.jpg");
            photo.getParentFile().mkdirs();
            Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            new Canvas(picture).drawColor(Color.rgb(90, 140, 200));
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Robolectric.setupContentProvider(PhotoStore.class, MediaStore.AUTHORITY);
            return photo;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (photo != null && uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                long seconds = photo.lastModified() / 1000;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.Images.Media._ID: row[i] = 1; break;
                        case MediaStore.Images.Media.DATA: row[i] = photo.getPath(); break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row[i] = photo.getName(); break;
                        case MediaStore.Images.Media.SIZE: row[i] = photo.length(); break;
                        case MediaStore.Images.Media.DATE_ADDED:
                        case MediaStore.Images.Media.DATE_MODIFIED: row[i] = seconds; break;
                        case MediaStore.Images.Media.MIME_TYPE: row[i] = "image/jpeg"; break;
                        default: row[i] = null;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved = new File(photo.getParentFile(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            return Uri.withAppendedPath(uri, "2");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            Integer pending = values.getAsInteger(MediaStore.Images.Media.IS_PENDING);
            if (pending != null && pending == 0) {
                published = saved;
            }
            return 1;
        }
    }
}
