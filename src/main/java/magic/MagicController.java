package magic;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.magicController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class MagicController {
    public final BaseEditPageContext pageContext;

    public MagicController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
