/*
 * Immutable record of one makeup item: names, thumbnail path, selected and VIP flags, and download
 * status.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import media.download.DownloadStatus

/**
 * Changing a field, such as downloadState, means making a new instance with copy(); equals
 * compares all seven fields.
 */
data class MakeupParams(
    val name: String,
    val categoryName: String,
    val nameMap: Map<String, String>,
    val thumbPath: String,
    val isSelected: Boolean,
    val isVip: Boolean,
    val downloadState: DownloadStatus
)
