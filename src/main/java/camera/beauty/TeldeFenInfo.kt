/*
 * Describes one beauty mode: the mode number sent to the filter panel, plus its icon, title,
 * description and preview image.
 */
package camera.beauty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TeldeFenInfo(
    val mode: Int,
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    @DrawableRes val imageResId: Int
)
