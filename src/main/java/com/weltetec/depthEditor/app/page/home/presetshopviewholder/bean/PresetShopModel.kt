/*
 * Describes one shop preset whose text and image fields are keyed maps, each resolved to a single
 * value through TextFormatter.format.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean

import text.TextFormatter

/**
 * 预设对象
 */
data class PresetShopModel(
    val presetId:String,
    val name:Map<String,String>,   //预设名称
    val tips:Map<String,List<String>>,   //预设底部详情
    val thumbnailUrl:Map<String,String>,     //预设缩略图
    val describe:Map<String,String>,    //预设底部样例文本
    val pictureList:Map<String,List<List<String>>>,  //预设效果样例卡片的图片url
    val pro:Boolean,    //是否会员
    val vipFeatureTips: Map<String,String>, // 仅会员可用于编辑的文字提示语
    val versionCode:Int
){
    /**
     * Resolves the value again on each call, as realThumbnail does on each read.
     */
    fun getRealPictureList(): List<List<String>> = TextFormatter.format(pictureList)

    val realThumbnail: String
        get() = TextFormatter.format(thumbnailUrl)


}
