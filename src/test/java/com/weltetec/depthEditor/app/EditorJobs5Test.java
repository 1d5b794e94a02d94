package com.weltetec.depthEditor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController;
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectServerTask;
import com.weltetec.depthEditor.testing.ShadowHighlightExtractor;
import com.weltetec.depthEditor.testing.ShadowSceneDetector;
import com.weltetec.depthEditor.testing.ShadowSegmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * More editor jobs (issue 13) from the editor opened on a photo as a user opens it: AI remove
 * (job 39) with no AI server. One case, as the program's classes keep their state for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {ShadowHighlightExtractor.class, ShadowSceneDetector.class, ShadowSegmentHelper.class})
public class EditorJobs5Test {
    final TuneJobsTest tune = new TuneJobsTest();
    final EditorToolsTest tools = tune.tools;

    @Test
    public void editorJobsReachTheProject() throws Exception {
        EditActivity editor = tools.openEditor();

        // AI remove (job 39): the colour lab's AI group opens the AI erase menu; its detect tab
        // sends the photo to the AI server's object detection, which no server answers here: the
        // tab shows the detection's failure.
        tools.tap(editor, "rl_tune");
        tools.tap(editor, "iv_all_tools");
        RecyclerView groups = (RecyclerView) HomeJobsTest.find(editor, "rv_quick_access");
        View remove = null;
        for (int i = 0; i < groups.getAdapter().getItemCount() && remove == null; i++) {
            groups.scrollToPosition(i);
            tools.run.settle();
            remove = MaskJobsTest.named(groups, editor.getString(R.string.edit_colorlab_ai_remove));
        }
        assertNotNull("the colour lab lists AI remove", remove);
        remove.performClick();
        tools.run.settle();
        SelneTroController erase = editor.pageContext.getServiceManager().getObjectRemoveController();
        assertTrue("AI remove opens its menu", erase.isActive());
        ConnectivityManager phone = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), internet);
        tools.tap(editor, "rl_detect_tab");
        DetectServerTask detect = erase.getDetectServerTask();
        assertNotNull("the detect tab starts a detection", detect);
        detectFails(editor, detect, R.string.edit_ai_remove_detect_tip_fail);
        assertTrue("the photo went out for upload: state " + detect.getTaskState(), detect.getTaskState() == -3);
        // Retry, now with the phone offline: the new detection stops at once with the network
        // message.
        shadowOf(phone).setNetworkCapabilities(phone.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        tools.tap(editor, "tvDetectFailedBtn");
        assertTrue("retry starts a new detection", erase.getDetectServerTask() != detect);
        detectFails(editor, erase.getDetectServerTask(), R.string.edit_ai_remove_detect_tip_network_fail);

        // The AI erase tab's brush, then apply: AI erase is paid, so for the unpaid user apply
        // opens the purchase page and removes nothing.
        tools.tap(editor, "rl_ai_remove_tab");
        tools.tap(editor, "cl_selnetro_brush");
        tools.tap(editor, "cl_ai_remove");
        Intent purchase = tools.run.waitForNextActivity(editor);
        assertNotNull("apply opens a screen", purchase);
        assertEquals("com.weltetec.depthEditor.app.page.purchase.PurchaseActivity", purchase.getComponent().getClassName());
        tune.leaveUnpaid(editor, purchase);
        assertTrue("the menu stays open", erase.isActive());
        tools.tap(editor, "iv_cancel");
        assertFalse("cancel closes the menu", erase.isActive());
    }

    /** Waits for the detection to fail; the detect tab shows the failure with its message. */
    void detectFails(EditActivity editor, DetectServerTask detect, int message) throws Exception {
        for (int i = 0; i < 200 && !detect.isFailedState(); i++) {
            Thread.sleep(50);
            tools.run.settle();
        }
        assertTrue("no server answers: state " + detect.getTaskState(), detect.isFailedState());
        tools.run.settle();
        assertTrue("the tab shows the failure", HomeJobsTest.find(editor, "rlDetectFailed").isShown());
        assertEquals(editor.getString(message), ((TextView) HomeJobsTest.find(editor, "tvDetectFailedContent")).getText().toString());
    }
}
