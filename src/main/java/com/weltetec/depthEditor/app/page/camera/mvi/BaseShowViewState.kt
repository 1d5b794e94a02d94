/*
 * Immutable view state holding only a visibility flag, hidden by default.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class BaseShowViewState(
    val show: Boolean = false,
)
