package maskfill;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.maskFillController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class MaskFillController {
    public final BaseEditPageContext pageContext;

    public MaskFillController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
