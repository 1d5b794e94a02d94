/*
 * Immutable loading state: hidden by default, Long speed defaulting to 1000.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraDalnoTorLoadingViewState(
        val show: Boolean = false,
        val speed: Long = 1000L
)
