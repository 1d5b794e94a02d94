/*
 * Holds data for a feature banner: a title and a list of banners, each with a name, id and URL.
 * Text fields are string maps that the getters turn into one string through
 * TextFormatter.localize.
 */
package com.weltetec.depthEditor.app.page.purchase.vipFeatureBanner;

import text.TextFormatter;

import java.util.List;
import java.util.Map;

public class FeatureBannerBean {

    public int id;

    public Map<String, String> featureTitle;

    public List<BannerInfo> bannerInfoList;

    public static class BannerInfo {

        public Map<String, String> bannerName;

        public int bannerId;

        public Map<String, String> bannerUrl;

        public String getBannerName() {
            return TextFormatter.localize(this.bannerName);
        }

        public String getBannerUrl() {
            return TextFormatter.localize(this.bannerUrl);
        }
    }

    public String getFeatureTitle() {
        return TextFormatter.localize(this.featureTitle);
    }
}
