package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.ServerSocket;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.serviceManager.DenoiseModelManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.testing.ShadowEnhanceNative;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.page.panel.BasePanelState;
import app.solvovex.SceneMode;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The editor's tune, creative and AI tools, each opened from the editor's own menus as a user opens
 * them: the tool's control changes the project's model; paid tools keep their gate for the unpaid
 * user. One case, as the program's classes keep their state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class, ShadowEnhanceNative.class})
public class EditorJobs3Test {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void editorToolsChangeTheProject() throws Exception {
        // The app's resource host (models, tutorial pictures) is this machine, where none answers.
        System.setProperty("app.res.url", "http://127.0.0.1:9/");
        EditActivity editor = tools.openEditor();

        // Basic tune: each page from the tune tab's list; its control changes the
        // project's tune model, and cancel closes the page.
        String[][] basic = {{"Color", "rule_tune_params"}, {"WB", "sb_wb"}, {"Detail", "rule_tune_params"}, {"HSL", "rule_hsl_s"},
                {"Curve", "curve_view"}, {"Vignette", "rule_tune_params"}, {"Grain", "rule_tune_params"}};
        for (String[] tool : basic) {
            changeAndCancel(editor, tool[0], tool[1]);
        }
        // The curve's sky region needs the sky model: while its host holds the request, the
        // download dialog shows; its close stops the waiting and the curve stays on the whole photo.
        tune.openTool(editor, "Curve");
        app.edit.tune.BaseValvoVelMenu curve = (app.edit.tune.BaseValvoVelMenu) editor.pageContext.getServiceManager().getResourceManager()
                .tunePageOf(editor.pageContext.getServiceManager().getResourceManager().currentParamsId);
        try (ServerSocket silent = HomeJobs3Test.silentResHost()) {
            Finger.tap(shown(editor, "btn_tab_region_sky"));
            tools.run.settle();
            Finger.tap(AlbumJobs3Test.within(shown(editor, "tv_percentage"), "iv_close"));
            tools.run.settle();
            assertFalse("close stops the waiting", editor.pageContext.getLayerManager().getDownloadProgress().isRunning());
            assertNull("and closes the dialog", shown(editor.getWindow().getDecorView(), FrameJobTest.id(editor, "tv_percentage")));
        } finally {
            System.setProperty("app.res.url", "http://127.0.0.1:9/");
        }
        String skyFailed = editor.getString(R.string.page_edit_colorlab_process_failed);
        for (int i = 0; i < 100 && !skyFailed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        ShadowToast.reset();
        assertEquals("the curve stays on the whole photo", 0, curve.regionType);
        Finger.tap(shown(editor, "iv_cancel"));
        tools.run.settle();

        // Creative tune: dispersion, motion blur and colour grading the same way.
        String[][] creative = {{"Dispersion", "rule_tune_params"}, {"Motion", "rule_tune_params"}, {"Color Grading", "rule_luminance"}};
        for (String[] tool : creative) {
            changeAndCancel(editor, tool[0], tool[1]);
        }
        // Smart retouch / scene mode: Auto in the tune list turns on the scene look for the
        // scene found (the scene classifier's no-detector path: General); a tap on Scenery in its
        // list puts the scenery look in the project.
        tune.openTool(editor, "Auto");
        assertTrue("Auto turns on the scene look", editor.pageContext.getRenderModel().getTuneModel().getSolvoVexModel().getUseSolvoVexEffect());
        assertEquals(SceneMode.General, editor.pageContext.getRenderModel().getTuneModel().getSolvoVexModel().getSceneMode());
        Finger.tap(tune.item(editor, "rv_smart_retouch", "tv_name", "Edit smart retouch scenery"));
        tools.run.settle();
        assertEquals("Scenery is put in the project", SceneMode.Scenery, editor.pageContext.getRenderModel().getTuneModel().getSolvoVexModel().getSceneMode());
        Finger.tap(shown(editor, "iv_cancel"));
        tools.run.settle();

        // Portrait skin and body: skin first looks for a face; on a photo without
        // one it says so and opens nothing. Body needs its pose models, which come from the
        // server: the tap says they are loading and opens nothing.
        tools.tap(editor, "rl_portrait");
        Finger.tap(tune.item(editor, "rv_tune_param", "tv_params_name", "Skin"));
        for (int i = 0; i < 40 && !editor.getString(R.string.page_edit_beauty_import_failure).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals(editor.getString(R.string.page_edit_beauty_import_failure), ShadowToast.getTextOfLatestToast());
        assertFalse("no skin page opens", editor.pageContext.getServiceManager().getLayerManager().isActive());
        Finger.tap(tune.item(editor, "rv_tune_param", "tv_params_name", "Body"));
        tools.run.settle();
        assertEquals(editor.getString(R.string.edit_body_shaping_function_model_toast1), ShadowToast.getTextOfLatestToast());
        assertFalse("no body page opens", editor.pageContext.getServiceManager().getBodyMenu().isActive());
        tools.tap(editor, "rl_tune");

        // AI denoise: the colour lab's denoise in its AI group opens the denoise page
        // over its first-time tutorial; after the
        // tutorial, apply first downloads the denoise model, which no server serves here (the
        // resource host is this machine): the download fails, the page stops waiting and says so,
        // and nothing is applied.
        EditorJobs5Test.colorLab(tools, editor, R.string.page_edit_colorlab_ai_denoise);
        assertTrue("the denoise page opens", editor.pageContext.getServiceManager().lensController.isActive());
        tools.tap(editor, "tv_use");
        // While the model's host holds the request (a server that never answers), the download
        // dialog shows over the editor; its close stops the waiting and closes it.
        try (ServerSocket silent = HomeJobs3Test.silentResHost()) {
            tools.tap(editor, "tv_apply");
            tools.run.save("editor-jobs3", editor);
            Finger.tap(AlbumJobs3Test.within(shown(editor, "tv_percentage"), "iv_close"));
            tools.run.settle();
            assertFalse("close stops the waiting", editor.pageContext.getLayerManager().wandController.isRunning());
            assertNull("and closes the dialog", shown(editor.getWindow().getDecorView(), FrameJobTest.id(editor, "tv_percentage")));
        } finally {
            System.setProperty("app.res.url", "http://127.0.0.1:9/");
        }
        String failed = editor.getString(R.string.page_edit_colorlab_process_failed);
        for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the failure is told", failed, ShadowToast.getTextOfLatestToast());
        assertFalse("the page stops waiting", editor.pageContext.getLayerManager().wandController.isRunning());
        assertFalse("nothing is applied", editor.pageContext.getRenderModel().getTuneModel().isAiDenoiseUsed());
        assertFalse("the editor stays open", editor.isFinishing());
        // Served, a subscriber's apply downloads the model, the denoise runs with it, Done keeps it.
        HomeJobs3Test.subscribe(true);
        byte[] model = {7, 1, 2, 3};
        DenoiseModelManager models = DenoiseModelManager.INSTANCE;
        HttpServer host = HomeJobs3Test.resHost(0, "model/denoiseModel/" + models.getModelName(), model);
        FileLocation before = editor.pageContext.getProjectFile().origFile;
        try {
            ShadowToast.reset();
            tools.tap(editor, "tv_apply");
            for (int i = 0; i < 200 && (editor.pageContext.getServiceManager().lensController.isDenoiseNotApplied()
                    || editor.pageContext.getLayerManager().brushController.isRunning()); i++) {
                Thread.sleep(50);
                tools.run.settle();
            }
            assertNotEquals("no failure is told", failed, ShadowToast.getTextOfLatestToast());
            assertArrayEquals("the denoise runs with the served model", model, ShadowEnhanceNative.model);
            assertEquals("the download's percent reaches 100", 100f, editor.pageContext.getLayerManager().wandController.getProgress(), 0.01f);
            Finger.tap(shown(editor, "iv_done"));
            tools.run.settle();
            assertTrue("Done keeps the denoise", editor.pageContext.getRenderModel().getTuneModel().isAiDenoiseUsed());
            assertNotEquals("the project's picture is the denoised one", before.path, editor.pageContext.getProjectFile().origFile.path);
        } finally {
            host.stop(0);
            System.setProperty("app.res.url", "http://127.0.0.1:9/");
            new File(models.getPath()).delete();
            HomeJobs3Test.subscribe(false);
        }

        // Project settings: the top bar's settings button opens the settings panel, whose
        // histogram row hides the histogram over the photo and shows it again.
        int histogram = editor.getResources().getIdentifier("v_histogram", "id", editor.getPackageName());
        assertNotNull("the histogram shows", shown(editor.getWindow().getDecorView(), histogram));
        tools.tap(editor, "iv_btn_edit_setting");
        tools.tap(editor, "ll_histogram");
        assertNull("the histogram row hides it", shown(editor.getWindow().getDecorView(), histogram));
        tools.tap(editor, "iv_btn_edit_setting");
        tools.tap(editor, "ll_histogram");
        assertNotNull("and shows it again", shown(editor.getWindow().getDecorView(), histogram));

        // Colour grading is paid: for the unpaid user its done goes to the purchase page.
        tune.openTool(editor, "Color Grading");
        tools.run.save("colour-grading", editor);
        tools.drag(shown(editor, "rule_luminance"), -120);
        Finger.tap(shown(editor, "iv_done"));
        tools.run.settle();
        Intent purchase = tools.run.waitForNextActivity(editor);
        assertNotNull("done opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        tune.leaveUnpaid(editor, purchase);
        Finger.tap(shown(editor, "iv_cancel"));
        tools.run.settle();

        // Tutorials: the quick start button opens the quick start tutorial over the editor.
        tools.tap(editor, "btn_quick_start");
        Intent quickStart = tools.run.waitForNextActivity(editor);
        assertNotNull("quick start opens a screen", quickStart);
        android.app.Activity tutorial = tools.run.open("editor-jobs3", quickStart);
        assertEquals("com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartActivity", tutorial.getClass().getName());
        tools.tap(tutorial, "tv_skip");
        assertTrue("skip closes the quick start", tutorial.isFinishing());
        // The top bar's tutorial button opens the tutorial list (its videos come from the server).
        tools.tap(editor, "iv_tutorial");
        Intent list = tools.run.waitForNextActivity(editor);
        assertNotNull("the tutorial button opens a screen", list);
        android.app.Activity videos = tools.run.open("editor-jobs3", list);
        assertEquals("com.weltetec.depthEditor.app.page.tutorialEdit.EditTutorialActivity", videos.getClass().getName());
        tools.tap(videos, "iv_back");
        assertTrue("back closes the tutorial list", videos.isFinishing());
    }

    /** Opens the tune tool by its name, drags its control, and cancels the page. */
    void changeAndCancel(EditActivity editor, String name, String control) {
        tune.openTool(editor, name);
        BasePanelState page = editor.pageContext.getServiceManager().getResourceManager()
                .tunePageOf(editor.pageContext.getServiceManager().getResourceManager().currentParamsId);
        assertTrue(name + " opens its page", page.isActive());
        TuneModel before = new TuneModel(editor.pageContext.getRenderModel().getTuneModel());
        tools.drag(shown(editor, control), -120);
        assertFalse(name + ": its control changes the project", editor.pageContext.getRenderModel().getTuneModel().isTheSameAsAno(before));
        Finger.tap(shown(editor, "iv_cancel"));
        tools.run.settle();
        assertFalse(name + ": cancel closes the page", page.isActive());
    }

    /** The view of that id that shows (several pages hold views of one id). */
    static View shown(EditActivity editor, String idName) {
        View found = shown(editor.getWindow().getDecorView(), editor.getResources().getIdentifier(idName, "id", editor.getPackageName()));
        assertNotNull(idName + " shows", found);
        return found;
    }

    static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
