package views;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.viewFactory, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ViewFactory {
    public final BaseEditPageContext pageContext;

    public ViewFactory(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
