package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase;

import java.util.Map;

/**
 * One parameter tab of a second-level tune menu, as read from the menu's JSON config: the key of the
 * adjust value it edits, its display name by language, and its icon assets (normal, selected).
 */
public class _2ndLMenuTuneBaseParamsTabConfigModel {

    public String paramKey;

    public Map<String, String> paramName;

    public String[] imageAssetUrl;

}
