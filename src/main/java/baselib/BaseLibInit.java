package baselib;

import android.app.Application;

import app.context2.AppContextHolder;
import app.util3.ShaderLoader;

import fx.params.FxContextHolder;

/**
 * Hands the application to the base library's static holders, which read it later (shader
 * loading, effect parameter configs, utilities that need a context).
 */
public class BaseLibInit {
    public static void init(Application application) {
        AppContextHolder.setAppContext(application);
        ShaderLoader.setAppContext(application);
        FxContextHolder.init(application);
    }
}
