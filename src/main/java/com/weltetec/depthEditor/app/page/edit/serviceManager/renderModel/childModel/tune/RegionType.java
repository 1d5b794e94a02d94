/*
 * Annotation type whose body only declares four int region constants, numbered 0 to 3.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune;

public @interface RegionType {
    int REGION_ALL = 0;
    int REGION_FRONT = 1;
    int REGION_BACK = 2;
    int REGION_SKY = 3;
}
