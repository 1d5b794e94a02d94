/*
 * Bundles the filter-introduce and BraviNorSample view states into one immutable value, each
 * defaulting to a fresh instance.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

data class CameraColorIntroduceViewState(
    val cameraFilterIntroduceViewState: CameraFilterIntroduceViewState = CameraFilterIntroduceViewState(),
    val braviNorSampleViewState: BraviNorSampleViewState = BraviNorSampleViewState(),
)
