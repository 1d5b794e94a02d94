/*
 * Int codes for CameraMediaBean.mode; NormalMode is the bean's default.
 */
package com.weltetec.ccd.model;

public interface CameraMediaType {

    int NormalMode = 0;

    int PortraitMode = 1;

    int DSLRMODE = 2;
}
