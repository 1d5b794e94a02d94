package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.io.File;

import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import app.core2.PageNavigator;
import app.project.PrjFilePaths;
import app.depth2.ProcessContext;
import app.perspective.DepthPerspectiveRenderNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The editor's behaviour: a tap on the photo focuses the full version's
 * blur at the tapped depth, and the editor's back gives way to a crop that is opening.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        RestoredLinesJobsTest.ShadowDepthRead.class}, instrumentedPackages = {"app.perspective"})
public class RestoredLinesJobsTest {
    /** The depth map's value under the finger (its red channel, 0..255), as the GPU would read it. */
    static final int DEPTH = 64;

    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void editorJobs() throws Exception {
        EditActivity editor = tools.openEditor(); // a phone with 6 GB: the full version
        RenderModel model = editor.pageContext.getRenderModel();
        int lowEndFocus = model.getLowLevelApertureModel().getFocusType();

        // A tap on the photo locks focus, the next one focuses at the depth under it.
        // The depth mode's first-enter tutorial covers the page until its OK.
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        tools.run.settle();
        View photo = editor.getCanvasAreaView().gestureHolder.contentBinding.getRoot();
        Finger.tap(photo);
        Finger.tap(photo);
        float expected = 100f * DEPTH / 255f;
        for (int i = 0; i < 50 && Math.abs(model.getApertureModel().getFocus() - expected) > 0.01f; i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the focus the full version's blur reads is the tapped depth on 0..100", expected,
                model.getApertureModel().getFocus(), 0.01f);
        assertEquals("the low-end blur's foreground pick stays", lowEndFocus, model.getLowLevelApertureModel().getFocusType());

        // Back while the crop page opens: the editor stays, the crop goes on.
        Finger.tap(editor, "rl_crop");
        Intent crop = tools.run.waitForNextActivity(editor);
        assertNotNull("the crop tab opens the crop page", crop);
        File thumb = new File(PrjFilePaths.getThumbPath(editor.pageContext.getProjectFile().id));
        long thumbBefore = thumb.exists() ? thumb.lastModified() : -1;
        Thread.sleep(20);
        editor.onBackPressed();
        for (int i = 0; i < 30; i++) { // as long as the editor's own back takes to close it
            tools.run.settle();
            Thread.sleep(100);
        }
        assertTrue("the editor stays under the crop page", PageNavigator.getInstance().containsPage(editor.pageContext));
        assertFalse(editor.isFinishing());
        assertEquals("the editor does not start leaving: its leaving thumbnail is not written", thumbBefore,
                thumb.exists() ? thumb.lastModified() : -1);
        assertTrue("the crop page stays the current page", PageNavigator.getInstance().getCurrentPage() instanceof BaseCropPageContext);
    }

    /** The GPU read of the depth map at a point (no GL here): the map holds DEPTH there. */
    @Implements(DepthPerspectiveRenderNode.class)
    public static class ShadowDepthRead {
        @RealObject
        DepthPerspectiveRenderNode node;

        @Implementation
        protected void readDepthAtPosition(float nx, float ny, ProcessContext processContext, DepthPerspectiveRenderNode.DepthCallback cb) {
            processContext.post(() -> ReflectionHelpers.callInstanceMethod(DepthPerspectiveRenderNode.class, node, "reportDepth",
                    ClassParameter.from(DepthPerspectiveRenderNode.DepthCallback.class, cb), ClassParameter.from(int.class, DEPTH)));
        }
    }
}
