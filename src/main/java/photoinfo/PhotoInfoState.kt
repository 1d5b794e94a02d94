/*
 * Formats four photo values for display and clears them on request. Each text getter reads its key
 * from page.frameModel2, falls back to the helper's default when the stored value is null, and
 * adds a fixed prefix or suffix. Each clear method calls setCurrentMode on the helper with that
 * value's key, then markDirty.
 */
package photoinfo

import app.pageedit.secondlevel.FrameEditPage
import di.Provider
import app.watermark.WatermarkPhotoInfoHelper
import menu.BaseMenuPresenter

class PhotoInfoState(
    parent: FrameEditPage,
    private val photoInfoSettings: Provider<WatermarkPhotoInfoHelper>
) : BaseMenuPresenter(parent) {
    val apertureText: String
        get() {
            val defaultAperture = photoInfoSettings.get().defaultAperture
            // A stored "2.8" reads "f/2.8". A stored value that is neither null nor a String makes
            // the cast throw.
            return "f/" + (page.frameModel2.getValue("watermark_photo_info_aperture") as String?
                ?: defaultAperture)
        }

    val focalText: String
        get() = (page.frameModel2.getValue("watermark_photo_info_focal") as String?
            ?: photoInfoSettings.get().defaultFocal) + "mm"

    val isoText: String
        get() = "ISO" + (page.frameModel2.getValue("watermark_photo_info_iso") as String?
            ?: photoInfoSettings.get().defaultIso)

    /**
     * A stored "125" reads "1/125s".
     */
    val shutterText: String
        get() = "1/" + (page.frameModel2.getValue("watermark_photo_info_shutter") as String?
            ?: photoInfoSettings.get().defaultShutter) + "s"

    fun clearAperture() {
        photoInfoSettings.get().apply {
            setCurrentMode("watermark_photo_info_aperture")
            markDirty()
        }
    }

    fun clearFocal() {
        photoInfoSettings.get().apply {
            setCurrentMode("watermark_photo_info_focal")
            markDirty()
        }
    }

    fun clearIso() {
        photoInfoSettings.get().apply {
            setCurrentMode("watermark_photo_info_iso")
            markDirty()
        }
    }

    fun clearShutter() {
        photoInfoSettings.get().apply {
            setCurrentMode("watermark_photo_info_shutter")
            markDirty()
        }
    }
}
