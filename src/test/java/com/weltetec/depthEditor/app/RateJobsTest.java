package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import app.dialog2.RateUsDialog;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.testing.Finger;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import router.PageRouter;

/**
 * The rate dialog that the result page brings up after an export (the rating's B version):
 * from the program's start (home -> edit -> album -> the phone's photo -> editor -> export -> the
 * result page), a touch on a low star of its stars gives a low rating, whose button writes to the
 * makers instead of going to the store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class RateJobsTest {
    final ExportJobsTest exports = new ExportJobsTest();
    final StartTest run = exports.run;

    @Test
    public void lowStarAfterAnExportWritesToTheMakers() throws Exception {
        EditActivity editor = exports.tools.openEditor();
        // As an earlier run left them: the config's rating draw gave B (the result page asks), and one export done.
        ConfigManager.getInstance().prefs.putInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", 2);
        PageRouter.getInstance().onExportFinished();
        Activity result = exports.export(editor, "com.weltetec.depthEditor.app.page.result.ResultActivity");
        exports.assertSaved("the export is saved");
        Dialog rate = null;
        for (int i = 0; i < 50 && !(rate instanceof RateUsDialog && rate.isShowing()); i++) {
            run.settle();
            Thread.sleep(20);
            rate = ShadowDialog.getLatestDialog();
        }
        assertTrue("the second export's save brings up the rate dialog", rate instanceof RateUsDialog && rate.isShowing());
        run.save("rate-jobs", result);
        savePicture(rate);
        // The stars are five bands across the view: a finger on the middle of it gives three stars.
        View stars = rate.findViewById(R.id.lottie_anim_view_2);
        Finger.tap(stars);
        TextView sure = rate.findViewById(R.id.tv_sure);
        assertEquals("three stars: the button offers feedback", result.getString(R.string.dialog_rate_us_rate_for_one_star_text), sure.getText().toString());
        Finger.tap(sure);
        Intent mail = run.waitForNextActivity(result);
        assertNotNull("the button opens something", mail);
        assertEquals("a low rating: a mail to the makers", Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("mailto", mail.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getData().getScheme());
        assertFalse("the dialog closes", rate.isShowing());
        assertFalse("a low rating does not count as rated", PageRouter.getInstance().hasRated());
    }

    /** The dialog's own window, as StartTest saves a screen. */
    void savePicture(Dialog dialog) throws Exception {
        View root = dialog.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        run.screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(run.screens, "rate-jobs-RateUsDialog.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
