package holders;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.stateHolder, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class StateHolder {
    public final BaseEditPageContext pageContext;

    public StateHolder(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
