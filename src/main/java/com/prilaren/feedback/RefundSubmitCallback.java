/*
 * Receives the reply to the refund submission. On success it clears the refund client's cache and
 * posts SubmitSuccessTask; on failure it posts SubmitErrorTask with the error. Both posts go
 * through runOnMainIfAlive, so nothing is posted once the form is finishing or destroyed.
 */
package com.prilaren.feedback;

import feedback.refund.FeedbackRefundClient;
import app.network.HttpClient;
import network.HttpError;

class RefundSubmitCallback implements HttpClient.HttpCallback {
    final RefundFormActivity activity;

    public RefundSubmitCallback(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resp) {
        FeedbackRefundClient.clearCache(activity);
        activity.runOnMainIfAlive(new SubmitSuccessTask(this));
    }

    @Override
    public void onFailure(HttpError error, String data2) {
        activity.runOnMainIfAlive(new SubmitErrorTask(this,error));
    }
}
