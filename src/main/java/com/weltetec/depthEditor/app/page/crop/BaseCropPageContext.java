/*
 * Base state for crop pages: a working CropModel built from the caller's model, a second temporary
 * model built from that copy, the media metadata passed in as cropCallback, and a CropFrame helper
 * bound to this context.
 */
package com.weltetec.depthEditor.app.page.crop;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.crop.frame.CropFrame;

import app.core2.PageNavigator;
import app.core2.PageEventReceiver;

import media.MediaMetadata;

public abstract class BaseCropPageContext<AC extends PageEventReceiver> extends BasePageContext<AC> {

    public final CropModel cropModel;
    public final CropModel tempCropModel;

    public final MediaMetadata cropCallback;

    /**
     * Field initializers run before the constructor body, so CropFrame receives this while
     * cropModel, tempCropModel and cropCallback are still null.
     */
    public final CropFrame cropHelper = new CropFrame(this);

    public BaseCropPageContext(PageNavigator pageNavigator, MediaMetadata cropCallback, CropModel cropModel) {
        super(pageNavigator);
        this.cropCallback = cropCallback;
        this.cropModel = new CropModel(cropModel);
        // Built from this.cropModel, the local copy, not from the constructor argument.
        this.tempCropModel = new CropModel(this.cropModel);
    }

    public CropFrame getCropHelper() {
        return cropHelper;
    }

    public CropModel getTempCropModel() {
        return tempCropModel;
    }

    public MediaMetadata getCropCallback() {
        return cropCallback;
    }

    public CropModel getCropModel() {
        return cropModel;
    }
}
