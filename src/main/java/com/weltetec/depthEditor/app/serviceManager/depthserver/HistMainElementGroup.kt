/*
 * A run of adjacent bins and their total share.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

data class HistMainElementGroup(
    var elements: List<HistMainElement>,
    var count: Double,
)
