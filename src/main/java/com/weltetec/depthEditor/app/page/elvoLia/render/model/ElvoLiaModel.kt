/*
 * Holds the edit state of one image, kept per preset, and turns one 0-100 slider value into
 * render, LUT, beauty, makeup, solvoVex and aperture parameters. Per-preset maps hold the adjust
 * models, beauty slider values, aperture models and solvoVex values, while beautyModel and
 * makeupArgs are one shared set that is rebuilt on each beauty mapping. Every mapIntensityTo*
 * entry point sets presetType from its argument and then branches on createVersion, so each model
 * keeps the formula set of the version it records. switchToPreset chains the render, solvoVex and
 * beauty mappings for a newly chosen preset. copyValueFrom and isTheSameAs support snapshots and
 * change checks.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel

import app.util3.MathUtils

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

import app.tabs.PresetTypes

import geometry.FloatUtils

@Keep
class ElvoLiaModel() {
    companion object {
        /**
         * Returned by getDefApertureSize for every preset key other than 4, 5 and 6.
         */
        val portraitApertureSizeDef = 10f
        /**
         * Taken two thirds of the way from 5 toward the portrait default; with a linear lerp that
         * is 5 + 5 × 2/3 ≈ 8.33. getDefApertureSize returns it for presets 4, 5 and 6.
         */
        val sceneApertureSizeDef = MathUtils.lerp(5f, portraitApertureSizeDef, 2f / 3f)

        /**
         * picType values. mapIntensityToSolvoVexIntensity uses one curve when picType equals
         * Normal and a second curve for every other value, so overExposure and overDark share that
         * second curve.
         */
        val Normal = 0
        val overExposure = 1
        val overDark = 2
        /**
         * lutType values written into ElvoLiaAdjustModel.lutType by the mapIntensityToRenderArgs
         * variants. They share the Int range with the picType values above, so a bare number does
         * not tell which kind it is. cube01 and gentle are chosen only by
         * mapIntensityToRenderArgsBeforeGP38, and clean and nature only by the two newer variants.
         */
        val noLut = 0
        val cube01 = 1
        val cube02 = 2
        val gentle = 3
        val scenic = 4
        val dark = 5
        val humanity = 6
        val clean = 7
        val nature = 8;

        /** The LUT a new adjust model starts with: none. */
        val defaultType = noLut

        /**
         * Returns the same value as defaultType.
         */
        fun defaultLutType(): Int = noLut

        fun overExposedPicType(): Int = overExposure

        fun darkPicType(): Int = overDark

        /**
         * Same value as portraitApertureSizeDef.
         */
        fun defaultFaceAperture(): Float = portraitApertureSizeDef

        fun defaultSceneAperture(): Float = sceneApertureSizeDef

        // 版本号，数值递增，按创建版本选择参数映射逻辑
        val VERSION_4_8 = 1
        /**
         * Version values only ever compared with <. For createVersion, values below VERSION_GP_3_8
         * (including 0) select the BeforeGP38 formulas, VERSION_GP_3_8 selects AfterGP38, and
         * VERSION_CN_5_2 or more selects AfterCN52. The version field is compared only with
         * VERSION_4_8, in upgradeApertureIfNeed.
         */
        val VERSION_GP_3_8 = 2
        val VERSION_CN_5_2 = 3

        /**
         * The constructor does not use latestVersion, because createVersion starts at VERSION_4_8.
         * A new instance therefore runs the oldest formula set until createVersion is assigned,
         * for example from latestVersion or by deserialization.
         */
        val latestVersion = VERSION_CN_5_2
    }

    /**
     * Key of the active preset. It selects entries in every per-preset map, and each
     * mapIntensityTo* method and switchToPreset overwrite it with their presetType argument.
     */
    var presetType = PresetTypes.preset1

    /**
     * Adjust models are created up front only for presets 1 to 4. Presets 5 and 6 get theirs
     * lazily the first time getCurrentAdjustModel runs with them current.
     */
    var adjustRenderMap: HashMap<Int, ElvoLiaAdjustModel> =
        hashMapOf(
            PresetTypes.preset1 to ElvoLiaAdjustModel(),
            PresetTypes.preset2 to ElvoLiaAdjustModel(),
            PresetTypes.preset3 to ElvoLiaAdjustModel(),
            PresetTypes.preset4 to ElvoLiaAdjustModel(),
        )

    /**
     * Beauty slider value per preset. A key missing here reads as 80 through
     * getCurrentBeautyIntensity, and mapIntensityToBeautyModel writes the clamped value for any
     * preset it is given.
     */
    var beautyIntensityMap: HashMap<Int, Int> = hashMapOf(
        PresetTypes.preset1 to 80,
        PresetTypes.preset1 to 80,
        PresetTypes.preset2 to 80
    )

    /**
     * Starts empty and is filled lazily by the aperture getters, or three entries at a time by
     * upgradeApertureIfNeed.
     */
    var apertureModelMap: HashMap<Int, ApertureModel> = hashMapOf()

    /**
     * A single beauty model serves all presets. mapIntensityToBeautyModel clears every customArgs
     * map in it before refilling them for the preset it is given, so the model only ever reflects
     * the most recent preset and intensity.
     */
    var beautyModel: TuneBeautyModel = TuneBeautyModel()
    /**
     * 0 means upgradeApertureIfNeed has not migrated this model yet. After the migration it holds
     * VERSION_4_8, and later calls skip the migration.
     */
    var version: Int = 0
    /**
     * Copied by copyValueFrom and checked by isTheSameAs, so two models with equal values but
     * different createVersion do not count as the same.
     */
    var createVersion = VERSION_4_8
    var picType: Int = Normal
    /**
     * solvoVex value per preset. It is empty until initSolvoVexIntensity or
     * mapIntensityToSolvoVexIntensity writes to it.
     */
    var solvoVexIntensityMap: HashMap<Int, Float> = hashMapOf()
    /**
     * Makeup strengths keyed by style name. mapIntensityToBeautyModel clears the map, and its
     * beauty and makeup steps refill it, so it holds entries for only one preset at a time.
     */
    var makeupArgs: HashMap<String, Float> = hashMapOf()

    /**
     * Copy constructor: it builds the defaults first and then overwrites them through
     * copyValueFrom.
     */
    constructor(ano: ElvoLiaModel) : this() {
        copyValueFrom(ano)
    }

    /**
     * Makes this model a copy of ano. Each adjust and aperture entry becomes a new object filled
     * through its own copyValueFrom, so later edits to either model stay separate.
     * beautyIntensityMap is not cleared first: keys present only here keep their current values,
     * and ano's keys overwrite matching ones.
     */
    fun copyValueFrom(ano: ElvoLiaModel) {
        // Clearing removes presets that ano lacks; without it this model's own adjust entries
        // would survive the copy.
        adjustRenderMap.clear()
        presetType = ano.presetType
        ano.adjustRenderMap.forEach {
            val model = ElvoLiaAdjustModel()
            model.copyValueFrom(it.value)
            adjustRenderMap[it.key] = model
        }
        ano.beautyIntensityMap.forEach {
            beautyIntensityMap[it.key] = it.value
        }
        apertureModelMap.clear()
        ano.apertureModelMap.forEach {
            val model = ApertureModel()
            model.copyValueFrom(it.value)
            apertureModelMap[it.key] = model
        }
        // beautyModel is filled in place rather than replaced, so any existing reference to it
        // sees the copied values.
        beautyModel.copyValueFrom(ano.beautyModel)
        version = ano.version
        createVersion = ano.createVersion
        // solvoVexIntensityMap and makeupArgs hold only Float values, so a putAll is enough to
        // keep them separate from the source.
        solvoVexIntensityMap.clear()
        picType = ano.picType
        solvoVexIntensityMap.putAll(ano.solvoVexIntensityMap)
        makeupArgs.clear()
        makeupArgs.putAll(ano.makeupArgs)
    }

    /**
     * Returns the aperture model for any preset key. On first access it creates a default model
     * and stores it, so the result is never null but the call can grow apertureModelMap.
     */
    @JsonIgnore
    fun getApertureModelByPresetType(presetType: Int): ApertureModel {
        var currentApertureModel = apertureModelMap[presetType]
        if (currentApertureModel == null) {
            currentApertureModel = ApertureModel()
            apertureModelMap[presetType] = currentApertureModel
        }
        return currentApertureModel
    }

    /**
     * Returns the three aperture models of the group that contains the current preset, creating
     * any that are missing. For a presetType outside both groups the list is empty and the map is
     * not touched.
     */
    @JsonIgnore
    fun getApertureModels(): List<ApertureModel> {
        val list = mutableListOf<ApertureModel>()
        when (presetType) {
            PresetTypes.preset1, PresetTypes.preset2, PresetTypes.preset3 -> {
                // preset3 comes first. This is the same order upgradeApertureIfNeed and
                // initSolvoVexIntensity use.
                list.add(getApertureModelByPresetType(PresetTypes.preset3))
                list.add(getApertureModelByPresetType(PresetTypes.preset1))
                list.add(getApertureModelByPresetType(PresetTypes.preset2))
                return list
            }

            PresetTypes.preset4, PresetTypes.preset5, PresetTypes.preset6 -> {
                list.add(getApertureModelByPresetType(PresetTypes.preset4))
                list.add(getApertureModelByPresetType(PresetTypes.preset5))
                list.add(getApertureModelByPresetType(PresetTypes.preset6))
                return list
            }
        }
        return list
    }

    /**
     * Returns the adjust model of presetType. If none exists, a default one is created and stored,
     * so callers can write into the returned object directly and the change persists in
     * adjustRenderMap.
     */
    @JsonIgnore
    fun getCurrentAdjustModel(): ElvoLiaAdjustModel {
        var currentAdjustModel: ElvoLiaAdjustModel? =
            adjustRenderMap[presetType]
        if (currentAdjustModel == null) {
            currentAdjustModel = ElvoLiaAdjustModel()
            adjustRenderMap[presetType] = currentAdjustModel
        }
        return currentAdjustModel
    }

    /**
     * Same lazy lookup as getApertureModelByPresetType(presetType).
     */
    @JsonIgnore
    fun getCurrentApertureModel(): ApertureModel {
        var currentApertureModel: ApertureModel? =
            apertureModelMap[presetType]
        if (currentApertureModel == null) {
            currentApertureModel = ApertureModel()
            apertureModelMap[presetType] = currentApertureModel
        }
        return currentApertureModel
    }

    fun getCurrentBeautyIntensity(): Int {
        val value = beautyIntensityMap[presetType]
        return value ?: 80
    }

    /**
     * Returns the shared beautyModel whatever the preset.
     */
    @JsonIgnore
    fun getCurrentBeautyModel(): TuneBeautyModel {
        return beautyModel
    }

    @JsonIgnore
    fun getCurrentSolvoVexIntensity(): Float {
        val value = solvoVexIntensityMap[presetType]
        // 0.8 is used until mapIntensityToSolvoVexIntensity or initSolvoVexIntensity
        // writes a value for this preset.
        return value ?: 0.8f
    }

    /**
     * Example: preset5 gives sceneApertureSizeDef; preset2, or any key outside 4 to 6, gives
     * portraitApertureSizeDef.
     */
    @JsonIgnore
    fun getDefApertureSize(): Float {
        return if (presetType == PresetTypes.preset4 || presetType == PresetTypes.preset5 || presetType == PresetTypes.preset6) sceneApertureSizeDef else portraitApertureSizeDef
    }

    /**
     * Writes the same value to all three presets in the group of the current preset, overwriting
     * any values that mapIntensityToSolvoVexIntensity stored. The other group keeps its values,
     * and a presetType outside both groups writes nothing.
     */
    @JsonIgnore
    fun initSolvoVexIntensity(defaultIntensity: Float) {
        when (presetType) {
            PresetTypes.preset1, PresetTypes.preset2, PresetTypes.preset3 -> {
                solvoVexIntensityMap[PresetTypes.preset3] = defaultIntensity
                solvoVexIntensityMap[PresetTypes.preset1] = defaultIntensity
                solvoVexIntensityMap[PresetTypes.preset2] = defaultIntensity
            }

            PresetTypes.preset4, PresetTypes.preset5, PresetTypes.preset6 -> {
                solvoVexIntensityMap[PresetTypes.preset4] = defaultIntensity
                solvoVexIntensityMap[PresetTypes.preset5] = defaultIntensity
                solvoVexIntensityMap[PresetTypes.preset6] = defaultIntensity
            }
        }
    }

    /**
     * Change check between two models. The maps are walked from this model's keys only. For adjust
     * and aperture entries, a key missing on ano is compared against a freshly built default, so
     * an absent entry equals one left at defaults. beautyModel is not compared, and for makeupArgs
     * only the sizes are compared.
     */
    fun isTheSameAs(ano: ElvoLiaModel): Boolean {
        // Cheap size checks run before the per-key loops.
        if (solvoVexIntensityMap.size != ano.solvoVexIntensityMap.size) return false
        if (makeupArgs.size != ano.makeupArgs.size) return false
        beautyIntensityMap.forEach {
            val value = it.value
            val another = ano.beautyIntensityMap[it.key]
            // On Int? values, Kotlin's != compares the numbers, not the boxed objects.
            if (another == null || value != another) return false
        }
        adjustRenderMap.forEach {
            val model = it.value
            var anoModel = ano.adjustRenderMap[it.key]
            if (anoModel == null) {
                anoModel = ElvoLiaAdjustModel()
            }
            if (!model.isTheSameAs(anoModel)) return false
        }
        apertureModelMap.forEach {
            val anoModel = it.value
            var anoAno = ano.apertureModelMap[it.key]
            if (anoAno == null) {
                anoAno = ApertureModel()
            }
            if (!anoModel.isTheSameAsAno(anoAno)) return false
        }
        solvoVexIntensityMap.forEach {
            // A key missing on ano compares as -1f. FloatUtils.isEqual is used in place of == for
            // the Float comparison.
            val another = ano.solvoVexIntensityMap[it.key] ?: -1f
            val value = it.value
            if (!FloatUtils.isEqual(value, another)) return false
        }
        // Scalar fields are checked last, after all the map loops have passed.
        if (presetType != ano.presetType
            || version != ano.version
            || createVersion != ano.createVersion
            || picType != ano.picType
        ) {
            return false
        }
        return true
    }

    /**
     * Rebuilds every beauty and makeup value from one slider value. It clears every customArgs map
     * in the shared beautyModel and all of makeupArgs, stores the clamped value for the preset,
     * and then runs the shape, beauty and makeup steps in that order. Each step sets
     * this.presetType from its argument and adds keys without clearing, so the three steps
     * combine. skinIntensity is not reset, so presets the steps do not handle keep the previous
     * value.
     */
    @JsonIgnore
    fun mapIntensityToBeautyModel(intensity: Int, presetType: Int) {
        // Clearing first means that switching to a preset that writes fewer keys leaves no entries
        // behind from the previous preset.
        beautyModel.beautyArgs.forEach { it.customArgs.clear() }
        makeupArgs.clear()
        // Clamp to 0..100: for example, 130 is stored as 100 and -5 as 0.
        val newIntensity =
            if (intensity < 0) {
                0
            } else if (intensity > 100) {
                100
            } else intensity
        beautyIntensityMap[presetType] = newIntensity

        applyIntensityToShapeModel(newIntensity, presetType)
        applyIntensityToBeauty(newIntensity, presetType)
        applyIntensityToMakeup(newIntensity, presetType)
    }

    /**
     * Makeup is produced only by the newest formula set. Models with createVersion 1 or 2 get no
     * makeup from this step; instead their beauty step adds a single eyebrow_abg entry itself.
     */
    @JsonIgnore
    private fun applyIntensityToMakeup(intensity: Int, presetType: Int) {
        if (createVersion < VERSION_CN_5_2) return
        applyIntensityToMakeupAfterCN52(intensity, presetType)
    }

    /**
     * Only presets 1, 2 and 3 add makeup. Intensity is capped at 80, so every strength stops
     * growing at 80. Example with a linear normalize: 40 gives norm 0.5, so blush_01 under the
     * flag is 0.2 × 0.5 = 0.1.
     */
    @JsonIgnore
    private fun applyIntensityToMakeupAfterCN52(intensity: Int, presetType: Int) {
        this.presetType = presetType

        getCurrentBeautyModel()
        val i = if (intensity > 80) 80 else intensity
        val norm = MathUtils.normalize(i, 0, 80)
        if (presetType == PresetTypes.preset3) {
            // FeatureFlags.isEnabled() chooses between two makeup sets, and only for preset3. It
            // is read on every call, so a flag change affects the next mapping, not the stored
            // values.
            if (FeatureFlags.isEnabled()) {
                makeupArgs["eyebrow_diamond"] = 0.16f * norm
                makeupArgs["blush_01"] = 2f / 10f * norm
                makeupArgs["lipstick_diamond"] = 0.12f * norm
                makeupArgs["shading_plain"] = 0.25f * norm
                makeupArgs["eyemazing_11"] = 2f / 10f * norm
                makeupArgs["highlight_27"] = 0.18f * norm
                makeupArgs["eyesliner_plain"] = 0.22f * norm
                makeupArgs["eyeshadow_01"] = 0.09f * norm
            } else {
                makeupArgs["eyebrow_diamond"] = 3f / 10f * norm
                makeupArgs["blush_cinnamon"] = 1.5f / 10f * norm
                makeupArgs["lipstick_nude"] = 5f / 10f * norm
                makeupArgs["shading_17"] = 4f / 10f * norm
                makeupArgs["eyemazing_16"] = 2f / 10f * norm
                makeupArgs["highlight_01"] = 3f / 10f * norm
                makeupArgs["eyesliner_vintage"] = 0.12f * norm
            }
        } else if (presetType == PresetTypes.preset1) {
            makeupArgs["blush_08"] = 1f / 10f * norm
            makeupArgs["lipstick_plain"] = 1f / 10f * norm
            makeupArgs["shading_plain"] = 0.3f * norm
            makeupArgs["eyemazing_17"] = 7f / 20f * norm
            makeupArgs["highlight_08"] = 0.12f * norm
            makeupArgs["eyesliner_jing"] = 0.25f * norm
            makeupArgs["eyeshadow_water"] = 0.08f * norm
        } else if (presetType == PresetTypes.preset2) {
            makeupArgs["eyebrow_diamond"] = 0.16f * norm
            makeupArgs["blush_01"] = 0.16f * norm
            makeupArgs["lipstick_bronze"] = 0.24f * norm
            makeupArgs["shading_10"] = 4f / 10f * norm
            makeupArgs["eyemazing_11"] = 3f / 10f * norm
            makeupArgs["highlight_27"] = 0.18f * norm
            makeupArgs["eyesliner_plain"] = 0.22f * norm
            makeupArgs["eyeshadow_01"] = 0.09f * norm
        }
    }

    /**
     * Chooses the shape formulas from createVersion: below VERSION_GP_3_8 (including 0) uses
     * BeforeGP38, VERSION_GP_3_8 uses AfterGP38, and anything higher uses AfterCN52. Presets with
     * no branch in the chosen variant get no shape keys, because the caller already cleared them.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModel(intensity: Int, presetType: Int) {
        if (createVersion < VERSION_GP_3_8) {
            applyIntensityToShapeModelBeforeGP38(intensity, presetType)
            return
        }

        if (createVersion < VERSION_CN_5_2) {
            applyIntensityToShapeModelAfterGP38(intensity, presetType)
            return
        }
        applyIntensityToShapeModelAfterCN52(intensity, presetType)
    }

    /**
     * Two-segment shape curve. Below 80, a few keys per preset ramp along lowNorm. From 80 upward
     * those keys continue along middleNorm, starting from the value they reach at 80. Every other
     * key uses lowNorm only and stops growing at 80. Each entry of beautyArgs receives the same
     * values.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModelAfterCN52(intensity: Int, presetType: Int) {
        this.presetType = presetType

        val middleModel = getCurrentBeautyModel()
        val beautyArgs = middleModel.beautyArgs
        // i is raised to at least 80, so middleNorm stays at the start of 80..100 for lower
        // intensities, where only the lowNorm branch reads values. Example: 90 gives lowNorm from
        // 80 and middleNorm from 90; 50 gives lowNorm from 50 and middleNorm from 80.
        val i = if (intensity < 80) 80 else intensity
        // 0~80 与 80~100 两段分别归一化
        val lowNorm = MathUtils.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        val middleNorm = MathUtils.normalize(i, 80, 100)
        if (presetType == PresetTypes.preset3) {
            if (FeatureFlags.isEnabled()) {
                beautyArgs.forEach {
                    // At exactly 80 the else branch runs with middleNorm at the start of its
                    // range. With linear lerp and normalize it gives the value the lower branch
                    // ends at, for example 0.1 for key 600 under the flag, so the curve has no
                    // jump.
                    if (intensity < 80) {
                        it.customArgs[600] = MathUtils.lerp(0f, 0.1f, lowNorm)
                        it.customArgs[111] = MathUtils.lerp(0f, 0.06f, lowNorm)
                        // Negative keys are written as lerp(min, 0, 1 - norm). With a linear lerp
                        // the value is 0 at lowNorm 0 and falls to min, here -0.16, at lowNorm 1.
                        // The else branch then continues from -0.16 down to -0.25 at intensity
                        // 100.
                        it.customArgs[300] = MathUtils.lerp(-0.16f, 0f, 1 - lowNorm)
                        it.customArgs[114] = MathUtils.lerp(-0.05f, 0f, 1 - lowNorm)
                    } else {
                        it.customArgs[600] = MathUtils.lerp(0.1f, 0.2f, middleNorm)
                        it.customArgs[111] = MathUtils.lerp(0.06f, 0.1f, middleNorm)
                        it.customArgs[300] = MathUtils.lerp(-0.25f, -0.16f, 1 - middleNorm)
                        it.customArgs[114] = MathUtils.lerp(-0.08f, -0.05f, 1 - middleNorm)
                    }
                    it.customArgs[100] = MathUtils.lerp(0f, 0.1f, lowNorm)
                    it.customArgs[101] = MathUtils.lerp(0f, 0.04f, lowNorm)
                    it.customArgs[102] = MathUtils.lerp(0f, 0.06f, lowNorm)
                    it.customArgs[104] = MathUtils.lerp(0f, 0.16f, lowNorm)
                    it.customArgs[106] = MathUtils.lerp(0f, 0.05f, lowNorm)
                    it.customArgs[108] = MathUtils.lerp(0f, 0.1f, lowNorm)

                    it.customArgs[400] = MathUtils.lerp(0f, 0.03f, lowNorm)
                    it.customArgs[401] = MathUtils.lerp(0f, 0.03f, lowNorm)

                    it.customArgs[407] = MathUtils.lerp(0f, 0.04f, lowNorm)

                    it.customArgs[201] = MathUtils.lerp(0f, 0.16f, lowNorm)
                    it.customArgs[203] = MathUtils.lerp(0f, 0.1f, lowNorm)
                    it.customArgs[204] = MathUtils.lerp(0f, 0.12f, lowNorm)

                    it.customArgs[303] = MathUtils.lerp(0f, 0.15f, lowNorm)
                }
            } else {
                beautyArgs.forEach {
                    if (intensity < 80) {
                        it.customArgs[600] = MathUtils.lerp(0f, 0.15f, lowNorm)
                        it.customArgs[102] = MathUtils.lerp(0f, 0.07f, lowNorm)
                        it.customArgs[300] = MathUtils.lerp(-0.12f, 0f, 1 - lowNorm)
                        it.customArgs[303] = MathUtils.lerp(0f, 0.18f, lowNorm)
                    } else {
                        it.customArgs[600] = MathUtils.lerp(0.15f, 0.2f, middleNorm)
                        it.customArgs[102] = MathUtils.lerp(0.07f, 0.11f, middleNorm)
                        it.customArgs[300] = MathUtils.lerp(-0.2f, -0.12f, 1 - middleNorm)
                        it.customArgs[303] = MathUtils.lerp(0.18f, 0.23f, middleNorm)
                    }
                    it.customArgs[100] = MathUtils.lerp(0f, 0.12f, lowNorm)
                    it.customArgs[104] = MathUtils.lerp(0f, 0.08f, lowNorm)
                    it.customArgs[108] = MathUtils.lerp(0f, 0.08f, lowNorm)

                    it.customArgs[111] = MathUtils.lerp(0f, 0.1f, lowNorm)

                    it.customArgs[400] = MathUtils.lerp(0f, 0.06f, lowNorm)
                    it.customArgs[412] = MathUtils.lerp(0f, 0.03f, lowNorm)
                    it.customArgs[407] = MathUtils.lerp(0f, 0.06f, lowNorm)

                    it.customArgs[201] = MathUtils.lerp(0f, 0.15f, lowNorm)
                    it.customArgs[203] = MathUtils.lerp(0f, 0.2f, lowNorm)
                    it.customArgs[204] = MathUtils.lerp(0f, 0.12f, lowNorm)
                }
            }
        } else if (presetType == PresetTypes.preset1) {
            beautyArgs.forEach {
                if (intensity < 80) {
                    it.customArgs[600] = MathUtils.lerp(0f, 0.15f, lowNorm)
                    it.customArgs[113] = MathUtils.lerp(-0.08f, 0f, 1 - lowNorm)
                    it.customArgs[114] = MathUtils.lerp(-0.04f, 0f, 1 - lowNorm)
                    it.customArgs[206] = MathUtils.lerp(0f, 0.08f, lowNorm)
                    it.customArgs[300] = MathUtils.lerp(-0.12f, 0f, 1 - lowNorm)
                } else {
                    it.customArgs[600] = MathUtils.lerp(0.15f, 0.2f, middleNorm)
                    it.customArgs[113] = MathUtils.lerp(-0.15f, -0.08f, 1 - middleNorm)
                    it.customArgs[114] = MathUtils.lerp(-0.1f, -0.04f, 1 - middleNorm)
                    it.customArgs[206] = MathUtils.lerp(0.08f, 0.15f, middleNorm)
                    it.customArgs[300] = MathUtils.lerp(-0.2f, -0.12f, 1 - middleNorm)
                }
                it.customArgs[101] = MathUtils.lerp(0f, 0.04f, lowNorm)
                it.customArgs[102] = MathUtils.lerp(0f, 0.27f, lowNorm)
                it.customArgs[103] = MathUtils.lerp(0f, 0.12f, lowNorm)
                it.customArgs[104] = MathUtils.lerp(0f, 0.12f, lowNorm)
                it.customArgs[106] = MathUtils.lerp(0f, 0.16f, lowNorm)
                it.customArgs[107] = MathUtils.lerp(0f, 0.16f, lowNorm)
                it.customArgs[108] = MathUtils.lerp(0f, 0.1f, lowNorm)
                it.customArgs[111] = MathUtils.lerp(0f, 0.08f, lowNorm)

                it.customArgs[401] = MathUtils.lerp(0f, 0.02f, lowNorm)
                it.customArgs[406] = MathUtils.lerp(0f, 0.12f, lowNorm)
                it.customArgs[407] = MathUtils.lerp(0f, 0.02f, lowNorm)

                it.customArgs[201] = MathUtils.lerp(0f, 0.2f, lowNorm)
                it.customArgs[203] = MathUtils.lerp(0f, 0.1f, lowNorm)
                it.customArgs[204] = MathUtils.lerp(0f, 0.12f, lowNorm)
            }
        } else if (presetType == PresetTypes.preset2) {
            beautyArgs.forEach {
                if (intensity < 80) {
                    it.customArgs[600] = MathUtils.lerp(0f, 0.17f, lowNorm)
                    it.customArgs[113] = MathUtils.lerp(-0.04f, 0f, 1 - lowNorm)
                    it.customArgs[114] = MathUtils.lerp(-0.03f, 0f, 1 - lowNorm)
                    it.customArgs[206] = MathUtils.lerp(0f, 0.06f, lowNorm)
                    it.customArgs[300] = MathUtils.lerp(-0.12f, 0f, 1 - lowNorm)
                } else {
                    it.customArgs[600] = MathUtils.lerp(0.17f, 0.25f, middleNorm)
                    it.customArgs[113] = MathUtils.lerp(-0.1f, -0.04f, 1 - middleNorm)
                    it.customArgs[114] = MathUtils.lerp(-0.1f, -0.03f, 1 - middleNorm)
                    it.customArgs[206] = MathUtils.lerp(0.06f, 0.1f, middleNorm)
                    it.customArgs[300] = MathUtils.lerp(-0.2f, -0.12f, 1 - middleNorm)
                }
                it.customArgs[101] = MathUtils.lerp(0f, 0.04f, lowNorm)
                it.customArgs[102] = MathUtils.lerp(0f, 0.15f, lowNorm)
                it.customArgs[104] = MathUtils.lerp(0f, 0.16f, lowNorm)
                it.customArgs[106] = MathUtils.lerp(0f, 0.16f, lowNorm)
                it.customArgs[108] = MathUtils.lerp(0f, 0.12f, lowNorm)
                it.customArgs[111] = MathUtils.lerp(0f, 0.1f, lowNorm)

                it.customArgs[400] = MathUtils.lerp(0f, 0.06f, lowNorm)
                it.customArgs[401] = MathUtils.lerp(0f, 0.03f, lowNorm)
                it.customArgs[407] = MathUtils.lerp(0f, 0.13f, lowNorm)

                it.customArgs[201] = MathUtils.lerp(0f, 0.25f, lowNorm)
                it.customArgs[203] = MathUtils.lerp(0f, 0.1f, lowNorm)
                it.customArgs[204] = MathUtils.lerp(0f, 0.12f, lowNorm)

                it.customArgs[303] = MathUtils.lerp(0f, 0.12f, lowNorm)
            }
        }
    }

    /**
     * Used when createVersion equals VERSION_GP_3_8. Values are capped at intensity 80 through
     * norm, except in flagged preset3. That branch uses norm1, the uncapped 0..100 fraction, for
     * its only two keys, so it keeps growing up to 100.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModelAfterGP38(intensity: Int, presetType: Int) {
        this.presetType = presetType

        val middleModel = getCurrentBeautyModel()
        val beautyArgs = middleModel.beautyArgs
        val i = if (intensity > 80) 80 else intensity
        val norm = MathUtils.normalize(i, 0, 80)
        // Example with a linear normalize: at intensity 90, norm is 1 (capped at 80) and norm1 is
        // 0.9.
        val norm1 = MathUtils.normalize(intensity, 0, 100)
        if (presetType == PresetTypes.preset3) {
            if (FeatureFlags.isEnabled()) {
                beautyArgs.forEach {
                    it.customArgs[600] = MathUtils.lerp(0f, 0.25f, norm1)
                    it.customArgs[114] = MathUtils.lerp(0f, 0.1f, norm1)
                }
            } else {
                beautyArgs.forEach {
                    it.customArgs[600] = MathUtils.lerp(0f, 0.1f, norm)
                    it.customArgs[101] = MathUtils.lerp(0f, 0.2f, norm)
                    it.customArgs[102] = MathUtils.lerp(0f, 0.2f, norm)
                    it.customArgs[203] = MathUtils.lerp(0f, 0.2f, norm)
                    it.customArgs[201] = MathUtils.lerp(0f, 0.25f, norm)
                    it.customArgs[303] = MathUtils.lerp(0f, 0.2f, norm)
                    it.customArgs[407] = MathUtils.lerp(0f, 0.2f, norm)
                    it.customArgs[412] = MathUtils.lerp(0f, 0.31f, norm)
                }
            }
        } else if (presetType == PresetTypes.preset1) {
            beautyArgs.forEach {
                it.customArgs[600] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[101] = MathUtils.lerp(0f, 0.06f, norm)
                it.customArgs[102] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[114] = MathUtils.lerp(-0.15f, 0f, 1 - norm)
                it.customArgs[203] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[201] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[300] = MathUtils.lerp(-0.15f, 0f, 1 - norm)
                it.customArgs[407] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[412] = MathUtils.lerp(0f, 0.1f, norm)
            }
        } else if (presetType == PresetTypes.preset2) {
            beautyArgs.forEach {
                it.customArgs[600] = MathUtils.lerp(0f, 0.05f, norm)
                it.customArgs[101] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[102] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[103] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[203] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[201] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[303] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[407] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[412] = MathUtils.lerp(0f, 0.1f, norm)
            }
        }
    }

    /**
     * Single-segment formulas for the oldest createVersion. Every value scales with norm, so
     * nothing changes above intensity 80, and no preset here checks the feature flag.
     */
    @JsonIgnore
    private fun applyIntensityToShapeModelBeforeGP38(intensity: Int, presetType: Int) {
        this.presetType = presetType

        val middleModel = getCurrentBeautyModel()
        val beautyArgs = middleModel.beautyArgs
        val i = if (intensity > 80) 80 else intensity
        val norm = MathUtils.normalize(i, 0, 80)
        if (presetType == PresetTypes.preset3) {
            beautyArgs.forEach {
                it.customArgs[600] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[101] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[102] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[203] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[201] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[303] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[407] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[412] = MathUtils.lerp(0f, 0.31f, norm)
            }
        } else if (presetType == PresetTypes.preset1) {
            beautyArgs.forEach {
                it.customArgs[600] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[101] = MathUtils.lerp(0f, 0.06f, norm)
                it.customArgs[102] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[114] = MathUtils.lerp(-0.15f, 0f, 1 - norm)
                it.customArgs[203] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[201] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[300] = MathUtils.lerp(-0.15f, 0f, 1 - norm)
                it.customArgs[407] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[412] = MathUtils.lerp(0f, 0.31f, norm)
            }
        } else if (presetType == PresetTypes.preset2) {
            beautyArgs.forEach {
                it.customArgs[600] = MathUtils.lerp(0f, 0.05f, norm)
                it.customArgs[101] = MathUtils.lerp(0f, 0.06f, norm)
                it.customArgs[102] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[103] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[203] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[201] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[303] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[407] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[412] = MathUtils.lerp(0f, 0.31f, norm)
            }
        }
    }

    /**
     * Uses the same createVersion thresholds as applyIntensityToShapeModel to pick the beauty
     * formulas.
     */
    @JsonIgnore
    private fun applyIntensityToBeauty(intensity: Int, presetType: Int) {
        if (createVersion < VERSION_GP_3_8) {
            applyIntensityToBeautyBeforeGP38(intensity, presetType)
            return
        }
        if (createVersion < VERSION_CN_5_2) {
            applyIntensityToBeautyAfterGP38(intensity, presetType)
            return
        }
        applyIntensityToBeautyAfterCN52(intensity, presetType)
    }

    /**
     * Sets skinIntensity and key 5 in two segments split at 80, then sets keys 1, 2 and 18 (plus 0
     * for preset1) along lowNorm only. Here the split uses <= 80, but at 80 both segments give the
     * same value. For example, flagged preset3 skinIntensity is 0.2 at 80 and 0.3 at 100 with
     * linear helpers.
     */
    @JsonIgnore
    private fun applyIntensityToBeautyAfterCN52(intensity: Int, presetType: Int) {
        this.presetType = presetType

        val middleModel = getCurrentBeautyModel()
        val i = if (intensity < 80) 80 else intensity
        val lowNorm = MathUtils.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        val middleNorm = MathUtils.normalize(i, 80, 100)
        if (presetType == PresetTypes.preset3) {
            if (FeatureFlags.isEnabled()) {
                if (intensity <= 80) {
                    middleModel.skinIntensity = MathUtils.lerp(0f, 0.2f, lowNorm)
                    middleModel.beautyArgs.forEach {
                        it.customArgs[5] = MathUtils.lerp(0f, 0.08f, lowNorm)
                    }
                } else {
                    middleModel.skinIntensity = MathUtils.lerp(0.2f, 0.3f, middleNorm)
                    middleModel.beautyArgs.forEach {
                        it.customArgs[5] = MathUtils.lerp(0.08f, 0.15f, middleNorm)
                    }
                }
                middleModel.beautyArgs.forEach {
                    it.customArgs[1] = MathUtils.lerp(0f, 0.07f, lowNorm)
                    it.customArgs[2] = MathUtils.lerp(0f, 0.12f, lowNorm)
                    it.customArgs[18] = MathUtils.lerp(0f, 0.18f, lowNorm)
                }
            } else {
                if (intensity <= 80) {
                    // Without the flag, preset3 drives skinIntensity negative with linear helpers:
                    // 0 at intensity 0, -0.3 at 80 and -0.45 at 100.
                    middleModel.skinIntensity = MathUtils.lerp(-0.3f,0f, 1 - lowNorm)
                    middleModel.beautyArgs.forEach {
                        it.customArgs[5] = MathUtils.lerp(0f, 0.08f, lowNorm)
                    }
                } else {
                    middleModel.skinIntensity = MathUtils.lerp(-0.45f, -0.3f, 1 - middleNorm)
                    middleModel.beautyArgs.forEach {
                        it.customArgs[5] = MathUtils.lerp(0.08f, 0.2f, middleNorm)
                    }
                }
                middleModel.beautyArgs.forEach {
                    it.customArgs[1] = MathUtils.lerp(0f, 0.07f, lowNorm)
                    it.customArgs[2] = MathUtils.lerp(0f, 0.12f, lowNorm)
                    it.customArgs[18] = MathUtils.lerp(0f, 0.2f, lowNorm)
                }
            }
        } else if (presetType == PresetTypes.preset1) {
            if (intensity <= 80) {
                middleModel.skinIntensity = MathUtils.lerp(0f, 0.1f, lowNorm)
                middleModel.beautyArgs.forEach {
                    it.customArgs[5] = MathUtils.lerp(0f, 0.08f, lowNorm)
                }
            } else {
                middleModel.skinIntensity = MathUtils.lerp(0.1f, 0.25f, middleNorm)
                middleModel.beautyArgs.forEach {
                    it.customArgs[5] = MathUtils.lerp(0.08f, 0.15f, middleNorm)
                }
            }
            middleModel.beautyArgs.forEach {
                it.customArgs[0] = MathUtils.lerp(0f, 0.06f, lowNorm)
                it.customArgs[1] = MathUtils.lerp(0f, 0.07f, lowNorm)
                it.customArgs[2] = MathUtils.lerp(0f, 0.12f, lowNorm)
                it.customArgs[18] = MathUtils.lerp(0f, 0.16f, lowNorm)
            }
        } else if (presetType == PresetTypes.preset2) {
            if (intensity <= 80) {
                middleModel.skinIntensity = MathUtils.lerp(0f, 0.15f, lowNorm)
                middleModel.beautyArgs.forEach {
                    it.customArgs[5] = MathUtils.lerp(0f, 0.08f, lowNorm)
                }
            } else {
                middleModel.skinIntensity = MathUtils.lerp(0.15f, 0.25f, middleNorm)
                middleModel.beautyArgs.forEach {
                    it.customArgs[5] = MathUtils.lerp(0.08f, 0.15f, middleNorm)
                }
            }
            middleModel.beautyArgs.forEach {
                it.customArgs[1] = MathUtils.lerp(0f, 0.07f, lowNorm)
                it.customArgs[2] = MathUtils.lerp(0f, 0.12f, lowNorm)
                it.customArgs[18] = MathUtils.lerp(0f, 0.18f, lowNorm)
            }
        }
    }

    /**
     * Flagged preset3 uses norm1 across the whole 0..100 range with no split. The other branches
     * cap their keys at 80, and only skinIntensity, plus key 7 for presets 1 and 2, keeps changing
     * above 80. Presets 1 to 3 also put eyebrow_abg into makeupArgs, because
     * applyIntensityToMakeup adds nothing at this createVersion.
     */
    @JsonIgnore
    private fun applyIntensityToBeautyAfterGP38(intensity: Int, presetType: Int) {
        this.presetType = presetType

        val middleModel = getCurrentBeautyModel()
        val norm = MathUtils.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        val norm1 = MathUtils.normalize(intensity, 0, 100)
        if (presetType == PresetTypes.preset3) {
            if (FeatureFlags.isEnabled()) {
                middleModel.skinIntensity = MathUtils.lerp(-0.05f,0f, 1 - norm1)
                middleModel.beautyArgs.forEach {
                    it.customArgs[5] = MathUtils.lerp(0f, 0.20f, norm1)
                    it.customArgs[3] = MathUtils.lerp(0f, 0.20f, norm1)
                    it.customArgs[11] = MathUtils.lerp(0f, 0.20f, norm1)
                    it.customArgs[2] = MathUtils.lerp(0f, 0.20f, norm1)
                    it.customArgs[700] = MathUtils.lerp(0f, 0.15f, norm1)
                    it.customArgs[900] = MathUtils.lerp(0f, 0.20f, norm1)
                }
            } else {
                if (intensity <= 80) {
                    middleModel.skinIntensity = MathUtils.lerp(-0.3f,0f, 1 - norm)
                } else {
                    middleModel.skinIntensity = MathUtils.lerp(-0.7f,-0.3f, 1 - MathUtils.normalize(intensity, 80, 100))
                }

                middleModel.beautyArgs.forEach {
                    it.customArgs[0] = MathUtils.lerp(0f, 0.1f, norm)
                    it.customArgs[5] = MathUtils.lerp(0f, 0.15f, norm)
                    it.customArgs[3] = MathUtils.lerp(0f, 0.13f, norm)
                    it.customArgs[6] = MathUtils.lerp(0f, 0.30f, norm)
                    it.customArgs[9] = MathUtils.lerp(0f, 0.10f, norm)
                    it.customArgs[11] = MathUtils.lerp(0f, 0.30f, norm)
                    it.customArgs[18] = MathUtils.lerp(0f, 0.20f, norm)
                    it.customArgs[20] = MathUtils.lerp(0f, 0.25f, norm)
                    it.customArgs[700] = MathUtils.lerp(0f, 0.25f, norm)
                    it.customArgs[900] = MathUtils.lerp(0f, 0.20f, norm)
                }
            }

            // 0.3 × norm: for example, intensity 40 gives 0.15 with a linear normalize, and any
            // intensity from 80 up gives 0.3.
            makeupArgs.put("eyebrow_abg", norm * 0.3f)
        } else if (presetType == PresetTypes.preset4) {

        } else if (presetType == PresetTypes.preset1) {
            // Up to 80, skinIntensity stays at 0. Above 80 it rises to 0.4 at 100 while key 7 goes
            // from 0.2 to 0.4, so key 7 has no jump at 80.
            if (intensity <= 80) {
                middleModel.skinIntensity = 0f
                middleModel.beautyArgs.forEach {
                    it.customArgs[7] = MathUtils.lerp(0f, 0.2f, norm)
                }
            } else {
                val middleValue = MathUtils.normalize(intensity, 80, 100)
                middleModel.skinIntensity = MathUtils.lerp(0f, 0.4f, middleValue)
                middleModel.beautyArgs.forEach {
                    it.customArgs[7] = MathUtils.lerp(0.2f, 0.4f, middleValue)
                }
            }
            middleModel.beautyArgs.forEach {
                it.customArgs[0] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[5] = MathUtils.lerp(0f, 0.15f, norm)
                it.customArgs[3] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[11] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[18] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[900] = MathUtils.lerp(0f, 0.2f, norm)

                it.customArgs[700] = MathUtils.lerp(0f, 0.3f, norm)
            }
            makeupArgs.put("eyebrow_abg", norm * 0.3f)
        } else if (presetType == PresetTypes.preset2) {
            if (intensity <= 80) {
                middleModel.skinIntensity = 0f
                middleModel.beautyArgs.forEach {
                    it.customArgs[7] = MathUtils.lerp(0f, 0.2f, norm)
                }
            } else {
                val middleValue = MathUtils.normalize(intensity, 80, 100)
                middleModel.skinIntensity = MathUtils.lerp(0f, 0.25f, middleValue)
                middleModel.beautyArgs.forEach {
                    it.customArgs[7] = MathUtils.lerp(0.2f, 0.4f, middleValue)
                }
            }
            middleModel.beautyArgs.forEach {
                it.customArgs[0] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[5] = MathUtils.lerp(0f, 0.15f, norm)
                it.customArgs[3] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[11] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[18] = MathUtils.lerp(0f, 0.25f, norm)

                it.customArgs[700] = MathUtils.lerp(0f, 0.3f, norm)
                it.customArgs[900] = MathUtils.lerp(0f, 0.3f, norm)
            }
            makeupArgs.put("eyebrow_abg", norm * 0.3f)
        }
    }

    /**
     * Single formula set for the oldest createVersion. For preset3 the flag changes only the
     * skinIntensity range (down to -0.3 rather than -0.7 at 100). Preset1 skinIntensity is
     * positive, from 0 to 0.1 at 80 and up to 0.5 at 100. Every preset from 1 to 3 adds
     * eyebrow_abg.
     */
    @JsonIgnore
    private fun applyIntensityToBeautyBeforeGP38(intensity: Int, presetType: Int) {
        this.presetType = presetType

        val middleModel = getCurrentBeautyModel()
        val norm = MathUtils.normalize(if (intensity > 80) 80 else intensity, 0, 80)
        if (presetType == PresetTypes.preset3) {
            if (FeatureFlags.isEnabled()) {
                if (intensity <= 80) {
                    middleModel.skinIntensity = MathUtils.lerp(-0.15f,0f, 1 - norm)
                } else {
                    middleModel.skinIntensity = MathUtils.lerp(-0.3f,-0.15f, 1 - MathUtils.normalize(intensity, 80, 100))
                }
            } else {
                if (intensity <= 80) {
                    middleModel.skinIntensity = MathUtils.lerp(-0.3f,0f, 1 - norm)
                } else {
                    middleModel.skinIntensity = MathUtils.lerp(-0.7f,-0.3f, 1 - MathUtils.normalize(intensity, 80, 100))
                }
            }
            middleModel.beautyArgs.forEach {
                it.customArgs[0] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[5] = MathUtils.lerp(0f, 0.15f, norm)
                it.customArgs[3] = MathUtils.lerp(0f, 0.13f, norm)
                it.customArgs[6] = MathUtils.lerp(0f, 0.30f, norm)
                it.customArgs[9] = MathUtils.lerp(0f, 0.10f, norm)
                it.customArgs[11] = MathUtils.lerp(0f, 0.30f, norm)
                it.customArgs[18] = MathUtils.lerp(0f, 0.20f, norm)
                it.customArgs[20] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[700] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[900] = MathUtils.lerp(0f, 0.20f, norm)
            }
            makeupArgs.put("eyebrow_abg", norm * 0.3f)
        } else if (presetType == PresetTypes.preset4) {

        } else if (presetType == PresetTypes.preset1) {
            if (intensity <= 80) {
                middleModel.skinIntensity = MathUtils.lerp(0f, 0.1f, norm)
            } else {
                middleModel.skinIntensity = MathUtils.lerp(0.1f, 0.5f, MathUtils.normalize(intensity, 80, 100))
            }
            middleModel.beautyArgs.forEach {
                it.customArgs[0] = MathUtils.lerp(0f, 0.15f, norm)
                it.customArgs[5] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[6] = MathUtils.lerp(0f, 0.35f, norm)
                it.customArgs[3] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[9] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[11] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[18] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[900] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[700] = MathUtils.lerp(0f, 0.15f, norm)
            }
            makeupArgs.put("eyebrow_abg", norm * 0.3f)
        } else if (presetType == PresetTypes.preset2) {
            if (intensity <= 80) {
                middleModel.skinIntensity = MathUtils.lerp(-0.25f,0f, 1 - norm)
            } else {
                middleModel.skinIntensity = MathUtils.lerp(-0.4f,-0.25f, 1 - MathUtils.normalize(intensity, 80, 100))
            }
            middleModel.beautyArgs.forEach {
                it.customArgs[0] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[5] = MathUtils.lerp(0f, 0.15f, norm)
                it.customArgs[3] = MathUtils.lerp(0f, 0.13f, norm)
                it.customArgs[11] = MathUtils.lerp(0f, 0.3f, norm)
                it.customArgs[9] = MathUtils.lerp(0f, 0.1f, norm)
                it.customArgs[6] = MathUtils.lerp(0f, 0.3f, norm)
                it.customArgs[18] = MathUtils.lerp(0f, 0.2f, norm)
                it.customArgs[20] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[700] = MathUtils.lerp(0f, 0.25f, norm)
                it.customArgs[900] = MathUtils.lerp(0f, 0.2f, norm)
            }
            makeupArgs.put("eyebrow_abg", norm * 0.3f)
        }
    }

    /**
     * Dispatches on createVersion with the same thresholds as the beauty mapping. Each variant
     * clamps intensity to 0..100, makes presetType current, stores the clamped value in that
     * preset's adjust model, and writes the LUT choice, LUT strength and adjust values into it.
     */
    @JsonIgnore
    fun mapIntensityToRenderArgs(intensity: Int, presetType: Int) /*0-100*/ {
        if (createVersion < VERSION_GP_3_8) {
            mapIntensityToRenderArgsBeforeGP38(intensity, presetType)
            return
        }
        if (createVersion < VERSION_CN_5_2) {
            mapIntensityToRenderArgsAfterGP38(intensity, presetType)
            return
        }
        mapIntensityToRenderArgsAfterCN52(intensity, presetType)
    }

    /**
     * Newest render formulas. The stored intensity is what switchToPreset replays later.
     * backgroundRenderArgs is cleared for every preset, but adjustRenderArgs and subjectRenderArgs
     * are cleared only in branches that refill them. Presets 1, 2 and 5 keep whatever those maps
     * already hold.
     */
    @JsonIgnore
    fun mapIntensityToRenderArgsAfterCN52(intensity: Int, presetType: Int) /*0-100*/ {
        var intensity =
            if (intensity < 0) {
                0
            } else if (intensity > 100) {
                100
            } else intensity
        this.presetType = presetType
        val currentAdjustModel = getCurrentAdjustModel()
        currentAdjustModel.intensity = intensity
        // lowNorm is capped at 80, so every adjust value that uses it is flat from 80 to 100.
        var i = if (intensity > 80) 80 else intensity
        val lowNorm = MathUtils.normalize(i, 0, 80)

        currentAdjustModel.backgroundRenderArgs.adjustValuesMap.clear()
        if (this.presetType == PresetTypes.preset3) {
            if (FeatureFlags.isEnabled()) {
                // Flagged preset3 drops the LUT and uses the full 0..100 range. With a linear
                // normalize, intensity 100 gives subject key 0 of 57.5, background key 0 of 55 and
                // adjust key 10 of 49.
                currentAdjustModel.lutType = noLut
                val norm = MathUtils.normalize(intensity, 0, 100)
                currentAdjustModel.subjectRenderArgs.adjustValuesMap.clear()
                currentAdjustModel.subjectRenderArgs.adjustValuesMap[0] =
                    7.5 * norm + 50.0
                currentAdjustModel.backgroundRenderArgs.adjustValuesMap[0] =
                    5.0 * norm + 50.0
                currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[10] =
                    50.0 - norm * 1.0
            } else {
                currentAdjustModel.lutType = cube02
                // Two-segment LUT strength meeting at 0.6 at intensity 80. If normalize maps onto
                // 0..1, 0..80 maps to 0..0.6 and 80..100 to 0.6..0.8, so 90 gives 0.5 × 0.2 + 0.6
                // = 0.7.
                currentAdjustModel.lutIntensity = if (intensity > 80) MathUtils.normalize(
                    intensity, 80, 100
                ) * 0.2f + 0.6f else MathUtils.normalize(intensity, 0, 80) * 0.6f

                currentAdjustModel.subjectRenderArgs.adjustValuesMap.clear()
                // Values centred on 50 move away from it as lowNorm grows. For example, at
                // intensity 40 with a linear normalize, key 36 is 10 × 0.5 + 50 = 55.
                currentAdjustModel.subjectRenderArgs.adjustValuesMap[36] =
                    10.0 * lowNorm + 50.0

                currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                    50.0 - 5.0 * lowNorm
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[5] =
                    50.0 - 10.0 * lowNorm

                currentAdjustModel.adjustRenderArgs.adjustValuesMap[10] =
                    5.0 * lowNorm + 50.0
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                    17.5 * lowNorm + 50.0
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                    50.0 - lowNorm * 15.0
            }
        } else if (this.presetType == PresetTypes.preset4) {
            // LUT strength 0..0.5 up to 80, then 0.5..0.6. In these calls the fraction is passed
            // to lerpDouble first, whereas lerp takes it last.
            currentAdjustModel.lutType = scenic
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.1f + 0.5f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.5f

            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            // With 1 - lowNorm as the fraction and a linear lerpDouble, key 0 is 50 at intensity 0
            // and falls to 40 at 80 and above. Keys 11 and 19 follow the same pattern down to 32.5
            // and 40.
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                MathUtils.lerpDouble(1 - lowNorm, 40.0, 50.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                MathUtils.lerpDouble(lowNorm, 50.0, 55.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[11] =
                MathUtils.lerpDouble(1 - lowNorm, 32.5, 50.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                MathUtils.lerpDouble(1 - lowNorm, 40.0, 50.0)
        } else if (this.presetType == PresetTypes.preset1) {
            // Presets 1 and 2 use one linear LUT strength over the full range, so 50 gives 0.5,
            // and they write no adjust values.
            currentAdjustModel.lutType = clean
            currentAdjustModel.lutIntensity = MathUtils.normalize(intensity, 0, 100)
        } else if (this.presetType == PresetTypes.preset2) {
            currentAdjustModel.lutType = nature
            currentAdjustModel.lutIntensity = MathUtils.normalize(intensity, 0, 100)
        } else if (this.presetType == PresetTypes.preset5) {
            // LUT strength 0..0.8 up to 80, then 0.8..1.0, so 90 gives 0.9 with a linear
            // normalize.
            currentAdjustModel.lutType = dark
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.2f + 0.8f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.8f
        } else if (this.presetType == PresetTypes.preset6) {
            // LUT strength 0..0.75 up to 80, then 0.75..0.9. Key 16 is lowNorm × 0.3, reaching 0.3
            // at intensity 80 and staying there.
            currentAdjustModel.lutType = humanity
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.15f + 0.75f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.75f
            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[16] = lowNorm * 0.3
        }
    }

    /**
     * Matches mapIntensityToRenderArgsAfterCN52 except that unflagged preset3 raises subject key
     * 36 by at most 5 rather than 10, giving 52.5 at intensity 40 with a linear normalize.
     */
    @JsonIgnore
    fun mapIntensityToRenderArgsAfterGP38(intensity: Int, presetType: Int) /*0-100*/ {
        var intensity =
            if (intensity < 0) {
                0
            } else if (intensity > 100) {
                100
            } else intensity
        this.presetType = presetType
        val currentAdjustModel = getCurrentAdjustModel()
        currentAdjustModel.intensity = intensity
        var i = if (intensity > 80) 80 else intensity
        val lowNorm = MathUtils.normalize(i, 0, 80)

        currentAdjustModel.backgroundRenderArgs.adjustValuesMap.clear()
        if (this.presetType == PresetTypes.preset3) {
            if (FeatureFlags.isEnabled()) {
                currentAdjustModel.lutType = noLut
                val norm = MathUtils.normalize(intensity, 0, 100)
                currentAdjustModel.subjectRenderArgs.adjustValuesMap.clear()
                currentAdjustModel.subjectRenderArgs.adjustValuesMap[0] =
                    7.5 * norm + 50.0
                currentAdjustModel.backgroundRenderArgs.adjustValuesMap[0] =
                    5.0 * norm + 50.0
                currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[10] =
                    50.0 - norm * 1.0
            } else {
                currentAdjustModel.lutType = cube02
                currentAdjustModel.lutIntensity = if (intensity > 80) MathUtils.normalize(
                    intensity, 80, 100
                ) * 0.2f + 0.6f else MathUtils.normalize(intensity, 0, 80) * 0.6f

                currentAdjustModel.subjectRenderArgs.adjustValuesMap.clear()
                currentAdjustModel.subjectRenderArgs.adjustValuesMap[36] =
                    50.0 + 5.0 * lowNorm

                currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                    50.0 - 5.0 * lowNorm
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[5] =
                    50.0 - 10.0 * lowNorm

                currentAdjustModel.adjustRenderArgs.adjustValuesMap[10] =
                    50.0 + 5.0 * lowNorm
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                    50.0 + 17.5 * lowNorm
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                    50.0 - lowNorm * 15.0
            }
        } else if (this.presetType == PresetTypes.preset4) {
            currentAdjustModel.lutType = scenic
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.1f + 0.5f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.5f

            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                MathUtils.lerpDouble(1 - lowNorm, 40.0, 50.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                MathUtils.lerpDouble(lowNorm, 50.0, 55.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[11] =
                MathUtils.lerpDouble(1 - lowNorm, 32.5, 50.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                MathUtils.lerpDouble(1 - lowNorm, 40.0, 50.0)
        } else if (this.presetType == PresetTypes.preset1) {
            currentAdjustModel.lutType = clean
            currentAdjustModel.lutIntensity = MathUtils.normalize(intensity, 0, 100)
        } else if (this.presetType == PresetTypes.preset2) {
            currentAdjustModel.lutType = nature
            currentAdjustModel.lutIntensity = MathUtils.normalize(intensity, 0, 100)
        } else if (this.presetType == PresetTypes.preset5) {
            currentAdjustModel.lutType = dark
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.2f + 0.8f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.8f
        } else if (this.presetType == PresetTypes.preset6) {
            currentAdjustModel.lutType = humanity
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.15f + 0.75f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.75f
            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[16] = lowNorm * 0.3
        }
    }

    /**
     * Oldest render formulas. No branch clears backgroundRenderArgs. Preset3 always uses cube02,
     * and the flag changes only its LUT strength and keys 1 and 19. Presets 1 and 2 use gentle and
     * cube01 with adjust values of their own. Every adjust value is capped at intensity 80 through
     * norm.
     */
    @JsonIgnore
    fun mapIntensityToRenderArgsBeforeGP38(intensity: Int, presetType: Int) /*0-100*/ {
        var intensity =
            if (intensity < 0) {
                0
            } else if (intensity > 100) {
                100
            } else intensity
        this.presetType = presetType
        val currentAdjustModel = getCurrentAdjustModel()
        currentAdjustModel.intensity = intensity
        var i = if (intensity > 80) 80 else intensity
        val norm = MathUtils.normalize(i, 0, 80)
        if (this.presetType == PresetTypes.preset3) {
            currentAdjustModel.lutType = cube02
            if (FeatureFlags.isEnabled()) {
                // Flagged LUT strength: 0..0.25 up to 80, then 0.25..0.3, so 90 gives 0.5 × 0.05 +
                // 0.25 = 0.275 with a linear normalize.
                currentAdjustModel.lutIntensity = if (intensity > 80) MathUtils.normalize(
                    intensity, 80, 100
                ) * 0.05f + 0.25f else MathUtils.normalize(intensity, 0, 80) * 0.25f
            } else {
                currentAdjustModel.lutIntensity =
                    if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.2f + 0.6f else MathUtils.normalize(
                        intensity, 0, 80
                    ) * 0.6f
            }

            currentAdjustModel.subjectRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.subjectRenderArgs.adjustValuesMap[36] =
                50.0 + 5.0 * norm

            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                50.0 - 5.0 * norm
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[5] =
                50.0 - 10.0 * norm

            currentAdjustModel.adjustRenderArgs.adjustValuesMap[10] =
                50.0 + 5.0 * norm
            if (FeatureFlags.isEnabled()) {
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                    50.0 + norm * 6.5
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                    50.0 - 5.0 * norm
            } else {
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                    17.5 * norm + 50.0
                currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                    50.0 - norm * 15.0
            }
        } else if (this.presetType == PresetTypes.preset4) {
            currentAdjustModel.lutType = scenic
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.1f + 0.5f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.5f

            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                MathUtils.lerpDouble(1 - norm, 40.0, 50.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                MathUtils.lerpDouble(norm, 50.0, 55.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[11] =
                MathUtils.lerpDouble(1 - norm, 32.5, 50.0)
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                MathUtils.lerpDouble(1 - norm, 40.0, 50.0)
        } else if (this.presetType == PresetTypes.preset1) {
            // LUT strength 0..0.4 up to 80, then 0.4..0.6. Among preset1's keys, key 9 has the
            // widest swing, from 50 down to 30 at norm 1.
            currentAdjustModel.lutType = gentle
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.2f + 0.4f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.4f

            currentAdjustModel.subjectRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.subjectRenderArgs.adjustValuesMap[36] =
                50.0 + 10.0 * norm

            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                50.0 - 7.5 * norm

            currentAdjustModel.adjustRenderArgs.adjustValuesMap[1] =
                50.0 + 5.0 * norm
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[9] =
                50.0 - 20.0 * norm
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[8] =
                norm * 12.5 + 50.0
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[11] =
                50.0 + 10.0 * norm
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                50.0 - 7.5 * norm
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[10] =
                50.0 - 5.0 * norm
        } else if (this.presetType == PresetTypes.preset2) {
            // LUT strength 0..0.8 up to 80, then 0.8..0.9. Keys 0, 3 and 19 each fall from 50 to
            // 42.5 at norm 1.
            currentAdjustModel.lutType = cube01
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.1f + 0.8f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.8f

            currentAdjustModel.subjectRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.subjectRenderArgs.adjustValuesMap[36] =
                50.0 + 5.0 * norm

            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[0] =
                50.0 - norm * 7.5
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[3] =
                50.0 - norm * 7.5
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[19] =
                50.0 - norm * 7.5
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[10] =
                50.0 - 5.0 * norm
        } else if (this.presetType == PresetTypes.preset5) {
            currentAdjustModel.lutType = dark
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.2f + 0.8f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.8f
        } else if (this.presetType == PresetTypes.preset6) {
            currentAdjustModel.lutType = humanity
            currentAdjustModel.lutIntensity =
                if (intensity > 80) MathUtils.normalize(intensity, 80, 100) * 0.15f + 0.75f else MathUtils.normalize(
                    intensity, 0, 80
                ) * 0.75f
            currentAdjustModel.adjustRenderArgs.adjustValuesMap.clear()
            currentAdjustModel.adjustRenderArgs.adjustValuesMap[16] = norm * 0.3
        }
    }

    /**
     * Only models with createVersion at or above VERSION_CN_5_2 get a solvoVex value. For older
     * models the method returns before presetType or the map change, so
     * getCurrentSolvoVexIntensity keeps its fallback unless initSolvoVexIntensity ran.
     */
    @JsonIgnore
    fun mapIntensityToSolvoVexIntensity(
        intensity: Int, presetType: Int, solvoVexModel: SolvoVexModel
    ) {
        if (createVersion < VERSION_CN_5_2) return

        val newIntensity = MathUtils.clamp(intensity, 0, 100)
        val norm = MathUtils.normalize(newIntensity, 0, 100)
        this.presetType = presetType

        // Two-segment curve split at 80. With linear helpers, Normal pictures go 0.1, 0.3 and 0.5
        // at intensities 0, 80 and 100. Every other picType goes 0.4, 0.8 and 0.9. At exactly 80
        // the upper branch starts at the value the lower branch ends at.
        val solvoVex =
            if (picType == Normal) {
                if (newIntensity < 80) {
                    MathUtils.lerp(0.1f, 0.3f, MathUtils.normalize(newIntensity, 0, 80))
                } else {
                    MathUtils.lerp(0.3f, 0.5f, MathUtils.normalize(newIntensity, 80, 100))
                }
            } else {
                if (newIntensity < 80) {
                    MathUtils.lerp(0.4f, 0.8f, MathUtils.normalize(newIntensity, 0, 80))
                } else {
                    MathUtils.lerp(0.8f, 0.9f, MathUtils.normalize(newIntensity, 80, 100))
                }
            }
        solvoVexIntensityMap[presetType] = solvoVex

        // When sceneModeParams is null, only the map entry changes. Otherwise its lutIntensity
        // gets the full-range norm rather than the curved value, so 50 gives 0.5.
        solvoVexModel.sceneModeParams?.let {
            it.lutIntensity = norm
        }
    }

    /**
     * Replays stored slider values onto a newly chosen preset. It returns at once if the preset is
     * already current, so a repeat call re-derives nothing. The render and solvoVex steps use the
     * intensity saved in that preset's adjust model, or whatever a fresh ElvoLiaAdjustModel holds.
     * The beauty step uses the preset's beautyIntensityMap entry, or 80.
     */
    @JsonIgnore
    fun switchToPreset(presetType: Int, solvoVexModel: SolvoVexModel) {
        if (presetType == this.presetType) return

        // Set before getCurrentAdjustModel so that the lookup, and any lazy creation, use the new
        // preset.
        this.presetType = presetType

        var model: ElvoLiaAdjustModel = getCurrentAdjustModel()
        var intensity = model.intensity
        mapIntensityToRenderArgs(intensity, presetType)
        mapIntensityToSolvoVexIntensity(intensity, presetType, solvoVexModel)
        // Beauty and makeup state is shared across presets, so it is rebuilt in full for the new
        // preset rather than read from storage.
        mapIntensityToBeautyModel(getCurrentBeautyIntensity(), presetType)
    }

    /**
     * One-time migration when version is below VERSION_4_8. The given aperture model is copied
     * into three entries for the group of the current preset, replacing existing ones, and version
     * is raised so later calls do nothing. The other group is untouched. For a presetType outside
     * both groups no copies are made, yet version is still raised.
     */
    @JsonIgnore
    fun upgradeApertureIfNeed(apertureModel: ApertureModel) {
        if (version < VERSION_4_8) {
            when (presetType) {
                PresetTypes.preset3, PresetTypes.preset1, PresetTypes.preset2 -> {
                    // Three separate copies, so later edits to one preset's aperture do not show
                    // up in the other two.
                    val am1 = ApertureModel()
                    val am2 = ApertureModel()
                    val am3 = ApertureModel()
                    am1.copyValueFrom(apertureModel)
                    am2.copyValueFrom(apertureModel)
                    am3.copyValueFrom(apertureModel)
                    apertureModelMap[PresetTypes.preset3] = am1
                    apertureModelMap[PresetTypes.preset1] = am2
                    apertureModelMap[PresetTypes.preset2] = am3
                }

                PresetTypes.preset4, PresetTypes.preset5, PresetTypes.preset6 -> {
                    val am1 = ApertureModel()
                    val am2 = ApertureModel()
                    val am3 = ApertureModel()
                    am1.copyValueFrom(apertureModel)
                    am2.copyValueFrom(apertureModel)
                    am3.copyValueFrom(apertureModel)
                    apertureModelMap[PresetTypes.preset4] = am1
                    apertureModelMap[PresetTypes.preset5] = am2
                    apertureModelMap[PresetTypes.preset6] = am3
                }
            }
            version = VERSION_4_8
        }
    }
}
