/*
 * Static checks built on the membership level from VipManager and on whether the current server
 * depth model is downloaded; level 4 or more counts as not low-end.
 */
package app.depth2;

import app.lowlevel.FeatureConfig;

import com.weltetec.depthEditor.app.App;

import depth.detect.ServerDepthDetectManager;

import vip.VipManager;

public class DepthDeviceChecks {

    public static boolean isLoopiseOnly() {
        FeatureConfig config = FeatureConfig.getInstance();
        if (config.isSegmentMode()) {
            return false;
        }

        // Outside segment mode, true only for level 4 or more without a downloaded model, the case
        // where isMidasEligible is false on such a device.
        return VipManager.getLevel(App.instance) >= 4 && !ServerDepthDetectManager.getInstance().isCurrentModelDownloaded();
    }

    public static boolean isLowEndDevice() {
        return VipManager.getLevel(App.instance) < 4;
    }

    public static boolean isMidasEligible() {
        return ServerDepthDetectManager.getInstance().isCurrentModelDownloaded() && VipManager.getLevel(App.instance) >= 4;
    }
}
