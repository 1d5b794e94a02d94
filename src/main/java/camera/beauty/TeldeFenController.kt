/*
 * Holds the state behind the beauty introduction overlay and carries out its buttons: the list of
 * beauty modes, the page the user is on, and whether an enlarged preview image is showing. The
 * modes list is picked at construction from region and language flags, and reorderModes can later
 * replace it with sn placed first. applySelectedMode turns the selected page into a mode number
 * for the camera filter panel reached through hub, then calls disable(); cancel calls disable()
 * alone. activate and deactivate change the preview state and then call refresh().
 */
package camera.beauty

import androidx.annotation.DrawableRes
import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import com.accordion.pro.camera.R
import text.TextFormatter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class TeldeFenController(
    private val hub: CameraOverlayHub
) : CameraToggle(hub) {

    /**
     * Preview image shown while active; it holds R.drawable.cn until activate first stores a page
     * image.
     */
    @DrawableRes
    var previewResId = R.drawable.cn
        private set

    /**
     * Set by activate and cleared by deactivate; the overlay reads it to show or hide its preview
     * panel.
     */
    var active = false
        private set

    /**
     * Page index written by the overlay on each page change and read by applySelectedMode; it
     * indexes the current modes list and is not itself a mode number.
     */
    var selectedIndex = 0

    /**
     * All four branches list the same modes in the same order, 1, 2, 5, 3, and differ only in the
     * preview image: Chinese region uses the _zh images, otherwise an Asian region uses _asian,
     * otherwise Chinese language uses _zh, and anything else uses the plain images. The mode
     * numbers are not ascending, so page 2 carries mode 5.
     */
    var modes: ArrayList<TeldeFenInfo> = if (FeatureFlags.isChineseRegion()) {
        arrayListOf(
            TeldeFenInfo(
                1,
                R.drawable.portrait_icon_cn,
                R.string.json_camera_beauty_cn,
                R.string.json_camera_beauty_cn_intro,
                R.drawable.cn_zh
            ),
            TeldeFenInfo(
                2,
                R.drawable.portrait_icon_sn,
                R.string.json_camera_beauty_sn,
                R.string.json_camera_beauty_sn_intro,
                R.drawable.sn_zh
            ),
            TeldeFenInfo(
                5,
                R.drawable.portrait_icon_leica,
                R.string.json_camera_beauty_rl,
                R.string.json_camera_beauty_rl_intro,
                R.drawable.rl_zh
            ),
            TeldeFenInfo(
                3,
                R.drawable.portrait_icon_fj,
                R.string.json_camera_beauty_fj,
                R.string.json_camera_beauty_fj_intro,
                R.drawable.fj_zh
            )
        )
    } else {
        if (TextFormatter.isAsianRegion()) {
            arrayListOf(
                TeldeFenInfo(
                    1,
                    R.drawable.portrait_icon_cn,
                    R.string.json_camera_beauty_cn,
                    R.string.json_camera_beauty_cn_intro,
                    R.drawable.cn_asian
                ),
                TeldeFenInfo(
                    2,
                    R.drawable.portrait_icon_sn,
                    R.string.json_camera_beauty_sn,
                    R.string.json_camera_beauty_sn_intro,
                    R.drawable.sn_asian
                ),
                TeldeFenInfo(
                    5,
                    R.drawable.portrait_icon_leica,
                    R.string.json_camera_beauty_rl,
                    R.string.json_camera_beauty_rl_intro,
                    R.drawable.rl_asian
                ),
                TeldeFenInfo(
                    3,
                    R.drawable.portrait_icon_fj,
                    R.string.json_camera_beauty_fj,
                    R.string.json_camera_beauty_fj_intro,
                    R.drawable.fj_asian
                )
            )
        } else {
            if (FeatureFlags.isChineseLanguage()) {
                arrayListOf(
                    TeldeFenInfo(
                        1,
                        R.drawable.portrait_icon_cn,
                        R.string.json_camera_beauty_cn,
                        R.string.json_camera_beauty_cn_intro,
                        R.drawable.cn_zh
                    ),
                    TeldeFenInfo(
                        2,
                        R.drawable.portrait_icon_sn,
                        R.string.json_camera_beauty_sn,
                        R.string.json_camera_beauty_sn_intro,
                        R.drawable.sn_zh
                    ),
                    TeldeFenInfo(
                        5,
                        R.drawable.portrait_icon_leica,
                        R.string.json_camera_beauty_rl,
                        R.string.json_camera_beauty_rl_intro,
                        R.drawable.rl_zh
                    ),
                    TeldeFenInfo(
                        3,
                        R.drawable.portrait_icon_fj,
                        R.string.json_camera_beauty_fj,
                        R.string.json_camera_beauty_fj_intro,
                        R.drawable.fj_zh
                    )
                )
            } else {
                arrayListOf(
                    TeldeFenInfo(
                        1,
                        R.drawable.portrait_icon_cn,
                        R.string.json_camera_beauty_cn,
                        R.string.json_camera_beauty_cn_intro,
                        R.drawable.cn
                    ),
                    TeldeFenInfo(
                        2,
                        R.drawable.portrait_icon_sn,
                        R.string.json_camera_beauty_sn,
                        R.string.json_camera_beauty_sn_intro,
                        R.drawable.sn
                    ),
                    TeldeFenInfo(
                        5,
                        R.drawable.portrait_icon_leica,
                        R.string.json_camera_beauty_rl,
                        R.string.json_camera_beauty_rl_intro,
                        R.drawable.rl
                    ),
                    TeldeFenInfo(
                        3,
                        R.drawable.portrait_icon_fj,
                        R.string.json_camera_beauty_fj,
                        R.string.json_camera_beauty_fj_intro,
                        R.drawable.fj
                    )
                )
            }
        }
    }
        /**
         * Outside code can read the list but not replace it; only reorderModes does.
         */
        private set

    /**
     * Tells applySelectedMode which index table matches modes; set by reorderModes and never
     * cleared.
     */
    private var reordered = false

    /**
     * Swaps the first two modes so sn comes first, and uses the _zh images whichever branch built
     * the first list. selectedIndex is left as is, so an index chosen before the call now points
     * to the other of the first two modes.
     */
    fun reorderModes() {
        reordered = true
        modes = arrayListOf(
            TeldeFenInfo(
                2,
                R.drawable.portrait_icon_sn,
                R.string.json_camera_beauty_sn,
                R.string.json_camera_beauty_sn_intro,
                R.drawable.sn_zh
            ),
            TeldeFenInfo(
                1,
                R.drawable.portrait_icon_cn,
                R.string.json_camera_beauty_cn,
                R.string.json_camera_beauty_cn_intro,
                R.drawable.cn_zh
            ),
            TeldeFenInfo(
                5,
                R.drawable.portrait_icon_leica,
                R.string.json_camera_beauty_rl,
                R.string.json_camera_beauty_rl_intro,
                R.drawable.rl_zh
            ),
            TeldeFenInfo(
                3,
                R.drawable.portrait_icon_fj,
                R.string.json_camera_beauty_fj,
                R.string.json_camera_beauty_fj_intro,
                R.drawable.fj_zh
            )
        )
    }

    /**
     * The index-to-mode mapping must mirror the order of modes. After reorderModes, page 0 is sn
     * and page 1 is cn. Pages 2 and 3 are rl and fj in both orders. An index outside 0..3 selects
     * nothing, but the method still closes the overlay.
     */
    fun applySelectedMode() {
        // Example: after reorderModes with selectedIndex 0, the filter panel gets mode 2, the same
        // value as modes[0].mode.
        if (reordered) {
            when (selectedIndex) {
                0 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(2)
                1 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(1)
                2 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(5)
                3 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(3)
            }
        } else {
            when (selectedIndex) {
                0 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(1)
                1 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(2)
                2 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(5)
                3 -> hub.pageContext.cameraManager.getSettings().getFilterPanel().applyTeldeFen(3)
            }
        }
        // applyTeldeFen has applied the chosen mode; the overlay closes.
        disable()
    }

    /**
     * Leaves the filter panel untouched and only calls disable().
     */
    fun cancel() {
        disable()
    }

    /**
     * Called when a page image is tapped; refresh() runs after both fields are set, so anything it
     * triggers sees the new image and state.
     */
    fun activate(@DrawableRes resId: Int) {
        active = true
        previewResId = resId
        refresh()
    }

    /**
     * Called from a tap on the enlarged preview; previewResId keeps the last image.
     */
    fun deactivate() {
        active = false
        refresh()
    }

    /** The white balance variant the page drew (1: the new one); nothing else reads it. */
    var newWhiteBalance = false

    /**
     * A one-way switch; nothing in this class sets newWhiteBalance back to false.
     */
    fun useNewWhiteBalance() {
        newWhiteBalance = true
    }
}
