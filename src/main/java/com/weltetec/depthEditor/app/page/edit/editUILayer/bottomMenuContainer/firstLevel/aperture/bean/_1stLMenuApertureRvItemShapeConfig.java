/*
 * Holds one aperture shape entry: its type, pro flag, normal and selected asset URLs, naming
 * fields, and a version map that getVersionControlCode resolves through TextFormatter.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean;

import text.TextFormatter;

import java.util.Map;

public class _1stLMenuApertureRvItemShapeConfig {
    public int type;
    public boolean isPro;
    public String shapeAssetUrlNor;
    public String shapeAssetUrlSel;
    public Map<String, Integer> versionControlCode;
    public String gaName;

    public String shapeName;
    public int shapeId;

    public int getVersionControlCode() {
        return TextFormatter.resolveVersionCode(versionControlCode);
    }
}
