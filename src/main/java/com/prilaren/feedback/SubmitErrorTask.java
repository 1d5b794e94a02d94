package com.prilaren.feedback;

import network.HttpError;
import res.StringIds;
import loading.ConfirmDialog;

/**
 * Maps the submit error to a message: network errors and parameter errors get their own text, and
 * everything else gets the generic failure text. Loading is hidden first.
 */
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
                    callback.activity.getString(StringIds.network_error),
                    callback.activity.getString(StringIds.ok),
                    null
            );
        } else if (error == HttpError.ParameterConstructError) {
            dialog.show(
                    callback.activity.getString(StringIds.parameter_error),
                    callback.activity.getString(StringIds.ok),
                    null
            );
        } else {
            dialog.show(
                    callback.activity.getString(StringIds.submit_failed),
                    callback.activity.getString(StringIds.ok),
                    null
            );
        }
    }
}
