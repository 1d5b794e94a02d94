/*
 * Provides one shared holder of resource subdirectory names and resolves, on demand, a filter
 * directory under the app's private files directory, creating that directory when it is absent.
 */
package app.filter5;

import java.io.File;

import app.context2.AppContextHolder;

public class ResourcePaths {
    public static ResourcePaths instance = new ResourcePaths();

    public File filterDir;

    public final String darkroomDir = "darkroom";
    public final String renderDir = "render";
    public final String originalDir = "original";
    public final String programDir = "program";
    public final String skymaskDir = "skymask";
    public final String skinmaskDir = "skinmask";
    public final String bannerDir = "banner";
    public final String recipeThumbDir = "recipe_thumb";
    public final String festivalDir = "festival";
    public final String fontsDir = "fonts";
    public final String resourceDir = "resource";
    public final String configPath = "config/a2imapping";

    public static ResourcePaths getInstance() {
        return instance;
    }

    /**
     * AppContextHolder.context must be set before the first call. The File is built once as the
     * files directory plus resource/filter and then cached, but its existence is rechecked on
     * every call, so a deleted folder is recreated.
     */
    public String getFilterDir() {
        if (filterDir == null) {
            String resourceDir = AppContextHolder.context.getFilesDir() + "/resource";
            filterDir = new File(resourceDir, "filter");
        }
        if (!filterDir.exists()) {
            filterDir.mkdirs();
        }
        return filterDir.getPath();
    }
}
