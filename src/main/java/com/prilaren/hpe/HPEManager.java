/*
 * Runs native body pose estimation through one lazily created HPENative held in static fields.
 * Each rtmPose call first goes through initRTMPoseIfNeeded, which creates the native object via
 * init. When the requested model differs from the last one, or nothing is loaded yet, it reads
 * model data from files under the app's model/bodyModel directory and passes it to the native
 * side. release drops the native object and resets the tracking state, so the next rtmPose call
 * loads everything again.
 */
package com.prilaren.hpe;

import android.util.Log;

import com.prilaren.hpe.model.BoxPose;
import com.prilaren.utils.EncryptShaderUtil;

import java.io.File;
import java.nio.ByteBuffer;

import jni.HPENative;

import app.context2.AppContextHolder;

public class HPEManager {

    private static final String TAG = "HPEManager";

    public static final int POSE_RTM_S_v0 = 2;
    public static final int POSE_RTM_S_v1 = 0x03;
    public static final int POSE_RTM_T = 0x04;

    /**
     * Resolved once when the class loads, so AppContextHolder.context must already be set the
     * first time this class is touched.
     */
    private static File SD_RES_DIR = new File(AppContextHolder.context.getFilesDir(), "model/bodyModel/");

    private static HPENative hpeNative;
    private static int curRTMPoseModel;
    private static boolean hasInitRTMPose;

    public static void init() {
        if (hpeNative == null) {
            hpeNative = new HPENative();
        }
    }

    public static void initRTMPoseIfNeeded(int model) {
        init();
        // curRTMPoseModel starts at 0, so the hasInitRTMPose check is what forces the first load.
        if (curRTMPoseModel != model || !hasInitRTMPose) {
            long startTime = System.currentTimeMillis();
            String yoloModelPath = SD_RES_DIR.getPath() + "/5b83d4869250b4f8.dat";
            byte[] yoloModelData = EncryptShaderUtil.instance.getBinFromFullPath(yoloModelPath);
            // only the v1 model is initialized natively
            if (model == POSE_RTM_S_v1) {
                String poseModelPath = SD_RES_DIR.getPath() + "/edb6e7ba9215272f.dat";
                byte[] poseModelData = EncryptShaderUtil.instance.getBinFromFullPath(poseModelPath);
                hpeNative.initRTMPose(model, yoloModelData, poseModelData);
            }
            Log.e(TAG, "rtmPoseInit: " + (System.currentTimeMillis() - startTime));
            curRTMPoseModel = model;
            hasInitRTMPose = true;
        }
    }

    public static void release() {
        if (hpeNative != null) {
            hpeNative.release();
            hpeNative = null;
        }
        curRTMPoseModel = -1;
        hasInitRTMPose = false;
    }


    public static BoxPose[] rtmPose(int model, ByteBuffer rgbData, int width, int height, int pixelFormat, int orientation) {
        initRTMPoseIfNeeded(model);
        return hpeNative.RTMPose(rgbData, width, height, pixelFormat, orientation);
    }

    public static BoxPose[] rtmPose(int model, byte[] rgbData, int width, int height, int pixelFormat, int orientation) {
        initRTMPoseIfNeeded(model);
        return hpeNative.RTMPose(rgbData, width, height, pixelFormat, orientation);
    }

}
