package com.weltetec.depthEditor.app;

import static com.weltetec.depthEditor.app.HomeJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.project.PrjFileManager;
import app.solvovex.SceneMode;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.testing.ShadowAutoToneMNNDetector;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * Continue editing from the drafts: a photo edited in the editor is kept as a draft; from
 * home the portfolio's drafts reopen it in the editor with its edits, and the draft's menu deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class, ShadowAutoToneMNNDetector.class})
public class HomeDraftsTest {
    final HomeJobsTest home = new HomeJobsTest();
    final TuneJobsTest tune = new TuneJobsTest();

    @Test
    public void aDraftReopensWithItsEditAndIsDeleted() throws Exception {
        // The editor from home's album, as EditorToolsTest opens it; its contrast ruler sets the contrast.
        EditActivity editor = tune.tools.openEditor();
        tune.openTool(editor, "Exposure");
        Finger.tap(tune.item(editor, "rv_params", "tv_name", "Contrast"));
        tune.drag(editor, "rule_tune_params");
        double contrast = contrast(editor);
        tune.tools.tap(editor, "iv_done");
        // and, for a subscriber, the smart retouch's Night scene, a Kotlin data class in the project file
        HomeJobs3Test.subscribe(true);
        tune.openTool(editor, "Auto");
        Finger.tap(tune.item(editor, "rv_smart_retouch", "tv_name", "Edit smart retouch night"));
        Finger.tap(AlbumJobs5Test.shown(editor, "iv_done"));
        tune.tools.run.settle();
        leave(editor, tune.tools.run);
        for (ActivityController<? extends Activity> screen : tune.tools.run.running) {
            screen.pause().stop().destroy();
        }

        // A later run: home's portfolio, its drafts, a tap on the draft.
        Activity portfolio = home.tap(home.restart(), "cl_second_level_tab_4");
        EditActivity reopened = reopenDraft(home, portfolio, "home-drafts");
        tune.openTool(reopened, "Exposure");
        assertEquals("the editor shows the draft with its contrast", contrast, contrast(reopened), 0);
        assertEquals("and its scene", SceneMode.Night, reopened.pageContext.getRenderModel().getTuneModel().getSolvoVexModel().getSceneMode());

        // Back in the drafts, the draft's menu renames it (the prompt's field and OK), then deletes it with its project.
        leave(reopened, home.run);
        Finger.tap(find(portfolio, "iv_more"));
        home.run.settle();
        Finger.tap(find(portfolio, "ll_rename"));
        home.run.settle();
        ((android.widget.EditText) find(portfolio, "et")).setText("Trip");
        home.run.save("home-drafts-rename", portfolio);
        Finger.tap(find(portfolio, "btn_ok"));
        home.run.settle();
        assertEquals("the draft has its new name", "Trip",
                PrjFileManager.getInstance().getCachePath(PrjFileManager.getInstance().listAllLocations().get(0)));
        Finger.tap(find(portfolio, "iv_more"));
        home.run.settle();
        Finger.tap(find(portfolio, "ll_delete"));
        home.run.settle();
        assertEquals("the draft is gone", 0, ((RecyclerView) find(portfolio, "rv_draft")).getAdapter().getItemCount());
        assertTrue("with its project", PrjFileManager.getInstance().listAllLocations().isEmpty());
        HomeJobs3Test.subscribe(false);
    }

    /** The portfolio's drafts, a tap on the (first) draft: the editor it opens. */
    static EditActivity reopenDraft(HomeJobsTest home, Activity portfolio, String screenName) throws Exception {
        Finger.tap(find(portfolio, "tv_draft"));
        home.run.settle();
        RecyclerView drafts = (RecyclerView) find(portfolio, "rv_draft");
        Finger.tap(drafts.getChildAt(0));
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = home.run.waitForNextActivity(portfolio);
        }
        assertNotNull("a tap on the draft opens the editor", next);
        return (EditActivity) home.run.open(screenName, next);
    }

    /** The editor's back: it saves the project's thumbnail, then closes. */
    static void leave(EditActivity editor, StartTest run) throws InterruptedException {
        editor.onBackPressed();
        for (int i = 0; i < 50 && !editor.isFinishing(); i++) {
            run.settle();
            Thread.sleep(100);
        }
        assertTrue("the editor closes", editor.isFinishing());
    }

    static double contrast(EditActivity editor) {
        return editor.pageContext.getServiceManager().getCutoutController().getTuneParams().getValue(Double.class, "Contrast");
    }
}
