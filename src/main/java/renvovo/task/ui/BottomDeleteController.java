/*
 * Backs the bottom delete bar of the task page. It reads the selection count from the page's task
 * state, and its actions either leave selection mode and dismiss the bar, or hand off to the
 * page's header menu.
 */
package renvovo.task.ui;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;

import layer.BaseLoadingTextLayer;

public class BottomDeleteController extends BaseLoadingTextLayer {

    public EnhanceTaskPageContext pageContext;

    public BottomDeleteController(BasePageContext<?> context) {
        super(context);
        this.pageContext = (EnhanceTaskPageContext) context;
    }

    public int getSelectedCount() {
        return pageContext.getTaskState().getSelectedCount();
    }

    public void cancel() {
        pageContext.exitSelectionMode();
        dismiss();
    }

    public void deleteFiles() {
        pageContext.showHeaderMenu();
    }
}
