package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

/**
 * The edit page module EditPageModules.editSettingPanel, built with the edit page context and the project file present at construction.
 * No file of this version calls a member of it beyond what is written here.
 */
public class EditSettingPanel {
    public final BaseEditPageContext pageContext;
    public final PrjFileModel projectFile;

    public EditSettingPanel(BaseEditPageContext pageContext, PrjFileModel projectFile) {
        this.pageContext = pageContext;
        this.projectFile = projectFile;
    }
}
