/*
 * Exposes two fixed integer mode values, 0 and 1, through read-only getters.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

object ModeConstants {

    val firstValue: Int
        get() = FIRST_VALUE

    val secondValue: Int
        get() = SECOND_VALUE
    private const val FIRST_VALUE = 0
    private const val SECOND_VALUE = 1

}
