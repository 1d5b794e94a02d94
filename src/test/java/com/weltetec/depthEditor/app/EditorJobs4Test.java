package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.guide2.GuideConfig;
import app.overlay.res.OverlayResManager;
import app.welverio.WelveRioMenu;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The editor's HDR menu opened from the colour lab, the quick start tutorial
 * stepped through with its next button, and an overlay's download with no server, from
 * the program's start as EditorToolsTest's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class EditorJobs4Test {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void hdrQuickStartAndOverlay() throws Exception {
        // HDR from the tune tab's colour lab, as a user opens it: its apply turns HDR on.
        EditActivity editor = tools.openEditor();
        tools.tap(editor, "rl_tune");
        EditorJobs5Test.colorLab(tools, editor, R.string.page_edit_colorlab_hdr);
        WelveRioMenu menu = editor.pageContext.getServiceManager().getMirrorController();
        assertTrue("the colour lab opens the HDR menu", menu.isActive());
        assertEquals(editor.getString(R.string.page_edit_colorlab_hdr), ((TextView) EditorJobs3Test.shown(editor, "tv_name")).getText().toString());
        tools.tap(editor, "tv_apply");
        // The HDR node makes its result on the graph's thread; HDR is on once it is the project's photo.
        for (int i = 0; i < 200 && !editor.pageContext.getRenderModel().getTuneModel().getWelveRioModel().isHdrUsed(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue("apply turns HDR on", editor.pageContext.getRenderModel().getTuneModel().getWelveRioModel().isHdrUsed());
        tools.tap(editor, "iv_cancel");
        assertFalse("cancel closes the HDR menu", menu.isActive());

        // The quick start: next goes through the cover and each step of the guide, then ends it.
        tools.tap(editor, "btn_quick_start");
        Intent quickStart = tools.run.waitForNextActivity(editor);
        assertNotNull("quick start opens a screen", quickStart);
        Activity tutorial = tools.run.open("editor-jobs4", quickStart);
        int steps = GuideConfig.getInstance().cachedList.size();
        assertTrue("the guide has its steps", steps > 0);
        int taps = 0;
        for (; taps < 10 && !tutorial.isFinishing(); taps++) {
            View next = shown(tutorial, "iv_next");
            next = next != null ? next : shown(tutorial, "tv_end");
            assertNotNull("next or end shows after " + taps + " taps", next);
            Finger.tap(next);
            for (int i = 0; i < 5; i++) {
                tools.run.settle(); // the page turn's frames
            }
        }
        assertTrue("the last step's end closes the quick start", tutorial.isFinishing());
        assertEquals("the cover and each step, then the end", steps + 1, taps);

        // Overlays: an overlay is downloaded from the resource server before it is used;
        // here no server answers, so the tap ends in the download's failure message and the
        // overlay stays undownloaded and unused.
        tune.openTool(editor, "Overlay");
        View overlay = tune.item(editor, "rv_overlay", "tv_overlay_name", "Light Leak");
        Finger.tap(overlay);
        String failed = editor.getString(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip);
        for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the download fails with its message", failed, ShadowToast.getTextOfLatestToast());
        assertFalse("the overlay stays undownloaded", OverlayResManager.INSTANCE.isDownloaded(1000001L));
        assertEquals("and unused", -1L, editor.pageContext.getRenderModel().getTuneModel().getTuneOverlayModel().overlayId);
    }

    static View shown(Activity activity, String idName) {
        return EditorJobs3Test.shown(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }
}
