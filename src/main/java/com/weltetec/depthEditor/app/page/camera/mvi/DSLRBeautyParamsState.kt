/*
 * Pairs a beauty preset type with its mutable parameter config model for one panel item.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import app.tune.beauty.BeautyParamConfigModel

data class DSLRBeautyParamsState(
    var type: Int,
    var model: BeautyParamConfigModel
)
