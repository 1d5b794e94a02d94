package holders;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.exportState, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ExportState {
    public final BaseEditPageContext pageContext;

    public ExportState(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
