/*
 * Keeps one lazily created instance that builds one HDR configuration per type and caches it for
 * reuse.
 */
package app.beauty.preset;

import app.hdr.HdrConfig;

import java.util.HashMap;
import java.util.Map;

public class ParamsCache {
    public static ParamsCache instance;

    public Map<Integer, HdrConfig> paramsByType = new HashMap<>();

    public static ParamsCache getInstance() {
        if (instance == null) {
            instance = new ParamsCache();
        }
        return instance;
    }

    /**
     * Builds a configuration on the first request for each type and caches it. Types 0 to 4 set
     * scale and tonemap type, all with 9 bitmaps; for example, type 2 gives scale 0.5 and tonemap
     * 0. Any other type is built from the builder's defaults and cached as well.
     */
    public HdrConfig getParams(int type) {
        if (paramsByType.get(type) == null) {
            HdrConfig.Builder paramsBuilder = HdrConfig.Builder.create();
            if (type == 1) {
                paramsBuilder.setScale(1.0f)
                        .setBitmapCount(9)
                        .setTonemapType(2);
            } else if (type == 2) {
                paramsBuilder.setScale(0.5f)
                        .setBitmapCount(9)
                        .setTonemapType(0);
            } else if (type == 3) {
                paramsBuilder.setScale(0.7f)
                        .setBitmapCount(9)
                        .setTonemapType(0);
            } else if (type == 4) {
                paramsBuilder.setScale(0.4f)
                        .setBitmapCount(9)
                        .setTonemapType(0);
            } else if (type == 0) {
                paramsBuilder.setScale(0.7f)
                        .setBitmapCount(9)
                        .setTonemapType(2);
            }
            HdrConfig params = paramsBuilder.build();
            paramsByType.put(type, params);
        }
        return paramsByType.get(type);
    }

}
