/*
 * Builds separate copies of several model and bean types so that a caller can edit the copy
 * without changing the source. Each function creates a new instance, assigns scalar fields
 * directly and rebuilds maps and lists with toMap, toList, map and mapValues. Nested models go
 * through their own copy functions: copyBranoNiaModel calls copyFrame, and
 * copyPresetShopCategoryModel calls copyPresetShopModel.
 */
@file:JvmName("ModelCopier")

package app.model.copy

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.branoNiaView.model.BranoNiaModel
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.ZentaRelBean
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopCategoryModel
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel

/**
 * Arguments are positional, so their order must match the BraviNorModel constructor;
 * paramsName is rebuilt as a new map so that edits to the copy don't reach the source.
 */
fun BraviNorModel.copyBraviNorModel(): BraviNorModel {
    return BraviNorModel(
        paramsKey,
        paramsName.toMap(),
        imageAssetUrl,
        contrastIntensity,
        sharpenIntensity,
        saturationIntensity,
        tintIntensity,
        selected
    )
}

/**
 * Uses the no-argument constructor and assigns each field in turn, so any field not listed here
 * keeps its constructor default in the copy.
 */
fun _2ndLMenuVelvoZoCategoryConfigModel.copyVelvoZoCategoryConfigModel(): _2ndLMenuVelvoZoCategoryConfigModel {
    val newModel = _2ndLMenuVelvoZoCategoryConfigModel()
    newModel.categoryId = this.categoryId
    newModel.categoryName = this.categoryName.toMap()
    newModel.categoryConfigName = this.categoryConfigName
    newModel.categoryThumbnailUrl = this.categoryThumbnailUrl
    newModel.isPro = this.isPro
    // The safe call keeps null when the source has no map; otherwise the copy gets a new map.
    newModel.versionControlCode = this.versionControlCode?.toMap()
    newModel.defaultIntensity = this.defaultIntensity
    return newModel
}

fun FilterIntroduceBean.copyFilterIntroduceBean(): FilterIntroduceBean {
    return FilterIntroduceBean().also {
        it.filterId = this.filterId
        it.filterName = this.filterName.toMap()
        it.filterThumbUrl = this.filterThumbUrl
        // mapValues builds a new map and toList gives each key a new list, so neither the map nor
        // its lists are shared with the source.
        it.filterTips = this.filterTips.mapValues {(_,v)->
            v.toList()
        }
        it.pictureRelPath = this.pictureRelPath.mapValues {(_,v)->
            v.toList()
        }
        it.filterDescribe = this.filterDescribe.toMap()
        it.indexPrefix = this.indexPrefix
    }
}


/**
 * Assigns all five fields directly; copyBranoNiaModel calls this for every element of lens.
 */
fun BranoNiaModel.Frame.copyFrame(): BranoNiaModel.Frame {
    return BranoNiaModel.Frame().also {
        it.id = this.id
        it.name = this.name
        it.thumbnailUrl = this.thumbnailUrl
        it.width = this.width
        it.height = this.height
    }
}

fun BranoNiaModel.copyBranoNiaModel(): BranoNiaModel {
    return BranoNiaModel().also {
        // Inside map, it refers to each source Frame and shadows the new model from also; wrapping
        // the result in ArrayList gives the copy its own mutable list.
        it.lens = ArrayList(this.lens.map {
            it.copyFrame()
        })
        it.name = this.name
    }
}

fun ZentaRelBean.copyZentaRelBean(): ZentaRelBean {
    return ZentaRelBean().also {
        it.lensId = this.lensId
        it.lensName = this.lensName.toMap()
        it.lensThumbUrl = this.lensThumbUrl
        it.lensTips = this.lensTips.mapValues { (_, v) ->
            v.toList()
        }
        it.pictureName = this.pictureName.toList()
        it.lensDescribe = this.lensDescribe.toMap()
        it.versionControlCode = this.versionControlCode?.toMap()
    }
}

/**
 * Arguments are positional and must follow the constructor order; the model list is rebuilt by
 * calling copyPresetShopModel on each element.
 */
fun PresetShopCategoryModel.copyPresetShopCategoryModel(): PresetShopCategoryModel {
    return PresetShopCategoryModel(
        categoryId,
        categoryName.toMap(),
        ArrayList(presetShopModel.map {
            it.copyPresetShopModel()
        }),
        versionCode
    )
}

fun PresetShopModel.copyPresetShopModel(): PresetShopModel {
    return PresetShopModel(
        presetId,
        name.toMap(),
        tips.entries.associate {
            it.key to it.value.toList()
        },
        thumbnailUrl.toMap(),
        describe.toMap(),
        pictureList.mapValues {(_,v)->
            v.map {
                it.toList()
            }
        },
        pro,
        vipFeatureTips.toMap(),
        versionCode
    )
}
