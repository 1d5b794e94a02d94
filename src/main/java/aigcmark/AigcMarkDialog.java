package aigcmark;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.aigcMarkDialog, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class AigcMarkDialog<T> {
    public final BaseEditPageContext pageContext;

    public AigcMarkDialog(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
