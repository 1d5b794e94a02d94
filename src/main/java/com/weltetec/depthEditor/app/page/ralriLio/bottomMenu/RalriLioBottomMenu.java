/*
 * Bottom menu controller for RalriLio that passes its page context to the parent and adds no menu
 * items, since initMenu is empty.
 */
package com.weltetec.depthEditor.app.page.ralriLio.bottomMenu;

import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext;

public class RalriLioBottomMenu extends RalriLioMenuController {

    public RalriLioBottomMenu(BaseRalriLioPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void initMenu() {

    }

}
