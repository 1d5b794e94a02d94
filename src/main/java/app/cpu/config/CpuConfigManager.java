/*
 * Loads per-vendor CPU descriptor lists from JSON asset files and keeps each list after its first
 * load, shared through a single process-wide instance. Each vendor getter checks its own field,
 * calls loadCpuList with a fixed asset name on first use, and stores the result. loadCpuList
 * passes that name to loadAssetConfig, which reads the asset text through EncryptShaderUtil and
 * parses it with JsonUtil. loadLocalConfig follows the same read-then-parse path for a file given
 * by absolute path. Any read or parse failure is logged and turned into a null result.
 */
package app.cpu.config;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.deviceinfo.cpu.CpuBean;
import com.prilaren.utils.EncryptShaderUtil;

import java.io.File;
import java.util.List;

import app.util.JsonUtil;

public class CpuConfigManager {

    /**
     * Each list starts as null and stays null until its getter is called. A null value means "not
     * loaded yet" and also "last load failed".
     */
    public List<CpuBean> allwinnerCpuList;
    public List<CpuBean> qualcommCpus;
    public List<CpuBean> mediatekCpus;
    public List<CpuBean> hisiliconCpus;
    public List<CpuBean> spreadtrumCpus;
    public List<CpuBean> rockchipCpus;
    public List<CpuBean> marvellCpus;
    public List<CpuBean> samsungCpus;
    public List<CpuBean> broadcomCpus;
    public List<CpuBean> amlogicCpus;
    public List<CpuBean> tiCpus;

    public CpuConfigManager() {}

    /**
     * The JVM creates INSTANCE only when this nested class is first initialized, which happens on
     * the first getInstance call. Class initialization runs once, so every caller shares one
     * object.
     */
    public static class InstanceHolder {
        public static final CpuConfigManager INSTANCE = new CpuConfigManager();

        public static CpuConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static CpuConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The other vendor getters follow the same pattern. If loadCpuList returns null, for example
     * because the asset is missing or malformed, the field stays null and the next call tries the
     * load again. A successful list is cached and returned by every later call.
     */
    public List<CpuBean> getAllwinnerCpus() {
        if (allwinnerCpuList == null) {
            allwinnerCpuList = loadCpuList("allwinner.json");
        }
        return allwinnerCpuList;
    }

    public List<CpuBean> getAmlogicCpus() {
        if (amlogicCpus == null) {
            amlogicCpus = loadCpuList("amlogic.json");
        }
        return amlogicCpus;
    }

    public List<CpuBean> getBroadcomCpus() {
        if (broadcomCpus == null) {
            broadcomCpus = loadCpuList("broadcom.json");
        }
        return broadcomCpus;
    }

    public List<CpuBean> getHisiliconCpus() {
        if (hisiliconCpus == null) {
            hisiliconCpus = loadCpuList("hisilicon.json");
        }
        return hisiliconCpus;
    }

    public List<CpuBean> getMarvellCpus() {
        if (marvellCpus == null) {
            marvellCpus = loadCpuList("marvell.json");
        }
        return marvellCpus;
    }

    public List<CpuBean> getMediatekCpus() {
        if (mediatekCpus == null) {
            mediatekCpus = loadCpuList("mediatek.json");
        }
        return mediatekCpus;
    }

    public List<CpuBean> getQualcommCpus() {
        if (qualcommCpus == null) {
            qualcommCpus = loadCpuList("qualcomm.json");
        }
        return qualcommCpus;
    }

    public List<CpuBean> getRockchipCpus() {
        if (rockchipCpus == null) {
            rockchipCpus = loadCpuList("rockchip.json");
        }
        return rockchipCpus;
    }

    public List<CpuBean> getSamsungCpus() {
        if (samsungCpus == null) {
            samsungCpus = loadCpuList("samsung.json");
        }
        return samsungCpus;
    }

    public List<CpuBean> getSpreadtrumCpus() {
        if (spreadtrumCpus == null) {
            spreadtrumCpus = loadCpuList("spreadtrum.json");
        }
        return spreadtrumCpus;
    }

    public List<CpuBean> getTiCpus() {
        if (tiCpus == null) {
            tiCpus = loadCpuList("ti.json");
        }
        return tiCpus;
    }

    /**
     * Returns null on any exception, so callers cannot tell a missing asset from bad JSON. The
     * parsed type comes from the TypeReference, so generic element types such as List<CpuBean>
     * survive erasure.
     */
    public <T> T loadAssetConfig(String filename, TypeReference<T> typeReference) {
        try {
            String data = EncryptShaderUtil.instance.getShaderStringFromAsset(filename);
            return JsonUtil.parse(data, typeReference);
        } catch (Exception e) {
            Log.e("ConfigManager", "loadAssetConfig: ", e);
        }
        return null;
    }

    /**
     * Returns null in three cases: the path does not exist, the decoded text is empty, or reading
     * or parsing throws. The bytes become a String using the platform default charset.
     */
    public <T> T loadLocalConfig(String fullPath, TypeReference<T> typeReference) {
        try {
            File file = new File(fullPath);
            if (!file.exists()) {
                return null;
            }
            byte[] data = EncryptShaderUtil.instance.getBinFromFullPath(fullPath);
            String dataStr = new String(data);
            if (!TextUtils.isEmpty(dataStr)) {
                return JsonUtil.parse(dataStr, typeReference);
            }
        } catch (Exception e) {
            Log.e("ConfigManager", "loadLocalConfig: ", e);
        }
        return null;
    }

    /**
     * The anonymous TypeReference subclass carries the full List<CpuBean> type to the JSON parser.
     */
    public final List<CpuBean> loadCpuList(String filename) {
        return loadAssetConfig(filename, new TypeReference<List<CpuBean>>() {});
    }
}
