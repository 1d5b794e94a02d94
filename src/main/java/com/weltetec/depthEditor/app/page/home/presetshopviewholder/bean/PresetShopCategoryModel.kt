/*
 * Describes one shop category: its id, keyed names, presets and version code.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean

data class PresetShopCategoryModel(
    val categoryId:String,
    val categoryName: Map<String, String>,
    val presetShopModel: ArrayList<PresetShopModel>,
    val versionCode:Int
)
