package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The portrait camera's face beauty values: slider position by beauty param id (0 is off).
 */
class FaceBeautyArgs(val paramValues: MutableMap<Int, Float> = HashMap()) {

    /** Every param is off. */
    fun isReset(): Boolean = paramValues.values.all { it == 0f }
}
