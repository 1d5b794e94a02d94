package app.audio;

import com.weltetec.frame.res.watermark.W1DesignInfo;
import com.weltetec.frame.res.watermark.W2DesignInfo;
import com.weltetec.frame.res.watermark.W3DesignInfo;

import i20.CameraController;

/**
 * The design size of the watermark style with the given id (WatermarkPrefs.watermarkId: "w1",
 * "w2", "w3"); any other id gets the default style, "w1".
 */
public final class AudioSourceFactory {

    private AudioSourceFactory() {
    }

    public static CameraController forId(String id) {
        if ("w2".equals(id)) {
            return new W2DesignInfo();
        }
        if ("w3".equals(id)) {
            return new W3DesignInfo();
        }
        return new W1DesignInfo();
    }
}
