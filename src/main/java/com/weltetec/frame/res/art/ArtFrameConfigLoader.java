package com.weltetec.frame.res.art;

import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.context2.AppContextHolder;

/**
 * Sizes and insets of the art frames, read once from assets as a map from art name to config.
 * Loading is synchronous, since the renderer needs the config on its own thread at once.
 */
public class ArtFrameConfigLoader {

    private static final String TAG = "ArtFrameConfigLoader";
    private static final String CONFIG_PATH = "module_frame/artFrameConfig.json";

    private Map<String, ArtFrameConfig> configs;

    private ArtFrameConfigLoader() {
    }

    public static ArtFrameConfigLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns null for an art name that the config doesn't list.
     */
    public synchronized ArtFrameConfig getConfig(String artName) {
        if (configs == null) {
            configs = load();
        }
        return configs.get(artName);
    }

    private Map<String, ArtFrameConfig> load() {
        try (InputStream in = AppContextHolder.getContext().getAssets().open(CONFIG_PATH)) {
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            return mapper.readValue(in, new ConfigMapTypeRef(this));
        } catch (Exception e) {
            Log.e(TAG, "load: ", e);
            return new HashMap<>();
        }
    }

    private static final class InstanceHolder {
        private static final ArtFrameConfigLoader INSTANCE = new ArtFrameConfigLoader();
    }
}
