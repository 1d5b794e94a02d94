package plugins;

import app.core2.PageNavigator;

import renbenor.CrashDebugger;

/**
 * Installs the debug plugins; the crash debugger only runs when the build's log switch is on.
 */
public class PluginInit {
    public static void init() {
        CrashDebugger.init(PageNavigator.enableLogs, PageNavigator.getInstance().getApplication());
    }
}
