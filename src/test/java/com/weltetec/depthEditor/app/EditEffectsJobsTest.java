package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core2.PageNavigator;
import app.depth2.ProcessContext;
import app.graph.TriggerRequest;
import app.lens.preset.LensCustomParamController;
import app.node.EditFlashNode;
import app.node.LensFilterRenderNode;
import app.page.panel.EditControllerHub;
import app.tune.dialog.CalveNoState;
import graphics.Texture2D;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The editor's effect jobs that the render chain draws, from the editor opened on a photo as a user
 * opens it: the lens special effects and Photo Flash (with its effect bar's loading
 * mask). One case, as the program's
 * classes keep their state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class EditEffectsJobsTest {
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void lensEffectsAndPhotoFlashReachTheirNodes() throws Exception {
        EditActivity editor = tools.openEditor();
        RenderModel model = editor.pageContext.getRenderModel();
        EditControllerHub hub = editor.pageContext.getServiceManager();
        ProcessContext graph = PageNavigator.getInstance().getMainController();

        // Lens special effects: with the project on a lens effect (the lens list is a hidden config,
        // so the project gets the lens id as a pick from it would give), the lens menu's adjust opens
        // the effect's page with its params.
        String[] lenses = {"Starburst1", "Starburst2", "Slow Shutter", "AM Zoom Blur", "Focus Rotate", "ND04", "ND05", "Glass Blur", "Channel Blur", "Soft Mist"};
        LensCustomParamController[] pages = {hub.getStarburst1Controller(), hub.getStarburst2Controller(), hub.getSlowShutterController(),
                hub.getZoomBlurController(), hub.getFocusRotateController(), hub.getNd04Controller(), hub.getNd05Controller(),
                hub.getGlassBlurController(), hub.getChannelBlurController(), hub.getSoftMistController()};
        for (int i = 0; i < lenses.length; i++) {
            model.setLensId(lenses[i]);
            hub.getMediaManager().openAdjustPanel();
            // The page loads its param list on the config's own thread.
            for (int wait = 0; wait < 40 && pages[i].models.isEmpty(); wait++) {
                Thread.sleep(50);
                tools.run.settle();
            }
            assertTrue(lenses[i] + " opens its page with its params", pages[i].isActive() && !pages[i].models.isEmpty());
            if (i < lenses.length - 1) {
                pages[i].deactivate();
                tools.run.settle();
            }
        }
        // On Soft Mist a turn of its ruler reaches the lens filter node that draws it.
        assertEquals("Soft Mist lists soft focus and glow", 2, ((RecyclerView) HomeJobsTest.find(editor, "rv_params")).getAdapter().getItemCount());
        float soft = model.getLensModel().getLensCustomParamModel().getSoftFocus();
        tools.drag(HomeJobsTest.find(editor, "rule_custom"), -120);
        float changed = model.getLensModel().getLensCustomParamModel().getSoftFocus();
        assertTrue("the ruler changes the soft focus: " + soft + " -> " + changed, changed != soft);
        LensFilterRenderNode lensNode = graph.getFieldPresenter();
        for (int i = 0; i < 100 && lensNode.lensModel.getLensCustomParamModel().getSoftFocus() != changed; i++) {
            Thread.sleep(50);
        }
        assertEquals("Soft Mist", lensNode.lensName);
        assertEquals(changed, lensNode.lensModel.getLensCustomParamModel().getSoftFocus(), 0.001f);
        tools.tap(editor, "iv_done");

        // Photo Flash: the flash page (opened from the tune tab's colour lab) lists the flashes;
        // choosing Standard finds the subject (the region analysis), puts the flash in the project,
        // and the flash node draws it over the chain's picture at the photo's size.
        tools.tap(editor, "rl_tune");
        EditorJobs5Test.colorLab(tools, editor, R.string.page_edit_colorlab_flash);
        RecyclerView flashes = (RecyclerView) HomeJobsTest.find(editor, "rv_flash");
        View standard = null;
        for (int i = 0; i < flashes.getAdapter().getItemCount() && standard == null; i++) {
            flashes.scrollToPosition(i);
            tools.run.settle();
            View item = flashes.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(editor.getResources().getIdentifier("tv_flash_name", "id", editor.getPackageName()));
            if (editor.getString(R.string.page_edit_colorlab_flash_standard).contentEquals(name.getText())) {
                standard = item;
            }
        }
        assertNotNull("the flash page lists Standard", standard);
        Finger.tap(standard);
        EditFlashNode flashNode = graph.getEditFlashNode();
        for (int i = 0; i < 60 && flashNode.flashModel.getType() != FLASH_TYPE.STANDARD; i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals(FLASH_TYPE.STANDARD, model.getFlashModel().getType());
        tools.run.save("photo-flash", editor);
        assertEquals("the flash node holds the project's flash", FLASH_TYPE.STANDARD, flashNode.flashModel.getType());
        // The flash's picture is read on the graph's thread as the flash has made it: the tune chain
        // after the flash takes it and frees it on the canvas's next render.
        Texture2D[] out = new Texture2D[1];
        EditRenderChainTest.runOnGraph(graph, () -> {
            graph.processToNode(flashNode.getId(), new TriggerRequest.ProcessTargetRequest(flashNode.getId()).clearUnRun(true).build());
            out[0] = flashNode.getOutput().getDescriptor();
        });
        assertNotNull("the chain yields the flash's picture", out[0]);
        assertEquals(64, out[0].getWidth());

        // A turn of the flash's effect bar, finger down to up, as the user turns it, shows the
        // editor's loading mask over the photo until the render queued before it has run; the mask
        // then goes, leaving the flash page usable.
        CalveNoState loading = editor.pageContext.getLayerManager().getTextureCache();
        assertFalse("no loading mask before the bar is turned", loading.isActive());
        View bar = HomeJobsTest.find(editor, "seekEffect");
        assertTrue("the effect bar shows", bar.isShown());
        float x = bar.getWidth() / 4f;
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x * 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x * 2, y, 0));
        assertTrue("the loading mask shows while the new flash renders", loading.isActive());
        for (int i = 0; i < 40 && loading.isActive(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertFalse("the loading mask goes once the render has run", loading.isActive());
        // Nothing covers the page afterwards: its tabs take a finger.
        Finger.tap(editor, "llIntensity");
        tools.run.settle();
        assertEquals(1, hub.getFlashController().getSelectedTab());
    }
}
