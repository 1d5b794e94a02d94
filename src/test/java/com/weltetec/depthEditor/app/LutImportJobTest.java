package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * A LUT import in the editor's filter page: the file picker (ACTION_OPEN_DOCUMENT with
 * EXTRA_ALLOW_MULTIPLE) may give the one chosen file both as the data and as a one-item clip list;
 * the LUT is imported once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        CameraCaptureTest.ShadowLutThumbnailProcessContext.class}, instrumentedPackages = {"app.edit.velvozo"})
public class LutImportJobTest {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void aFileGivenAsDataAndAsClipIsImportedOnce() throws Exception {
        EditActivity editor = tools.openEditor();
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        HomeJobs3Test.subscribe(true);
        tune.openTool(editor, "Filter");
        Finger.tap(editor, "cl_import_lut");
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the subscriber's import opens the file picker", picker);
        File cube = new File(editor.getCacheDir(), "Cool.cube");
        try (FileWriter out = new FileWriter(cube)) {
            out.write("LUT_3D_SIZE 2\n");
            for (int i = 0; i < 8; i++) {
                out.write((i & 1) * 0.8f + " " + (i >> 1 & 1) + " " + (i >> 2 & 1) + "\n");
            }
        }
        Intent answer = new Intent().setData(Uri.fromFile(cube));
        answer.setClipData(ClipData.newRawUri("", Uri.fromFile(cube)));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, answer);
        try {
            for (int wait = 0; wait < 100 && ImportedLutManager.INSTANCE.getLutList().isEmpty(); wait++) {
                Thread.sleep(50);
                tools.run.settle();
            }
            for (int wait = 0; wait < 20; wait++) {
                Thread.sleep(50);
                tools.run.settle();
            }
            assertEquals("the one file is imported once", 1, ImportedLutManager.INSTANCE.getLutList().size());
        } finally {
            for (_2ndLMenuTuneImportedLutModel lut : new ArrayList<>(ImportedLutManager.INSTANCE.getLutList())) {
                ImportedLutManager.INSTANCE.removeById(lut.getId());
            }
        }
    }
}
