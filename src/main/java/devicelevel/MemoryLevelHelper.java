package devicelevel;

/**
 * A device level from memory alone, for levels the device-info module has no entry for.
 * Ranks as DeviceLevelHolder/DeviceLevelStats read them: 0 lowest .. 4 highest, -1 unknown.
 */
public class MemoryLevelHelper {

    /** @param memGb the device's memory in GB (DeviceInfo.mem) */
    public static int fromMemory(int memGb) {
        if (memGb <= 0) {
            return -1;
        }
        if (memGb <= 2) {
            return 0;
        }
        if (memGb <= 3) {
            return 1;
        }
        if (memGb <= 4) {
            return 2;
        }
        if (memGb <= 6) {
            return 3;
        }
        return 4;
    }
}
