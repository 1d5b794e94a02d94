/*
 * Jackson-mapped data for a filter's introduction. Name, description and tips are stored per
 * language key and localized through TextFormatter. The picture list is picked once by language
 * and then cached. Fields marked @JsonIgnore are runtime-only, and the bean also builds numbered
 * labels for filter entries from either a prefix or a list of names.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import common.FilterNameHelper;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import text.TextFormatter;

public class FilterIntroduceBean implements IntroduceViewBean {

    public String filterId = "";

    public Map<String, String> filterName = new HashMap<>();

    public String filterThumbUrl = "";
    public Map<String, List<String>> filterTips = new HashMap<>();
    public Map<String, List<String>> pictureRelPath = new HashMap<>();

    public Map<String, String> filterDescribe = new HashMap<>();
    
    @JsonIgnore
    public boolean filterUsable = false;

    public String indexPrefix;

    public List<String> filterThumbnailName = new ArrayList<>();

    @JsonIgnore
    private List<String> cachePictureRelPathList;

    private List<String> getLanPicList() {
        // A "common" list is used for every language. Otherwise it takes "zh" when
        // FeatureFlags.isChinese is true, else "en", and the result is null if that key is absent.
        List<String> list = pictureRelPath.get("common");
        if (list != null) {
            return list;
        }
        if (FeatureFlags.isChinese()) {
            return pictureRelPath.get("zh");
        }
        return pictureRelPath.get("en");
    }

    @Override
    public String getId() {
        return filterId;
    }

    @Override
    public String getName() {
        return TextFormatter.getLocalized(filterName);
    }

    @Override
    public String getThumbRelPath() {
        return filterThumbUrl;
    }

    @Override
    public int getPicturesCount() {
        List<String> pictureRelPathList = getPictureRelPathList();
        // A missing picture list counts as zero pictures.
        return pictureRelPathList == null ? 0 : pictureRelPathList.size();
    }

    @Override
    @JsonIgnore
    public List<String> getPictureRelPathList() {
        // Cached on first call, so later changes to pictureRelPath or to the language are not
        // reflected. A null result is not cached and is looked up again on the next call.
        if (cachePictureRelPathList == null) {
            cachePictureRelPathList = getLanPicList();
        }
        return cachePictureRelPathList;
    }

    @Override
    public String getPictureRelPath(int index) {
        List<String> pictureRelPathList = getPictureRelPathList();
        if (pictureRelPathList == null) {
            return "";
        }
        // An out-of-range or negative index gives an empty string instead of throwing.
        if (index >= 0 && index < pictureRelPathList.size()) {
            return pictureRelPathList.get(index);
        }
        return "";
    }

    @Override
    public String getDescribe() {
        return TextFormatter.getLocalized(filterDescribe);
    }
    
    @Override
    public List<String> getTips() {
        return TextFormatter.getLocalizedList(filterTips);
    }

    @JsonIgnore
    public boolean needShowFilterCount() {
        // True when there is either a non-empty prefix or a non-empty list of thumbnail names.
        return FilterNameHelper.isNotEmpty(indexPrefix) || !(filterThumbnailName == null || filterThumbnailName.isEmpty());
    }

    @JsonIgnore
    public String getFilterIndexName(int position) {
        // Without a prefix, position indexes filterThumbnailName directly, and any position
        // outside the list gives an empty string.
        if (TextUtils.isEmpty(indexPrefix)) {
            if (filterThumbnailName != null && position >= 0 && position < filterThumbnailName.size()) {
                return filterThumbnailName.get(position);
            }
            return "";
        }
        // With a prefix, a zero-based position is shown one-based and padded to two digits. For
        // prefix "F", position 0 gives "F01", position 11 gives "F12" and position 99 gives
        // "F100".
        String numberStr = String.format(Locale.getDefault(), "%02d", position + 1);
        return indexPrefix + numberStr;
    }

}
