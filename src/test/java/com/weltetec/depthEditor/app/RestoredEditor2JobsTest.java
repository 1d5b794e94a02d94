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
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.page.panel.EditControllerHub;
import app.tune.dialog.CalveNoState;

/**
 * Editor jobs whose first-commit statements were put back: a turn of Photo Flash's effect bar
 * shows the editor's loading mask over the photo until the render queued before it has run, and
 * the mask then goes, leaving the flash page usable.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class RestoredEditor2JobsTest {
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void flashEffectBarShowsLoadingUntilTheRenderHasRun() throws Exception {
        EditActivity editor = tools.openEditor();
        EditControllerHub hub = editor.pageContext.getServiceManager();
        hub.getResourceManager().openTuneFeature("flash");
        tools.run.settle();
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
        for (int i = 0; i < 60 && editor.pageContext.getRenderModel().getFlashModel().getType() != FLASH_TYPE.STANDARD; i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        CalveNoState loading = editor.pageContext.getLayerManager().getTextureCache();
        assertFalse("no loading mask before the bar is turned", loading.isActive());

        // A turn of the effect bar, finger down to up, as the user turns it.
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
