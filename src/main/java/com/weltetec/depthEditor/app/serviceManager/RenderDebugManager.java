/*
 * Collects tuning values and live measurements for rendering and depth processing in one
 * process-wide object reached through getInstance. Most fields are public and start from defaults
 * read from RenderDefaults, MediaConfig, PreviewResolution and OrigImageAndDepthNode, for other
 * code to read or change. Construction starts a background thread that calls sampleMemory once a
 * second; each sample reads the process's resident memory from /proc, stores it in megabytes and
 * posts memoryListener through ThreadUtils.mainHandler. startTimer, stopTimer and markLastFrame
 * record timestamps for frame timing.
 */
package com.weltetec.depthEditor.app.serviceManager;

import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.depth2.OrigImageAndDepthNode;

import app.util.ThreadUtils;

import app.shader.DeviceUtil;

import render.RenderDefaults;

import app.resolution.PreviewResolution;

import app.media.MediaConfig;
import app.video.DebugLog;

public class RenderDebugManager {
    /**
     * Volatile because sampleMemory reads it on the sampling thread while other threads may change
     * it; false makes every sample return at once.
     */
    public volatile boolean enabled = ServiceFlags.debugEnabled;
    public LensModel lensModel;
    public int depthDetectorThreadCount = OrigImageAndDepthNode.getModelInputSize();
    public int depthDetectorInnerProcessEdgeSize = 690;
    // 深度转换输出内存大小
    public int depthOutputAreaSize = 512 * 512;
    public int sliceCount = 100;
    public float defaultScaleA = RenderDefaults.getEditPerformance();
    public float sampleStep = 0.1f;
    public int defaultScaleB = RenderDefaults.getEditSliceCount();
    public int previewResolution = PreviewResolution.INSTANCE.getResolution();
    public int sliceHeightA = MediaConfig.getSliceHeightA();
    public int sliceHeightB = MediaConfig.getSliceHeightB();
    public int sliceHeightC = MediaConfig.getSliceHeightC();
    public int exportResolution = MediaConfig.getExportResolution();
    public float defaultScaleC = RenderDefaults.getEditPerformance();

    public float depthPreview3DModelGap = 42.0f;

    // The debug panel's (DebugParamView) own knobs: the stress level (0 to 5) and its transition
    // (0 to 1), the area slice count, and the export performance value with its override switch.
    public float stressLevel;
    public float stressTransition;
    public int areaSliceCount;
    public float exportPerformanceValue;
    public boolean exportPerformanceOverride;
    /** Whether the current lens values are copied into the custom lens panel (lensModel). */
    public boolean copyLensParams;

    // memory
    public float memoryThreshold = 0.01f;
    /**
     * Written on the sampling thread and read elsewhere, hence volatile; holds megabytes, and
     * maxUsedMemory keeps the largest value seen since construction.
     */
    public volatile long curMemory;
    public volatile long maxUsedMemory;
    public float ratio;
    public long startTime, endTime;

    public boolean recording;
    public float displayScale;
    public float sampleScale;

    public long frameStartMillis;
    public long lastFrameMillis;
    public boolean trackingActive;
    public long elapsedMillis;
    public int frameCount;
    public boolean enabledFlagA = true;
    public boolean enabledFlagB = false;

    /**
     * Run through runMemoryListener after each sample that gets as far as the post; null means
     * nothing is notified.
     */
    public Runnable memoryListener;

    public RenderDebugManager() {
        // When DeviceUtil.getTotalMemory() returns less than 5, the inner processing edge drops
        // from 690 to 320.
        if (DeviceUtil.getTotalMemory() < 5) {
            depthDetectorInnerProcessEdgeSize = 320;
        }
        // The first sample runs at once (initial delay 0) and then every 1000 ms; no reference to
        // the executor is kept, so the schedule is never cancelled.
        Executors.newSingleThreadScheduledExecutor((runnable) -> {
            Thread thread = new Thread(runnable);
            thread.setName("DEBUG_getMemInfo");
            return thread;
        }).scheduleAtFixedRate(this::sampleMemory, 0, 1000, TimeUnit.MILLISECONDS);

        lensModel = new LensModel();
    }

    public static RenderDebugManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class DebugLog {
        public static final ArrayList<String> messages = new ArrayList<>();

        public static void addMessage(String message) {
        }

        public static String getMessage() {
            return "";
        }

        public static void clearMessages() {
        }
    }

    /**
     * Reads startTime and endTime, which the depth analysis of an opened photo sets; the timer
     * methods here update frameStartMillis and elapsedMillis.
     */
    public long getElapsedTime() {
        return endTime - startTime;
    }

    public float getMemoryThreshold() {
        return memoryThreshold;
    }

    public final void runMemoryListener() {
        if (memoryListener != null) {
            memoryListener.run();
        }
    }

    /**
     * Turns bytes into decimal megabytes by dividing by 1000 twice and truncating: 209715200 bytes
     * gives 209. A -1 from getProcessRealMemory gives 0, which leaves a positive maxUsedMemory
     * unchanged.
     */
    public final void sampleMemory() {
        if (!enabled) {
            return;
        }
        if (!ServiceFlags.memoryMonitorEnabled) {
            return;
        }
        try {
            long memoryUsage = getProcessRealMemory();
            curMemory = (long) (memoryUsage / 1000.0 / 1000.0);
            maxUsedMemory = Math.max(maxUsedMemory, curMemory);
            // Posted rather than called, so the listener does not run on the sampling thread.
            ThreadUtils.mainHandler.post(this::runMemoryListener);
        } catch (Exception exception) {
            Log.e("RenderDebugManager", "RenderDebugManager: ", exception);
        }
    }


    public void setMemoryThreshold(float memoryThreshold) {
        this.memoryThreshold = memoryThreshold;
    }

    public void setMemoryListener(Runnable memoryListener) {
        this.memoryListener = memoryListener;
    }

    /**
     * Measures from the last startTimer call; if startTimer has never run, frameStartMillis is 0
     * and the result equals the current epoch time.
     */
    public void stopTimer() {
        elapsedMillis = System.currentTimeMillis() - frameStartMillis;
    }


    public void markLastFrame() {
        lastFrameMillis = System.currentTimeMillis();
    }

    public void startTimer() {
        frameStartMillis = System.currentTimeMillis();
    }

    /**
     * The instance is built when SingletonHolder is first loaded, which the JVM does once, so the
     * sampling thread starts on the first getInstance call.
     */
    public static class SingletonHolder {
        public static RenderDebugManager instance = new RenderDebugManager();

        public static RenderDebugManager getInstance() {
            return instance;
        }
    }

    /**
     * Scans /proc/<pid>/status for the first line containing "VmRSS", takes the first word after
     * the colon as kilobytes and returns bytes: "VmRSS:   204800 kB" yields 204800 * 1024 =
     * 209715200. Returns -1 when no such line exists or when reading or parsing fails.
     */
    public static long getProcessRealMemory() {
        try {
            int pid = android.os.Process.myPid();
            String path = "/proc/" + pid + "/status";
            try (FileInputStream fileInputStream = new FileInputStream(path); InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8"); BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                boolean found = false;
                int result = 0;
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine != null) {
                        Log.d("RenderDebugManager", " read line : " + readLine);
                        if (!TextUtils.isEmpty(readLine) && readLine.contains("VmRSS")) {
                            String memStr = readLine.split(":")[1].trim();
                            memStr = memStr.split(" ")[0];
                            found = true;
                            result = Integer.parseInt(memStr);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!found) {
                    return -1;
                }
                // Multiplied as long, so values above about 2 GB of RSS do not overflow.
                return result * 1024L; // 转换成 bytes
            }
        } catch (Exception exception) {
            Log.e("RenderDebugManager", "getProcessRealMemory: ", exception);
        }
        return -1;
    }

    @Override
    public String toString() {
        return "RenderDebugManager{" + "enabled=" + enabled + ", depthDetectorInnerProcessEdgeSize=" + depthDetectorInnerProcessEdgeSize + ", depthOutputAreaSize=" + depthOutputAreaSize + ", sliceCount=" + sliceCount + ", exportResolution=" + exportResolution + ", curMem=" + curMemory + ", maxUsedMem=" + maxUsedMemory + ", depthPreview3DModelGap=" + depthPreview3DModelGap + '}';
    }

}
