/*
 * One histogram bin: its value index and its share.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

data class HistMainElement(
    var color: Int,
    var count: Double, // 占比
)
