/*
 * Runs on the thread started by onActivityResult. It copies the picked image URI into the refund
 * client's media directory under a millisecond timestamp name with a .png suffix, then hands that
 * path to SaveImageResultTask on the UI thread.
 */
package com.prilaren.feedback;

import android.content.Intent;

import feedback.refund.FeedbackRefundClient;
import app.util2.FileUtils2;

class SaveImageTask implements Runnable {
    final RefundFormActivity activity;
    private final Intent data;

    public SaveImageTask(RefundFormActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        String mediaDir = FeedbackRefundClient.getMediaDir(activity);
        String path = mediaDir + "/" +
                System.currentTimeMillis() + ".png";
        FileUtils2.cacheFileAtomically(activity,
                data.getData().toString(), path);
        activity.runOnUiThread(new SaveImageResultTask(this, path));
    }
}
