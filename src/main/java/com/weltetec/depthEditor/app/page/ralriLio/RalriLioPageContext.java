/*
 * Page state for RalriLio that adds a detect-region state and a mask state. Both are created once
 * in the constructor with this context as their owner and are exposed through getters.
 */
package com.weltetec.depthEditor.app.page.ralriLio;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.page.depthtune.DetectRegionState;
import mask.MaskState;
import app.core2.PageNavigator;

public class RalriLioPageContext extends BaseRalriLioPageContext {

    public final MaskState maskState;
    public final DetectRegionState contourState;

    public RalriLioPageContext(PageNavigator pageNavigator, PrjFileModel fileModel) {
        super(pageNavigator, fileModel);

        // These are built after super returns, so the base context is fully set up before they
        // receive it.
        contourState = new DetectRegionState(this);
        maskState = new MaskState(this);
    }

    public DetectRegionState getContourState() {
        return contourState;
    }

    public MaskState getMaskState() {
        return maskState;
    }

}
