/*
 * Holds one background type, black or white, defaulting to white, with copy and equality helpers.
 * FrameModelHelper.applyCustomData copies it between frames.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LandaLioModel {

    /**
     * RetentionPolicy.SOURCE limits the IntDef check to lint, so setType accepts any int at
     * runtime.
     */
    @IntDef({Type.BG_COLOR_TYPE_BLACK, Type.BG_COLOR_TYPE_WHITE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int BG_COLOR_TYPE_BLACK = 0;
        int BG_COLOR_TYPE_WHITE = 1;
    }

    public LandaLioModel() {
    }

    public LandaLioModel(LandaLioModel landaLioModel) {
        this.type = landaLioModel.type;
    }

    public void copyValueFrom(LandaLioModel landaLioModel) {
        this.type = landaLioModel.type;
    }

    /**
     * 0, 纯黑背景 <br />
     * 1, 纯白背景 <br />
     */
    @Type
    private int type = Type.BG_COLOR_TYPE_WHITE;

    @Type
    public int getType() {
        return type;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public boolean isTheSameAsAno(LandaLioModel other) {
        if (type != other.type) return false;
        return true;
    }
}
