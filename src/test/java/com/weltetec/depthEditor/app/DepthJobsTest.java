package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex;
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore;
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerTaskStore;
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask;
import com.weltetec.depthEditor.testing.ShadowAutoToneMNNDetector;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowMaskProcessor;
import com.weltetec.depthEditor.testing.ShadowOpenCvUtils;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSe;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import standin.AiServer;
import com.weltetec.depthEditor.testing.Finger;

/**
 * Extreme depth from the album: a photo imported with extreme as the default depth mode gets the server's
 * depth (the stand-in AI server answers), for a subscriber; an unpaid user's import stays local.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class,
        ShadowSegmentHelper.class, ShadowOpenCvUtils.class, ShadowSe.class, ShadowMaskProcessor.class,
        ShadowAutoToneMNNDetector.class})
public class DepthJobsTest {
    final EditorToolsTest tools = new TuneJobsTest().tools;
    final HomeJobsTest from = new HomeJobsTest();

    @Test
    public void importInExtremeModeTakesTheServersDepth() throws Exception {
        AiServer server = AiServerJobsTest.startOnline();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L; // a phone of the full panel, as EditorToolsTest.openEditor has it
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            from.home = from.restart();
            HomeJobs3Test.subscribe(true); // the settings show the default depth mode to subscribers
            Activity mode = from.tap(from.tap(from.home, "iv_setting"), "rl_default_depth_mode");
            Finger.tap(HomeJobsTest.find(mode, "rl_extreme_mode"));
            from.run.settle();
            assertEquals(1, DepthModeStore.INSTANCE.getDefaultDepthMode());

            // The subscription lapsed: the album's own gate opens the photo with the local depth, nothing goes to the server.
            HomeJobs3Test.subscribe(false);
            File photo = HomeJobsTest.PhotoStore.put();
            AiServerJobsTest.photo(photo, 320, 240, false); // the server takes photos of 200 px a side and more
            ElveRex local = importPhoto(photo).pageContext.getRenderModel().getElveRex();
            assertFalse("unpaid, the import stays local", local.isExtremeMode());
            assertNull("nothing was sent to the server", DepthServerTaskStore.INSTANCE.findTaskById(local.getDepthServerTaskId()));

            // A subscriber: the editor the import opens asks for the server's depth (after the agreement).
            HomeJobs3Test.subscribe(true);
            File other = new File(photo.getParentFile(), "depth-jobs.jpg");
            AiServerJobsTest.photo(other, 320, 240, true);
            HomeJobsTest.PhotoStore.photo = other;
            EditActivity editor = importPhoto(other);
            // The agreement comes up over the editor with the depth mode's first-enter tip (or once it is
            // closed); a user closes the tip when it lies on top, then agrees.
            for (int i = 0; i < 150 && editor.findViewById(R.id.tv_agree) == null; i++) {
                View tip = editor.findViewById(R.id.tv_ok);
                if (i == 50 && tip != null && tip.isShown()) {
                    tools.tap(editor, "tv_ok");
                }
                from.run.settle();
                Thread.sleep(50);
            }
            View agree = HomeJobsTest.find(editor, "tv_agree");
            View tip = editor.findViewById(R.id.tv_ok);
            if (tip != null && tip.isShown() && layer(tip) > layer(agree)) {
                tools.tap(editor, "tv_ok");
            }
            tools.tap(editor, "tv_agree");
            ElveRex depth = editor.pageContext.getRenderModel().getElveRex();
            for (int i = 0; i < 200 && !depth.isExtremeMode(); i++) {
                from.run.settle();
                Thread.sleep(50);
            }
            DepthServerTask task = DepthServerTaskStore.INSTANCE.findTaskById(depth.getDepthServerTaskId());
            assertNotNull("the import sent the photo to the server", task);
            assertEquals("the server's depth came back: error " + task.getErrorCode(), 10, task.getProcessState());
            assertTrue(new File(task.getResultPath()).isFile());
            assertTrue("the editor is in extreme mode", depth.isExtremeMode());
        } finally {
            server.stop();
        }
    }

    /** The place of the overlay that holds this view among the editor's overlays: a later one lies on top. */
    static int layer(View view) {
        View overlay = view;
        while (!(overlay.getParent() instanceof View) || ((View) overlay.getParent()).getId() != R.id.overlay_tip_ui_layer) {
            overlay = (View) overlay.getParent();
        }
        return ((ViewGroup) overlay.getParent()).indexOfChild(overlay);
    }

    /** Picks the photo in the album and opens the editor the import starts; the album's overlay ticks for a second. */
    EditActivity importPhoto(File photo) throws Exception {
        from.home = from.restart();
        Activity album = AiServerJobsTest.pick(from.tap(from.home, "cl_panel_edit"), photo);
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = from.run.waitForNextActivity(album);
        }
        assertNotNull("picking the photo opens the editor", next);
        EditActivity editor = (EditActivity) from.run.open("depth-jobs", next);
        for (int i = 0; i < 10; i++) {
            from.run.settle();
        }
        return editor;
    }
}
