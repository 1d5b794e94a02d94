package com.prilaren.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilaren.feedback.message.Message;
import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.serviceManager.AppHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.AiServer;
import com.weltetec.depthEditor.testing.Finger;

/** The feedback chat: a message typed and sent shows in the chat, and the chat opened again reads it from the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sentMessageShowsAndIsReadBackLater() throws Exception {
        AiServer server = AiServer.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication()); // as the splash does
            MMKV.initialize(RuntimeEnvironment.getApplication());
            ActivityController<FeedbackActivity> first = Robolectric.buildActivity(FeedbackActivity.class).setup();
            FeedbackActivity chat = first.get();
            chat.inputEdit.setText("  The export is blurry ");
            Finger.tap(chat.sendButton);
            assertEquals("", chat.inputEdit.getText().toString());
            waitFor(() -> hasMessage(chat, "The export is blurry"));
            first.pause().stop().destroy();

            FeedbackActivity later = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
            waitFor(() -> hasMessage(later, "The export is blurry"));
            assertEquals(1, count(later, "The export is blurry"));
        } finally {
            server.stop();
        }
    }

    private static boolean hasMessage(FeedbackActivity chat, String text) {
        return count(chat, text) > 0;
    }

    private static int count(FeedbackActivity chat, String text) {
        int n = 0;
        for (Message message : chat.adapter.getMessages()) {
            if (text.equals(message.content) && message.isUserMessage()) {
                n++;
            }
        }
        return n;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
