/*
 * Holds skin and shape beauty preset values in two string-keyed hash maps, each empty by default.
 */
package com.weltetec.depthEditor.app.page.camera.model

data class CameraAdjustConfiguration(
    val skinMap: HashMap<String, CameraBeautyPresetValue> = HashMap<String, CameraBeautyPresetValue>(),
    var shapeMap: HashMap<String, CameraBeautyPresetValue> = HashMap<String, CameraBeautyPresetValue>()
)
