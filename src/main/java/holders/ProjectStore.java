package holders;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.projectStore, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ProjectStore {
    public final BaseEditPageContext pageContext;

    public ProjectStore(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
