package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tune5.TuneLightPage;
import app.tune6.PrinoNexPageContext;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper;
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
 * The editor's tune tools, each opened from the tune tab's list as a user does: the tool's page
 * lists its params from its config, and a change made through its ruler reaches the project's
 * tune model, which undo takes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class TuneJobsTest {
    final EditorToolsTest tools = new EditorToolsTest();

    /** The program's classes keep their state for the whole test class, as in one process: the tools run in one case. */
    @Test
    public void tuneToolsChangeTheProject() throws Exception {
        EditActivity editor = tools.openEditor();

        // Local toning: a tap on the photo places a control point; the point's exposure
        // follows the ruler.
        openTool(editor, "Local");
        PrinoNexPageContext local = editor.pageContext.getServiceManager().getFilmController();
        View picker = HomeJobsTest.find(editor, "cl_pick_point");
        assertTrue("the point picker shows", picker.isShown());
        View photo = (View) picker.getParent();
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        tools.run.settle();
        assertEquals("the tap places a point", 1, local.getPrinoNexModel().getList().size());
        Finger.tap(item(editor, "rv_content", "tv_name", "Exposure"));
        tools.run.settle();
        float exposure = local.getAdjustCache().getValue(Double.class, "Exposure").floatValue();
        drag(editor, "ac_view");
        float exposed = local.getAdjustCache().getValue(Double.class, "Exposure").floatValue();
        assertTrue("the ruler changes the point's exposure: " + exposure + " -> " + exposed, exposed != exposure);
        tools.undoRedo(editor, () -> local.getAdjustCache().getValue(Double.class, "Exposure").floatValue(), exposure, exposed);
        // Local toning is a paid tool: for the unpaid user done goes to the purchase page and the
        // page stays open; cancel drops the point.
        tools.tap(editor, "iv_done");
        Intent purchase = tools.run.waitForNextActivity(editor);
        assertNotNull("done opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        assertTrue("the page stays open", local.isActive());
        leaveUnpaid(editor, purchase);
        tools.tap(editor, "iv_cancel");
        assertFalse("cancel closes the page", local.isActive());
        assertTrue("cancel drops the point", local.getPrinoNexModel().getList().isEmpty());

        // Basic tune, light: its page lists its params; the contrast ruler sets the contrast.
        openTool(editor, "Exposure");
        RecyclerView params = (RecyclerView) HomeJobsTest.find(editor, "rv_params");
        assertEquals("the light page lists its params", 9, params.getAdapter().getItemCount());
        Finger.tap(item(editor, "rv_params", "tv_name", "Contrast"));
        tools.run.settle();
        TuneLightPage light = editor.pageContext.getServiceManager().getCutoutController();
        float contrast = light.getTuneParams().getValue(Double.class, "Contrast").floatValue();
        drag(editor, "rule_tune_params");
        float contrasted = light.getTuneParams().getValue(Double.class, "Contrast").floatValue();
        assertTrue("the ruler changes the contrast: " + contrast + " -> " + contrasted, contrasted != contrast);
        tools.undoRedo(editor, () -> light.getTuneParams().getValue(Double.class, "Contrast").floatValue(), contrast, contrasted);
        tools.tap(editor, "iv_done");

        // Creative tune, glow: the glow ruler adds glow.
        openTool(editor, "Glow");
        assertTrue("the glow starts off", TuneModelHelper.INSTANCE.isGlowDefaultValue(editor.pageContext.getRenderModel().getTuneModel().getAllAdjustRenderArgs()));
        drag(editor, "rule_tune_params");
        assertFalse("the ruler adds glow", TuneModelHelper.INSTANCE.isGlowDefaultValue(editor.pageContext.getRenderModel().getTuneModel().getAllAdjustRenderArgs()));
        tools.tap(editor, "iv_done");

        // Glow is a paid tool: for the unpaid user its done goes to the purchase page. (What the
        // export of an unpaid glow opens: ExportJobsTest.)
        Intent next = tools.run.waitForNextActivity(editor);
        assertNotNull("done opens a screen", next);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", next.getComponent().getClassName());
    }

    /** The purchase page opens over the editor and its back button closes it, unpaid. */
    void leaveUnpaid(EditActivity editor, Intent purchase) throws Exception {
        ActivityController<? extends Activity> editorPage = tools.run.running.get(tools.run.running.size() - 1);
        editorPage.pause();
        Activity page = tools.run.open("tune-tools", purchase);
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

    /** The tune tab's list, then the tool by its name. */
    void openTool(EditActivity editor, String name) {
        tools.tap(editor, "rl_tune");
        Finger.tap(item(editor, "rv_tune_param", "tv_params_name", name));
        tools.run.settle();
    }

    View item(EditActivity editor, String listId, String nameId, String name) {
        RecyclerView list = (RecyclerView) HomeJobsTest.find(editor, listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            tools.run.settle();
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            TextView text = item.findViewById(editor.getResources().getIdentifier(nameId, "id", editor.getPackageName()));
            if (name.contentEquals(text.getText())) {
                return item;
            }
        }
        throw new AssertionError(name + " is listed");
    }

    /**
     * A drag of the page's ruler. The phone draws frames as the page runs, and the ruler scrolls
     * to the value and settles in them: frames before the drag and after it.
     */
    void drag(EditActivity editor, String rulerId) {
        View ruler = HomeJobsTest.find(editor, rulerId);
        frames(ruler);
        tools.drag(ruler, -120);
        frames(ruler);
    }

    void frames(View ruler) {
        View page = (View) ruler.getParent();
        Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            page.draw(canvas);
            tools.run.settle();
        }
    }
}
