/*
 * Mutable overlay selection whose copyFrom overwrites all three fields in place and whose reset
 * restores the constructor defaults.
 */
package app.camera.effect

data class DSLROverlayModel(
    var overlayId: Long = -1,
    var overlayPath: String = "",
    var blendType: String = ""
) {
    fun copyFrom(ano: DSLROverlayModel) {
        overlayId = ano.overlayId
        overlayPath = ano.overlayPath
        blendType = ano.blendType
    }

    fun reset() {
        overlayId = -1
        overlayPath = ""
        blendType = ""
    }
}
