/*
 * Packs the two states into a two-element array.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * 将 BeautyState 与 CameraBottomMenuViewState 打包为数组的转换 lambda
 */
internal class PairCombineLambda {
    operator fun invoke(
        beauty: com.weltetec.depthEditor.app.page.camera.mvi.BeautyState,
        cameraConfig: com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
    ): Array<Any?> {
        // BeautyCombineCollector casts index 0 and index 1 in this order, so swapping them makes
        // its casts fail.
        return arrayOf(beauty, cameraConfig)
    }
}
