package tips;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.tipController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class TipController {
    public final BaseEditPageContext pageContext;

    public TipController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
