/*
 * Holds the app-wide camera catalog as one instance, created on the first getInstance call through
 * the nested holder class. reloadAsync queues loadAll on a single named worker thread, so loads
 * run one at a time in submission order. loadAll fills cameras, descriptions and the
 * render-version map, then writes the volatile ready flag, so a thread that reads ready as true
 * also sees those assignments. It finally runs the callback on the worker thread.
 */
package app.camera2;

import app.config.ResPathConfig;

import com.weltetec.ccd.model.CcdCamera;
import com.weltetec.ccd.model.camera.CameraDescription;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraManager {
    public static final String CACHE_DIR = ResPathConfig.cacheDir + File.separator;
    public static class Holder {
        /**
         * Created when Holder is first initialized; class initialization runs once, so every
         * getInstance call returns this object.
         */
        public static final CameraManager INSTANCE = new CameraManager();

        public static CameraManager getInstance() {
            return INSTANCE;
        }
    }

    public static CameraManager getInstance() {
        return Holder.getInstance();
    }

    public volatile boolean ready;
    public List<CameraDescription> cameraDescriptions;
    public List<CcdCamera> cameras;
    public List<CcdCamera> allCameras;
    public List<String> sortOrder;
    public Map<String, Integer> renderResVersions;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setName("CameraManager");
        return thread;
    });

    public final List<CcdCamera> loadCameras() {
        List<CcdCamera> ccdCameras = CameraConfigLoader.loadCameras();
        // On a failed load this returns null and leaves allCameras and sortOrder at their previous
        // values.
        if (ccdCameras == null) return null;
        // Copied before sortCameras sorts ccdCameras in place, so allCameras keeps the file order
        // while the returned list is sorted.
        allCameras = new LinkedList<>(ccdCameras);
        sortOrder = CameraConfigLoader.loadCameraSortOrder();
        return sortCameras(ccdCameras);
    }

    public void reload() {
        reloadAsync(null);
    }

    public void reloadAsync(Runnable callback) {
        executor.execute(() -> CameraManager.this.loadAll(callback));
    }

    public final void loadAll(Runnable callback) {
        cameras = loadCameras();
        cameraDescriptions = CameraConfigLoader.loadCameraDescriptions();
        renderResVersions = CameraConfigLoader.createRenderResMap();
        // Set even when every loader returned null, so ready means a load finished, not that it
        // succeeded.
        ready = true;
        if (callback != null) callback.run();
    }

    public List<CcdCamera> sortCameras(List<CcdCamera> cameras) {
        if (sortOrder != null && sortOrder != null) {
            Collections.sort(cameras, new Comparator<CcdCamera>() {
                @Override
                public int compare(CcdCamera o1, CcdCamera o2) {
                    // Orders by position in sortOrder, and ids not listed get indexOf -1 and come
                    // first. Example: sortOrder ["b","a"] with cameras a, b, c gives c (-1), b
                    // (0), a (1). Collections.sort is stable, so unlisted cameras keep their
                    // relative order.
                    return sortOrder.indexOf(o1.getCameraId()) - sortOrder.indexOf(o2.getCameraId());
                }
            });
        }
        return cameras;
    }
}
