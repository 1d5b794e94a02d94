package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.lens.preset.LensCustomParamController;
import app.solvovex.SceneMode;
import app.tune6.PrinoNexPageContext;
import app.util2.MmkvStore;

/**
 * The editor's menus as a user reaches them: cancel takes a tool's change back (Curve,
 * Colour Grading, Smart retouch), local toning's temperature and its second point, the
 * single tap that chooses a lens and a lens param, and the tutorial list's rows. One case, as the program's classes keep their state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class EditorMenusJobsTest {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void editorMenusDoTheirJobs() throws Exception {
        // The lens list comes as a hot-update config (as an earlier run's update leaves it in the
        // app's active config folder): the custom lens.
        // The app's resource host (the tutorial pictures) is this machine, where none answers.
        System.setProperty("app.res.url", "http://127.0.0.1:9/");
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        EditorJobs2Test.hotUpdate("edit/lens/lens_list_info_config.json", "[{\"id\": \"Custom\", \"adjustable\": true, \"name\": {\"en\": \"Custom\"}}]");
        EditActivity editor = tools.openEditor();
        dismissDepthTutorial(editor);
        RenderModel model = editor.pageContext.getRenderModel();

        // Cancel takes the change back: the curve, the unpaid user's colour grade, and the scene
        // look that Smart retouch (Auto) turns on and a tap on Scenery changes.
        for (String[] tool : new String[][]{{"Curve", "curve_view"}, {"Color Grading", "rule_luminance"}}) {
            openTool(editor, tool[0]);
            TuneModel before = new TuneModel(model.getTuneModel());
            View control = EditorJobs3Test.shown(editor, tool[1]);
            tune.frames(control);
            tools.drag(control, -120);
            tune.frames(control);
            assertFalse(tool[0] + ": its control changes the project", model.getTuneModel().isTheSameAsAno(before));
            Finger.tap(EditorJobs3Test.shown(editor, "iv_cancel"));
            tools.run.settle();
            assertTrue(tool[0] + ": cancel takes the change back", model.getTuneModel().isTheSameAsAno(before));
        }
        TuneModel beforeAuto = new TuneModel(model.getTuneModel());
        openTool(editor, "Auto");
        Finger.tap(tune.item(editor, "rv_smart_retouch", "tv_name", "Edit smart retouch scenery"));
        tools.run.settle();
        assertEquals("Scenery is put in the project", SceneMode.Scenery, model.getTuneModel().getSolvoVexModel().getSceneMode());
        Finger.tap(EditorJobs3Test.shown(editor, "iv_cancel"));
        tools.run.settle();
        assertTrue("Smart retouch: cancel takes the scene look back", model.getTuneModel().isTheSameAsAno(beforeAuto));
        assertFalse(model.getTuneModel().getSolvoVexModel().getUseSolvoVexEffect());

        // Local toning: the picker places a point; Temperature shows the temperature bar,
        // whose drag sets the point's temperature; the point's copy button adds a second point.
        openTool(editor, "Local");
        PrinoNexPageContext local = editor.pageContext.getServiceManager().getFilmController();
        View photo = (View) HomeJobsTest.find(editor, "cl_pick_point").getParent();
        tools.run.save("local-toning", editor);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        tools.run.settle();
        assertEquals("the picker places a point", 1, local.getPrinoNexModel().getList().size());
        Finger.tap(tune.item(editor, "rv_content", "tv_name", "Temperature"));
        tools.run.settle();
        assertEquals("Temp", local.getParamKey());
        double temp = local.getAdjustCache().getValue(Double.class, "Temp");
        View bar = EditorJobs3Test.shown(editor, "sb_wb");
        tools.drag(bar, -bar.getWidth() / 4f);
        double warmer = local.getAdjustCache().getValue(Double.class, "Temp");
        assertTrue("the bar sets the point's temperature: " + temp + " -> " + warmer, warmer != temp);
        Finger.tap(EditorJobs3Test.shown(editor, "iv_copy"));
        tools.run.settle();
        assertEquals("copy adds a second point", 2, local.getPrinoNexModel().getList().size());
        Finger.tap(EditorJobs3Test.shown(editor, "iv_cancel"));
        tools.run.settle();
        assertTrue("cancel drops the points", local.getPrinoNexModel().getList().isEmpty());

        // A single tap in the lens list chooses the lens (here the custom lens; the other lenses
        // need the hidden lens list's presets); adjust opens its params, and a single tap on a
        // param chooses it.
        Finger.tap(editor, "rl_lens");
        tools.run.settle();
        RecyclerView lenses = (RecyclerView) HomeJobsTest.find(editor, "rv_lens");
        assertEquals("the lens tab lists the lens", 1, lenses.getAdapter().getItemCount());
        Finger.tap(new EditorJobs2Test().at(lenses, 0));
        tools.run.settle();
        assertEquals("a single tap chooses the lens", "Custom", model.getLensId());
        Finger.tap(editor, "btn_adjust");
        LensCustomParamController params = editor.pageContext.getServiceManager().getLensAdjustController();
        for (int wait = 0; wait < 40 && params.models.isEmpty(); wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue("adjust opens the custom params", params.isActive() && params.models.size() > 1);
        RecyclerView paramList = (RecyclerView) EditorJobs3Test.shown(editor, "rv_params");
        Finger.tap(new EditorJobs2Test().at(paramList, 1));
        tools.run.settle();
        assertEquals("a single tap chooses the param", params.models.get(1), params.selectedModel);
        Finger.tap(EditorJobs3Test.shown(editor, "iv_done"));
        tools.run.settle();

        // Tutorials: the top bar's tutorial button opens the tutorial list; its rows are
        // the config's, and the FAQ row opens the FAQ.
        Finger.tap(editor, "iv_tutorial");
        Intent list = tools.run.waitForNextActivity(editor);
        assertNotNull("the tutorial button opens a screen", list);
        Activity videos = tools.run.open("editor-menus", list);
        RecyclerView rows = (RecyclerView) HomeJobsTest.find(videos, "rv_group_item");
        assertEquals("the list shows the config's rows", 2, rows.getAdapter().getItemCount());
        Finger.tap(new EditorJobs2Test().at(rows, 1).findViewById(videos.getResources().getIdentifier("iv_thumbnail", "id", videos.getPackageName())));
        Intent faq = tools.run.waitForNextActivity(videos);
        assertNotNull("the FAQ row opens a screen", faq);
        assertEquals("com.weltetec.depthEditor.app.page.faq.FAQActivity", faq.getComponent().getClassName());
    }

    /** The tune tab's list, then the tool by its name, tapped as a finger does. */
    void openTool(EditActivity editor, String name) {
        Finger.tap(editor, "rl_tune");
        tools.run.settle();
        Finger.tap(tune.item(editor, "rv_tune_param", "tv_params_name", name));
        tools.run.settle();
    }

    /** The depth-mode tutorial that a new project opens over the editor: its OK closes it. */
    static void dismissDepthTutorial(EditActivity editor) {
        View map = EditorJobs3Test.shown(editor.getWindow().getDecorView(), FrameJobTest.id(editor, "iv_depth_map"));
        if (map != null) {
            Finger.tap(((ViewGroup) map.getParent()).findViewById(FrameJobTest.id(editor, "tv_ok")));
            shadowSettle();
        }
    }

    static void shadowSettle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }
}

