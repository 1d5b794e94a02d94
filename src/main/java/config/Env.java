package config;

import app.shader.DeviceUtil;

/** The environment the app talks to: its region. */
public class Env {

    public static boolean isChinaRegion() {
        return "CN".equals(DeviceUtil.getSimCountry(true));
    }
}
