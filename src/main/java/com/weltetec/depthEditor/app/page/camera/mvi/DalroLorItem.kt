/*
 * Immutable camera list entry. Equality covers every field, so a changed download status makes two
 * entries unequal.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import media.download.DownloadStatus

data class DalroLorItem(
    val cameraId: Int,
    val iconPath: String,
    val isFreeTry: Boolean,
    val selected: Boolean,
    val cameraName: String,
    val downloadState: DownloadStatus,
    val newTag: Boolean,
)
