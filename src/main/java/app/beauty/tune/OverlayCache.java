/*
 * Collects the overlays that belong to packages whose ids are between 1000 inclusive and 2000
 * exclusive, taken from FilterManager's package list and its map of overlays by package id. They
 * are held as a flat list and as a map keyed by layer id. refreshOverlays rebuilds both
 * synchronously on each call. The lookup methods call load when the list is missing, but each one
 * then behaves differently for that call.
 */
package app.beauty.tune;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import com.prilaren.kolorofilter.entity.FilterPackage;
import com.prilaren.kolorofilter.entity.Overlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import filters.FilterManager;

public class OverlayCache {
    public static final OverlayCache instance = new OverlayCache();

    public List<Overlay> overlays;
    public Map<Long, Overlay> overlaysById;

    //获取overlay
    public Overlay getOverlay(long layerId) {
        // Although load fills the cache synchronously, this call still returns null, so only the
        // next call sees the loaded overlays.
        if (overlays == null || overlays.isEmpty()) {
            load();
            return null;
        }
        return overlaysById.get(layerId);
    }

    //根据图层id获得包id
    public long getPackIdByLayerId(long layerId) {
        // Unlike getOverlay, this loads and then searches right away, and load always leaves the
        // list non-null.
        if (overlays == null) {
            load();
        }
        // This is a linear scan in list order, so if a layer id appears under two packages, the
        // first package in the list wins.
        for (int i = 0; i < overlays.size(); i++) {
            if (overlays.get(i).getLayerId() == layerId) return overlays.get(i).getPackId();
        }
        // -1 means no overlay in range has this layer id.
        return -1L;
    }

    public static OverlayCache getInstance() {
        return instance;
    }

    public void load() {
        refreshOverlays(null);
    }

    public void fetchOverlays(ResultCallback<List<Overlay>> callback) {
        // An empty list triggers a refresh every time; otherwise the callback must be non-null,
        // because it is called directly.
        if (overlays == null || overlays.size() == 0) {
            refreshOverlays(callback);
        } else {
            callback.onResult(overlays);
        }
    }

    //刷新overlay
    public void refreshOverlays(ResultCallback<List<Overlay>> callback) {
        List<FilterPackage> allPackages = FilterManager.getInstance().getPackageConfig().packages;
        // A package in range with no entry in this map adds no overlays, and the null check below
        // skips it.
        Map<Long, List<Overlay>> overlaysByPackage = FilterManager.getInstance().getOverlaysByPackageId();

        if (overlays == null) {
            overlays = new ArrayList<>();
        }
        // The list is cleared in place, so lists already handed to callbacks change along with it.
        overlays.clear();
        if (overlaysById == null) {
            overlaysById = new HashMap<>();
        }
        overlaysById.clear();

        for (FilterPackage aPackage : allPackages) {
            if (aPackage.getPackageId() >= 1000 && aPackage.getPackageId() < 2000) {
                List<Overlay> packOverlays = overlaysByPackage.get(aPackage.getPackageId());
                if (packOverlays != null) {
                    overlays.addAll(packOverlays);
                    for (Overlay packOverlay : packOverlays) {
                        // For a layer id found in two packages, the map keeps the later package's
                        // overlay, while the list keeps both.
                        overlaysById.put(packOverlay.getLayerId(), packOverlay);
                    }
                }
            }
        }

        if (callback != null) {
            callback.onResult(overlays);
        }
    }
}
