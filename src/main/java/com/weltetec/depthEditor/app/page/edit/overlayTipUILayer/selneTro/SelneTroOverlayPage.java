package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.selneTroPanel, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SelneTroOverlayPage {
    public final BaseEditPageContext pageContext;

    public SelneTroOverlayPage(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
