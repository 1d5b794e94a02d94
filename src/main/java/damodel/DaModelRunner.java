package damodel;

import android.graphics.Bitmap;

import java.io.File;

import app.context2.AppContextHolder;

/**
 * Runs the on-device depth model (an MNN network stored as model/elveRex/v2/<modelName> in the
 * app's files folder) through the native depth library. A run is bracketed by begin() and end(),
 * and modelName is set in between; the model is loaded for the first run with that name and kept
 * until end(). runFull writes the depth map with the GPU backend, runLite with the CPU backend,
 * into an output bitmap of the input's size. One run at a time: the members are static.
 */
public final class DaModelRunner {

    static {
        // The MNN libraries load ahead of the model library, which links against them.
        System.loadLibrary("MNN_Express");
        System.loadLibrary("MNNOpenCV");
        System.loadLibrary("damnn");
    }

    public static String modelName;

    private static long handle;
    private static String loadedName;
    private static boolean loadedGpu;

    private DaModelRunner() {
    }

    public static synchronized void begin() {
        release();
    }

    public static synchronized void runFull(Bitmap input, Bitmap output) {
        run(input, output, true);
    }

    public static synchronized void runLite(Bitmap input, Bitmap output) {
        run(input, output, false);
    }

    public static synchronized void end() {
        release();
        modelName = null;
    }

    private static void run(Bitmap input, Bitmap output, boolean gpu) {
        if (handle == 0 || !modelName.equals(loadedName) || loadedGpu != gpu) {
            release();
            File model = new File(AppContextHolder.appContext.getFilesDir(), "model/elveRex/v2/" + modelName);
            handle = nativeLoad(model.getAbsolutePath(), gpu);
            loadedName = modelName;
            loadedGpu = gpu;
        }
        nativeInfer(handle, input, output);
    }

    private static void release() {
        if (handle != 0) {
            nativeRelease(handle);
            handle = 0;
            loadedName = null;
        }
    }

    private static native long nativeLoad(String modelPath, boolean gpu);

    private static native void nativeInfer(long handle, Bitmap input, Bitmap output);

    private static native void nativeRelease(long handle);
}
