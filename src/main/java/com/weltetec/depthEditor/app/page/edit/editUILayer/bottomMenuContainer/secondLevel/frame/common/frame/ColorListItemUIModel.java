/*
 * Mutable list-item model holding a color, a type and a selection flag, copyable through a copy
 * constructor or copyValueFromAnoUtilItem, both of which copy all three fields.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import app.collection.DualBufferItem;

import android.util.Pair;

public class ColorListItemUIModel implements DualBufferItem<Pair<Integer, Integer>, ColorListItemUIModel> {

    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_OTHER = 1;

    private int colorInt;
    private boolean selected;

    private int type;

    public ColorListItemUIModel() {
    }

    public ColorListItemUIModel(ColorListItemUIModel other) {
        this.type = other.type;
        this.colorInt = other.colorInt;
        this.selected = other.selected;
    }

    @Override
    public void copyValueFromAnoUtilItem(ColorListItemUIModel other) {
        this.type = other.type;
        this.colorInt = other.colorInt;
        this.selected = other.selected;
    }

    public int getColorInt() {
        return colorInt;
    }

    public int getType() {
        return type;
    }

    @Override
    public Pair<Integer, Integer> getUtilItemId() {
        // The id pairs type with color, so the same colorInt under type 0 and type 1 gives two
        // different ids; selected is left out, so toggling selection never changes the id.
        return Pair.create(type, colorInt);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setColorInt(int colorInt) {
        this.colorInt = colorInt;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
