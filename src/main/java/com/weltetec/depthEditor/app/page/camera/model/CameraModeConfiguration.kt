/*
 * Pairs a fixed mode number with an optional, changeable pribeNo that starts as null.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class CameraModeConfiguration(
    val mode: Int,
    var pribeNo: String? = null,
)
