/*
 * Shows a failed submission on the main thread. It hides loading and opens a one-button dialog
 * whose message depends on the error: network and parameter-construction errors each have their
 * own text, and any other error gets the generic submit failure text. The dialog has no listener,
 * so the form stays open for another try.
 */
package com.prilaren.feedback;

import com.accordion.pro.camera.R;
import network.HttpError;
import loading.ConfirmDialog;

class SubmitErrorTask implements Runnable {
    final RefundSubmitCallback callback;
    final HttpError error;

    public SubmitErrorTask(RefundSubmitCallback callback, HttpError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        ConfirmDialog dialog = new ConfirmDialog(callback.activity, callback.activity.container);
        if (error == HttpError.NetwordError) {
            dialog.show(
                    callback.activity.getString(R.string.network_error),
                    callback.activity.getString(R.string.ok),
                    null
            );
        } else if (error == HttpError.ParameterConstructError) {
            dialog.show(
                    callback.activity.getString(R.string.parameter_error),
                    callback.activity.getString(R.string.ok),
                    null
            );
        } else {
            dialog.show(
                    callback.activity.getString(R.string.submit_failed),
                    callback.activity.getString(R.string.ok),
                    null
            );
        }
    }
}
