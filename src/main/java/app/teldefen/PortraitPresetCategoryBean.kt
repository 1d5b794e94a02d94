/*
 * Holds one preset category tab: its tab id, icon and label resources, and selection state.
 */
package app.teldefen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PortraitPresetCategoryBean(
    val tabId: BeautyModel.BeautyTab,
    @DrawableRes
    val imageRes: Int,
    @StringRes
    val texRes: Int,
    val selected: Boolean
)
