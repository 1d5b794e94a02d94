/*
 * Plain holder for camera preferences, with its defaults set by the field initializers.
 */
package com.weltetec.depthEditor.app.page.camera.model;

import com.accordion.pro.camera.R;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class CameraSettingModel {

    public boolean useMirrorFront = true;
    public boolean useFocusSound = true;
    /** 隐藏曝光和聚焦锁定 */
    public boolean isHideFocusAndExposureLock = true;
    /** 隐藏辅助信息 */
    public boolean isHideAuxiliaryInfo;
    /** 使用系统自动白平衡 */
    public boolean isUseSystemAwb;
    @Deprecated
    public int shutterSoundEffectResId = R.raw.camera_shoot_music;
    /**
     * Identifies the shutter sound by a string; reset sets it together with the deprecated
     * resource id.
     */
    public String shutterSoundEffectId = "Standard";

    @JsonIgnore
    public void reset() {
        useMirrorFront = true;
        useFocusSound = true;
        isHideAuxiliaryInfo = false;
        isHideFocusAndExposureLock = true;
        isUseSystemAwb = false;
        shutterSoundEffectResId = R.raw.camera_shoot_music;
        shutterSoundEffectId = "Standard";
    }
}
