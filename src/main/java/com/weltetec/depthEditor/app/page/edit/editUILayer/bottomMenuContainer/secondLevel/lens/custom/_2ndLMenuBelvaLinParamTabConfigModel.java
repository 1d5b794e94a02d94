/*
 * Config model whose identity is its paramKey alone, with a getter that passes the paramName map
 * to TextFormatter.getLocalizedText.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom;

import android.text.TextUtils;

import text.TextFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class _2ndLMenuBelvaLinParamTabConfigModel {
    public String paramKey = "";
    public Map<String, String> paramName = new HashMap<>();
    public String imageAssetUrl = "";
    public boolean isPro;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        _2ndLMenuBelvaLinParamTabConfigModel that = (_2ndLMenuBelvaLinParamTabConfigModel) o;
        // Only paramKey counts, so models with the same key but different names, image URL or
        // isPro are equal and collapse to one hash-set entry.
        return TextUtils.equals(paramKey, that.paramKey);
    }

    public String getLensParamName() {
        return TextFormatter.getLocalizedText(this.paramName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(paramKey);
    }
}
