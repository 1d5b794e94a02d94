/*
 * Matches against its CPU list like BaseBoard, then refines the matched model alternative using
 * the full normalized key, the core count and the maximum CPU frequency. When a rule picks a more
 * specific model string, that string replaces model and selectBeanByModel looks up its bean.
 */
package device.board;

import android.text.TextUtils;

import com.prilaren.deviceinfo.cpu.CpuBean;

import app.cpu.config.CpuConfigManager;
import cpuinfo.CpuInfoUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaTekBoard extends BaseBoard {
    @Override
    public List<CpuBean> getCpuBeans() {
        return CpuConfigManager.getInstance().getMediatekCpus();
    }

    @Override
    public void onInitialized() {
        // Refine the matched model from the normalized key, core count and maximum CPU frequency.
        if (!TextUtils.isEmpty(model) && normalizedKey != null && !normalizedKey.isEmpty()) {
            // model is the matched alternative and normalizedKey the full identifier it was found
            // in; refinement also needs a positive core count and frequency.
            int cpuCoreCount = CpuInfoUtil.getCoreCount();
            boolean findBean = false;
            if (cpuCoreCount > 0) {
                int maxFreq = CpuInfoUtil.getMaxFreq();
                if (maxFreq > 0) {
                    if ("mt6785".equals(model)) {
                        if (maxFreq > 2040) {
                            // The key must end in c or w followed by w or d, or else end in u, and
                            // the frequency must exceed 2040.
                            Pattern pattern = Pattern.compile("[cw][wd]$");
                            Matcher matcher = pattern.matcher(normalizedKey);
                            if (normalizedKey.endsWith("u")
                                    || matcher.find()
                            ) {
                                findBean = true;
                                model = "mt6785v/cd";
                            }
                        }
                    } else if ("mt6762".equals(model)) {
                        // The two checks are independent: a frequency below 1900 overrides the
                        // first choice, so 4 cores at 1800 end on the second string.
                        if (normalizedKey.endsWith("62m")
                                || cpuCoreCount == 4
                        ) {
                            findBean = true;
                            model = "mt6761v/wab";
                        }
                        if (maxFreq < 1900) {
                            model = "mt6762v/wb";
                            findBean = true;
                        }
                    } else if ("mt6768".equals(model)) {
                        // Only a key ending in '68g' switches here; frequency is not consulted
                        // beyond being positive.
                        if (normalizedKey.endsWith("68g")){
                            model = "mt6769v/cb";
                            findBean = true;
                        }
                    } else if ("mt6769".equals(model)) {
                        // A trailing 'u' and a trailing 'y' lead to different variants; other keys
                        // keep the match.
                        if (normalizedKey.endsWith("u")) {
                            model = "mt6769t";
                            findBean = true;
                        } else if (normalizedKey.endsWith("y")) {
                            model = "mt6769z";
                            findBean = true;
                        }
                    } else if ("mt6833".equals(model)) {
                        if (normalizedKey.contains("/p")
                                || normalizedKey.endsWith("3p")) {
                            findBean = true;
                            model = "mt6833p";
                        }
                    } else if ("mt6877".equals(model)) {
                        // Any one of three tests is enough: 'v/t' in the key, a trailing 't', or a
                        // frequency above 2450.
                        if (normalizedKey.contains("v/t")
                                || normalizedKey.endsWith("t")
                                || maxFreq > 2450) {
                            findBean = true;
                            model = "mt6877t";
                        }
                    } else if ("mt6895".equals(model)) {
                        // A key containing '5z/c' is excluded outright; otherwise '5z/t', a
                        // trailing '5t' or a frequency above 2810 selects the variant.
                        if (!normalizedKey.contains("5z/c")
                                && (normalizedKey.contains("5z/t")
                                || normalizedKey.endsWith("5t")
                                || maxFreq > 2810)) {
                            findBean = true;
                            model = "mt6895z/tcza";
                        }
                    } else if ("mt6983".equals(model)) {
                        // Only frequency counts here: 3125 or more.
                        if (maxFreq >= 3125) {
                            findBean = true;
                            model = "mt6983z/tcza";
                        }
                    }
                }
                // The lookup runs only when a rule fired, and the new model is kept even if no
                // bean contains it.
                if (findBean) {
                    selectBeanByModel(model);
                }
            }
        }
    }
}
