/*
 * After a successful submission, hides loading and records two preferences: that the refund entry
 * should be shown and that no draft is pending. It then shows a success dialog whose confirm is
 * handled by SuccessDialogListener.
 */
package com.prilaren.feedback;

import com.accordion.pro.camera.R;
import android.content.Context;
import android.content.SharedPreferences;

import loading.ConfirmDialog;

class SubmitSuccessTask implements Runnable {
    final RefundSubmitCallback callback;

    public SubmitSuccessTask(RefundSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        // 保存状态
        if (callback.activity.prefs == null) {
            callback.activity.prefs = callback.activity.getSharedPreferences("SP_NAME",
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = callback.activity.prefs.edit();
        editor.putBoolean("SHOW_REFUND_ENTRY",
                true);
        // Clearing REFUND_HISTORY makes the next form opened with FROM_TYPE 0 skip reading the
        // saved draft file.
        editor.putBoolean("REFUND_HISTORY", false);
        editor.apply();

        new ConfirmDialog(callback.activity, callback.activity.container)
                .show(callback.activity.getString(R.string.submit_success),
                        callback.activity.getString(R.string.ok),
                        new SuccessDialogListener(this));
    }
}
