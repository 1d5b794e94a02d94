/*
 * Controls the delete-confirmation dialog. Confirming asks the page context to delete the selected
 * tasks and then dismisses the layer; cancelling only dismisses it and leaves the selection as it
 * is.
 */
package renvovo.task.ui;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;

import layer.BaseLoadingTextLayer;

public class DeleteConfirmController extends BaseLoadingTextLayer {

    public EnhanceTaskPageContext pageContext;

    public DeleteConfirmController(BasePageContext<?> context){
        super(context);
        this.pageContext = (EnhanceTaskPageContext)context;
    }

    public void cancel(){
        dismiss();
    }

    public void confirmDelete(){
        pageContext.deleteSelectedTasks();
        dismiss();
    }
}
