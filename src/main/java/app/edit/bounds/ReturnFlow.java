package app.edit.bounds;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.depth2.PagePreviewUpdater;

/**
 * The edit page's way back from a page that used the main process context after it: the result
 * page releases the imported photo's node as it closes, so the project (its photo, depth and render
 * values) is handed to the nodes again and the edit preview asks for a new frame.
 */
public class ReturnFlow {

    private final BaseEditPageContext pageContext;

    public ReturnFlow(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void restart() {
        PagePreviewUpdater.restoreProject(pageContext.getProjectFile());
        pageContext.getEditorContext().refreshRender();
    }
}
