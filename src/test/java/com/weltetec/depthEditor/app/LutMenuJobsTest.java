package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.beauty.tune.VelvoZoCategoryConfig;

/**
 * An imported LUT's menu in the editor's filter page: a subscriber imports a .cube LUT, a
 * long press on it in the LUT list opens its menu over the editor, the menu's delete turns on the
 * list's delete mode, and the LUT's delete icon deletes it from the list and from the saved LUT list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class,
        CameraCaptureTest.ShadowLutThumbnailProcessContext.class}, instrumentedPackages = {"app.edit.velvozo"})
public class LutMenuJobsTest {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void longPressMenuDeletesTheImportedLut() throws Exception {
        // The filter categories (edit/filter/tune_filter_category_config.json) are a hidden asset that
        // this build doesn't hold (the start's load of it finds none); one category as that list
        // brings it gives the filter page its tabs, the imported LUTs' tab among them.
        _2ndLMenuVelvoZoCategoryConfigModel film = new _2ndLMenuVelvoZoCategoryConfigModel();
        film.categoryId = 3000;
        film.categoryName = new HashMap<>();
        film.categoryName.put("en", "Film");
        ArrayList<_2ndLMenuVelvoZoCategoryConfigModel> categories = new ArrayList<>();
        categories.add(film);
        EditActivity editor = tools.openEditor(() -> VelvoZoCategoryConfig.getInstance().setDataList(categories));
        EditorMenusJobsTest.dismissDepthTutorial(editor);
        HomeJobs3Test.subscribe(true);
        tune.openTool(editor, "Filter");
        Finger.tap(editor, "cl_import_lut");
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the subscriber's import opens the file picker", picker);
        EditorJobs2Test.answerWithCube(editor, picker);
        for (int wait = 0; wait < 100 && ImportedLutManager.INSTANCE.getLutList().isEmpty(); wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the LUT is imported", 1, ImportedLutManager.INSTANCE.getLutList().size());
        _2ndLMenuTuneImportedLutModel lut = ImportedLutManager.INSTANCE.getLutList().get(0);

        // The categories' LUT tab (after the favourites) shows the imported LUTs.
        RecyclerView tabs = (RecyclerView) HomeJobsTest.find(editor, "rv_category");
        Finger.tap(at(tabs, 1));
        RecyclerView luts = (RecyclerView) HomeJobsTest.find(editor, "rv_lut");
        assertTrue("the LUT tab shows the LUT list", luts.isShown());
        View row = at(luts, 0);
        View delete = row.findViewById(FrameJobTest.id(editor, "iv_delete"));
        assertFalse("out of delete mode the LUT shows no delete icon", delete.isShown());

        // A long press opens the LUT's menu over the editor; its delete turns on delete mode.
        Finger.longPress(row.findViewById(FrameJobTest.id(editor, "iv_thumb")));
        View menuDelete = editor.findViewById(FrameJobTest.id(editor, "ll_delete"));
        assertNotNull("the long press opens the LUT's menu", menuDelete);
        assertTrue(menuDelete.isShown());
        tools.run.save("lut-menu", editor);
        Finger.tap(menuDelete);
        tools.run.settle();
        assertNull("the menu closes", editor.findViewById(FrameJobTest.id(editor, "ll_delete")));
        row = at(luts, 0);
        delete = row.findViewById(FrameJobTest.id(editor, "iv_delete"));
        assertTrue("delete mode shows the LUT's delete icon", delete.isShown());
        tools.run.save("lut-menu", editor);

        // The delete icon deletes the LUT: gone from the list and from the saved LUT list.
        Finger.tap(delete);
        tools.run.settle();
        assertNull("the LUT is gone from the imported LUTs", ImportedLutManager.INSTANCE.findById(lut.getId()));
        for (int wait = 0; wait < 40 && luts.getAdapter().getItemCount() > 0; wait++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertEquals("the LUT list is empty", 0, luts.getAdapter().getItemCount());
        File saved = new File(editor.getFilesDir(), "config/filter/edit_imported_lut.json");
        for (int wait = 0; wait < 40 && new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains(lut.getPath()); wait++) {
            Thread.sleep(50);
        }
        assertFalse("the saved LUT list no longer holds it",
                new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains(lut.getPath()));
    }

    /** The list's item at the position, scrolled into view. */
    View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        tools.run.settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " is laid out", holder);
        return holder.itemView;
    }
}
