package com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect;

/**
 * @描述 音效的 Model 类
 */
public class SoundEffectModel {
    /**
     * Both sound effect switches start enabled, so a new model plays focus and aperture scroll
     * sounds until turned off.
     */
    public boolean focusSoundEffectEnabled = true;        // 对焦音效的开关
    public boolean apertureScrollSoundEffectEnabled = true;    // 光圈滑动音效的开关
}
