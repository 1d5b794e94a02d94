package vipfeature;

/**
 * One entry of the purchase page's feature strip: the feature's name and its picture under the
 * app's assets.
 */
public class FeatureItem {
    public String name;
    public String imagePath;

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
