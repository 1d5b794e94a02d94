/*
 * Center, half-width and bounds of a depth map's main range.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

data class DepthStats(
    val mean: Double, // 中心深度
    val stddev: Double, // 深度范围一半
    val min: Double,
    val max: Double,
)
