/*
 * Shared static camera values: a last capture time, starting at zero, and an action name.
 */
package app.camera.constants;

public class CameraActions {
  public static long lastCaptureTime = 0L;

  public static String takePictureAction = "takePicture";

}
