/*
 * Turns a numeric device level into a UserRole tier once and caches it on a single shared instance
 * reached through the nested holder class. getRole runs detectRole on first use, and later calls
 * return the stored tier without querying the device level again.
 */
package app.filter5;

import app.device.DeviceLevelHelper;
import app.role.UserRole;
import app.util2.LogUtils;

public class UserRoleManager {
    public UserRole role = UserRole.ROLE_LOW;
    public boolean roleDetected;

    public UserRoleManager() {
    }

    public UserRoleManager(ConstructorTag tag) {
        this();
    }

    public static UserRoleManager getInstance() {
        return Holder.getInstance();
    }

    public UserRole getRole() {
        if (!this.roleDetected) {
            detectRole();
        }
        return this.role;
    }

    /**
     * Thresholds are checked from the highest down, so each level lands in the first tier it
     * meets: 4 gives ROLE_MEDIUM, and 1 or any negative value gives ROLE_SUPER_LOW.
     */
    public void detectRole() {
        int deviceLevel = DeviceLevelHelper.getDeviceLevel();
        if (deviceLevel >= 6) {
            this.role = UserRole.ROLE_HIGH;
        } else if (deviceLevel >= 5) {
            this.role = UserRole.ROLE_MEDIUM_HIGH;
        } else if (deviceLevel >= 4) {
            this.role = UserRole.ROLE_MEDIUM;
        } else if (deviceLevel >= 3) {
            this.role = UserRole.ROLE_MEDIUM_LOW;
        } else if (deviceLevel >= 2) {
            this.role = UserRole.ROLE_LOW;
        } else {
            this.role = UserRole.ROLE_SUPER_LOW;
        }

        this.roleDetected = true;
        LogUtils.logVerbose("UserRoleManager", "userRole: " + this.role.name());
    }

    public static class Holder {
        public static final UserRoleManager instance = new UserRoleManager(null);

        public static UserRoleManager getInstance() {
            return instance;
        }
    }
}
