package com.prilaren.kolorofilter.egl.renderer.args;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Editing state for the HSL panel: eight fixed hue entries keyed by name, plus a list of colors
 * picked from the image.
 */
public class HSLUIModel {
    public Map<String, HSLSingleColorItemModel> defaultColors;
    //默认8个色值的UI Model数据

    public List<HSLSingleColorItemModel> pickColors;
    //吸取的色值


    public HSLUIModel() {
        // The keys here must match the keys of any model passed to copyValueFrom, because that
        // method looks each one up and dereferences it without a null check.
        defaultColors = new HashMap<>();
        defaultColors.put("HSL Red", new HSLSingleColorItemModel("HSL Red", 0xFFFF0000, 0, 0, 0));
        defaultColors.put("HSL Orange", new HSLSingleColorItemModel("HSL Orange", 0xFFFF8000, 0, 0, 0));
        defaultColors.put("HSL Yellow", new HSLSingleColorItemModel("HSL Yellow", 0xFFFFFF00, 0, 0, 0));
        defaultColors.put("HSL Green", new HSLSingleColorItemModel("HSL Green", 0xFF00FF00, 0, 0, 0));

        defaultColors.put("HSL Cyan", new HSLSingleColorItemModel("HSL Cyan", 0xFF00FFFF, 0, 0, 0));
        defaultColors.put("HSL Blue", new HSLSingleColorItemModel("HSL Blue", 0xFF0000FF, 0, 0, 0));
        defaultColors.put("HSL Purple", new HSLSingleColorItemModel("HSL Purple", 0xFF800080, 0, 0, 0));
        defaultColors.put("HSL Magenta", new HSLSingleColorItemModel("HSL Magenta", 0xFFFF00FF, 0, 0, 0));

        // Starts empty; isDefaultValue treats any picked color as a non-default state.
        pickColors = new ArrayList<>();
    }


    /**
     * Deep copy: every item is copied through its own copy(), so editing the result never touches
     * this model.
     */
    public HSLUIModel copy() {
        HSLUIModel newModel = new HSLUIModel();

        // The constructor fills the eight defaults; they are cleared so that the copy holds
        // exactly this model's entries, including any keys added later.
        newModel.defaultColors.clear();
        for (Map.Entry<String, HSLSingleColorItemModel> entry : this.defaultColors.entrySet()) {
            newModel.defaultColors.put(entry.getKey(), entry.getValue().copy());
        }

        newModel.pickColors.clear();
        for (HSLSingleColorItemModel item : this.pickColors) {
            newModel.pickColors.add(item.copy());
        }
        return newModel;
    }


    /**
     * Copies values in place and keeps this model's default item objects, so holders of those
     * items see the new values. A null source leaves the model unchanged.
     */
    public void copyValueFrom(HSLUIModel from) {
        if (null == from) {
            return;
        }

        // Resetting first means a default entry the source lacks ends up at its reset value rather
        // than keeping a stale one.
        for (HSLSingleColorItemModel value : defaultColors.values()) {
            value.reset();
        }

        pickColors.clear();


        for (Map.Entry<String, HSLSingleColorItemModel> entry : from.defaultColors.entrySet()) {
            // Throws if the source has a key this map lacks.
            defaultColors.get(entry.getKey()).setValues(entry.getValue());
        }

        // Picked colors are replaced wholesale with copies, not merged.
        for (int i = 0; i < from.pickColors.size(); i++) {
            pickColors.add(from.pickColors.get(i).copy());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HSLUIModel hslUIModel = (HSLUIModel) o;
        return defaultColors.equals(hslUIModel.defaultColors) && pickColors.equals(hslUIModel.pickColors);
    }


    /**
     * Returns the first picked item whose color equals rgb exactly, alpha included, or null if
     * there is none.
     */
    public HSLSingleColorItemModel getPickColor(int rgb) {
        for (int i = 0; i < pickColors.size(); i++) {
            if (pickColors.get(i).color == rgb) {
                return pickColors.get(i);
            }
        }
        return null;
    }


    public boolean isDefaultValue() {
        for (HSLSingleColorItemModel value : defaultColors.values()) {
            if (!value.isDefaultValue()) {
                return false;
            }
        }
        if (!pickColors.isEmpty()) {
            return false;
        }
        return true;
    }


    /**
     * Unlike equals, default entries are compared through isTheSameValues, and picked colors are
     * compared as a set of the same size, ignoring order.
     */
    public boolean isTheSameValue(HSLUIModel other) {
        if (null == other) {
            return false;
        }
        for (HSLSingleColorItemModel value : defaultColors.values()) {
            if (!value.isTheSameValues(other.defaultColors.get(value.colorKey))) {
                return false;
            }
        }
        if (pickColors.size() != other.pickColors.size()) {
            return false;
        } else {
            for (HSLSingleColorItemModel value : pickColors) {
                if (!other.pickColors.contains(value)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Picked colors are reset but stay in the list, so isDefaultValue stays false while any
     * remain.
     */
    public void reset() {
        for (HSLSingleColorItemModel value : defaultColors.values()) {
            value.reset();
        }
        for (HSLSingleColorItemModel pickColor : pickColors) {
            pickColor.reset();
        }
    }


    public void resetPickColorToDefaultValues() {
        for (HSLSingleColorItemModel pickColor : pickColors) {
            pickColor.reset();
        }
    }

}
