package flare;

/**
 * Where the lens flare images are: the bundled asset folder and the writable copy under files, as
 * the splash sets them.
 */
public class FlareResManager {
    public static String assetRoot;
    public static String localDir;

    public static void setPaths(String asset, String local) {
        assetRoot = asset;
        localDir = local;
    }
}
