package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pool2.Consumer;
import app.home.adapter.DraftAdapter;
import app.util.ThreadUtils;

import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import com.sun.net.httpserver.HttpServer;

import watermark.LogoDataManager;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The album's drafts and the frame logo's album, from the program's start as
 * EditorToolsTest's: the phone's photo is opened in the editor once, which makes it a draft; the
 * logo album is reached from the editor's frame menu (FrameJobTest's resource host).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        AlbumJobs3Test.ShadowLogoDataManager.class}, instrumentedPackages = "watermark")
public class AlbumJobs3Test {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;
    final StartTest run = tools.run;
    final AlbumJobsTest album = new AlbumJobsTest();

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    @Test
    public void albumJobs() throws Exception {
        HttpServer host = FrameJobTest.resHost(new ArrayList<>());
        try {
            EditActivity editor = tools.openEditor();
            job("18 frame logo: the logo tab's add tile (the purchase page first, unpaid) opens the logo album, whose photo goes to the logo crop page, whose done makes it the watermark's logo", () -> {
                try {
                    FrameModel frame = editor.pageContext.getRenderModel().getFrameModel();
                    FrameJobTest frames = new FrameJobTest();
                    tools.tap(editor, "rl_frame");
                    RecyclerView list = (RecyclerView) HomeJobsTest.find(editor, "rv_frame_param");
                    Finger.tap(frames.item(editor, list, "Logo"));
                    frames.waitForFrame(frame, "w1");
                    Finger.tap(frames.item(editor, list, "Logo"));
                    run.settle();
                    RecyclerView logos = (RecyclerView) FrameJobTest.near(editor, HomeJobsTest.find(editor, "rv_tab"), "rv");
                    Finger.tap(frames.at(logos, 2).findViewById(FrameJobTest.id(editor, "iv_icon")));
                    Intent purchase = run.waitForNextActivity(editor);
                    assertEquals("the unpaid add tile opens the purchase page", "com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
                    tune.leaveUnpaid(editor, purchase);
                    HomeJobs3Test.subscribe(true);
                    Finger.tap(frames.at(logos, 2).findViewById(FrameJobTest.id(editor, "iv_icon")));
                    ActivityController<? extends Activity> editorController = run.running.get(run.running.size() - 1);
                    editorController.pause();
                    Activity logoAlbum = run.open("album-jobs3", run.waitForNextActivity(editor));
                    editorController.stop();
                    HomeJobsTest.assertScreen("page.album.SelectLogoAlbumActivity", logoAlbum, "rv_album_photos");
                    ActivityController<? extends Activity> albumController = run.running.get(run.running.size() - 1);
                    Finger.tap(album.itemOf(logoAlbum, HomeJobsTest.PhotoStore.photo));
                    Intent next = null;
                    for (int i = 0; i < 20 && next == null; i++) {
                        next = run.waitForNextActivity(logoAlbum);
                    }
                    assertNotNull("the photo opens the logo crop page", next);
                    albumController.pause();
                    Activity crop = run.open("album-jobs3", next);
                    ActivityController<? extends Activity> cropController = run.running.get(run.running.size() - 1);
                    albumController.stop();
                    HomeJobsTest.assertScreen("page.cropLogo.LogoCropActivity", crop, "canvas_area_view", "iv_done");
                    Finger.tap(HomeJobsTest.find(crop, "iv_done"));
                    run.settle();
                    assertTrue("done closes the crop page", crop.isFinishing());
                    cropController.pause();
                    albumController.restart().resume();
                    cropController.stop().destroy();
                    run.running.remove(cropController);
                    for (int i = 0; i < 50 && !logoAlbum.isFinishing(); i++) {
                        run.settle();
                        Thread.sleep(20);
                    }
                    assertTrue("the logo album closes", logoAlbum.isFinishing());
                    albumController.pause();
                    editorController.restart().resume();
                    albumController.stop().destroy();
                    run.running.remove(albumController);
                    run.settle();
                    FileLocation logo = frame.getFrameLogoModel().getCustomFileLoc();
                    assertEquals("the cropped photo is the watermark's logo", 2, frame.getFrameLogoModel().getType());
                    assertTrue("the logo's file is written", new File(logo.getAbsPath()).isFile());
                } finally {
                    HomeJobs3Test.subscribe(false);
                }
            });
            job("17 the album's drafts: a long press selects, the bar's delete asks, its delete removes the draft", () -> {
                Activity albumPage = tap(restart(), "cl_panel_edit");
                Finger.tap(HomeJobsTest.find(albumPage, "tv_draft"));
                run.settle();
                RecyclerView drafts = (RecyclerView) HomeJobsTest.find(albumPage, "rv_draft");
                DraftAdapter adapter = (DraftAdapter) drafts.getAdapter();
                assertEquals("the editor's project is the one draft", 1, adapter.getItemCount());
                for (int i = 0; i < 20 && drafts.getChildCount() == 0; i++) {
                    run.settle();
                }
                View draft = drafts.getChildAt(0);
                long now = SystemClock.uptimeMillis();
                draft.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
                run.settle(); // held past the long press (300 ms, on the looper and on the wall clock)
                run.settle();
                Thread.sleep(350);
                draft.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 5f, 5f, 0));
                run.settle();
                assertEquals("the long press selects the draft", 1, adapter.getSelectedPositions().size());
                Finger.tap(within(HomeJobsTest.find(albumPage, "tv_selection_count"), "iv_delete"));
                run.settle();
                View confirm = within(HomeJobsTest.find(albumPage, "tv_delete_text"), "iv_delete");
                assertTrue("the delete asks first", confirm.isShown());
                Finger.tap(confirm);
                for (int i = 0; i < 50 && adapter.getItemCount() > 0; i++) {
                    run.settle();
                    Thread.sleep(20);
                }
                assertEquals("the draft is deleted", 0, adapter.getItemCount());
                DraftAdapter list = new DraftAdapter();
                FileLocation first = new FileLocation("a", 0), last = new FileLocation("c", 0);
                list.files.add(first);
                list.files.add(new FileLocation("b", 0));
                list.files.add(last);
                list.setItemSelected(2, true);
                list.removeFile(0);
                assertSame("a draft removed before the selected one leaves it selected", last, list.getSelectedPairs().get(0).second);
                list.insertFile(0, first);
                assertSame("so does a draft added before it", last, list.getSelectedPairs().get(0).second);
            });
        } finally {
            System.clearProperty("app.res.url");
            host.stop(0);
        }
    }

    /** The GPU's part of the logo's crop: no GL draws under Robolectric, so the picked photo is written as the logo as it is. */
    @Implements(LogoDataManager.class)
    public static class ShadowLogoDataManager {
        @RealObject
        LogoDataManager real;

        @Implementation
        protected void renderLogo(FileLocation location, CropModel model, Consumer<FileLocation> callback) throws IOException {
            String[] saved = {real.newLogoPath()};
            new File(saved[0]).getParentFile().mkdirs();
            Files.copy(new File(location.getAbsPath()).toPath(), new File(saved[0]).toPath());
            ThreadUtils.post(() -> real.onLogoCreated(saved, callback));
        }
    }

    /** The view with this id in the same panel as the given view (several panels share ids). */
    static View within(View inPanel, String idName) {
        int id = inPanel.getResources().getIdentifier(idName, "id", inPanel.getContext().getPackageName());
        View panel = inPanel;
        while (panel.findViewById(id) == null) {
            panel = (View) panel.getParent();
        }
        return panel.findViewById(id);
    }

    Activity restart() throws Exception {
        close();
        Activity start = run.start("album-jobs3");
        StartTest.assertHomeShows(start);
        return start;
    }

    void close() {
        for (ActivityController<? extends Activity> controller : run.running) {
            controller.pause().stop().destroy();
        }
        run.running.clear();
        run.reached.clear();
    }

    Activity tap(Activity from, String idName) throws Exception {
        Finger.tap(HomeJobsTest.find(from, idName));
        return run.open("album-jobs3", run.waitForNextActivity(from));
    }

    void job(String name, HomeJobsTest.Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
    }
}
