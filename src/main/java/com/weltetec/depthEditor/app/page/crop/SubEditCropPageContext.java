/*
 * Edit-crop context whose protected no-argument constructor passes null for all four base
 * arguments.
 */
package com.weltetec.depthEditor.app.page.crop;

public class SubEditCropPageContext extends BaseEditCropPageContext {

    protected SubEditCropPageContext() {
        super(null, null, null, null);
    }
}
