package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.selneTroFeatherController, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SelneTroFeatherController {
    public final BaseEditPageContext pageContext;

    public SelneTroFeatherController(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
