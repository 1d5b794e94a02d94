/*
 * Identifies the device's CPU by matching identifier strings against a board-specific list of
 * CpuBean entries that each subclass supplies through getCpuBeans. initData tries the cpuinfo
 * hardware name, Build.HARDWARE, the SoC model and the board platform in turn, stopping at the
 * first match. It then calls the onInitialized hook so subclasses can refine the result. If
 * nothing matched, it falls back to the GPU renderer string, read from a throwaway offscreen EGL
 * context and compared with each bean's gpu list. Results live in the public fields, which the
 * getters fill on first use.
 */
package device.board;

import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.prilaren.deviceinfo.cpu.CpuBean;

import cpuinfo.CpuInfoUtil;
import egl.EglCore;
import app.gpu.GpuInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseBoard {

    /**
     * Set at the end of initData; once true, later initData calls return at once, even when
     * nothing matched.
     */
    public boolean initialized = false;
    public boolean matched;
    public String model;
    public String gpuRendererCache;
    /**
     * Full lowercased, space-free identifier that produced the match, kept for subclass
     * refinement.
     */
    public String normalizedKey;
    public CpuBean matchedBean;
    /**
     * Last identifier tried: the one that matched, or the platform value when none did.
     */
    public String matchFlag;

    /**
     * initData runs only while unmatched, and because it returns early after its first run, an
     * unmatched board does not retry.
     */
    public CpuBean getCpuBean() {
        if (!matched)
            initData();
        return matchedBean;
    }

    public String getModel() {
        if (!matched)
            initData();
        return model;
    }

    public final void initData() {
        if (initialized)
            return;
        List<CpuBean> cpuBeans = getCpuBeans();
        Log.i("PelroNixDbg", "BaseBoard.initData start board=" + getClass().getSimpleName() + " cpuBeansSize=" + (cpuBeans == null ? -1 : cpuBeans.size()));
        // Each later step runs only if the earlier ones failed; matched is never reset, so once
        // true it stays true.
        String flag = getCpuName();
        matchBean(flag, cpuBeans);
        Log.i("PelroNixDbg", "BaseBoard match step1 cpuName flag=" + flag
                + " matched=" + matched + " model=" + model);
        if (!matched) {
            flag = getHardware();
            matchBean(flag, cpuBeans);
            Log.i("PelroNixDbg", "BaseBoard match step2 hardware flag=" + flag
                    + " matched=" + matched + " model=" + model);
        }

        if (!matched) {
            flag = getSocModel();
            matchBean(flag, cpuBeans);
            Log.i("PelroNixDbg", "BaseBoard match step3 socModel flag=" + flag
                    + " matched=" + matched + " model=" + model);
        }

        if (!matched) {
            flag = getPlatform();
            matchBean(flag, cpuBeans);
            Log.i("PelroNixDbg", "BaseBoard match step4 platform flag=" + flag
                    + " matched=" + matched + " model=" + model);
        }

        // The hook runs before the GPU fallback, so subclass refinement sees only identifier-based
        // matches.
        onInitialized();
        matchFlag = flag;
        if (!matched) {
            // EGL and GL calls may throw; a failure leaves matchedBean as it was.
            try {
                applyFallbackBean();
            } catch (Throwable ignored) {
                // no GPU renderer available, matchedBean stays as it is
            }
            String gpuRenderer = null;
            try {
                gpuRenderer = getGpuRenderer();
            } catch (Throwable ignored) {
                // the renderer is only used for logging here
            }
            Log.i("PelroNixDbg", "BaseBoard match step5 gpuFallback gpuRenderer=" + gpuRenderer
                    + " matched=" + matched + " cpuBean=" + (matchedBean == null ? "null" : matchedBean.cpuName + "/rank=" + matchedBean.rank));
        }
        Log.i("PelroNixDbg", "BaseBoard.initData END matched=" + matched
                + " finalCpuBean=" + (matchedBean == null ? "null" : matchedBean.cpuName + "/model=" + matchedBean.model + "/rank=" + matchedBean.rank));
        initialized = true;
    }

    /**
     * Lowercases the flag and strips its spaces, then checks whether it contains any of each
     * bean's '|'-separated model alternatives, each lowercased. A contained alternative records
     * the match but scanning goes on, so a later containing alternative replaces it; only exact
     * equality stops the search. Example: flag 'AB 12X' becomes 'ab12x', and alternative 'ab12' is
     * kept unless a later one equals 'ab12x'. An empty flag or list changes nothing.
     */
    public final void matchBean(String flag, List<CpuBean> cpuBeans) {
        if (!TextUtils.isEmpty(flag)) {
            flag = flag.toLowerCase().replaceAll(" ", "");
            if (cpuBeans != null && !cpuBeans.isEmpty()) {
                for (CpuBean cpump : cpuBeans) {
                    if (cpump == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(cpump.model)) {
                        String[] models = cpump.model.split("\\|");
                        if (models != null && models.length != 0) {
                            for (String model : models) {
                                if (!TextUtils.isEmpty(model)) {
                                    model = model.toLowerCase();
                                    if (flag.contains(model)) {
                                        this.matched = true;
                                        matchedBean = cpump;
                                        this.model = model;
                                        normalizedKey = flag;
                                        if (flag.equals(model)) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public abstract List<CpuBean> getCpuBeans();

    /**
     * Regex match that requires at least one ASCII digit in the string.
     */
    public final boolean containsDigit(String model) {
        Pattern pattern = Pattern.compile(".*[0-9].*");
        Matcher matcher = pattern.matcher(model);
        return matcher.matches();
    }

    public final void applyFallbackBean() {
        CpuBean fallbackBean = findBeanByGpu();
        if (fallbackBean != null) {
            matched = true;
            matchedBean = fallbackBean;
        }
    }

    /**
     * Reads GL_RENDERER through a 1x1 offscreen surface and caches it; the finally block releases
     * the surface and EGL context even when a call throws. An empty or null result is not cached,
     * so the next call repeats the EGL work.
     */
    public final String getGpuRenderer() {
        if (TextUtils.isEmpty(gpuRendererCache)) {
            EglCore mEGL = new EglCore();
            EGLSurface surface = mEGL.createOffscreenSurface(1, 1);
            try {
                mEGL.makeCurrent(surface);
                gpuRendererCache = GLES20.glGetString(GLES20.GL_RENDERER);
            } finally {
                mEGL.releaseSurface(surface);
                mEGL.release();
            }
        }
        return gpuRendererCache;
    }

    /**
     * Returns the first bean, in list order, that has a gpu entry containing the normalized
     * renderer name, with both compared in lowercase. Returns null when the renderer is empty or
     * no entry contains it.
     */
    public CpuBean findBeanByGpu() {
        String gpu = getGpuRenderer();
        gpu = normalizeGpuName(gpu);
        if (TextUtils.isEmpty(gpu)) {
            return null;
        }
        List<CpuBean> cpuBeans = getCpuBeans();
        if (cpuBeans != null && !cpuBeans.isEmpty()) {
            CpuBean result = null;
            for (CpuBean cpu : cpuBeans) {
                if (cpu == null) {
                    continue;
                }
                List<String> gpuList = cpu.gpu;
                if (gpuList == null || gpuList.isEmpty()) {
                    continue;
                }

                for (String model : cpu.gpu) {
                    model = model.toLowerCase();
                    if (model.contains(gpu.toLowerCase())) {
                        result = cpu;
                        break;
                    }
                }
                if (result != null) {
                    return result;
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Rewrites renderer strings of three GPU families named in the code. One family has '(TM)' and
     * its surrounding whitespace replaced by a single space. Another has 'MC' with any digits and
     * surrounding whitespace deleted, then hyphens turned into spaces. The third keeps a fixed
     * prefix plus the substring from the last space, space included. Other strings come back
     * unchanged.
     */
    public static String normalizeGpuName(String gpu) {
        if (TextUtils.isEmpty(gpu)) {
            return gpu;
        }
        if (gpu.toLowerCase().contains("adreno")) {
            return gpu.replaceAll("\\s*\\(TM\\)\\s*", " ");
        } else if (gpu.toLowerCase().contains("mali")) {
            return gpu.replaceAll("\\s*MC\\d*\\s*", "")
                    .replace("-", " ");
        } else if (gpu.toLowerCase().contains("powervr")) {
            try {
                String result;
                if (gpu.lastIndexOf(" ") != -1) {
                    result = "PowerVR" + gpu.substring(gpu.lastIndexOf(" "));
                } else {
                    result = "PowerVR " + gpu.substring(gpu.toLowerCase().lastIndexOf("powervr") + "powervr".length());
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return gpu;
    }

    public void onInitialized() {
    }

    public String getCpuName() {
        return CpuInfoUtil.readCpuInfoHardware();
    }

    public String getHardware() {
        return Build.HARDWARE;
    }


    public String getPlatform() {
        return GpuInfo.getBoardPlatform();
    }

    /**
     * Only on API 31 and later, and only when the SoC model contains a digit; otherwise null,
     * which matchBean ignores.
     */
    public String getSocModel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String socModel = Build.SOC_MODEL;
            if (containsDigit(socModel)) {
                return socModel;
            }
        }
        return null;
    }

    /**
     * Picks the first bean whose isModelContain accepts the model; if none does, matchedBean is
     * left unchanged, and matched is never touched.
     */
    public void selectBeanByModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return;
        }
        List<CpuBean> cpuBeans = getCpuBeans();
        for (CpuBean cpuBean : cpuBeans) {
            if (cpuBean.isModelContain(model)) {
                matchedBean = cpuBean;
                return;
            }
        }
    }

}
