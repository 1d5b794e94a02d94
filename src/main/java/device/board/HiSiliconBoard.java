/*
 * Matches against its CPU list like BaseBoard, but normalizes the cpuinfo hardware name its own
 * way. After matching, it uses the maximum CPU frequency to switch a few matched cpuName values to
 * a variant model string, which replaces model and is looked up with selectBeanByModel.
 */
package device.board;

import android.os.Build;
import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import app.cpu.config.CpuConfigManager;
import cpuinfo.CpuInfoUtil;

import java.util.List;

public class HiSiliconBoard extends BaseBoard {
    @Override
    public List<CpuBean> getCpuBeans() {
        return CpuConfigManager.getInstance().getHisiliconCpus();
    }

    @Override
    public void onInitialized() {
        if (matchedBean == null || TextUtils.isEmpty(matchedBean.cpuName)) {
            return;
        }
        // Tell chip variants apart by the maximum CPU frequency.
        String filterModel;
        String cpuName = matchedBean.cpuName;
        int maxCpuFreq = CpuInfoUtil.getMaxFreq();
        // With a non-positive frequency no variant is chosen and the initial match stands.
        if (maxCpuFreq > 0) {
            if ("HiSilicon KIRIN950".equals(cpuName)) {
                if (maxCpuFreq > 2400) {
                    filterModel = "kirin955";
                } else {
                    filterModel = null;
                }
            } else if ("HiSilicon KIRIN650".equals(cpuName)) {
                // Above 2200 the variant depends on whether Build.MODEL starts with 'WAS-'. From
                // 2100 to 2200 inclusive a third variant is chosen, so 2150 picks that middle
                // branch; below 2100 nothing is chosen.
                if (maxCpuFreq > 2200) {
                    if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.startsWith("WAS-")) {
                        filterModel = "kirin658";
                    } else {
                        filterModel = "kirin659";
                    }
                } else if (maxCpuFreq >= 2100) {
                    filterModel = "kirin655";
                } else {
                    filterModel = null;
                }
            } else if ("HiSilicon KIRIN910".equals(cpuName)) {
                if (maxCpuFreq > 1700) {
                    filterModel = "kirin910t";
                } else {
                    filterModel = null;
                }
            } else if ("HiSilicon KIRIN920".equals(cpuName)) {
                // Thresholds are checked from high to low: above 1900 gives one variant, above
                // 1750 up to 1900 another.
                if (maxCpuFreq > 1900) {
                    filterModel = "kirin928";
                } else if (maxCpuFreq > 1750) {
                    filterModel = "kirin925";
                } else {
                    filterModel = null;
                }
            } else if ("HiSilicon KIRIN930".equals(cpuName)) {
                if (maxCpuFreq > 2100) {
                    filterModel = "kirin935";
                } else {
                    filterModel = null;
                }
            } else if ("HiSilicon KIRIN9000E".equals(cpuName)) {
                filterModel = null;
            } else {
                filterModel = null;
            }
            // If no bean contains the variant, model still changes while matchedBean keeps the
            // original bean.
            if (filterModel != null) {
                model = filterModel;
                selectBeanByModel(model);
            }
        }

    }

    @Override
    public String getCpuName() {
        String his = CpuInfoUtil.readCpuInfoHardware();
        if (TextUtils.isEmpty(his)) {
            return null;
        }
        // Lowercasing comes before 'vendor' is removed, so any capitalization of that word is
        // dropped; then all spaces go, e.g. 'Vendor X 1' becomes 'x1'.
        his = his.toLowerCase().replace("vendor", "");
        his = his.replaceAll(" ", "");
        return his;
    }
}
