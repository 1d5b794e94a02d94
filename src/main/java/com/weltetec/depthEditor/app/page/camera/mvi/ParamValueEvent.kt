/*
 * Defines the user actions of the filter parameter panel as one closed event type. Each action is
 * either a singleton object when it needs no data, or a data class carrying the tapped item, its
 * position, an intensity or a category id. Filter, collected-filter and imported-LUT actions each
 * carry their own model type, so a handler can tell these three lists apart by event type alone.
 * The image-preview actions carry a start index with a list of image URLs, and later a new
 * selected index.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean

/**
 * Being sealed, all its implementations are declared in this file, so an exhaustive when over it
 * can cover every case without an else branch, and adding an action here makes each such when fail
 * to compile until it handles the new case. Data class actions compare by value, so two clicks on
 * the same item at the same position give equal events, while each object action is a single
 * shared instance.
 */
sealed interface ParamValueEvent {

    // 点击重置
    object ClickResetAction : ParamValueEvent

    // 点击滤镜分类
    data class ClickCategoryItemAction(val item: _2ndLMenuVelvoZoCategoryConfigModel) : ParamValueEvent

    // 点击更多滤镜
    object ClickMoreFiltersAction : ParamValueEvent

    // 长按滤镜
    data class LongPressFilterItemAction(val item: _2ndLMenuVelvoZoParamsConfigModel) : ParamValueEvent

    // 点击滤镜
    data class ClickFilterItemAction(val position: Int, val item: _2ndLMenuVelvoZoParamsConfigModel) : ParamValueEvent

    // 点击收藏夹里的滤镜
    data class ClickCollectedFilterItemAction(val position: Int, val item: _2ndLMenuVelvoZoParamsConfigModel) : ParamValueEvent

    // 长按收藏夹里的滤镜
    data class LongPressCollectedFilterItemAction(val item: _2ndLMenuVelvoZoParamsConfigModel) : ParamValueEvent

    // 点击导入的滤镜
    data class ClickImportLutItemAction(val pos: Int, val item: _2ndLMenuTuneImportedLutModel) : ParamValueEvent

    // 长按导入的滤镜
    data class LongPressImportLutItemAction(val pos: Int, val item: _2ndLMenuTuneImportedLutModel) : ParamValueEvent

    // 删除导入的滤镜
    data class ClickDeleteImportLutItemAction(val pos: Int, val item: _2ndLMenuTuneImportedLutModel) : ParamValueEvent

    // 点击定制滤镜
    data class ClickCustomAdjustItemAction(val item: String) : ParamValueEvent

    // 点击导入滤镜
    object ClickImportLutEntryAction : ParamValueEvent

    // 点击导入添加滤镜按钮
    object ClickAddImportLutAction : ParamValueEvent

    // 点击定制入口
    object ClickCustomAdjustAction : ParamValueEvent

    // 点击滤镜预览
    object ClickFilterPreviewAction : ParamValueEvent

    // 拖动滤镜强度
    data class ChangeFilterIntensityAction(val intensity: Int) : ParamValueEvent

    // 拖动定制强度
    data class ChangeCustomAdjustIntensityAction(val intensity: Int) : ParamValueEvent

    // 显示滤镜截图列表
    data class ShowFilterImagePreviewAction(val index: Int, val imageUrlList: ArrayList<String>) : ParamValueEvent

    // 滤镜截图列表选中项
    data class ChangeFilterImagePreviewIndexAction(val index: Int) : ParamValueEvent

    // 在滤镜介绍中使用滤镜
    data class ClickUseFilterInFilterIntroduceViewAction(val filterIntroduceBean: FilterIntroduceBean) : ParamValueEvent

    // 关闭滤镜介绍
    object DismissFilterIntroduceViewAction : ParamValueEvent

    // 点击返回
    object ClickBackAction : ParamValueEvent

    // 点击保存
    object ClickSaveAction : ParamValueEvent

    // 点击确认
    object ClickConfirmAction : ParamValueEvent

    // 点击调节入口
    object ClickTuneEntryAction : ParamValueEvent

    // 滑动到新的滤镜分类
    data class ScrollFilterItemAction(var categoryId: Int) : ParamValueEvent

}
