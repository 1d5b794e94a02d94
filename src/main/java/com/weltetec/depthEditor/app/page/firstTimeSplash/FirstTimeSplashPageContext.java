/*
 * Concrete first-run splash context built from preloaded preview bitmaps; on entering, it has
 * ResourceManager release its resources when the device counts as low end.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.graphics.Bitmap;

import app.depth2.DepthDeviceChecks;

import app.core2.PageNavigator;

import resource.ResourceManager;

public class FirstTimeSplashPageContext extends BaseFirstTimeSplashPageContext {

    public void releaseMedia() {
        if (DepthDeviceChecks.isLowEndDevice()) {
            ResourceManager.getInstance().release();
        }
    }

    public FirstTimeSplashPageContext(PageNavigator manager, Bitmap apertureBitmap, Bitmap depthBitmap) {
        super(manager, apertureBitmap, depthBitmap);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        releaseMedia();
    }
}
