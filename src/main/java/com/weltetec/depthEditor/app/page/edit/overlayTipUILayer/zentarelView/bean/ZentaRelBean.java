/*
 * Adapts a lens-introduction JSON record to IntroduceViewBean. Fields carry the raw data with
 * non-null defaults, and the interface getters expose them; localized maps are reduced through
 * TextFormatter. Getters are marked JsonIgnore so that only the fields themselves take part in
 * JSON mapping.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.baseIntroduceView.IntroduceViewBean;

import text.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZentaRelBean implements IntroduceViewBean {
    public String lensId = "";
    public Map<String, String> lensName = new HashMap<>();
    public String lensThumbUrl = "";
    public Map<String, List<String>> lensTips = new HashMap<>();
    public List<String> pictureName = new ArrayList<>();
    public Map<String, String> lensDescribe = new HashMap<>();
    /**
     * Explicitly mapped so the raw per-key map is what goes in and out of JSON, rather than the
     * int from the same-named getter.
     */
    @JsonProperty
    public Map<String, Integer> versionControlCode = new HashMap<>();

    @Override
    @JsonIgnore
    public String getId() {
        return lensId;
    }

    @Override
    @JsonIgnore
    public String getName() {
        return TextFormatter.localize(lensName);
    }

    @Override
    @JsonIgnore
    public String getThumbRelPath() {
        return lensThumbUrl;
    }

    @Override
    @JsonIgnore
    public List<String> getPictureRelPathList() {
        return pictureName;
    }

    @Override
    @JsonIgnore
    public String getPictureRelPath(int index) {
        // Calls List.get directly, so an index outside 0 to getPicturesCount() minus 1 throws
        // IndexOutOfBoundsException.
        return pictureName.get(index);
    }

    @Override
    @JsonIgnore
    public int getPicturesCount() {
        // The field starts as an empty list, but deserialization can set it to null. In that case
        // the count is 0.
        if (pictureName == null) {
            return 0;
        }
        return pictureName.size();
    }

    @Override
    @JsonIgnore
    public List<String> getTips() {
        // Returns one list built from the per-key tip lists through TextFormatter.
        return TextFormatter.toList(lensTips);
    }

    @Override
    @JsonIgnore
    public String getDescribe() {
        return TextFormatter.localize(lensDescribe);
    }

    /**
     * JsonIgnore so this collapsed int does not replace the versionControlCode map in JSON.
     */
    @JsonIgnore
    public int getVersionControlCode() {
        return TextFormatter.toInt(versionControlCode);
    }
}
