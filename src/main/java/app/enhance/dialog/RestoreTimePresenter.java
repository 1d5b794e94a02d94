/*
 * Presenter for the restore-time dialog; confirming just dismisses it.
 */
package app.enhance.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;

import layer.BaseLoadingTextLayer;

public class RestoreTimePresenter extends BaseLoadingTextLayer {
    /**
     * Static, so one flag is shared by every instance.
     */
    public static boolean restoreDialogShown;

    public RestoreTimePresenter(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    public void onConfirm() {
        dismiss();
    }
}
