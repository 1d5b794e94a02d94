/*
 * Names one pair of beauty parameter models, pre and post.
 */
package app.beauty

import com.weltetec.depthEditor.app.page.camera.model.TempBeautyParamsModel

data class BeautyRecipe(
    var name: String,
    var preRecipe: TempBeautyParamsModel,
    var postRecipe: TempBeautyParamsModel
)
