package config;

import android.os.HandlerThread;

/**
 * Background thread for config work, started by PageNavigator.createConfigHelper and ended with
 * quit by releaseConfigHelper.
 */
public class ConfigHelper extends HandlerThread {
    public ConfigHelper() {
        super("ConfigHelper");
    }
}
