/*
 * Classifies a CPU model name as high-end or mid-range by matching it against two fixed lists
 * filled once in the static block. Matching lowercases both sides and strips spaces and
 * underscores, then accepts the name if it equals or contains a list entry, so each entry works as
 * a substring pattern. The lists are public and mutable, so entries added elsewhere take part in
 * later checks.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单判断chip是否高端或中端
 */
public class SocModelUtils {

    // 高端市场型号
    // {Hisilicon|kirin}xxx,QualcommTechnologies,Inc.XXX
    public static final List<String> highEndChipNames = new ArrayList<>(15);
    // 中端市场型号
    // {Hisilicon|kirin}xxx,QualcommTechnologies,Inc.XXX
    public static final List<String> midRangeChipNames = new ArrayList<>();

    static {
        // Because a name matches when it contains an entry after normalisation, a short entry here
        // also matches every longer name that embeds it.
        highEndChipNames.add("HisiliconKirin9000");
        highEndChipNames.add("HisiliconKirin990");
        highEndChipNames.add("HisiliconKirin980");
        highEndChipNames.add("HisiliconKirin970");
        highEndChipNames.add("HisiliconKirin820");
        highEndChipNames.add("kirin9000E");
        highEndChipNames.add("kirin9000");
        highEndChipNames.add("kirin990");
        highEndChipNames.add("kirin980");
        highEndChipNames.add("kirin970");
        highEndChipNames.add("kirin820");
        highEndChipNames.add("QualcommTechnologies,IncSM8350");
        highEndChipNames.add("QualcommTechnologies,IncSM8250");
        // Underscores are removed before comparing, so this entry is compared with no separator
        // between its parts.
        highEndChipNames.add("QualcommTechnologies,IncSM8150_Plus");
        highEndChipNames.add("QualcommTechnologies,IncSM8150");
        highEndChipNames.add("QualcommTechnologies,IncSM8150P");
        highEndChipNames.add("QualcommTechnologies,IncSDM845");
        highEndChipNames.add("QualcommTechnologies,IncSDM730GAIE");
        highEndChipNames.add("QualcommTechnologies,IncSDM730");
        highEndChipNames.add("QualcommTechnologies,IncSDM765");
        highEndChipNames.add("QualcommTechnologies,IncSDM765GATE");
        highEndChipNames.add("QualcommTechnologies,IncMSM8998");
        highEndChipNames.add("SAMSUNGExynos9820");
        highEndChipNames.add("SAMSUNGExynos9810");
        highEndChipNames.add("SAMSUNGExynos8895");
        highEndChipNames.add("MT6885");
        highEndChipNames.add("MTK6785");

        // In DeviceLevelHelper a match here gives level 5 only with six or more cores and only
        // when the high-end list did not match first.
        midRangeChipNames.add("QualcommTechnologies,IncSDM636");
        midRangeChipNames.add("QualcommTechnologies,IncSDM660");
        midRangeChipNames.add("QualcommTechnologies,IncSDM665");
        midRangeChipNames.add("QualcommTechnologies,IncSDM670");
        midRangeChipNames.add("QualcommTechnologies,IncSDM675");
        midRangeChipNames.add("QualcommTechnologies,IncMSM8996");
        midRangeChipNames.add("QualcommTechnologies,IncMSM8996pro");
        midRangeChipNames.add("QualcommTechnologies,IncSM7125");
        midRangeChipNames.add("QualcommTechnologies,IncSM6150");
        midRangeChipNames.add("QualcommTechnologies,IncMSM8976SG");
        midRangeChipNames.add("HisiliconKirin810");
        midRangeChipNames.add("HisiliconKirin710");
        midRangeChipNames.add("HisiliconKirin950");
        midRangeChipNames.add("HisiliconKirin955");
        midRangeChipNames.add("HisiliconKirin965");
        midRangeChipNames.add("samsungexynos8890");
        midRangeChipNames.add("kirin810");
        midRangeChipNames.add("kirin710");
        midRangeChipNames.add("kirin950");
        midRangeChipNames.add("kirin955");
        midRangeChipNames.add("kirin965");
        midRangeChipNames.add("MT6833");
        midRangeChipNames.add("MT6771");
        midRangeChipNames.add("MT6768");
        midRangeChipNames.add("MT6762");
        midRangeChipNames.add("MT6763");
    }

    public static boolean containsChipName(String chip, List<String> chipList) {
        // Null or empty names never match, so an unknown model is ranked by core count alone.
        if (chip == null || chip.length() == 0) return false;

        chip = chip.toLowerCase();
        // Example: a name "Ab Cd_9" becomes "abcd9", and an entry written "AbCd9" becomes the same
        // string, so they match.
        chip = chip.replaceAll(" ", "");
        chip = chip.replaceAll("_", "");
        for (String chipName : chipList) {
            // Only the loop variable is reassigned, so the stored list keeps its original spelling
            // and is normalised again on every call.
            chipName = chipName.toLowerCase();
            chipName = chipName.replaceAll(" ", "");
            chipName = chipName.replaceAll("_", "");
            // Returns at the first entry found inside the name; list order does not change the
            // result.
            if (chip.equals(chipName) || chip.contains(chipName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHighEndChip(String chip) {
        return containsChipName(chip, highEndChipNames);
    }

    public static boolean isMidRangeChip(String chip) {
        return containsChipName(chip, midRangeChipNames);
    }
}
