/*
 * Manages one process-wide native enhancement model through static state. initModel reads the
 * model file, hands its bytes to the native init and keeps the returned handle; enhance runs the
 * native slice method on that handle; releaseModel disposes it. The initialized flag ties the
 * three together, so initModel does nothing while a model is loaded and releaseModel does nothing
 * when none is. FeatureFlags.isAssetMode decides whether the file is read from assets or from the
 * app files directory.
 */
package com.prilaren.jni.enhance;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.util2.FileUtils2;

public class EnhanceNative {
    static {
        System.loadLibrary("enhance");
    }

    /**
     * Handle from the last successful native init. It keeps its old value after releaseModel, so
     * only initialized tells whether it is live.
     */
    public static long nativeHandle;

    private static native long init(byte[] assetManager, int offset, int length, int modelType, boolean isEncrypt);

    private static native byte[] enhanceAsSlice(long handle, byte[] inputStream, int width, int height, ByteBuffer mDepthMatData, int model);

    private static native void dispose(long handle);

    public static Object lock = new Object();
    public static boolean initialized = false;

    public static String modelDir = "model/denoiseModel/";
    public static String datDir = "dat/";
    public static String primaryModelFile = "c407d010c46c3ea9.dat";
    public static String secondaryModelFile = "d807d010c46c3ea9.dat";

    /**
     * An exception or a null read leaves initialized false, so a later call tries again. Switching
     * between the primary and secondary model needs releaseModel first, because the flag blocks
     * reloading.
     */
    public static void initModel(boolean isPrimary) {
        if (!initialized) {
            try {
                String modelPath = getModelPath(isPrimary);
                byte[] res;
                if (FeatureFlags.isAssetMode()) {
                    res = EncryptShaderUtil.instance.getBinFromAsset(modelPath);
                } else {
                    res = EncryptShaderUtil.instance.getBinFromFullPath(modelPath);
                }

                if (res != null) {
                    int maxSize = 1024;
                    long h = init(res, res.length, maxSize, maxSize, false);
                    nativeHandle = h;
                    initialized = true;
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static void releaseModel() {
        if (initialized) {
            dispose(nativeHandle);
            initialized = false;
        }
    }

    /**
     * Uses nativeHandle as it stands, so the model must have been loaded with initModel and not
     * yet released.
     */
    public static byte[] enhance(byte[] map, int width, int height, ByteBuffer mDepthMatData, int useIndex) {
        return enhanceAsSlice(nativeHandle, map, width, height, mDepthMatData, useIndex);
    }

    /**
     * In asset mode the result is the asset-relative path under dat/; otherwise it is the full
     * files-directory path that FileUtils2 builds under model/denoiseModel/. isPrimary picks
     * between the two file names.
     */
    public static String getModelPath(boolean isPrimary) {
        String relativePath;
        if (FeatureFlags.isAssetMode()) {
            if (isPrimary) {
                relativePath = datDir + primaryModelFile;
            } else {
                relativePath = datDir + secondaryModelFile;
            }
        } else {
            if (isPrimary) {
                relativePath = FileUtils2.getFilesFilePath(modelDir + primaryModelFile);
            } else {
                relativePath = FileUtils2.getFilesFilePath(modelDir + secondaryModelFile);
            }
        }

        return relativePath;
    }

}
