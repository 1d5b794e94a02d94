/*
 * Holds data for a feature banner laid out in groups: a title, a line value starting at 1, a
 * banner width and height, and groups that each carry a name and their own banners. Each text is a
 * string map that TextFormatter.localize turns into one string. @Keep stops code shrinking from
 * removing or renaming these classes and their members.
 */
package com.weltetec.depthEditor.app.page.purchase.vipFeatureBanner;

import androidx.annotation.Keep;

import text.TextFormatter;

import java.util.List;
import java.util.Map;

@Keep
public class FeatureBannerBeanCN86 {

    public int id;

    public Map<String, String> featureTitle;

    public List<FeatureBannerGroup> bannerGroupList;

    public int line = 1;

    public int bannerWidth;

    public int bannerHeight;

    @Keep
    public static class FeatureBannerGroup {

        public Map<String, String> groupName;

        public List<BannerInfo> bannerInfoList;

        public String getGroupName() {
            return TextFormatter.localize(groupName);
        }
    }

    @Keep
    public static class BannerInfo {

        public Map<String, String> bannerName;

        public Map<String, String> bannerSubTitle;

        public int bannerId;

        public Map<String, String> bannerUrl;

        public String getBannerName() {
            return TextFormatter.localize(bannerName);
        }

        public String getBannerSubTitle() {
            // A missing subtitle map returns null here instead of being passed to localize.
            if (bannerSubTitle == null) {
                return null;
            }
            return TextFormatter.localize(bannerSubTitle);
        }

        public String getBannerUrl() {
            return TextFormatter.localize(bannerUrl);
        }
    }

    public String getFeatureTitle() {
        return TextFormatter.localize(featureTitle);
    }
}
