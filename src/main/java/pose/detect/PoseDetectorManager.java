/*
 * Holds one shared MoveNetDetector. setDetector closes any previous detector, printing close
 * errors, and always installs a new one. detect needs setDetector to have run first.
 */
package pose.detect;

import android.content.Context;
import android.graphics.Bitmap;

public class PoseDetectorManager {
    public static MoveNetDetector detector;

    public static void setDetector(Context context,String modelName, Delegate device) {
        try {
            if (detector != null) {
                detector.close();
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }finally {
            detector = new MoveNetDetector(context,modelName, device);
        }
    }


    public static Bitmap detect(Bitmap bitmap, int inputSize){
        return detector.detect(bitmap, inputSize);
    }


}
