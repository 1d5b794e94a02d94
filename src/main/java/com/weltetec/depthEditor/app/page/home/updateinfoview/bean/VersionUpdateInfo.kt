/*
 * Groups update entries under one version title and code, and deepCopy copies each entry through
 * UpdateInfo.deepCopy.
 */
package com.weltetec.depthEditor.app.page.home.updateinfoview.bean

import com.fasterxml.jackson.annotation.JsonIgnore

data class VersionUpdateInfo(
    val versionTitle: String,
    val updateInfoList: List<UpdateInfo>,
    val versionCode: Int = 0,
    @JsonIgnore var selected: Boolean = false
) {
    @JsonIgnore
    fun deepCopy(
        versionTitle: String = this.versionTitle,
        updateInfoList: List<UpdateInfo> = this.updateInfoList.map { it.deepCopy() },
        versionCode: Int = this.versionCode,
        selected: Boolean = this.selected
    ): VersionUpdateInfo = VersionUpdateInfo(versionTitle, updateInfoList, versionCode, selected)
}
