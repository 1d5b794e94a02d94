/*
 * Ranks the device from 1 to 6. Low core counts decide first, then a high-end chip, then a
 * mid-range chip with at least six cores or any eight or more cores.
 */
package app.device;

import device.DeviceInfo2;

import app.util2.LogUtils;

public class DeviceLevelHelper {

    public static int getDeviceLevel() {
        int coreCount = DeviceInfo2.getCpuCoreCount();
        // A reported count of zero is treated as one core and ranks level 1.
        coreCount = coreCount == 0 ? 1 : coreCount;
        String cpuModeName = DeviceInfo2.getCpuModelName();
        LogUtils.logInfo("DeviceLevelHelper", "cpuModeName: " + cpuModeName);
        if (coreCount <= 1) {// 单核 1级
            return 1;
        } else if (coreCount < 4) {// 2~3核 2级
            return 2;
        } else if (SocModelUtils.isHighEndChip(cpuModeName)) {// 6级机型
            return 6;
        } else if ((SocModelUtils.isMidRangeChip(cpuModeName) && coreCount >= 6) || coreCount >= 8) {// 5级机型
            return 5;
        } else if (coreCount == 4) {// 3级机型
            return 3;
        } else {// 4级机型
            // Reached only with 5 to 7 cores and no matching chip name.
            return 4;
        }
    }

}
