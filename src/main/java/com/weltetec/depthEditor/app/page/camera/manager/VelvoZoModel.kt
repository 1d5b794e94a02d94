/*
 * Extension functions that build field-by-field copies of the two menu config beans, so a copy can
 * be edited without changing the source. Only the map-valued fields that go through toMap get
 * their own new map. Every other field is assigned directly, so any mutable object held in one of
 * them is shared between source and copy.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel

/**
 * categoryName and versionControlCode are rebuilt with toMap, so the copy holds its own maps. The
 * remaining fields are assigned as they are.
 */
fun _2ndLMenuVelvoZoCategoryConfigModel.copyCategoryConfigModel(): _2ndLMenuVelvoZoCategoryConfigModel {
    val res = _2ndLMenuVelvoZoCategoryConfigModel()
    res.categoryId = this.categoryId
    res.categoryConfigName = this.categoryConfigName
    res.categoryName = this.categoryName?.toMap()
    res.categoryThumbnailUrl = this.categoryThumbnailUrl
    res.isPro = this.isPro
    res.versionControlCode = this.versionControlCode?.toMap()
    res.defaultIntensity = this.defaultIntensity
    res.isSelected = this.isSelected
    return res
}

/**
 * Only filterName is rebuilt with toMap here. versionControlCode is assigned directly, unlike in
 * the category copy, so the copy shares that object with the source.
 */
fun _2ndLMenuVelvoZoParamsConfigModel.copyFilterParamsModel(): _2ndLMenuVelvoZoParamsConfigModel {
    val res = _2ndLMenuVelvoZoParamsConfigModel()
    res.categoryId = this.categoryId
    res.filterId = this.filterId
    res.cameraId = this.cameraId
    res.cameraId = this.cameraId
    res.filterName = this.filterName?.toMap()
    res.filterThumbnailUrl = this.filterThumbnailUrl
    res.filterType = this.filterType
    res.noNeedLut = this.noNeedLut
    res.isPro = this.isPro
    res.versionControlCode = this.versionControlCode
    res.analogCamera = this.analogCamera
    res.lutUrl = this.lutUrl
    res.defaultIntensity = this.defaultIntensity
    res.selected = this.selected
    res.downloadingStatus = this.downloadingStatus
    res.downloadedStatus = this.downloadedStatus
    res.shouldShowVipIcon = this.shouldShowVipIcon
    res.hasCollected = this.hasCollected
    return res
}
