package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import app.project.PrjFileStore;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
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
 * A draft saved by an older version
 * (project version 17, its beauty preset in the old level form) reopens from home's drafts with
 * the preset converted by ProjectMigrator's step 17 (PresetMapMigration).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class RestoredAppJobsTest {
    final HomeJobsTest home = new HomeJobsTest();
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void anOldDraftReopensWithItsBeautyPresetConverted() throws Exception {
        EditActivity editor = tools.openEditor();
        String id = editor.pageContext.projectFile.id;
        HomeDraftsTest.leave(editor, tools.run);
        for (ActivityController<? extends Activity> screen : tools.run.running) {
            screen.pause().stop().destroy();
        }

        // The draft as an older version wrote it: version 17, portrait mode 3 at level 2. The
        // editor's last save (AutoSaver.stopAutoSave: through the main thread, then the store's IO
        // thread) can land after leave(), so the old draft is written again until it stays.
        int tries = 0;
        do {
            PrjFileModel old = PrjFileStore.loadModel(id);
            old.version = 17;
            TuneBeautyModel oldBeauty = old.renderModel.getTuneModel().getTuneBeautyModel();
            oldBeauty.setMode(3);
            oldBeauty.setLevel(2);
            PrjFileStore.writeModel(old);
            for (int i = 0; i < 4; i++) {
                tools.run.settle();
                Thread.sleep(250);
            }
        } while (PrjFileStore.loadModel(id).version != 17 && ++tries < 5);

        EditActivity reopened = HomeDraftsTest.reopenDraft(home, home.tap(home.restart(), "cl_second_level_tab_4"), "restored-old-draft");

        PrjFileModel project = reopened.pageContext.projectFile;
        TuneBeautyModel beauty = project.renderModel.getTuneModel().getTuneBeautyModel();
        assertEquals("the draft is brought to the latest version", 20, project.version);
        assertEquals("its level-form preset is converted", -1, beauty.getLevel());
        assertEquals("to the preset of its portrait mode", 3, beauty.getBeautyPresetModel().getMode());
        assertFalse("with the preset's per-face maps", beauty.getPresetBeautyArgs().get(0).getCustomArgs().isEmpty());
    }
}
