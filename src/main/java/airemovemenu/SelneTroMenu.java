package airemovemenu;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.selneTroMenu, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SelneTroMenu<T> {
    public final BaseEditPageContext pageContext;

    public SelneTroMenu(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
