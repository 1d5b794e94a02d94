package retouch;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.retouchController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class RetouchController {
    public final BaseEditPageContext pageContext;

    public RetouchController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
