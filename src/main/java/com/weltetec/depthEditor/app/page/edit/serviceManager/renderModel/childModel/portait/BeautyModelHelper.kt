/*
 * Runs stateless checks on a TuneBeautyModel or TuneBodyModel. The default-value checks ask
 * whether any adjustment is nonzero, and the use-free checks ask whether any nonzero value belongs
 * to a preset item marked VIP. Each check reads item lists from TuneItemPresets and looks up each
 * args entry's customArgs by paramId, treating a missing key as zero. Every check returns false on
 * the first hit and true otherwise, and nothing is kept between calls.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import app.tune.beauty.BeautyParamConfigModel
import app.beauty.tune.TuneItemPresets
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel

object BeautyModelHelper {
    // 美型是否包含加锁的赛季能力
    fun isBeautyShapeUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        // Merges every category's list into one flat list; the category keys play no part.
        val items = arrayListOf<BeautyParamConfigModel>()
        TuneItemPresets.itemsByCategory.forEach { (_, list) ->
            items.addAll(list)
        }
        // With no preset items there is nothing to test, so the model counts as free.
        if (items.isNullOrEmpty()) return true
        for (item in items) {
            // Only VIP items can make this false; `== true` treats a null isVip() as not VIP.
            if (item.isVip() == true) {
                tuneBeautyModel.beautyArgs.forEach {
                    if (item.isSupportFaceAlign() == true) {
                        // Face-align items keep three values. For paramId 12 the keys are 1201,
                        // 1202 and 12, and any one of them being nonzero counts as in use.
                        val eyeWidth = it.customArgs[item.paramId * 100 + 1] ?: 0f
                        val eyeHeight = it.customArgs[item.paramId * 100 + 2] ?: 0f
                        val percentage = it.customArgs[item.paramId] ?: 0f
                        if (eyeWidth != 0f || eyeHeight != 0f || percentage != 0f) {
                            // The return inside the inline forEach lambda leaves the whole
                            // function, not just the loop.
                            return false
                        }
                    } else {
                        // A missing key is skipped, the same as a zero value.
                        val value = it.customArgs[item.paramId]
                        if (value != null) {
                            if (value != 0f) {
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }


    // 美体是否包含加锁的赛季能力
    fun isBeautyBodyUseFreeValue(tuneBodyModel: TuneBodyModel): Boolean {
        // Only bodyAutoItems are checked here, not the category lists.
        val items = TuneItemPresets.bodyAutoItems
        if (items.isNullOrEmpty()) return true
        for (item in items) {
            if (item.isVip() == true) {
                tuneBodyModel.bodyArgs.forEach {
                    if ((it.customArgs[item.paramId] ?: 0f) != 0f) {
                        return false
                    }
                }
            }
        }
        return true
    }

    //皮肤是否是默认值
    fun isBeautySkinDefaultValue(teldeFen: TuneBeautyModel): Boolean {
        // Walks every customArgs entry and only then asks whether its key is a skin item, so
        // nonzero values under non-skin keys are ignored.
        teldeFen.beautyArgs.forEach { portraitBeautyArgs ->
            portraitBeautyArgs.customArgs.forEach { (key: Int, value: Float) ->
                if (value != 0f) {
                    TuneItemPresets.skinItems.forEach {
                        if (it.paramId == key) {
                            return false
                        }
                    }
                }
            }
        }
        // Even with every skin arg at zero, a nonzero skinIntensity makes the skin non-default.
        return teldeFen.skinIntensity == 0f
    }

    //皮肤是否有赛季锁定能力
    fun isBeautySkinUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        TuneItemPresets.skinItems.forEach {
            if (it.isVip() == true) {
                tuneBeautyModel.beautyArgs.forEach { portraitBeautyArgs ->
                    if ((portraitBeautyArgs.customArgs[it.paramId] ?: 0f) != 0f) {
                        return false
                    }
                }
            }
        }
        return true
    }


    //美型是否是默认值
    fun isBeautyShapeDefaultValue(teldeFen: TuneBeautyModel): Boolean {
        // Same walk as isBeautyShapeUseFreeValue but without the VIP filter, so any nonzero shape
        // value returns false.
        val items = arrayListOf<BeautyParamConfigModel>()
        TuneItemPresets.itemsByCategory.forEach { (_, list) ->
            items.addAll(list)
        }
        if (items.isNullOrEmpty()) return true
        for (item in items) {
            teldeFen.beautyArgs.forEach {
                if (item.isSupportFaceAlign() == true) {
                    val eyeWidth = it.customArgs[item.paramId * 100 + 1] ?: 0f
                    val eyeHeight = it.customArgs[item.paramId * 100 + 2] ?: 0f
                    val percentage = it.customArgs[item.paramId] ?: 0f
                    if (eyeWidth != 0f || eyeHeight != 0f || percentage != 0f) {
                        return false
                    }
                } else {
                    val value = it.customArgs[item.paramId]
                    if (value != null) {
                        if (value != 0f) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    //重塑是否是默认值
    fun isReShapeDefaultValue(teldeFen: TuneBeautyModel): Boolean {
        // Any non-null vertices, whatever they contain, make reshape non-default.
        return teldeFen.brariMexModel.vertices == null
    }

    fun isBeautyThickDefaultValue(teldeFen: TuneBeautyModel): Boolean {
        val modelBeautyArgs = teldeFen.beautyArgs
        modelBeautyArgs.forEach {
            // Key 900 is fixed here; a missing key and 0 both count as default.
            if (it.customArgs[900] != null && it.customArgs[900] != 0f) {
                return false
            }
        }
        return true
    }

    fun isBeautyThickUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        // Treats any nonzero key-900 value as a locked use, with no VIP flag consulted.
        return isBeautyThickDefaultValue(tuneBeautyModel)
    }

    //美肤是否是默认值
    fun isBeautyTouchUpDefaultValue(teldeFen: TuneBeautyModel): Boolean {
        val modelBeautyArgs = teldeFen.beautyArgs
        modelBeautyArgs.forEach {
            // Key 700 is fixed here; a missing key and 0 both count as default.
            if (it.customArgs[700] != null && it.customArgs[700] != 0f) {
                return false
            }
        }
        return true
    }

    fun isBeautyTouchUpUseFreeValue(tuneBeautyModel: TuneBeautyModel): Boolean {
        // Treats any nonzero key-700 value as a locked use, with no VIP flag consulted.
        return isBeautyTouchUpDefaultValue(tuneBeautyModel)
    }

}
