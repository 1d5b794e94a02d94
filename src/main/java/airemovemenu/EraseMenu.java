package airemovemenu;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.eraseMenu, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class EraseMenu<T> {
    public final BaseEditPageContext pageContext;

    public EraseMenu(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
