/*
 * Holds zebra settings: an on switch, a type, and three integer levels named correct, over and
 * under, which default to 70, 95 and 10. The copy constructor and copyFrom copy the same five
 * fields, the first into a new instance and the second in place.
 */
package app.camera.effect

data class ZebraRenderModel(
    var useZebra: Boolean = false,
    var zebraType: Int = 1,
    var zebraCorrect: Int = 70,
    var zebraOver: Int = 95,
    var zebraUnder: Int = 10,
){
    constructor(ano: ZebraRenderModel) : this() {
        useZebra = ano.useZebra
        zebraType = ano.zebraType
        zebraCorrect = ano.zebraCorrect
        zebraOver = ano.zebraOver
        zebraUnder = ano.zebraUnder
    }

    fun copyFrom(ano: ZebraRenderModel) {
        useZebra = ano.useZebra
        zebraType = ano.zebraType
        zebraCorrect = ano.zebraCorrect
        zebraOver = ano.zebraOver
        zebraUnder = ano.zebraUnder
    }
}
