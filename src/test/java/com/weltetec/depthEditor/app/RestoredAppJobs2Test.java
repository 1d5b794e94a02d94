package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

import java.util.HashMap;
import java.util.Map;

/**
 * A draft saved by an older version (project version 17, its beauty preset in the old level
 * form) whose face already holds a value under key 600 reopens from home's drafts with that value
 * kept by ProjectMigrator's step 17 (PresetMapMigration).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class RestoredAppJobs2Test {
    final HomeJobsTest home = new HomeJobsTest();
    final EditorToolsTest tools = new EditorToolsTest();

    @Test
    public void anOldDraftKeepsItsFaceValueUnderTheNewKey() throws Exception {
        EditActivity editor = tools.openEditor();
        String id = editor.pageContext.projectFile.id;
        HomeDraftsTest.leave(editor, tools.run);
        for (ActivityController<? extends Activity> screen : tools.run.running) {
            screen.pause().stop().destroy();
        }

        // An old level-form draft whose one face already holds its value under key 600 and has
        // nothing under the old key 800.
        int tries = 0;
        do {
            PrjFileModel old = PrjFileStore.loadModel(id);
            old.version = 17;
            TuneBeautyModel oldBeauty = old.renderModel.getTuneModel().getTuneBeautyModel();
            oldBeauty.setMode(3);
            oldBeauty.setLevel(2);
            Map<Integer, Float> face = new HashMap<>();
            face.put(600, 0.4f);
            oldBeauty.getBeautyArgs().clear();
            oldBeauty.getBeautyArgs().add(new TuneBeautyModel.TuneSinglePersonBeautyArg(face));
            PrjFileStore.writeModel(old);
            for (int i = 0; i < 4; i++) {
                tools.run.settle();
                Thread.sleep(250);
            }
        } while (PrjFileStore.loadModel(id).version != 17 && ++tries < 5);

        EditActivity reopened = HomeDraftsTest.reopenDraft(home, home.tap(home.restart(), "cl_second_level_tab_4"), "restored-old-draft-600");

        TuneBeautyModel beauty = reopened.pageContext.projectFile.renderModel.getTuneModel().getTuneBeautyModel();
        assertEquals("the draft is converted", -1, beauty.getLevel());
        Float kept = beauty.getBeautyArgs().get(0).getCustomArgs().get(600);
        assertNotNull("the face keeps its value under key 600", kept);
        assertEquals("the face keeps its value under key 600", 0.4f, kept, 1e-4f);
    }
}
