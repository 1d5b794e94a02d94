package controllers;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.cameraBridge, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class CameraBridge {
    public final BaseEditPageContext pageContext;

    public CameraBridge(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
