package share;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.shareHelper, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ShareHelper {
    public final BaseEditPageContext pageContext;

    public ShareHelper(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
