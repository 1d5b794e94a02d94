package masktool;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.maskToolController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class MaskToolController {
    public final BaseEditPageContext pageContext;

    public MaskToolController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
