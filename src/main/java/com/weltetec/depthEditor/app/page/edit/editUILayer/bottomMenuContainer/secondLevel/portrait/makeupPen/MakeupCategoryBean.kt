/*
 * Describes one category tab: the id passed back on click, icon and label resource ids, selection
 * state, and a VIP flag that defaults to false.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MakeupCategoryBean(
    val tabId: Int,
    @field:DrawableRes @param:DrawableRes val imageRes: Int,
    @field:StringRes @param:StringRes val texRes: Int,
    val selected: Boolean,
    val isVip: Boolean = false
)
