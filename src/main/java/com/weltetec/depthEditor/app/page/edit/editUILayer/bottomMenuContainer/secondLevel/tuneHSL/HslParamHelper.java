/*
 * Translates between the HSL adjustments held in an HSLUIModel and 0..100 seek bar progress. Each
 * parameter is addressed by a key. The key "pick_color" selects one of the model's picked colors
 * by its color int, and any other key is looked up in defaultColors. Stored components run from -1
 * to 1 and map linearly onto progress, with 50 as the neutral middle. Getters and setters all work
 * on the same held model, which setUiModel can replace.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL;

import android.text.TextUtils;

import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;
import com.prilaren.kolorofilter.egl.renderer.args.HSLUIModel;

import java.util.List;

import app.render4.SimpleErrors;

public class HslParamHelper {
    /**
     * Keys into uiModel.defaultColors; the panel also compares a tab's paramKey against these to
     * choose fixed gradients.
     */
    public static String keyRed = "HSL Red";
    public static String keyOrange = "HSL Orange";
    public static String keyYellow = "HSL Yellow";
    public static String keyGreen = "HSL Green";
    public static String keyCyan = "HSL Cyan";
    public static String keyBlue = "HSL Blue";
    public static String keyPurple = "HSL Purple";
    public static String keyMagenta = "HSL Magenta";

    public HSLUIModel uiModel;

    public HslParamHelper(HSLUIModel uiModel) {
        this.uiModel = uiModel;
    }

    public void setUiModel(HSLUIModel uiModel) {
        this.uiModel = uiModel;
    }

    public List<HSLSingleColorItemModel> getPickColors() {
        return uiModel.pickColors;
    }

    /**
     * Always 50 whatever the key, which is the progress that a stored component of 0 maps to.
     */
    public static float neutralProgress(String key) {
        return 50;
    }

    /**
     * Maps a display value in -100..100 onto progress 0..100. For example, -40 gives 30, and
     * toValue(30) gives back -40.
     */
    public float toProgress(float value) {
        return value / 2 + 50;
    }

    public float toValue(float progress) {
        return (progress - 50) * 2;
    }


    /**
     * A stored hue in -1..1 becomes progress 0..100 by 50*h+50, so -0.4 gives 30. An unknown key
     * falls to SimpleErrors.throwMessage and, if that returns, yields 0. The color argument is
     * only read for the pick_color key.
     */
    public float getHueProgress(String key, int color) {
        float hue;
        if (TextUtils.equals(key, "pick_color")) {
            hue = uiModel.getPickColor(color).hue;
        } else if (uiModel.defaultColors.containsKey(key)) {
            hue = uiModel.defaultColors.get(key).hue;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return 0;
        }
        return 50 * hue + 50;
    }


    public float getSaturationProgress(String key, int color) {
        float saturation;
        if (TextUtils.equals(key, "pick_color")) {
            saturation = uiModel.getPickColor(color).saturation;
        } else if (uiModel.defaultColors.containsKey(key)) {
            saturation = uiModel.defaultColors.get(key).saturation;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return 0;
        }
        return 50 * saturation + 50;
    }

    public float getLightnessProgress(String key, int color) {
        float lightness;
        if (TextUtils.equals(key, "pick_color")) {
            lightness = uiModel.getPickColor(color).lightness;
        } else if (uiModel.defaultColors.containsKey(key)) {
            lightness = uiModel.defaultColors.get(key).lightness;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
            return 0;
        }
        return 50 * lightness + 50;
    }

    /**
     * Inverse of getHueProgress: progress 75 stores (75-50)/50 = 0.5. A key that matches neither
     * branch writes nothing.
     */
    public void setHue(String key, int color, float value) {
        float hue = (value - 50)/50;
        if (TextUtils.equals(key, "pick_color")) {
            uiModel.getPickColor(color).hue = hue;
        } else if (uiModel.defaultColors.containsKey(key)) {
            uiModel.defaultColors.get(key).hue = hue;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public void setSaturation(String key, int color, float value) {
        float saturation = (value - 50)/50;
        if (TextUtils.equals(key, "pick_color")) {
            uiModel.getPickColor(color).saturation = saturation;
        } else if (uiModel.defaultColors.containsKey(key)) {
            uiModel.defaultColors.get(key).saturation = saturation;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    public void setLightness(String key, int color, float value) {
        float lightness = (value - 50)/50;
        if (TextUtils.equals(key, "pick_color")) {
            uiModel.getPickColor(color).lightness = lightness;
        } else if (uiModel.defaultColors.containsKey(key)) {
            uiModel.defaultColors.get(key).lightness = lightness;
        } else {
            SimpleErrors.throwMessage("should not reach here.");
        }
    }

    /**
     * A missing entry, for either a picked color or a default key, counts as default, so the reset
     * control shows its plain title. Unlike the getters, this compares with key.equals, so the key
     * must not be null.
     */
    public boolean isDefaultParam(String key, int color) {
        if (key.equals("pick_color")) {
            HSLSingleColorItemModel pickColor = uiModel.getPickColor(color);
            if (pickColor == null) {
                return true;
            }
            return pickColor.isDefaultValue();
        } else {
            if (uiModel.defaultColors.get(key) == null) {
                return true;
            }
            return uiModel.defaultColors.get(key).isDefaultValue();
        }
    }

}
