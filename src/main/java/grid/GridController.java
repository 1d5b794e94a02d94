package grid;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.gridController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class GridController {
    public final BaseEditPageContext pageContext;

    public GridController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
