package app.flags2

import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

object VersionConfig {

    @JvmField
    val instance: VersionConfig = this

    /**
     * Always returns true; there is no condition behind it.
     */
    fun isEnabled(): Boolean = true

    /**
     * The remove-watermark test's group, drawn by RemoveWatermarkAbTestTask at each start:
     * version A shows the remove-watermark dialog, version B does not.
     */
    @JvmStatic
    fun isVersionA(): Boolean = MmkvPrefs.getBoolean("SP_KEY_REMOVE_WATERMARK_AB_TEST", false)

    @JvmStatic
    fun isRemoveWatermarkDialogMode(): Boolean = isVersionA()

}
