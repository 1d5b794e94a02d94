package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The masks' gesture tutorial: the first time a user turns the side bar's delete mode on
 * and off, the tutorial shows over the editor; a touch on it ends it, and it does not show again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class MaskTutorialJobsTest {
    final MaskJobsTest masks = new MaskJobsTest();
    final EditorToolsTest tools = masks.tools;

    @Test
    public void maskGestureTutorialShowsOnceUntilTouched() throws Exception {
        EditActivity editor = tools.openEditor();
        // A radial mask from the colour lab's mask menu; cancel closes its page over the masks' side bar.
        masks.openMaskMenu(editor);
        tools.tap(editor, "ll_radial_item");
        Finger.tap(EditorJobs3Test.shown(editor, "iv_cancel"));
        tools.run.settle();
        assertNull("no tutorial yet", tutorial(editor));

        // The side bar's delete mode on and off: the first time, the gesture tutorial shows.
        toggleDeleteMode(editor);
        tools.run.save("mask-tutorial", editor);
        View tutorial = tutorial(editor);
        assertNotNull("the masks' gesture tutorial shows over the editor", tutorial);

        // A touch on it ends it, and it does not show again.
        Finger.tap(tutorial);
        tools.run.settle();
        assertNull("a touch ends the tutorial", tutorial(editor));
        toggleDeleteMode(editor);
        assertNull("the tutorial shows only once", tutorial(editor));
        assertFalse(editor.pageContext.getLayerManager().getMaskGestureTutorialView().getEnabled());
    }

    /** The side bar's own delete button (its masks' rows show theirs only in delete mode). */
    void toggleDeleteMode(EditActivity editor) {
        View delete = EditorJobs3Test.shown(EditorJobs3Test.shown(editor.getWindow().getDecorView(), R.id.cl_panel), R.id.iv_delete);
        Finger.tap(delete);
        tools.run.settle();
        Finger.tap(delete);
        tools.run.settle();
    }

    /** The tutorial's screen (the hand's overlay), when it shows. */
    static View tutorial(EditActivity editor) {
        View hand = EditorJobs3Test.shown(editor.getWindow().getDecorView(), R.id.iv_tutorial_hand);
        return hand == null ? null : (View) hand.getParent().getParent();
    }
}
