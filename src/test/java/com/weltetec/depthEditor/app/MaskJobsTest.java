package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import editor.tune.mask.MaskEditPage;
import com.weltetec.depthEditor.testing.Finger;

/**
 * Local adjustments with masks, opened from the editor's own menus as a user opens them:
 * a mask chosen in the mask menu goes into the project's mask list, its own adjustment changes
 * only that mask, undo takes it back, and a paid mask keeps its gate for the unpaid user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class MaskJobsTest {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void masksChangeTheProject() throws Exception {
        EditActivity editor = tools.openEditor();
        MaskEditPage page = editor.pageContext.getServiceManager().getMaskEditPage();

        // A radial mask: the colour lab's mask entry opens the mask menu; Radial adds the mask to
        // the project and opens its page.
        openMaskMenu(editor);
        tools.tap(editor, "ll_radial_item");
        assertTrue("the radial mask page opens", page.isActive());
        assertEquals(1, masks(editor).size());
        assertEquals(MaskType.RADIAL, masks(editor).get(0).getMaskType());

        // The mask's own exposure page: its contrast ruler changes the mask's adjustment, not the
        // photo's; undo takes it back.
        Finger.tap(tune.item(editor, "rv_adjust_color", "tv_params_name", "Exposure"));
        tools.run.settle();
        assertTrue("the mask's exposure page opens", editor.pageContext.getServiceManager().getCutoutController().isActive());
        Finger.tap(tune.item(editor, "rv_params", "tv_name", "Contrast"));
        tools.run.settle();
        tune.drag(editor, "rule_tune_params");
        assertFalse("the ruler changes the mask", TuneModelHelper.INSTANCE.isLightDefaultValue(masks(editor).get(0).getAdjustRenderArgs()));
        assertTrue("and not the photo", TuneModelHelper.INSTANCE.isLightDefaultValue(editor.pageContext.getRenderModel().getTuneModel().getAllAdjustRenderArgs()));
        tools.undoRedo(editor, () -> TuneModelHelper.INSTANCE.isLightDefaultValue(masks(editor).get(0).getAdjustRenderArgs()) ? 0 : 1, 0, 1);
        Finger.tap(EditorJobs7Test.near(EditorJobs3Test.shown(editor, "rule_tune_params"), "iv_done"));
        tools.run.settle();
        assertTrue("done goes back to the mask page", page.isActive());

        // A mask with an adjustment is paid: for the unpaid user done opens the purchase page and
        // the mask page stays open.
        Finger.tap(EditorJobs3Test.shown(editor, "iv_done"));
        tools.run.settle();
        Intent purchase = tools.run.waitForNextActivity(editor);
        assertNotNull("done opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        assertTrue("the mask page stays open", page.isActive());
        tune.leaveUnpaid(editor, purchase);
        Finger.tap(EditorJobs3Test.shown(editor, "iv_cancel"));
        tools.run.settle();
        assertFalse("cancel closes the mask page", page.isActive());
        assertTrue("cancel drops the mask's adjustment", TuneModelHelper.INSTANCE.isLightDefaultValue(masks(editor).get(0).getAdjustRenderArgs()));

        // A brush mask opens on its mask tab, whose size ruler sets the brush size.
        openMaskMenu(editor);
        tools.tap(editor, "ll_brush_item");
        assertTrue("the brush mask page opens", page.isActive());
        assertEquals(MaskType.BRUSH, masks(editor).get(0).getMaskType());
        assertTrue("on the mask tab", page.isMaskEditTab());
        float size = page.getBrushSize();
        tools.drag(EditorJobs3Test.shown(editor, "rule_view_brush_paint_size"), -120);
        assertTrue("the ruler sets the brush size: " + size + " -> " + page.getBrushSize(), page.getBrushSize() != size);
    }

    static List<ValvoVelInfo> masks(EditActivity editor) {
        return editor.pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
    }

    /** The tune tab's all-tools button opens the colour lab; its mask entry (second group) opens the mask menu. */
    void openMaskMenu(EditActivity editor) {
        tools.tap(editor, "rl_tune");
        tools.tap(editor, "iv_all_tools");
        assertTrue("all tools opens the colour lab", editor.pageContext.getLayerManager().getColorLabMenu().isActive());
        RecyclerView groups = (RecyclerView) HomeJobsTest.find(editor, "rv_quick_access");
        View mask = named(groups, editor.getString(R.string.json_edit_mask_name2));
        assertNotNull("the colour lab lists the masks", mask);
        Finger.swipeTo(mask);
        Finger.tap(mask);
        tools.run.settle();
    }

    /** The tappable item that shows that name. */
    static View named(View view, String name) {
        if (view instanceof TextView && view.isShown() && name.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = named(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
