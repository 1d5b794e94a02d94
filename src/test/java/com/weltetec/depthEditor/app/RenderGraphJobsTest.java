package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowAutoToneMNNDetector;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ErrorCollector;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core2.PageNavigator;
import app.depth2.ProcessContext;
import app.filter3.BlurFilter3;
import app.filter3.CompositeFilter;
import app.node.LocalTuneRenderer;
import app.util2.MmkvStore;

/**
 * Each tool of the editor's tune chain, set from its menu as a user does, reaches the node of the
 * edit render graph that draws it (GL draws nothing here: the node's values are checked); the crop's
 * quarter turn reaches the saved export. The program's classes keep their state for the whole test
 * class, as in one process, so the jobs run in one case: each starts the program again from its
 * launcher and opens the editor on the phone's photo (home -> album -> photo), as HomeJobsTest's
 * jobs do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        ShadowAutoToneMNNDetector.class, CameraCaptureTest.ShadowLutThumbnailProcessContext.class}, instrumentedPackages = {"app.edit.velvozo"})
public class RenderGraphJobsTest {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Rule
    public final ErrorCollector jobs = new ErrorCollector();

    @Test
    public void eachToolReachesItsNode() throws Exception {
        job("42 crop / rotate", this::aQuarterTurnReachesTheSavedPhoto);
        job("28 tune", this::theTuneReachesTheTuneNode);
        job("29 colour grading", this::theColourGradingReachesItsNode);
        job("32 smart retouch", this::theSmartRetouchReachesTheAutoToneNode);
        job("25 flare", this::aFlareReachesTheFlareNode);
        job("31 local toning", this::aToningPointReachesTheTuneNode);
        job("30 brush mask", this::aBrushMaskReachesTheMaskAndTuneNodes);
        job("28 tune, glow", this::theGlowsBlurIsReleasedWithTheEditor);
    }

    interface Job {
        void run() throws Exception;
    }

    /** Runs one job from the program's start, then closes the screens it opened. */
    void job(String name, Job job) {
        try {
            job.run();
        } catch (Throwable failure) {
            jobs.addError(new AssertionError("job " + name + ": " + failure, failure));
        }
        for (ActivityController<? extends Activity> controller : tools.run.running) {
            controller.pause().stop().destroy();
        }
        tools.run.running.clear();
    }

    /** The light page's contrast ruler; the tune node draws the project's adjust values. */
    public void theTuneReachesTheTuneNode() throws Exception {
        EditActivity editor = tools.openEditor();
        TuneModel model = editor.pageContext.getRenderModel().getTuneModel();
        openTool(editor, "Exposure");
        tap(tune.item(editor, "rv_params", "tv_name", "Contrast"));
        tune.drag(editor, "rule_tune_params");
        assertFalse("the ruler sets the contrast", TuneModelHelper.INSTANCE.isLightDefaultValue(model.getAllAdjustRenderArgs()));
        await("the tune node holds the contrast", () -> graph().getLinkController().adjustArgs.isTheSameValueToRender(model.getAllAdjustRenderArgs()));
    }

    /** The colour grading page's blend ruler; the colour grading node holds the grading. */
    public void theColourGradingReachesItsNode() throws Exception {
        EditActivity editor = tools.openEditor();
        TuneModel model = editor.pageContext.getRenderModel().getTuneModel();
        openTool(editor, "Color Grading");
        tune.drag(editor, "rule_blend");
        assertTrue("the ruler sets the blend: " + model.getColorEditBean().getBlend(), model.getColorEditBean().getBlend() != 0.5f);
        await("the colour grading node holds the blend", () -> graph().getColorGradingNode().colorEditParams.isTheSameAsAno(model.getColorEditBean()));
    }

    /** A tap on the photo places a toning point; the tune node draws it. */
    public void aToningPointReachesTheTuneNode() throws Exception {
        EditActivity editor = tools.openEditor();
        // The depth mode's first-enter tip, when it shows, lies over the photo; its OK puts it away.
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        tools.run.settle();
        openTool(editor, "Local");
        tap((View) HomeJobsTest.find(editor, "cl_pick_point").getParent());
        assertEquals("the tap places a point", 1, editor.pageContext.getServiceManager().getFilmController().getPrinoNexModel().getList().size());
        await("the tune node holds the point", () -> graph().getLinkController().toningModel.getList().size() == 1);
    }

    /** The smart retouch's first scene; the auto-tone node holds the retouch. */
    public void theSmartRetouchReachesTheAutoToneNode() throws Exception {
        EditActivity editor = tools.openEditor();
        TuneModel model = editor.pageContext.getRenderModel().getTuneModel();
        openTool(editor, "Auto");
        RecyclerView scenes = (RecyclerView) HomeJobsTest.find(editor, "rv_smart_retouch");
        tap(scenes.getChildAt(0));
        assertFalse("the scene is the project's retouch", model.getSolvoVexModel().isNoneEffect());
        await("the auto-tone node holds the retouch", () -> graph().getAutoToneNode().getRetouchModel().isTheSameAsAno(model.getSolvoVexModel()));
    }

    /** A lens flare picked in the flare page; the flare node draws it. */
    public void aFlareReachesTheFlareNode() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        EditorJobs2Test.hotUpdate("edit/flare/flare_list_info_config.json", "[{\"id\": \"LensFlare1\", \"name\": {\"en\": \"Flare 1\"}}]");
        EditActivity editor = tools.openEditor();
        openTool(editor, "Flare");
        RecyclerView flares = (RecyclerView) HomeJobsTest.find(editor, "rv_flare");
        await("the flare page lists the flare", () -> flares.getAdapter().getItemCount() == 1);
        // The list's choosing tap is a second tap on the item.
        tap(flares.getChildAt(0));
        tap(flares.getChildAt(0));
        assertEquals("LensFlare1", editor.pageContext.getRenderModel().getTuneFlareModel().getFlareId());
        await("the flare node draws the flare", () -> "LensFlare1".equals(graph().getTuneFlareNode().flareModel.getFlareId()));
    }

    /**
     * A brush mask from the colour lab's mask menu, painted by two finger strokes on the
     * photo (an undo step each), reaches the mask node, which draws it with its brush records, and
     * the tune node, which blends by it.
     */
    public void aBrushMaskReachesTheMaskAndTuneNodes() throws Exception {
        EditActivity editor = tools.openEditor();
        openMaskMenu(editor);
        tap(editor, "ll_brush_item");
        assertEquals(MaskType.BRUSH, MaskJobsTest.masks(editor).get(0).getMaskType());
        View canvas = (View) HomeJobsTest.find(editor, "painting_indicator").getParent();
        ReshapeBrushJobsTest.stroke(canvas);
        ReshapeBrushJobsTest.stroke(canvas);
        tools.run.settle();
        List<LanvaVoRecordModel> records = MaskJobsTest.masks(editor).get(0).getLanvaVoModel().getLanvaVoRecordModelList();
        assertEquals("each stroke is a record of the mask", 2, records.size());
        long first = records.get(0).getId();
        tap(editor, "btn_undo");
        records = MaskJobsTest.masks(editor).get(0).getLanvaVoModel().getLanvaVoRecordModelList();
        assertTrue("undo takes the last stroke out", records.size() == 1 && records.get(0).getId() == first);
        tap(editor, "btn_redo");
        tap(EditorJobs3Test.shown(editor, "iv_done"));
        await("the mask node draws the brush mask with its two records", () -> graph().getFinalRegionImageNode().getValvoVelModel().getValvoVelInfoList().size() == 1
                && graph().getFinalRegionImageNode().getValvoVelModel().getValvoVelInfoList().get(0).getMaskType() == MaskType.BRUSH
                && graph().getFinalRegionImageNode().getValvoVelModel().getValvoVelInfoList().get(0).getLanvaVoModel().getLanvaVoRecordModelList().size() == 2);
        await("the tune node blends by it", () -> graph().getLinkController().maskModel.getValvoVelInfoList().size() == 1);
    }

    /** The glow ruler; closing the editor (cancel, then back) frees both passes of the blur that the tune node drew. */
    public void theGlowsBlurIsReleasedWithTheEditor() throws Exception {
        EditActivity editor = tools.openEditor();
        openTool(editor, "Glow");
        tune.drag(editor, "rule_tune_params");
        await("the tune node draws the glow's blur", () -> glowBlur() != null && glowBlur().horizontalPass.initialized);
        BlurFilter3 blur = glowBlur();
        tap(EditorJobs3Test.shown(editor, "iv_cancel"));
        tap(editor, "iv_back");
        await("the editor's close frees the blur's passes", () -> !blur.horizontalPass.initialized && !blur.verticalPass.initialized);
    }

    static BlurFilter3 glowBlur() {
        LocalTuneRenderer renderer = graph() == null ? null : graph().getLinkController().renderer;
        CompositeFilter glow = renderer == null ? null : renderer.primaryRenderer.blurFilter;
        return glow == null ? null : glow.blurFilter;
    }

    /** A quarter turn on the crop page; the saved export is turned (the photo is 64x48). */
    public void aQuarterTurnReachesTheSavedPhoto() throws Exception {
        HomeJobsTest.PhotoStore.published = null;
        EditActivity editor = tools.openEditor();
        RenderModel model = editor.pageContext.getRenderModel();
        ActivityController<? extends Activity> editorPage = tools.run.running.get(tools.run.running.size() - 1);
        tap(editor, "rl_crop");
        editorPage.pause();
        Activity cropPage = tools.run.open("render-graph", tools.run.waitForNextActivity(editor));
        ActivityController<? extends Activity> cropController = tools.run.running.get(tools.run.running.size() - 1);
        editorPage.stop();
        tap(cropPage, "btn_tab_rotate");
        tap(cropPage, "rl_rotate");
        tap(cropPage, "iv_done");
        cropController.pause();
        editorPage.restart().resume();
        cropController.stop().destroy();
        tools.run.running.remove(cropController);
        tools.run.settle();
        assertEquals("the project's crop holds the quarter turn", 1, model.getCropModel().getCropActionList().size());
        tap(editor, "iv_export");
        Intent result = null;
        for (int i = 0; i < 20 && result == null; i++) {
            result = tools.run.waitForNextActivity(editor);
        }
        assertNotNull("the export opens a screen", result);
        assertEquals("com.weltetec.depthEditor.app.page.result.ResultActivity", result.getComponent().getClassName());
        tools.run.open("render-graph", result);
        await("the export is saved to the phone's gallery", () -> HomeJobsTest.PhotoStore.published != null);
        Bitmap exported = BitmapFactory.decodeFile(HomeJobsTest.PhotoStore.published.getPath());
        assertEquals("the export is the turned photo", 48 + "x" + 64, exported.getWidth() + "x" + exported.getHeight());
    }

    static ProcessContext graph() {
        return PageNavigator.getInstance().getMainController();
    }

    void tap(View view) {
        Finger.tap(view);
        tools.run.settle();
    }

    void tap(Activity activity, String id) {
        tap(HomeJobsTest.find(activity, id));
    }

    /** The tune tab's list, then the tool by its name. */
    void openTool(EditActivity editor, String name) {
        tap(editor, "rl_tune");
        tap(tune.item(editor, "rv_tune_param", "tv_params_name", name));
    }

    /** The tune tab's all-tools button opens the colour lab; its mask entry (second group) opens the mask menu. */
    void openMaskMenu(EditActivity editor) {
        tap(editor, "rl_tune");
        tap(editor, "iv_all_tools");
        RecyclerView groups = (RecyclerView) HomeJobsTest.find(editor, "rv_quick_access");
        View mask = MaskJobsTest.named(groups, editor.getString(com.accordion.pro.camera.R.string.json_edit_mask_name2));
        assertNotNull("the colour lab lists the masks", mask);
        Finger.swipeTo(mask);
        tap(mask);
    }

    /** The graph takes the values on its process thread: waits for them while the phone runs. */
    void await(String what, BooleanSupplier holds) throws InterruptedException {
        for (int i = 0; i < 200 && !holds.getAsBoolean(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue(what, holds.getAsBoolean());
    }
}
