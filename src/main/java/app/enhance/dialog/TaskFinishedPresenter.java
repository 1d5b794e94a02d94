/*
 * Presenter for the task-finished dialog. It reports analytics on show and on confirm according to
 * the task type and the mode given at construction. Confirming opens the enhance task page in the
 * mode that matches the task type, then dismisses the dialog.
 */
package app.enhance.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;

import layer.BaseLoadingTextLayer;

import analytics.EnhanceEvents;
import analytics.OneKeyExportEventTracker;

public class TaskFinishedPresenter extends BaseLoadingTextLayer {
    /**
     * Starts as HD_ENHANCE; setTaskType accepts only HD_ENHANCE or MAGIC_ENHANCE and ignores any
     * other value.
     */
    public int taskType = EnhanceTaskType.HD_ENHANCE;
    /**
     * Mode 1 means upload and 3 means retry. HD events are also reported for mode 2, while other
     * modes report nothing for HD tasks.
     */
    public int mode;

    public TaskFinishedPresenter(BasePageContext<?> pageContext, int mode) {
        super(pageContext);
        this.mode = mode;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each HD mode has its own shown event, and every non-HD task type reports the standalone
        // popup event.
        if (taskType == EnhanceTaskType.HD_ENHANCE) {
            if (isUploadMode()) {
                EnhanceEvents.reportHomeDialogShown();
            } else if (isRetryMode()) {
                EnhanceEvents.reportEditDialogShown();
            } else {
                if (this.mode == 2) {
                    EnhanceEvents.reportCompletePopupShown();
                }
            }
        } else {
            OneKeyExportEventTracker.instance.trackStandalonePopupShown();
        }
    }

    public int getTaskType() {
        return taskType;
    }

    public final boolean isUploadMode() {
        return mode == 1;
    }

    public final boolean isRetryMode() {
        return mode == 3;
    }

    public void onCancel() {
        dismiss();
    }

    public void onConfirm() {
        int targetMode = EnhanceTaskPageContext.hdMode;
        if (taskType == EnhanceTaskType.MAGIC_ENHANCE) {
            targetMode = EnhanceTaskPageContext.portraitMode;
        }
        // The page is pushed before this dialog is dismissed, and the click events are reported
        // after both.
        EnhanceTaskPageContext pageContext = new EnhanceTaskPageContext(page.getManager(), targetMode);
        pageContext.push();

        dismiss();

        if (taskType == EnhanceTaskType.HD_ENHANCE) {
            if (isUploadMode()) {
                EnhanceEvents.reportHomeDialogViewClick();
            } else if (isRetryMode()) {
                EnhanceEvents.reportEditDialogViewClick();
            } else {
                if (this.mode == 2) {
                    EnhanceEvents.reportCompletePopupViewClick();
                }
            }
        } else if (taskType == EnhanceTaskType.MAGIC_ENHANCE) {
            OneKeyExportEventTracker.instance.trackStandalonePopupViewClicked();
        }
    }

    public void setTaskType(int taskType) {
        if (taskType == EnhanceTaskType.HD_ENHANCE || taskType == EnhanceTaskType.MAGIC_ENHANCE) {
            this.taskType = taskType;
        }
    }
}
