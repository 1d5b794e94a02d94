/*
 * Version values for CameraMediaBean.versionCode; beans start at VERSION_0.
 */
package com.weltetec.ccd.model;

public class CameraMediaBeanVersionConstant {
    public static int VERSION_1 = 1;

    public static int VERSION_0 = 0;
}
