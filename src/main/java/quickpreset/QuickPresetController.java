package quickpreset;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.quickPresetController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class QuickPresetController {
    public final BaseEditPageContext pageContext;

    public QuickPresetController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
