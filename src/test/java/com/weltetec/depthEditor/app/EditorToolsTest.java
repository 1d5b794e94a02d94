package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.adapter.PhotoAdapter;
import app.recipe.RecipeManager;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.RulerView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import com.weltetec.depthEditor.testing.Finger;

/**
 * The editor's first-level tools, each opened from the editor's bottom bar as a user does: a change
 * made through the tool's own control reaches the project's render model (what the render graph and
 * the saved project read), and undo takes it back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class EditorToolsTest {
    final StartTest run = new StartTest();

    /** The program's classes keep their state for the whole test class, as in one process: the tools run in one case. */
    @Test
    public void toolsChangeTheProject() throws Exception {
        EditActivity editor = openEditor();
        RenderModel model = editor.pageContext.getRenderModel();

        // Aperture: the size ruler sets the blur strength of the bokeh.
        tap(editor, "rl_aperture");
        tap(editor, "rl_size");
        float size = model.getApertureModel().getSize();
        drag(ruler(HomeJobsTest.find(editor, "scroll_size_ruler")), -120);
        float changed = model.getApertureModel().getSize();
        assertTrue("the size ruler changes the aperture size: " + size + " -> " + changed, changed != size);
        undoRedo(editor, () -> model.getApertureModel().getSize(), size, changed);

        // Aperture: the focus bar sets the depth in focus.
        tap(editor, "rl_focus");
        float focus = model.getApertureModel().getFocus();
        SeekBar bar = (SeekBar) HomeJobsTest.find(editor, "sb_aperture_focus");
        drag(bar, bar.getWidth() / 3f);
        float focused = model.getApertureModel().getFocus();
        assertTrue("the focus bar changes the focus: " + focus + " -> " + focused, focused != focus);
        assertEquals("the focus is the bar's place on 0..100", 100f * bar.getProgress() / bar.getMax(), focused, 0.001f);
        undoRedo(editor, () -> model.getApertureModel().getFocus(), focus, focused);

        // Low-level aperture (the lighter devices' blur): its ruler sets the blur.
        tap(editor, "rl_low_level_aperture");
        float blur = model.getLowLevelApertureModel().getBlur();
        drag(ruler(HomeJobsTest.find(editor, "ruler")), -120);
        float blurred = model.getLowLevelApertureModel().getBlur();
        assertTrue("the ruler changes the blur: " + blur + " -> " + blurred, blurred != blur);
        undoRedo(editor, () -> model.getLowLevelApertureModel().getBlur(), blur, blurred);

        // Crop/rotate: the crop tab opens the crop page; its rotate turns the photo a quarter,
        // which the project's crop model holds once the page is done.
        ActivityController<? extends Activity> editorPage = run.running.get(run.running.size() - 1);
        List<Integer> before = new ArrayList<>(model.getCropModel().getCropActionList());
        Finger.tap(HomeJobsTest.find(editor, "rl_crop"));
        editorPage.pause();
        Activity cropPage = run.open("editor-tools", run.waitForNextActivity(editor));
        ActivityController<? extends Activity> cropController = run.running.get(run.running.size() - 1);
        editorPage.stop();
        tap(cropPage, "btn_tab_rotate");
        tap(cropPage, "rl_rotate");
        tap(cropPage, "iv_done");
        assertTrue("done closes the crop page", cropPage.isFinishing());
        // The phone brings the editor back as the crop page closes.
        cropController.pause();
        editorPage.restart().resume();
        cropController.stop().destroy();
        run.running.remove(cropController);
        run.settle();
        List<Integer> rotated = new ArrayList<>(model.getCropModel().getCropActionList());
        assertEquals("the project's crop holds the quarter turn", Integer.valueOf(1), rotated.get(rotated.size() - 1));
        undoRedo(editor, () -> model.getCropModel().getCropActionList().size(), before.size(), rotated.size());

        // Portrait: the portrait tab lists its tools from the portrait list config; a
        // tap on Makeup Brush opens the makeup pen page.
        tap(editor, "rl_portrait");
        RecyclerView tools = (RecyclerView) HomeJobsTest.find(editor, "rv_tune_param");
        assertTrue("the portrait tab lists its tools", tools.isShown() && tools.getAdapter().getItemCount() >= 8);
        View pen = null;
        for (int i = 0; i < tools.getAdapter().getItemCount() && pen == null; i++) {
            tools.scrollToPosition(i);
            run.settle();
            View item = tools.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(editor.getResources().getIdentifier("tv_params_name", "id", editor.getPackageName()));
            if ("Makeup Brush".contentEquals(name.getText())) {
                pen = item;
            }
        }
        assertNotNull("Makeup Brush is listed", pen);
        Finger.tap(pen);
        run.settle();
        assertTrue("Makeup Brush opens its page", HomeJobsTest.find(editor, "iv_palette").isShown());
        // Its contour pen is a paid tool: for the unpaid user its tab keeps the paid mark.
        RecyclerView pens = (RecyclerView) HomeJobsTest.find(editor, "rv_tab");
        int marked = 0;
        for (int i = 0; i < pens.getChildCount(); i++) {
            View mark = pens.getChildAt(i).findViewById(editor.getResources().getIdentifier("iv_vip_icon", "id", editor.getPackageName()));
            marked += mark != null && mark.isShown() ? 1 : 0;
        }
        assertEquals("the contour pen shows its paid mark", 1, marked);
        // The pen's colour list shows its preset colours.
        RecyclerView colours = (RecyclerView) HomeJobsTest.find(editor, "rv_color");
        assertTrue("the pen lists its colours", colours.isShown() && colours.getAdapter().getItemCount() >= 5);
        // A tap on a colour gives the pen that colour.
        View colour = colours.getChildAt(2);
        String picked = ((MakeupPenAdapter) colours.getAdapter()).getCurrentList().get(colours.getChildAdapterPosition(colour)).getColorStr();
        Finger.tap(colour);
        run.settle();
        assertEquals("the tapped colour is the pen's", picked, editor.pageContext.getServiceManager().getPenController().getTabColor());
        // The colour picker puts its magnifier and pick frame over the photo; a tap there gives the
        // pen the picked colour (black: no picture is handed to the picker here).
        tap(editor, "iv_color_picker");
        run.save("editor-tools", editor);
        Finger.tap(EditorJobs3Test.shown(editor, "select_frame"));
        run.settle();
        assertEquals("the picked colour is the pen's", "#000000", editor.pageContext.getServiceManager().getPenController().getTabColor());
        tap(editor, "iv_cancel");
        // Reshape opens its page (its size ruler) without the image area running out of height.
        View reshape = null;
        for (int i = 0; i < tools.getAdapter().getItemCount() && reshape == null; i++) {
            tools.scrollToPosition(i);
            run.settle();
            View item = tools.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(editor.getResources().getIdentifier("tv_params_name", "id", editor.getPackageName()));
            if ("Reshape".contentEquals(name.getText())) {
                reshape = item;
            }
        }
        assertNotNull("Reshape is listed", reshape);
        Finger.tap(reshape);
        run.settle();
        assertTrue("Reshape opens its page", HomeJobsTest.find(editor, "ruleSize").isShown());
        tap(editor, "iv_cancel");

        // Recipe: saving the edits as the user's own recipe is a paid feature: for an
        // unpaid user the name dialog's OK goes to the purchase page and saves nothing.
        tap(editor, "rl_preset");
        Finger.tap(((RecyclerView) HomeJobsTest.find(editor, "rv_preset_category")).getChildAt(0));
        run.settle();
        RecyclerView recipes = (RecyclerView) HomeJobsTest.find(editor, "rv_recipe");
        int listed = recipes.getAdapter().getItemCount();
        tap(editor, "iv_add_recipe");
        assertTrue("the name dialog marks the paid feature", HomeJobsTest.find(editor, "iv_vip").isShown());
        tap(editor, "btn_ok");
        Intent purchase = run.waitForNextActivity(editor);
        assertNotNull("OK opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        assertEquals("no recipe is saved", listed, recipes.getAdapter().getItemCount());
        assertEquals(listed, RecipeManager.getInstance().getRecipes().size() + 1);
        tap(editor, "btn_cancel");
    }

    interface Value {
        float get();
    }

    /** The canvas's undo button takes the change back, its redo button brings it again. */
    void undoRedo(EditActivity editor, Value value, float before, float after) {
        run.settle();
        View undo = HomeJobsTest.find(editor, "btn_undo");
        assertTrue("undo shows after a change", undo.isShown() && undo.hasOnClickListeners());
        Finger.tap(undo);
        run.settle();
        assertEquals("undo takes the change back", before, value.get(), 0.001f);
        Finger.tap(HomeJobsTest.find(editor, "btn_redo"));
        run.settle();
        assertEquals("redo brings it again", after, value.get(), 0.001f);
    }

    void tap(Activity activity, String idName) {
        View view = HomeJobsTest.find(activity, idName);
        assertTrue(idName + " shows and can be tapped", view.isShown() && view.hasOnClickListeners());
        Finger.tap(view);
        run.settle();
    }

    static RulerView ruler(View layout) {
        if (layout instanceof RulerView) {
            return (RulerView) layout;
        }
        if (layout instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                RulerView found = ruler(((ViewGroup) layout).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A slow drag of a finger across the view by dx pixels. */
    void drag(View view, float dx) {
        assertTrue(view + " shows", view != null && view.isShown());
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2500, MotionEvent.ACTION_UP, x + dx, y, 0));
        run.settle();
    }

    /** Home -> album -> the phone's photo -> the editor, as HomeJobsTest's album job goes. */
    EditActivity openEditor() throws Exception {
        return openEditor(() -> { });
    }

    /** As openEditor, with atHome run once the home screen shows (the start's loads done). */
    EditActivity openEditor(Runnable atHome) throws Exception {
        run.screens.mkdirs();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 6_000_000_000L;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Activity home = run.start("editor-tools");
        StartTest.assertHomeShows(home);
        atHome.run();
        File photo = HomeJobsTest.PhotoStore.put();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
        Finger.tap(HomeJobsTest.find(home, "cl_panel_edit"));
        Activity album = run.open("editor-tools", run.waitForNextActivity(home));
        RecyclerView photos = (RecyclerView) HomeJobsTest.find(album, "rv_album_photos");
        for (int i = 0; i < photos.getChildCount(); i++) {
            View child = photos.getChildAt(i);
            FileItem shown = ((PhotoAdapter) photos.getAdapter()).items.get(photos.getChildAdapterPosition(child));
            if (shown.fileLocation != null && photo.getPath().equals(shown.fileLocation.path)) {
                Finger.tap(child);
            }
        }
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = run.waitForNextActivity(album);
        }
        assertNotNull("picking the photo opens the editor", next);
        EditActivity editor = (EditActivity) run.open("editor-tools", next);
        closeTutorial(editor);
        return editor;
    }

    /** The depth tutorial that a new project opens with lies over the photo: a user closes it with its OK. */
    static void closeTutorial(EditActivity editor) {
        View map = editor.findViewById(R.id.iv_depth_map);
        if (map == null || !map.isShown()) {
            return;
        }
        ViewGroup panel = (ViewGroup) map.getParent();
        while (panel.findViewById(R.id.tv_ok) == null) {
            panel = (ViewGroup) panel.getParent();
        }
        Finger.tap(panel.findViewById(R.id.tv_ok));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
