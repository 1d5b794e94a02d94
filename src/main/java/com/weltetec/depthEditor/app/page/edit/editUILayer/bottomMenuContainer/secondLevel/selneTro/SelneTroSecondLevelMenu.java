package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.selneTroSecondLevelMenu, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class SelneTroSecondLevelMenu {
    public final BaseEditPageContext pageContext;

    public SelneTroSecondLevelMenu(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
