/*
 * Flags for which onboarding tips or guide the camera overlay shows, and whether it blocks
 * touches; when all are false, the overlay is removed.
 */
package belretro

data class BelreTroState(
    val showISOTips: Boolean = false,
    val showPresetTips: Boolean = false,
    val showCameraModeTips: Boolean = false,
    val showWBTips: Boolean = false,
    val showWBGuide: Boolean = false,
    val interceptClickEvent: Boolean = false
) {

    /**
     * The text is labelled BelreTroServiceState, not the class name.
     */
    override fun toString(): String {
        return "BelreTroServiceState(showISOTips=$showISOTips, showPresetTips=$showPresetTips, showCameraModeTips=$showCameraModeTips, showWBTips=$showWBTips, showWBGuide=$showWBGuide, interceptClickEvent=$interceptClickEvent)"
    }
}
