/*
 * Holds a slim region's rectangle, its rotation in radians and an intensity. copyFrom writes into
 * the existing RectF with set, so instanceCopy returns an object with its own rectangle.
 */
package com.prilaren.beautycam.entity

import android.graphics.RectF

data class ManualSlim(
    var slimRect: RectF = RectF(),
    var radian: Float = 0f,
    var intensity: Float = 0f
) {
    fun copyFrom(ano: ManualSlim) {
        slimRect.set(ano.slimRect)
        radian = ano.radian
        intensity = ano.intensity
    }

    fun instanceCopy(): ManualSlim {
        val ano = ManualSlim()
        ano.copyFrom(this)
        return ano
    }
}
