package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.core2.PageNavigator;
import app.lens.preset.LensCustomParamController;
import app.node.LensFilterRenderNode;
import app.page.panel.EditControllerHub;
import app.project.PrjFileManager;
import app.recipe.RecipeManager;
import app.util2.MmkvStore;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView.bean.RecipeBean;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigDirectory;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * More editor jobs from the editor opened on a photo as a user opens it: undo, redo and
 * compare, the bokeh shape, the custom lens, the flare, an imported LUT,
 * a saved recipe and the auto-save read back after the editor's back. Each choice
 * made through the editor's own views lands in the project's render model (and the lens filter
 * node); a paid choice sends the unpaid user to the purchase page. One case, as the program's
 * classes keep their state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        CameraCaptureTest.ShadowLutThumbnailProcessContext.class}, instrumentedPackages = {"app.edit.velvozo"})
public class EditorJobs2Test {
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void editorJobsReachTheProject() throws Exception {
        // The editor's lists that come as hot-update configs, as an earlier run's config copy and
        // update leave them in the app's active config folder: the bokeh shapes (a free shape and
        // a paid one).
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.getInstance().putBoolean("asset_data_copied", true);
        hotUpdate("edit/shape/aperture_params_rv_item_shape_config.json",
                "[{\"shapeId\": 3, \"isPro\": false, \"gaName\": \"ring\", \"shapeAssetUrlNor\": \"ring.png\", \"shapeAssetUrlSel\": \"ring.png\"},"
                        + " {\"shapeId\": 7, \"isPro\": true, \"gaName\": \"star\", \"shapeAssetUrlNor\": \"star.png\", \"shapeAssetUrlSel\": \"star.png\"}]");
        // The lens list: the custom lens.
        hotUpdate("edit/lens/lens_list_info_config.json", "[{\"id\": \"Custom\", \"adjustable\": true, \"name\": {\"en\": \"Custom\"}}]");
        // The flare list: a lens flare.
        hotUpdate("edit/flare/flare_list_info_config.json", "[{\"id\": \"LensFlare1\", \"hasNewTag\": true, \"name\": {\"en\": \"Flare 1\"}}]");
        EditActivity editor = tools.openEditor();
        RenderModel model = editor.pageContext.getRenderModel();
        EditControllerHub hub = editor.pageContext.getServiceManager();

        // Undo / redo / compare: two steps go back and come again one at a time by the
        // canvas's buttons; a press on compare shows the original photo until the finger lifts.
        tools.tap(editor, "rl_aperture");
        tools.tap(editor, "rl_size");
        float size = model.getApertureModel().getSize();
        tools.drag(EditorToolsTest.ruler(HomeJobsTest.find(editor, "scroll_size_ruler")), -120);
        float sized = model.getApertureModel().getSize();
        tools.tap(editor, "rl_focus");
        float focus = model.getApertureModel().getFocus();
        View bar = HomeJobsTest.find(editor, "sb_aperture_focus");
        tools.drag(bar, bar.getWidth() / 3f);
        float focused = model.getApertureModel().getFocus();
        assertTrue("two changes: " + size + " -> " + sized + ", " + focus + " -> " + focused, sized != size && focused != focus);
        tools.tap(editor, "btn_undo");
        assertEquals("undo takes the focus back", focus, model.getApertureModel().getFocus(), 0.001f);
        assertEquals("and keeps the size", sized, model.getApertureModel().getSize(), 0.001f);
        tools.tap(editor, "btn_undo");
        assertEquals("a second undo takes the size back", size, model.getApertureModel().getSize(), 0.001f);
        tools.tap(editor, "btn_redo");
        tools.tap(editor, "btn_redo");
        assertEquals(sized, model.getApertureModel().getSize(), 0.001f);
        assertEquals("redo brings both again", focused, model.getApertureModel().getFocus(), 0.001f);
        View compare = HomeJobsTest.find(editor, "iv_compare");
        assertTrue("compare shows after a change", compare.isShown());
        touch(compare, MotionEvent.ACTION_DOWN);
        assertTrue("a press shows the original", model.isDisplayOrigImage());
        touch(compare, MotionEvent.ACTION_UP);
        assertFalse("the lift shows the edit again", model.isDisplayOrigImage());

        // Aperture shape: the shape tab lists the shapes; the paid shape keeps its paid
        // mark and sends the unpaid user to the purchase page, the free one becomes the bokeh's
        // shape.
        tools.tap(editor, "rl_shape");
        RecyclerView shapes = (RecyclerView) HomeJobsTest.find(editor, "rv_aperture_shape");
        assertEquals("the shape tab lists the shapes", 2, shapes.getAdapter().getItemCount());
        int before = model.getApertureModel().getShapeId();
        View paid = at(shapes, 1);
        assertEquals("the paid shape shows its mark", View.VISIBLE, paid.findViewById(FrameJobTest.id(editor, "iv_vip")).getVisibility());
        Finger.tap(paid);
        Intent purchase = tools.run.waitForNextActivity(editor);
        assertNotNull("the paid shape opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        assertEquals("the paid shape stays locked", before, model.getApertureModel().getShapeId());
        leaveUnpaid(purchase);
        Finger.tap(at(shapes, 0));
        tools.run.settle();
        assertEquals("the free shape is the bokeh's shape", 3, model.getApertureModel().getShapeId());
        tools.undoRedo(editor, () -> model.getApertureModel().getShapeId(), before, 3);

        // Lens: the lens tab lists the lenses; a tap makes the custom lens the project's
        // lens, its adjust opens the custom params, and the ruler sets the chosen param.
        tools.tap(editor, "rl_lens");
        RecyclerView lenses = (RecyclerView) HomeJobsTest.find(editor, "rv_lens");
        assertEquals("the lens tab lists the lenses", 1, lenses.getAdapter().getItemCount());
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        Finger.tap(at(lenses, 0));
        tools.run.settle();
        assertEquals("Custom", model.getLensId());
        tools.tap(editor, "btn_adjust");
        LensCustomParamController params = hub.getLensAdjustController();
        // The page loads its param list on the config's own thread.
        for (int wait = 0; wait < 40 && params.models.isEmpty(); wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue("adjust opens the custom params", params.isActive());
        assertEquals("the custom lens lists its params", 14, ((RecyclerView) HomeJobsTest.find(editor, "rv_params")).getAdapter().getItemCount());
        float squeeze = model.getLensModel().getLensCustomParamModel().getSqueeze();
        tools.drag(HomeJobsTest.find(editor, "rule_custom"), -120);
        float squeezed = model.getLensModel().getLensCustomParamModel().getSqueeze();
        assertTrue("the ruler sets the squeeze: " + squeeze + " -> " + squeezed, squeezed != squeeze);
        LensFilterRenderNode lensNode = PageNavigator.getInstance().getMainController().getFieldPresenter();
        for (int i = 0; i < 100 && lensNode.lensModel.getLensCustomParamModel().getSqueeze() != squeezed; i++) {
            Thread.sleep(50);
        }
        assertEquals("Custom", lensNode.lensName);
        assertEquals("the lens node draws the squeeze", squeezed, lensNode.lensModel.getLensCustomParamModel().getSqueeze(), 0.001f);
        tools.tap(editor, "iv_done");

        // Flare: the tune list's flare page lists the flares; a tap puts the flare in the
        // project.
        openTool(editor, "Flare");
        RecyclerView flares = (RecyclerView) HomeJobsTest.find(editor, "rv_flare");
        // The list takes its items through a diff on a background thread.
        for (int wait = 0; wait < 40 && flares.getAdapter().getItemCount() == 0; wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the flare page lists the flares", 1, flares.getAdapter().getItemCount());
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        int newTag = FrameJobTest.id(editor, "v_new_tag");
        assertEquals("the new flare shows its badge", View.VISIBLE, at(flares, 0).findViewById(newTag).getVisibility());
        Finger.tap(at(flares, 0));
        tools.run.settle();
        assertEquals("the tap clears the new badge", View.INVISIBLE, at(flares, 0).findViewById(newTag).getVisibility());
        assertEquals("the flare is the project's flare", "LensFlare1", model.getTuneFlareModel().getFlareId());
        tools.undoRedo(editor, () -> "LensFlare1".equals(model.getTuneFlareModel().getFlareId()) ? 1 : 0, 0, 1);
        tools.tap(editor, "iv_done");
        assertEquals("done keeps the flare", "LensFlare1", model.getTuneFlareModel().getFlareId());

        // Filter / LUT: importing one's own LUT is a paid feature: for the unpaid user the
        // filter page's import opens the purchase page. A subscriber's import opens the phone's
        // file picker; the .cube LUT that it hands back is imported into the page's LUT list.
        openTool(editor, "Filter");
        Finger.tap(editor, "cl_import_lut");
        purchase = tools.run.waitForNextActivity(editor);
        assertNotNull("import opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        leaveUnpaid(purchase);
        HomeJobs3Test.subscribe(true);
        Finger.tap(editor, "cl_import_lut");
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the subscriber's import opens the file picker", picker);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        answerWithCube(editor, picker);
        RecyclerView luts = (RecyclerView) HomeJobsTest.find(editor, "rv_lut");
        for (int wait = 0; wait < 100 && luts.getAdapter().getItemCount() == 0; wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the LUT list shows the imported LUT", 1, luts.getAdapter().getItemCount());
        // The LUT list shows under the filter categories' LUT tab, which the category list
        // (edit/filter/tune_filter_category_config.json, a hidden config) brings: without it the
        // page has no tabs and the imported LUT can't be picked here.
        // The rest of the run is the unpaid user's again.
        tools.tap(editor, "iv_cancel");
        HomeJobs3Test.subscribe(false);

        // Presets / recipes: a recipe that the user saved earlier shows in the preset
        // tab's recipe list, and a tap puts its edits in the project (undo/redo).
        RecipeBean recipe = new RecipeBean();
        recipe.setRecipeName("Wide");
        recipe.getRenderModel().getApertureModel().setSize(sized + 7);
        RecipeManager.getInstance().addRecipe(recipe);
        tools.tap(editor, "rl_preset");
        Finger.tap(at((RecyclerView) HomeJobsTest.find(editor, "rv_preset_category"), 0));
        tools.run.settle();
        RecyclerView recipes = (RecyclerView) HomeJobsTest.find(editor, "rv_recipe");
        assertEquals("the recipe list shows the recipe and the add tile", 2, recipes.getAdapter().getItemCount());
        tools.run.save("recipes", editor);
        float sizeBefore = model.getApertureModel().getSize();
        Finger.tap(at(recipes, 0));
        for (int wait = 0; wait < 40 && !recipe.getId().equals(model.getPresetModel().getRecipeId()); wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the recipe is the project's recipe", recipe.getId(), model.getPresetModel().getRecipeId());
        assertEquals("its edits are the project's", sized + 7, model.getApertureModel().getSize(), 0.001f);
        tools.undoRedo(editor, () -> model.getApertureModel().getSize(), sizeBefore, sized + 7);
        // Recipe info: a tap on the project's recipe shows what it holds; its close hides it.
        for (int wait = 0; wait < 40 && !recipe.getId().equals(model.getPresetModel().getRecipeId()); wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        Thread.sleep(350); // the app-wide click throttle (300 ms of wall time) after the redo's tap
        Finger.tap(at(recipes, 0));
        tools.run.settle();
        assertTrue("the recipe's info shows", editor.pageContext.getLayerManager().getLutController().isActive());
        Finger.tap(AlbumJobs3Test.within(HomeJobsTest.find(editor, "iv_recipe_thumb"), "iv_cancel"));
        assertFalse("its close hides it", editor.pageContext.getLayerManager().getLutController().isActive());

        // Auto-save and reopen: the editor's back closes the project, its auto-save
        // writes the last edits, and the project read back as a reopen reads it holds them.
        String project = editor.pageContext.getProjectFile().id;
        RenderModel edited = new RenderModel(model);
        tools.tap(editor, "iv_back");
        PrjFileManager files = PrjFileManager.getInstance();
        for (int i = 0; i < 200 && files.hasCurrentProject(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue("back closes the editor", editor.isFinishing() && !files.hasCurrentProject());
        // the close's last save goes scheduler -> main -> IO thread: a read queued before its write reads the tick before
        RenderModel reopened = null;
        for (int read = 0; read < 20 && (reopened == null || !reopened.isTheSameAsAno(edited)); read++) {
            AtomicReference<PrjFileModel> saved = new AtomicReference<>();
            files.readModelAsync(project, saved::set);
            for (int i = 0; i < 100 && saved.get() == null; i++) {
                files.store.runOnIoAndWait(() -> { });
                tools.run.settle();
            }
            reopened = saved.get().getRenderModel();
            Thread.sleep(50);
        }
        assertTrue("the project read back holds the edits", reopened.isTheSameAsAno(edited));
        assertEquals(recipe.getId(), reopened.getPresetModel().getRecipeId());
        assertEquals(sized + 7, reopened.getApertureModel().getSize(), 0.001f);
    }

    /** The tune tab's list, then the tool by its name (as TuneJobsTest opens one). */
    void openTool(EditActivity editor, String name) throws InterruptedException {
        tools.tap(editor, "rl_tune");
        RecyclerView list = (RecyclerView) HomeJobsTest.find(editor, "rv_tune_param");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = at(list, i);
            if (name.contentEquals(((TextView) item.findViewById(FrameJobTest.id(editor, "tv_params_name"))).getText())) {
                Finger.tap(item);
                tools.run.settle();
                return;
            }
        }
        throw new AssertionError(name + " is listed");
    }

    /** The purchase page opens over the editor and its back button closes it, unpaid (as TuneJobsTest leaves it). */
    void leaveUnpaid(Intent purchase) throws Exception {
        leaveUnpaid(tools, "editor-jobs2", purchase);
    }

    static void leaveUnpaid(EditorToolsTest tools, String name, Intent purchase) throws Exception {
        ActivityController<? extends Activity> editorPage = tools.run.running.get(tools.run.running.size() - 1);
        editorPage.pause();
        Activity page = tools.run.open(name, purchase);
        ActivityController<? extends Activity> purchaseController = tools.run.running.get(tools.run.running.size() - 1);
        editorPage.stop();
        Finger.tap(HomeJobsTest.find(page, "iv_back"));
        tools.run.settle();
        purchaseController.pause();
        editorPage.restart().resume();
        purchaseController.stop().destroy();
        tools.run.running.remove(purchaseController);
        tools.run.settle();
    }

    /** The phone's file picker hands back a .cube LUT (a 2x2x2 one, Warm.cube), as a user picks it. */
    static void answerWithCube(EditActivity editor, ShadowActivity.IntentForResult picker) throws Exception {
        File cube = new File(editor.getCacheDir(), "Warm.cube");
        try (FileWriter out = new FileWriter(cube)) {
            out.write("LUT_3D_SIZE 2\n");
            for (int i = 0; i < 8; i++) {
                out.write((i & 1) * 0.9f + " " + (i >> 1 & 1) + " " + (i >> 2 & 1) * 0.8f + "\n");
            }
        }
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cube)));
    }

    static void hotUpdate(String path, String json) throws Exception {
        File file = new File(ConfigDirectory.INSTANCE.resolveActivePath(path));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The list's item at the position, scrolled into view once the list has laid it out. */
    View at(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = null;
        for (int wait = 0; wait < 200 && (holder == null || !holder.itemView.isAttachedToWindow()); wait++) {
            tools.run.settle();
            holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("the list lays out its item " + position + " (shown " + list.isShown() + ", " + list.getWidth() + "x"
                + list.getHeight() + ", " + list.getChildCount() + " of " + list.getAdapter().getItemCount() + " items)", holder);
        return holder.itemView;
    }

    void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        tools.run.settle();
    }
}
