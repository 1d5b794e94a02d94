/*
 * Describes one camera custom option by key, name map and image URL. The selected flag and
 * progress are UI-only state that Jackson skips, and they default to false and 0.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class CameraCustomModel(
        val paramsKey: String,
        val paramsName: Map<String, String>,
        val imageAssetUrl: String,
        // 以下字段是给UI显示用的，可以传进来，也可以内部赋值
        // 显示选中状态
        @JsonIgnore
        var selected: Boolean = false,
        // 进度，默认为0
        @JsonIgnore
        var progress: Float = 0f,
) {
    constructor() : this(
            "",
            mapOf(),
            "",
    )

    /**
     * Copies all five fields, including the UI-only selection and progress, into a new independent
     * instance.
     */
    constructor(model: CameraCustomModel) : this(
            model.paramsKey,
            model.paramsName,
            model.imageAssetUrl,
            model.selected,
            model.progress,
    )
}
