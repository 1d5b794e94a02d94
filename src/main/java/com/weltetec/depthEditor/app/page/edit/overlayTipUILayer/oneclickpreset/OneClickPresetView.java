package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.oneclickpreset;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.oneClickPresetView, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class OneClickPresetView {
    public final BaseEditPageContext pageContext;

    public OneClickPresetView(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
