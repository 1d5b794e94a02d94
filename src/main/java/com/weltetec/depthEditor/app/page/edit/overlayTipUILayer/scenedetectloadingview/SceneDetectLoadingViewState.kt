/*
 * Overlay visibility, plus whether the star animation replaces the Lottie one.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.scenedetectloadingview

data class SceneDetectLoadingViewState(val isShow: Boolean, val showSecondAnimate: Boolean)
