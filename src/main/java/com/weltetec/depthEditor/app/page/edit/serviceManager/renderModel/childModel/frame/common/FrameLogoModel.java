/*
 * Holds the frame logo choice: a Type constant that defaults to APP_LOGO, plus a customFileLoc
 * that stays null until set. FrameModelHelper either copies it between frames or resets it,
 * depending on whether the frame's config lists a logo parameter.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common;

import androidx.annotation.IntDef;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.Objects;

public class FrameLogoModel {

    @IntDef({Type.APP_LOGO, Type.APPLE, Type.CUSTOM, Type.NONE})
    public @interface Type {
        int APP_LOGO = 0;
        int APPLE = 1;
        int CUSTOM = 2;
        int NONE = -1;
    }

    public FrameLogoModel() {

    }

    public FrameLogoModel(FrameLogoModel frameLogoModel) {
        this.type = frameLogoModel.type;
        this.customFileLoc = frameLogoModel.customFileLoc;
    }

    /**
     * Copies the FileLocation reference, so both models then share one FileLocation object.
     */
    public void copyValueFrom(FrameLogoModel frameLogoModel) {
        this.type = frameLogoModel.type;
        this.customFileLoc = frameLogoModel.customFileLoc;
    }

    private @Type
    int type = Type.APP_LOGO;

    private FileLocation customFileLoc;

    public @Type
    int getType() {
        return type;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public FileLocation getCustomFileLoc() {
        return customFileLoc;
    }

    public void setCustomFileLoc(FileLocation customFileLoc) {
        this.customFileLoc = customFileLoc;
    }

    public boolean isTheSameAsAno(FrameLogoModel other) {
        if (type != other.type) return false;
        // Equality of customFileLoc depends on FileLocation's own equals, and two nulls match.
        if (!Objects.equals(this.customFileLoc, other.customFileLoc)) return false;
        return true;
    }

    /**
     * Goes back to APP_LOGO with customFileLoc null.
     */
    public void reset() {
        copyValueFrom(new FrameLogoModel());
    }

}
