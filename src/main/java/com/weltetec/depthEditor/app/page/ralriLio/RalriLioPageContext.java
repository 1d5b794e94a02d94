package com.weltetec.depthEditor.app.page.ralriLio;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.page.depthtune.DetectRegionState;
import app.core2.PageNavigator;

/**
 * Adds the contour state to the base depth fix page context.
 */
public class RalriLioPageContext extends BaseRalriLioPageContext {

    public final DetectRegionState contourState;

    public RalriLioPageContext(PageNavigator pageNavigator, PrjFileModel fileModel) {
        super(pageNavigator, fileModel);

        // The state receives this context, so it is built after the base constructor has
        // finished.
        contourState = new DetectRegionState(this);
    }

    public DetectRegionState getContourState() {
        return contourState;
    }

}
