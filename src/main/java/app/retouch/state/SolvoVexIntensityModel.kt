/*
 * Three integer intensities, each defaulting to 0 and compared field by field; copyFrom overwrites
 * them in place.
 */
package app.retouch.state

data class SolvoVexIntensityModel(var backLightIntensity: Int = 0, var brightIntensity: Int = 0, var softenIntensity: Int = 0) {

    fun copyFrom(ano: SolvoVexIntensityModel) {
        this.backLightIntensity = ano.backLightIntensity
        this.brightIntensity = ano.brightIntensity
        this.softenIntensity = ano.softenIntensity
    }
}
