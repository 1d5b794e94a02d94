/*
 * Loads parameter configs once from the JSON files in the param_config assets folder into a map
 * keyed by config id, then fills new ParamSets with their defaults. FxContextHolder.init must run
 * before loading, which setDebugMode triggers, since assets are read through that context.
 */
package fx.params;

import graphics.CameraPageState;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLES30;

import app.util2.FileUtils2;
import app.util.JsonUtil;

import com.prilaren.mnfilter.modifiableeffect.params.FxParamConfig;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamGroup;
import com.prilaren.mnfilter.modifiableeffect.params.FxParamIns;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppStartupManager {
    public static final CameraPageState mirrorTexParams = new CameraPageState(GLES30.GL_LINEAR, GLES30.GL_LINEAR, GLES30.GL_MIRRORED_REPEAT, GLES30.GL_MIRRORED_REPEAT);
    public static final CameraPageState repeatTexParams = new CameraPageState(GLES30.GL_LINEAR, GLES30.GL_LINEAR, GLES30.GL_REPEAT, GLES30.GL_REPEAT);
    public static final CameraPageState clampTexParams = new CameraPageState(GLES30.GL_LINEAR, GLES30.GL_LINEAR, GLES30.GL_CLAMP_TO_EDGE, GLES30.GL_CLAMP_TO_EDGE);
    public static final List<String> builtinFilterNames = Arrays.asList("Coline", "DuoTone", "MNEFunimateFlipFilter");

    /**
     * Filled only by loadConfigs; a file whose id repeats an earlier one replaces it in the map.
     */
    public final Map<Long, FxParamConfig> configs = new HashMap<>();
    public boolean debugMode;

    public static AppStartupManager getInstance() {
        return Holder.INSTANCE;
    }

    public static void applyExtras(ParamSet p, long bizId, int utility) {

    }

    public ParamSet createDefaultParams(long bizId) {
        return createParams(bizId, 0);
    }

    /**
     * The ParamSet timestamp is set to bizId; if no config has that id, only the timestamp is set
     * before applyExtras runs.
     */
    public ParamSet createParams(long bizId, int utility) {
        ParamSet p = new ParamSet();
        p.setTimestamp(bizId);

        FxParamConfig config = getConfig(bizId);
        if (config != null) {
            for (FxParamGroup g : config.getGroups()) {
                for (FxParamIns param : g.getParams()) {
                    param.addDefault(p);
                }
            }
        }
        applyExtras(p, bizId, utility);
        return p;
    }

    public FxParamConfig getConfig(long bizId) {
        return configs.get(bizId);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;

        loadConfigs();
    }

    /**
     * INSTANCE is created when Holder is first initialized, as by the first getInstance call.
     */
    public static class Holder {
        public static AppStartupManager INSTANCE = new AppStartupManager();
    }

    /**
     * Synchronized so two callers cannot fill the map at once; the emptiness check makes later
     * calls no-ops once anything loaded, while a failed listing or no usable file leaves the map
     * empty so the next call retries.
     */
    public final synchronized void loadConfigs() {
        if (!configs.isEmpty()) {
            return;
        }

        Context context = FxContextHolder.context;
        String[] configFiles;
        AssetManager mgr = context.getAssets();
        try {
            configFiles = mgr.list("param_config");
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        if (configFiles == null) {
            return;
        }

        // A file that fails to open or read is logged and skipped; if fromJson returns null for a
        // file, that file is dropped without a log.
        for (String fn : configFiles) {
            String jsonConfig;
            try {
                InputStream input = mgr.open("param_config/" + fn);
                jsonConfig = FileUtils2.readStream(input);
            } catch (IOException ex) {
                ex.printStackTrace();
                continue;
            }
            FxParamConfig c = JsonUtil.fromJson(jsonConfig, FxParamConfig.class);
            if (c != null) {
                configs.put(c.getId(), c);
            }
        }
    }
}
