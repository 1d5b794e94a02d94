package holders;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.resourceManager, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ResourceManager {
    public final BaseEditPageContext pageContext;

    public ResourceManager(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
