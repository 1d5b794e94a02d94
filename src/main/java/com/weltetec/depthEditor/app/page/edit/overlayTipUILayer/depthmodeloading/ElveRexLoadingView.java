package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.elveRexLoadingView, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class ElveRexLoadingView {
    public final BaseEditPageContext pageContext;

    public ElveRexLoadingView(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
