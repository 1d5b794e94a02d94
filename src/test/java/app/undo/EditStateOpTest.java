package app.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.accordion.pro.camera.R;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core2.PageNavigator;
import app.operation.OperationManager;

/** The editor's undo and redo of an edit recorded as the edit pages record it; an edit that changes nothing is not recorded. */
@RunWith(RobolectricTestRunner.class)
public class EditStateOpTest {

    @Test
    public void editIsUndoneAndRedoneAndANoOpIsNotRecorded() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PrjFileModel project = new PrjFileModel("p1", new FileLocation("/sdcard/DCIM/photo.jpg", 0));
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController(); // as the album does before it opens the editor
        pages.pushPage(new EditPageContext(pages, project, true, 0.5f, 0.5f));
        try {
            OperationManager ops = project.getOpManager();

            EditStateOp.Builder lens = new EditStateOp.Builder(project, R.string.op_tip_null).saveUndoState();
            project.getRenderModel().setLensId("lens_02");
            lens.saveRedoState().commit();
            EditStateOp.Builder nothing = new EditStateOp.Builder(project, R.string.op_tip_null).saveUndoState();
            nothing.saveRedoState().commit();
            assertEquals(1, ops.undoCount());

            ops.undo();
            assertEquals("None", project.getRenderModel().getLensId());
            assertFalse(ops.canUndo());
            assertTrue(ops.canRedo());
            ops.redo();
            assertEquals("lens_02", project.getRenderModel().getLensId());
            assertTrue(ops.canUndo());
        } finally {
            pages.popPageStack();
            pages.releaseMainController();
        }
    }

    @Test
    public void undoRunsTheUndoCallbackAndRedoTheRedoCallback() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        PrjFileModel project = new PrjFileModel("p2", new FileLocation("/sdcard/DCIM/photo.jpg", 0));
        PageNavigator pages = PageNavigator.getInstance();
        pages.initMainController();
        pages.pushPage(new EditPageContext(pages, project, true, 0.5f, 0.5f));
        try {
            OperationManager ops = project.getOpManager();
            StringBuilder ran = new StringBuilder();
            TuneOp.TuneOpBuilder tune = new TuneOp.TuneOpBuilder(project, R.string.op_tip_null)
                    .withUndoCallback(() -> ran.append("tune undo, "))
                    .withRedoCallback(() -> ran.append("tune redo, "))
                    .captureUndoTune();
            project.getRenderModel().getTuneModel().getTuneRegionVisualizerModel().setOpacity(0.5f);
            tune.captureRedoTune().commit();
            ops.undo();
            ops.redo();
            assertEquals("tune undo, tune redo, ", ran.toString());

            ApertureOp.ApertureOpBuilder aperture = new ApertureOp.ApertureOpBuilder(project, R.string.op_tip_null)
                    .withUndoCallback(() -> ran.append("aperture undo, "))
                    .withRedoCallback(() -> ran.append("aperture redo, "))
                    .captureUndoAperture();
            project.getRenderModel().getApertureModel().setSize(project.getRenderModel().getApertureModel().getSize() + 1);
            aperture.captureRedoAperture().commit();
            ops.undo();
            ops.redo();
            assertEquals("tune undo, tune redo, aperture undo, aperture redo, ", ran.toString());
        } finally {
            pages.popPageStack();
            pages.releaseMainController();
        }
    }
}
