/*
 * Describes one makeup item as read by Jackson into public fields, with a list of effect entries.
 * The query methods scan effectBeans for entries of a given numeric type. They skip null entries
 * and return false when the list is null or empty. Most of them also require the entry not to be
 * disabled. The group checks compare groupName, which Jackson ignores and callers set.
 * instanceCopy builds a copy with its own maps, array and effect entries, so changing the copy's
 * effects leaves the original untouched.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.makeup;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MakeupBean {
    public static final String LENS_CUSTOM_ID = "lens_custom";
    public static final String LIPS_MATERIAL_MATTE_ID = "lipstick_texture_matte";
    public static final String NONE_ID = "None";
    public static final int CURRENT_VERSION = 5;

    public int minVersionCode;
    public int maxVersionCode;
    public String name;
    public int pro;
    public int limitFree;
    public HashMap<String, String> cover;
    public String resource;

    public float intensity;
    public String[] resources;
    public boolean isGif;
    public String colorStr;
    public HashMap<String, String> displayName;

    /**
     * Defaults to false when the loaded data has no such field.
     */
    public boolean isLipstickShape = false;

    public List<MakeupEffectBean> effectBeans;

    /**
     * Excluded from JSON and starts as an empty string, so every group check fails until a caller
     * assigns a group.
     */
    @JsonIgnore
    public String groupName = "";

    /**
     * Runtime-only flag, excluded from JSON and not carried over by instanceCopy.
     */
    @JsonIgnore
    public boolean coverLoaded;

    public boolean isWholeEye;

    /**
     * True only when an entry matches the type, is not disabled and supports color change.
     */
    public boolean hasEffectEnableAndSupportColorChange(int type) {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean bean : effectBeans) {
            if (bean == null) {
                continue;
            }
            if (bean.type == type && !bean.disable && bean.supportColorChange) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasLipsColorOrShapeEnable() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        boolean hasColor = false;
        boolean hasShape = false;
        for (MakeupEffectBean bean : effectBeans) {
            if (bean == null) {
                continue;
            }
            if (bean.type == 1 && !bean.disable) {
                hasColor = true;
            }
            if (bean.type == 17 && !bean.disable) {
                hasShape = true;
            }
        }
        return hasColor || hasShape;
    }

    @JsonIgnore
    public boolean hasLipsMaterial() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean bean : effectBeans) {
            if (bean == null) {
                continue;
            }
            if (bean.type == 16) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasLipsMaterialEnable() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean bean : effectBeans) {
            if (bean == null) {
                continue;
            }
            if (bean.type == 16 && !bean.disable) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public boolean hasLipsShapeEnable() {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean bean : effectBeans) {
            if (bean == null) {
                continue;
            }
            if (bean.type == 17 && !bean.disable) {
                return true;
            }
        }
        return false;
    }

    @JsonIgnore
    public MakeupBean instanceCopy() {
        MakeupBean makeupBean = new MakeupBean();

        makeupBean.minVersionCode = this.minVersionCode;
        makeupBean.maxVersionCode = this.maxVersionCode;
        makeupBean.name = this.name;
        makeupBean.pro = this.pro;
        makeupBean.limitFree = this.limitFree;
        makeupBean.cover = this.cover == null ? null : new HashMap<>(this.cover);
        makeupBean.resource = this.resource;

        makeupBean.intensity = this.intensity;
        makeupBean.resources = this.resources == null ? null : this.resources.clone();
        makeupBean.isGif = this.isGif;
        makeupBean.isWholeEye = this.isWholeEye;
        makeupBean.colorStr = this.colorStr;
        makeupBean.isLipstickShape = this.isLipstickShape;

        List<MakeupEffectBean> copyEffectList = new ArrayList<>();
        if (this.effectBeans != null) {
            for (MakeupEffectBean effectBean : this.effectBeans) {
                copyEffectList.add(effectBean.instanceCopy());
            }
        }

        makeupBean.displayName = new HashMap<>();
        if (this.displayName != null) {
            makeupBean.displayName.putAll(this.displayName);
        }

        makeupBean.effectBeans = copyEffectList;
        makeupBean.groupName = this.groupName;

        return makeupBean;
    }

    @JsonIgnore
    public boolean isEnableEffectType(int effectType)  {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean bean : effectBeans) {
            if (bean == null) {
                continue;
            }
            if (bean.type == effectType && !bean.disable) {
                return true;
            }
        }
        return false;
    }

    public boolean isGroup(String groupName) {
        // Objects.equals treats two nulls as equal and one null as unequal, so a null argument
        // matches only a null groupName.
        return Objects.equals(this.groupName, groupName);
    }

    @JsonIgnore
    public boolean isLipsGroup() {
        return Objects.equals(groupName, "lipstick");
    }

    @JsonIgnore
    public boolean isLipsMaterialGroup() {
        return Objects.equals(groupName, "lipstick_texture");
    }

    @JsonIgnore
    public boolean isLipsMaterialNoneBean() {
        // True only for the LIPS_MATERIAL_MATTE_ID item inside the lipstick_texture group, which
        // makes the matte item that group's "none" choice.
        return Objects.equals(groupName, "lipstick_texture")
            && Objects.equals(name, LIPS_MATERIAL_MATTE_ID);
    }

    @JsonIgnore
    public boolean isNoneBean() {
        // Compares name, not groupName, with NONE_ID, so it can match in any group.
        return Objects.equals(name, NONE_ID);
    }

    @JsonIgnore
    public boolean isPBRGroup() {
        return Objects.equals(groupName, "pbr");
    }

    @JsonIgnore
    public boolean isSkinTexture() {
        return Objects.equals(groupName, "skin_texture");
    }

    public boolean isSupportColorChange(int effectType) {
        if (effectBeans == null || effectBeans.isEmpty()) {
            return false;
        }
        for (MakeupEffectBean bean : effectBeans) {
            if (bean == null) {
                continue;
            }
            if (bean.type == effectType && !bean.disable && bean.supportColorChange) {
                return true;
            }
        }
        return false;
    }
}
