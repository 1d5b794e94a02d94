/*
 * Stores a white balance type and an intensity; copyFrom overwrites both in place, and only an
 * intensity of exactly 0.5 counts as default.
 */
package app.camera.effect

data class WhiteBalanceModel(
    var whiteBalanceType: Int = 0,
    var intensity: Float = 0.5f,
) {

    fun copyFrom(ano: WhiteBalanceModel) {
        whiteBalanceType = ano.whiteBalanceType
        intensity = ano.intensity
    }

    fun isDefaultIntensity(): Boolean {
        return intensity == 0.5f
    }

}
