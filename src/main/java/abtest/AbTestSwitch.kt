package abtest

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

/**
 * The groups of the two camera start-mode tests that CameraStartModeTask draws once per install
 * (at the first start of that version): the default-lens test (primary; group B opens on the
 * front lens) and the front-default test (secondary; group B turns the front lens to portrait).
 * A user who started before that version was not drawn and is in neither test.
 */
object AbTestSwitch {

    private const val KEY_PRIMARY = "SP_KEY_CAMERA_START_MODE_FRONT_DIRECTION"
    private const val KEY_SECONDARY = "SP_KEY_CAMERA_FRONT_DIRECTION_TO_PORTRAIT"

    @JvmField
    val instance: AbTestSwitch = this

    @JvmStatic
    val isPrimaryB: Boolean
        get() = MmkvPrefs.getBoolean(KEY_PRIMARY, false)

    @JvmStatic
    val isSecondaryB: Boolean
        get() = MmkvPrefs.getBoolean(KEY_SECONDARY, false)

    /** The user is in the default-lens test, whose purchase page entries are counted. */
    @JvmStatic
    val isPurchasePreloadInterceptOpen: Boolean
        get() = MmkvPrefs.defaultPrefs.containsKey(KEY_PRIMARY)

    /** The user is in the front-default test, whose purchase page entries are counted. */
    @JvmStatic
    val isPurchasePreloadInterceptFrontOpen: Boolean
        get() = MmkvPrefs.defaultPrefs.containsKey(KEY_SECONDARY)

    /** Group A of the front-default test. */
    fun isVariantA(): Boolean = isPurchasePreloadInterceptFrontOpen && !isSecondaryB

    /** Group B of the front-default test. */
    fun isVariantB(): Boolean = isPurchasePreloadInterceptFrontOpen && isSecondaryB
}
