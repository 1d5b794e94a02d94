package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

/**
 * Which object-removal tools the edit has used: the basic brush removal, the removal of a picked
 * selection and the removal of a detected object.
 */
class TuneSelneTroModel() {
    var hasUsedBasicRemove: Boolean = false
    var hasUsedSelneTro: Boolean = false
    var hasUsedDetectSelneTro: Boolean = false

    fun copyValueFrom(ano: TuneSelneTroModel) {
        hasUsedBasicRemove = ano.hasUsedBasicRemove
        hasUsedSelneTro = ano.hasUsedSelneTro
        hasUsedDetectSelneTro = ano.hasUsedDetectSelneTro
    }

    fun hasUsedRemove(): Boolean = hasUsedBasicRemove || hasUsedSelneTro || hasUsedDetectSelneTro

    fun isTheSameAs(ano: TuneSelneTroModel): Boolean {
        return hasUsedBasicRemove == ano.hasUsedBasicRemove && hasUsedSelneTro == ano.hasUsedSelneTro
                && hasUsedDetectSelneTro == ano.hasUsedDetectSelneTro
    }
}
