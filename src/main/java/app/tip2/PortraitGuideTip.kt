/*
 * Describes the portrait-mode guide as two picture-and-text pages plus a title from string
 * resources, and reports each change to the camera page modules as an overlay event.
 */
package app.tip2

import app.camera.modules.CameraPageModules
import app.guide3.GuideModel
import com.accordion.pro.camera.R
import app.context2.AppContextHolder

open class PortraitGuideTip(val overlayTipViewServiceState: CameraPageModules) : GuideModel() {

    private val pics = listOf(
        GuideModel.PageItem(R.drawable.popup_img_balance1, R.string.page_camera_potrait_mode_guide_desc_1),
        GuideModel.PageItem(R.drawable.popup_img_balance3, R.string.page_camera_potrait_mode_guide_desc_3)
    )

    /**
     * Returns the same fixed two-page list on every read.
     */
    override val items: List<GuideModel.PageItem> get() = pics

    override val title: String get() = AppContextHolder.getContext().getString(R.string.page_camera_potrait_mode_guide_title)

    override fun onChanged() {
        overlayTipViewServiceState.dispatchOverlayEvent()
    }
}
