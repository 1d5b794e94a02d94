/*
 * Holds one shoot mode entry: an id, a title and a description, each set once by the constructor.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView;

public class ShootMode {
    public String id;
    public String modeName; // 模式标题
    public String modeTip; // 描述

    public ShootMode(String id, String modeName, String modeTip) {
        this.id = id;
        this.modeName = modeName;
        this.modeTip = modeTip;
    }
}
