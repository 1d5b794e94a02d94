/*
 * On confirming the success dialog, sets the form's result to OK, opens RefundProcessActivity and
 * finishes the form, so going back does not return to the submitted form.
 */
package com.prilaren.feedback;

import android.app.Activity;
import android.content.Intent;

import loading.ConfirmDialog;

class SuccessDialogListener implements ConfirmDialog.DialogListener {
    final SubmitSuccessTask task;

    public SuccessDialogListener(SubmitSuccessTask task) {
        this.task = task;
    }

    @Override
    public void onConfirm() {
        task.callback.activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent(task.callback.activity, RefundProcessActivity.class);
        task.callback.activity.startActivity(intent);
        task.callback.activity.finish();
    }
}
