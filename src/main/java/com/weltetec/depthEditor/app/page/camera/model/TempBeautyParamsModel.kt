/*
 * Holds one mutable set of camera beauty, image-adjustment and recipe settings, with a default for
 * each field given in the constructor. Most values are Floats. teldeFen, beautyLevel and the two
 * recipe ids are Ints. Callers change the fields directly. reset() writes every field back to its
 * constructor default on the same object.
 */
package com.weltetec.depthEditor.app.page.camera.model

/**
 * As a data class with every field in the primary constructor, its equals, hashCode, toString and
 * copy cover all fields. Since each field is a primitive, copy() gives an independent snapshot
 * that later edits to either object won't affect.
 */
data class TempBeautyParamsModel(
    var faceSmooth: Float = 0.0f,
    var faceSkin: Float = 0.0f,
    var faceEven: Float = 0.0f,
    var faceSkinTexture: Float = 0.0f,
    var faceLipsBrighten: Float = 0.0f,
    var faceHighLight: Float = 0.0f,
    var faceCheek: Float = 0.5f,
    var faceLower: Float = 0.5f,
    var eyesBrighten: Float = 0f,
    var eyesWhiten: Float = 0.0f,
    var headShrink: Float = 0.0f,
    var stereo: Float = 0.0f,
    var shapeNoseWidth: Float = 0.50f,
    var shapeNoseNarrow: Float = 0.50f,
    var shapeLipsSize: Float = 0.50f,
    var eyesPupil: Float = 0.50f,
    var faceAcne: Float = 0.0f,
    var faceEyeBag: Float = 0.0f,
    var faceNasolabial: Float = 0.0f,
    //调节
    var adjustBrightness: Float = 0.5f,
    var adjustExposure: Float = 0.5f,
    var adjustContrast: Float = 0.5f,
    var adjustHighLight: Float = 0.5f,
    var adjustShadow: Float = 0.5f,
    var adjustTemp: Float = 0.5f,
    var adjustTint: Float = 0.5f,
    var adjustRedH: Float = 0.5f,
    var adjustRedS: Float = 0.5f,
    var adjustRedL: Float = 0.5f,
    var adjustOrangeH: Float = 0.5f,
    var adjustOrangeS: Float = 0.5f,
    var adjustOrangeL: Float = 0.5f,
    var adjustSharpen: Float = 0.0f,
    var adjustStructure: Float = 0.5f,
    var adjustBlur: Float = 0.0f,
    var adjustGrain: Float = 0.0f,
    //减淡
    var adjustGrainHighLight: Float = 0.25f,
    var adjustGrainSize: Float = 0.25f,
    var adjustRoughness: Float = 0.5f,
    var adjustVignette: Float = 0.5f,
    var adjustGlow: Float = 0.0f,
    //模式
    var teldeFen:Int=0,
    //美颜级别
    var beautyLevel:Int = 1,
    //美颜配方 (BeautyPresets' recipes): type ids and the recipe amounts
    var typeParamId: Int = 0,
    var typeParamSubId: Int = 0,
    var look: Float = 0.0f,
    var skin: Float = 0.0f,
    var lips: Float = 0.0f,
    var eyes: Float = 0.0f,
    var eyebag: Float = 0.0f,
    var mouthAngle: Float = 0.0f,
    var rhinopharynx: Float = 0.0f,
    var chin: Float = 0.0f,
    var jaw: Float = 0.0f,
    var forehead: Float = 0.0f,
    var lipWidth: Float = 0.0f,
    var nose: Float = 0.0f,
    var bigHead: Float = 0.0f,
    var bigEye: Float = 0.0f,
    var muscle: Float = 0.0f,
    var blemish: Float = 0.0f,
    var whiten: Float = 0.0f,
    var brighten: Float = 0.0f,
) {
    // Restores each default in place instead of building a new object, so every holder of this
    // reference sees the reset, and afterwards the instance equals TempBeautyParamsModel(). If a
    // default changes in the constructor, it must change here too, or a reset object and a fresh
    // one will differ.
    fun reset() {
        faceSmooth = 0.0f
        faceSkin = 0.0f
        faceEven = 0.0f
        faceSkinTexture = 0.0f
        faceLipsBrighten = 0.0f
        faceHighLight = 0.0f
        // faceCheek and faceLower start at 0.5 rather than 0, as do the nose, lip and pupil values
        // below.
        faceCheek = 0.5f
        faceLower = 0.5f
        eyesBrighten = 0f
        eyesWhiten = 0.0f
        headShrink = 0.0f
        stereo = 0.0f
        shapeNoseWidth = 0.50f
        shapeNoseNarrow = 0.50f
        shapeLipsSize = 0.50f
        eyesPupil = 0.50f
        faceAcne = 0.0f
        faceEyeBag = 0.0f
        faceNasolabial = 0.0f
        adjustBrightness = 0.5f
        adjustExposure = 0.5f
        adjustContrast = 0.5f
        adjustHighLight = 0.5f
        adjustShadow = 0.5f
        adjustTemp = 0.5f
        adjustTint = 0.5f
        adjustRedH = 0.5f
        adjustRedS = 0.5f
        adjustRedL = 0.5f
        adjustOrangeH = 0.5f
        adjustOrangeS = 0.5f
        adjustOrangeL = 0.5f
        adjustSharpen = 0.0f
        adjustStructure = 0.5f
        adjustBlur = 0.0f
        adjustGrain = 0.0f
        // The grain highlight and grain size values are the only ones reset to 0.25.
        adjustGrainHighLight = 0.25f
        adjustGrainSize = 0.25f
        adjustRoughness = 0.5f
        adjustVignette = 0.5f
        adjustGlow = 0.0f
        // Of the two mode fields, teldeFen goes back to 0 but beautyLevel goes back to 1.
        teldeFen = 0
        beautyLevel = 1
        // Recipe ids and recipe amounts are cleared together with the sliders, so no recipe stays
        // selected after a reset.
        typeParamId = 0
        typeParamSubId = 0
        look = 0.0f
        skin = 0.0f
        lips = 0.0f
        eyes = 0.0f
        eyebag = 0.0f
        mouthAngle = 0.0f
        rhinopharynx = 0.0f
        chin = 0.0f
        jaw = 0.0f
        forehead = 0.0f
        lipWidth = 0.0f
        nose = 0.0f
        bigHead = 0.0f
        bigEye = 0.0f
        muscle = 0.0f
        blemish = 0.0f
        whiten = 0.0f
        brighten = 0.0f
    }
}
