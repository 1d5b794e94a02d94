package maskrefine;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.maskRefineController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class MaskRefineController {
    public final BaseEditPageContext pageContext;

    public MaskRefineController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
