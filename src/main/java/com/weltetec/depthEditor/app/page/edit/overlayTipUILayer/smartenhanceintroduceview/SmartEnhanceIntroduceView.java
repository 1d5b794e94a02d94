package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.smartEnhanceIntroduceView, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SmartEnhanceIntroduceView {
    public final BaseEditPageContext pageContext;

    public SmartEnhanceIntroduceView(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
