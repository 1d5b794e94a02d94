package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.weltetec.depthEditor.app.page.BasePageContext;

/**
 * Builds the "delete?" confirm dialog of a page: title, message and the two button labels as string
 * resources, and the action run when delete is chosen. show() opens it over the page's activity;
 * cancel only closes it.
 */
public class DeleteDialogBuilder {

    private final BasePageContext<?> pageContext;
    private int title;
    private int content;
    private int deleteText;
    private int cancelText;
    private Runnable onDelete;

    public DeleteDialogBuilder(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    public DeleteDialogBuilder title(int title) {
        this.title = title;
        return this;
    }

    public DeleteDialogBuilder content(int content) {
        this.content = content;
        return this;
    }

    public DeleteDialogBuilder deleteText(int deleteText) {
        this.deleteText = deleteText;
        return this;
    }

    public DeleteDialogBuilder cancelText(int cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DeleteDialogBuilder onDelete(Runnable onDelete) {
        this.onDelete = onDelete;
        return this;
    }

    public void show() {
        Object view = pageContext.getView();
        if (!(view instanceof Activity) || ((Activity) view).isFinishing()) {
            return;
        }
        new AlertDialog.Builder((Activity) view)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(deleteText, (dialog, which) -> {
                    if (onDelete != null) {
                        onDelete.run();
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
