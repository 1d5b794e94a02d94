/*
 * Crop page context that adds an integer mode to the edit-crop base. The four-argument constructor
 * defaults mode to 0. isSimpleMode reports true only when mode is 1, so 0 and any other value
 * count as not simple.
 */
package com.weltetec.depthEditor.app.page.crop;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;

import media.MediaMetadata;

import app.core2.PageNavigator;

public class MainCropPageContext extends BaseEditCropPageContext {

    public int mode;

    public MainCropPageContext(PageNavigator pageNavigator, MediaMetadata cropCallback, CropModel cropModel,
                               PerspectiveModel perspectiveModel) {
        this(pageNavigator, cropCallback, cropModel, perspectiveModel, 0);
    }

    public MainCropPageContext(PageNavigator pageNavigator, MediaMetadata cropCallback, CropModel cropModel,
                               PerspectiveModel perspectiveModel, int mode) {
        super(pageNavigator, cropCallback, cropModel, perspectiveModel);
        this.mode = mode;
    }

    public boolean isSimpleMode() {
        return this.mode == 1;
    }
}
