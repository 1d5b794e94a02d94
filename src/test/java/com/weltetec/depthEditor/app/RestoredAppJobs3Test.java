package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.migrate.ProjectMigrator;
import app.project.PrjFileStore;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A draft saved by an older version (project version 9) on a Koloro lens, with no tune overlay,
 * is upgraded with the lens's overlay settings moved to a tune overlay by ProjectMigrator's
 * step 9 (KoloroOverlayMigration).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class RestoredAppJobs3Test {
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void anOldKoloroLensDraftKeepsItsOverlaySettings() throws Exception {
        EditActivity editor = tools.openEditor();
        String id = editor.pageContext.projectFile.id;
        HomeDraftsTest.leave(editor, tools.run);
        for (ActivityController<? extends Activity> screen : tools.run.running) {
            screen.pause().stop().destroy();
        }

        // The draft as version 9 stored it, read back from its file and upgraded as
        // PrjFileManager.readModelAsync does.
        PrjFileModel old = PrjFileStore.loadModel(id);
        old.version = 9;
        old.renderModel.setLensId("KoloroSN01");
        old.renderModel.getLensModel().getKoloroOverlayModel().opacity = 40;
        old.renderModel.getLensModel().getKoloroOverlayModel().backgroundEnabled = true;
        old.renderModel.getTuneModel().setTuneOverlayModel(null);
        ProjectMigrator.migrate(old);

        TuneOverlayModel overlay = old.renderModel.getTuneModel().getTuneOverlayModel();
        assertNotNull("the draft has a tune overlay", overlay);
        assertEquals("the overlay keeps the lens's opacity", 40, overlay.intensity);
        assertTrue("the overlay keeps the lens's background-only switch", overlay.onlyBg);
    }
}
