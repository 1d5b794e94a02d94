package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.hdr;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.hdrTipView, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class HdrTipView {
    public final BaseEditPageContext pageContext;

    public HdrTipView(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
