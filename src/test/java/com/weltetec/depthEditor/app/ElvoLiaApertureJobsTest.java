package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditActivity;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowAutoToneMNNDetector;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowMaskProcessor;
import com.weltetec.depthEditor.testing.ShadowOpenCvUtils;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSe;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import standin.AiServer;

/**
 * The one-key portrait page's blur panel: the user sets the blur with the slider and keeps it, opens
 * the panel again and cancels it; the blur stays where it was kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class,
        ShadowSegmentHelper.class, ShadowOpenCvUtils.class, ShadowSe.class, ShadowMaskProcessor.class,
        ShadowAutoToneMNNDetector.class})
public class ElvoLiaApertureJobsTest {
    final HomeJobsTest from = new HomeJobsTest();

    @Test
    public void cancellingTheBlurPanelKeepsTheBlurItOpenedWith() throws Exception {
        AiServer server = AiServerJobsTest.startOnline();
        try {
            // A phone of 6 GB (the full version), with the photo on its card, as ElvoLiaCompareJobsTest sets it.
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.totalMem = 6_000_000_000L;
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
            File photo = HomeJobsTest.PhotoStore.put();
            from.home = from.restart();
            HomeJobs3Test.subscribe(true);
            ElvoLiaActivity page = AiServerJobsTest.openMagicEnhance(from, photo, "elvolia-aperture");
            Intent next = AiServerJobsTest.resultOf(from, page);
            assertNotNull("the result opens the edit page: status " + page.pageContext.taskStatus, next);
            ElvoLiaEditActivity edit = (ElvoLiaEditActivity) from.run.open("elvolia-aperture", next);
            ElvoLiaEditViewModel state = new ViewModelProvider(edit).get(ElvoLiaEditViewModel.class);
            for (int i = 0; i < 50 && HomeJobsTest.find(edit, "v_interceptor").isShown(); i++) {
                from.run.settle();
            }
            // The selected preset opens its panel; the slider's middle sets a blur between whole sizes.
            View preset = null;
            for (String id : new String[]{"cl_preset_1", "cl_preset_2", "cl_preset_3"}) {
                if (HomeJobsTest.find(edit, id).isSelected()) {
                    preset = HomeJobsTest.find(edit, id);
                }
            }
            assertNotNull("a preset is selected", preset);
            Finger.tap(preset);
            from.run.settle();
            Finger.tap(edit, "cl_blur_tab");
            Finger.tap(edit, "sv");
            from.run.settle();
            Finger.tap(edit, "iv_done");
            from.run.settle();
            float kept = state.getPrjFileModel().renderModel.getElvoLiaModel().getCurrentApertureModel().getSize();

            // Opened again and closed with cancel, the blur stays as it was kept.
            Finger.tap(preset);
            from.run.settle();
            Finger.tap(edit, "iv_cancel");
            from.run.settle();
            from.run.save("elvolia-aperture", edit);
            assertEquals("the cancelled panel leaves the blur it opened with", kept,
                    state.getPrjFileModel().renderModel.getElvoLiaModel().getCurrentApertureModel().getSize(), 0.0001f);
        } finally {
            server.stop();
        }
    }
}
