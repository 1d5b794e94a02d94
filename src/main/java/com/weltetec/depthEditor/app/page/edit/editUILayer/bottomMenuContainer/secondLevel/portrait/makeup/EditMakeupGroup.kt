/*
 * Mutable holder pairing a group name and name map with the makeup beans in that group.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import androidx.annotation.Keep
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean

@Keep
data class EditMakeupGroup(
    var name: String = "",
    var groupName: Map<String, String> = hashMapOf(),
    var makeupBeans: MutableList<MakeupBean> = arrayListOf()
)
