package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.selneTroResult, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SelneTroResultView {
    public final BaseEditPageContext pageContext;

    public SelneTroResultView(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
