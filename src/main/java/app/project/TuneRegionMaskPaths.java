/*
 * Builds the region mask path as the project folder plus tuneRegionMask/mask.png, and the sky mask
 * path as sky_mask.png in that same subfolder. Neither method checks that the file exists.
 */
package app.project;

import java.io.File;

public class TuneRegionMaskPaths {

    public static String getMaskPath(String prjId) {
        String prjFolder = PrjFilePaths.getPrjFolder(prjId);
        String maskPath = prjFolder + File.separator
                + "tuneRegionMask"
                + File.separator
                + "mask.png";
        return maskPath;
    }

    /**
     * 天空蒙版
     * */
    public static String getSkyMaskPath(String prjId) {
        String prjFolder = PrjFilePaths.getPrjFolder(prjId);
        String maskPath = prjFolder + File.separator
                + "tuneRegionMask"
                + File.separator
                + "sky_mask.png";
        return maskPath;
    }

}
