/*
 * Holds a mutable horizontal and vertical perspective amount together with a PerspectiveFillType
 * code, defaulting to 0, 0 and AUTO_FILL. It provides copying in place or by constructor, a check
 * for untouched values and an exact-match comparison.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective

data class PerspectiveModel(
    var horizontal: Float,
    var vertical: Float,
    var type: Int = PerspectiveFillType.AUTO_FILL,
) {

    constructor() : this(0f, 0f)

    constructor(ano: PerspectiveModel) : this(ano.horizontal, ano.vertical, ano.type)

    fun copyValueFrom(ano: PerspectiveModel) {
        horizontal = ano.horizontal
        vertical = ano.vertical
        type = ano.type
    }

    /**
     * Ignores type, so 0, 0 with BLACK_FILL still counts as default.
     */
    fun isDefaultValue(): Boolean {
        return horizontal == 0f && vertical == 0f
    }

    /**
     * Floats are compared with exact equality.
     */
    fun isTheSameAsAno(ano: PerspectiveModel): Boolean {
        return horizontal == ano.horizontal && vertical == ano.vertical && type == ano.type
    }

}
