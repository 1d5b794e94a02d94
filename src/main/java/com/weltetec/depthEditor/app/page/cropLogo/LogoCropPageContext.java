package com.weltetec.depthEditor.app.page.cropLogo;

import android.app.Activity;

import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;

import app.core2.PageNavigator;
import media.MediaMetadata;

/**
 * Crops an image picked from the logo album into a frame logo. It uses the crop page's bottom
 * menu with no perspective; the album page reads the crop back when this page closes.
 */
public class LogoCropPageContext extends BaseEditCropPageContext {

    public LogoCropPageContext(PageNavigator pageNavigator, MediaMetadata cropImage, CropModel cropModel) {
        super(pageNavigator, cropImage, cropModel, new PerspectiveModel());
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return LogoCropActivity.class;
    }

    /**
     * True once the bottom menu was cancelled, so no logo is made from the crop.
     */
    public boolean isBottomMenuChanged() {
        return getBottomMenu().changed;
    }
}
