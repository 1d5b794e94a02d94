/*
 * Deprecated holder for one cover type, COVER or JOINT, with copy and equality helpers that
 * compare only that int.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import androidx.annotation.IntDef;

@Deprecated
public class FrameCoverModel {

    @IntDef({TYPE.COVER, TYPE.JOINT})
    public @interface TYPE {
        int COVER = 0;
        int JOINT = 1;
    }

    public FrameCoverModel() {

    }

    public FrameCoverModel(FrameCoverModel model) {
        this.type = model.type;
    }

    public void copyValueFrom(FrameCoverModel model) {
        this.type = model.type;
    }

    /**
     * Defaults to JOINT. The IntDef is checked only by lint, so setType accepts any int at
     * runtime.
     */
    @TYPE
    private int type = TYPE.JOINT;

    @TYPE
    public int getType() {
        return type;
    }

    public void setType(@TYPE int type) {
        this.type = type;
    }

    public boolean isTheSameAsAno(FrameCoverModel other) {
        if (type != other.type) return false;
        return true;
    }
}
