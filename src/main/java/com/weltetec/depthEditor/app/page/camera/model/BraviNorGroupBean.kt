/*
 * Holds one preset group with its names, presets and a selection flag that Jackson skips; deepCopy
 * makes a copy with a new name map but the same preset list.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class BraviNorGroupBean(
    var groupId: String,
    var groupName: Map<String, String>? = null,
    var presetItems: ArrayList<BraviNorListBean2>? = null,
    @field:JsonIgnore var selected: Boolean = false
) {
    // 深拷贝
    fun deepCopy(): BraviNorGroupBean {
        val group = BraviNorGroupBean(
            groupId,
            null,
            null,
            selected = false
        )
        // 直接使用原数组，不深拷贝 presetItems
        group.presetItems = presetItems
        // toMap builds a new map, so editing the copy's names leaves this group unchanged; a null
        // map stays null.
        group.groupName = groupName?.toMap()
        group.selected = selected
        return group
    }
}
