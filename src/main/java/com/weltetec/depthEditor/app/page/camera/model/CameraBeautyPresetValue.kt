/*
 * Three integers, start, middle and end, kept together as one read-only value.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class CameraBeautyPresetValue(
    val start: Int,
    val middle: Int,
    val end: Int
)
