package exposure;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.exposureController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ExposureController {
    public final BaseEditPageContext pageContext;

    public ExposureController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
