/*
 * Holds one static boolean flag, false until some code sets it.
 */
package com.weltetec.depthEditor.app.page.camera;

public class CameraFlags {
    public static boolean enabled;
}
