/*
 * Builds the on-disk layout of every project: a root under the app's files directory, then
 * AllPrjFileFolder/<id>, which holds the model JSON, the original image, detection masks, depth
 * results and a thumbnail. Most getters only join strings and touch no files. getOrigImagePath
 * lists a folder, and getRootFolder resolves the root once and caches it. The has* checks build
 * these paths and test whether the files exist.
 */
package app.project;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import java.io.File;
import java.util.Locale;

import util.FileNameUtils;

import app.render4.SimpleErrors;

import common.ErrorReporter;

public class PrjFilePaths {
    // root
    public static String rootFolder;

    public static boolean hasDepthBitmap(PrjFileModel prjFileModel) {
        if (prjFileModel == null) return false;

        Log.e("TAG", "checkHasDepthBitmap: " + prjFileModel.depthBitmapPath);
        return new File(prjFileModel.depthBitmapPath).exists();
    }

    /**
     * 检查是否存在某个工程的 depthBitmap
     *
     * @param prjFileId 工程 id
     * @return 工程的 depthBitmap 是否存在
     */
    public static boolean hasDepthBitmapById(String prjFileId) {
        if (TextUtils.isEmpty(prjFileId)) {
            return false;
        }
        // Reads and parses the project's JSON on the calling thread, so this check costs a file
        // read.
        PrjFileModel prjFileModel = PrjFileStore.loadModel(prjFileId);
        if (prjFileModel == null) {
            return false;
        }
        return new File(prjFileModel.depthBitmapPath).exists();
    }

    public static boolean hasDepthResult(String prjFileId, String origFilePath) {
        if (TextUtils.isEmpty(prjFileId)) return false;
        // Ratio 2 gives the "_depth_1_3.png" file and ratio 1 the "_depth.png" file; either one
        // existing counts as a result.
        String depthImageFilePath1$3 = getDepthResultPathFor(prjFileId, origFilePath, 2);
        String depthImageFilePath1_1 = getDepthResultPathFor(prjFileId, origFilePath, 1);

        if (new File(depthImageFilePath1$3).exists() || new File(depthImageFilePath1_1).exists()) {
            return true;
        }
        return false;
    }

    // 临时文件夹
    public static String getBuildingFolder() {
        return getRootFolder() + File.separator + "buildingNewPrjFile";
    }

    public static String getDepthFileName(int depthRatio) {
        if (depthRatio == 1) {
            return "depth.png";
        } else if (depthRatio == 2) {
            return "depth_1_3.png";
        } else {
            // Any ratio other than 1 or 2 is reported, and if the report returns, the method
            // yields null.
            ErrorReporter.fail("should not reach here.");
        }
        return null;
    }

    public static String getDepthResultPath(String prjFileId, int depthRatio) {
        return getPrjFolder(prjFileId) + File.separator + "depthDetectResult" + File.separator + getDepthFileName(depthRatio);
    }

    public static String getAcneMaskPath(String prjFileId) {
        return getPrjFolder(prjFileId) + File.separator + "skinDetectResult" + File.separator + "mask_acne.png";
    }

    public static String getDepthResultPathFor(String prjFileId, String origFilePath, int depthRatio) {
        String fileNameNotExtension = FileNameUtils.INSTANCE.getFileNameWithoutExtension(origFilePath);
        // For id "p1" and ratio 2 this gives
        // <root>/AllPrjFileFolder/p1/depthDetectResult/<base>_depth_1_3.png, where <base> comes
        // from FileNameUtils for the original path.
        return getPrjFolder(prjFileId) + File.separator + "depthDetectResult" + File.separator + fileNameNotExtension + "_" + getDepthFileName(depthRatio);
    }

    public static String getPrjFolder(String prjFileId) {
        return getRootFolder() + File.separator + "AllPrjFileFolder" + File.separator + formatId(prjFileId);
    }

    private static String formatId(String prjFileId) {
        // Locale.US keeps the result independent of the device locale; a null id becomes the text
        // "null".
        return String.format(Locale.US, "%s", prjFileId);
    }

    public static String getModelJsonPath(String prjFileId) {
        return getPrjFolder(prjFileId) + File.separator + "prjFileModel.json";
    }

    // origImage 文件夹下应仅有一个文件
    public static String getOrigImagePath(String prjFileId) {
        String folder = getPrjFolder(prjFileId);

        String dir = folder + File.separator + "origImage";
        File file = new File(dir);
        // File.list returns null when the folder is missing or cannot be listed, and its order is
        // unspecified, so with several files the one picked is arbitrary.
        String[] pictures = file.list();

        if (pictures == null || pictures.length == 0) {
            // If throwMe returns, callers get an empty string rather than a path.
            SimpleErrors.throwMe();
            return "";
        }
        if (pictures.length > 1) {
            // Only reported; execution goes on and returns the first listed file.
            SimpleErrors.throwMe();
        }

        return dir + File.separator + pictures[0];
    }

    public static String getOrigImageFolder(String prjFileId) {
        return getPrjFolder(prjFileId) + File.separator + "origImage";
    }

    public static String getMoleMaskPath(String prjFileId) {
        return getPrjFolder(prjFileId) + File.separator + "moleDetectResult" + File.separator + "mask_mole.png";
    }

    public static String getSkinMaskPath(String prjFileId) {
        return getPrjFolder(prjFileId) + File.separator + "skinDetectResult" + File.separator + "mask.png";
    }

    public static String getThumbPath(String prjFileId) {
        return getPrjFolder(prjFileId) + File.separator + "prjThumb" + File.separator + "thumb.jpg";
    }

    public static String getRootFolder() {
        if (rootFolder == null) {
            Context app = App.instance;
            String rootPath;

            // Prefers the app-specific external files directory. It falls back to internal storage
            // when that directory is null or external storage is not mounted, and the unmounted
            // case is also reported.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File pictureFile = app.getExternalFilesDir(null);
                if (pictureFile != null) {
                    rootPath = pictureFile.getPath();
                } else {
                    rootPath = app.getFilesDir().getPath();
                }
            } else {
                SimpleErrors.throwMe();
                rootPath = app.getFilesDir().getPath();
            }

            rootFolder = rootPath + File.separator + "PrjFileRootFolder";
        }
        return rootFolder;
    }
}
