package mask;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.maskMenu, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class MaskMenu {
    public final BaseEditPageContext pageContext;

    public MaskMenu(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
