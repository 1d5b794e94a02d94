package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditActivity;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity;
import com.weltetec.depthEditor.testing.Finger;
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
import org.robolectric.util.ReflectionHelpers;

import app.effect.node.FirstLevelPreviewNode;
import app.export2.ElvoLiaSession;
import standin.AiServer;

/**
 * The one-key portrait page's compare line: the user drags the line, and the first-level
 * preview blends the original over the result by the line's new place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class,
        ShadowSegmentHelper.class, ShadowOpenCvUtils.class, ShadowSe.class, ShadowMaskProcessor.class,
        ShadowAutoToneMNNDetector.class})
public class ElvoLiaCompareJobsTest {
    final HomeJobsTest from = new HomeJobsTest();

    @Test
    public void draggingTheCompareLineMovesThePreviewsBlend() throws Exception {
        AiServer server = AiServerJobsTest.startOnline();
        try {
            // A phone of 6 GB (the full version), with the photo on its card, as EditorToolsTest.openEditor sets it.
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.totalMem = 6_000_000_000L;
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
            File photo = HomeJobsTest.PhotoStore.put();
            from.home = from.restart();
            HomeJobs3Test.subscribe(true);
            ElvoLiaActivity page = AiServerJobsTest.openMagicEnhance(from, photo, "elvolia-compare");
            Intent next = AiServerJobsTest.resultOf(from, page);
            assertNotNull("the result opens the edit page: status " + page.pageContext.taskStatus, next);
            ElvoLiaEditActivity edit = (ElvoLiaEditActivity) from.run.open("elvolia-compare", next);
            ElvoLiaEditViewModel state = new ViewModelProvider(edit).get(ElvoLiaEditViewModel.class);
            // The page opens with the line sweeping over the picture; touches wait for its end.
            View line = HomeJobsTest.find(edit, "iv_constraint_icon");
            for (int i = 0; i < 50 && (!line.isShown() || HomeJobsTest.find(edit, "v_interceptor").isShown()); i++) {
                from.run.settle();
            }
            from.run.save("elvolia-compare", edit);
            Finger.tap(line);
            float before = state.getIntensity4();

            // The finger drags the line a fifth of the screen to the left.
            View root = line.getRootView();
            int[] at = new int[2];
            line.getLocationInWindow(at);
            float x = at[0] + line.getWidth() / 2f;
            float y = at[1] + line.getHeight() / 2f;
            float dx = -root.getWidth() / 5f;
            long down = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 1; i <= 8; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 8, y, 0));
            }
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
            float after = state.getIntensity4();
            assertTrue("the line moves left: " + before + " -> " + after, after < before - 0.05f);

            // The blend node, the page's first-level preview, takes the line's ratio.
            FirstLevelPreviewNode blend = ElvoLiaSession.INSTANCE.getContext().getBlendNode();
            float blended = Float.NaN;
            for (int i = 0; i < 50 && blended != after; i++) {
                from.run.settle();
                Thread.sleep(20);
                blended = ReflectionHelpers.<Float>getField(blend, "originalImageRatio");
            }
            from.run.save("elvolia-compare", edit);
            assertEquals("the preview blends by the line's place", after, blended, 0.0001f);
        } finally {
            server.stop();
        }
    }
}
