/*
 * Defines a fixed retouch catalogue: three item lists grouped into CATEGORIES, plus LUT and
 * adjustment presets for each mode. Each item carries either a scene mode or a custom mode. The
 * matching entry in CUSTOM_PARAMS or SCENE_PARAMS, found by that same mode, supplies the LUT asset
 * path, the intensity and any extra adjustment values. Callers get the parameter presets through
 * the copy functions, while the item lists and categories are handed out as shared instances.
 * getIntensityProgress and progressToIntensity convert between a model's LUT intensity and a
 * 0..100 slider position using one linear mapping in both directions.
 */
package app.solvovex

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import kotlin.math.roundToInt

object SolvoVexPresets {

    /**
     * Six items, each set by scene mode only, so customMode stays NONE. The lists here are built
     * once, on first access to the object, and their add order is the order that CATEGORIES and
     * getAllItems expose.
     */
    val SCENE_ITEMS = arrayListOf<SolvoVexItem>().apply {
        add(SolvoVexItem(
            sceneMode = SceneMode.General,
            titleResId = R.string.page_edit_smart_retouch_general,
            thumbnailResId = R.drawable.thumbnail_smart_general
        ))
        add(SolvoVexItem(
            sceneMode = SceneMode.Scenery,
            titleResId = R.string.page_edit_smart_retouch_scenery,
            thumbnailResId = R.drawable.thumbnail_smart_scenery
        ))
        add(SolvoVexItem(
            sceneMode = SceneMode.FOOD,
            titleResId = R.string.page_edit_smart_retouch_food,
            thumbnailResId = R.drawable.thumbnail_smart_food
        ))
        add(SolvoVexItem(
            sceneMode = SceneMode.Night,
            titleResId = R.string.page_edit_smart_retouch_night,
            thumbnailResId = R.drawable.thumbnail_smart_night
        ))
        add(SolvoVexItem(
            sceneMode = SceneMode.Animal,
            titleResId = R.string.page_edit_smart_retouch_animal,
            thumbnailResId = R.drawable.thumbnail_smart_animal
        ))
        add(SolvoVexItem(
            sceneMode = SceneMode.Plant,
            titleResId = R.string.page_edit_smart_retouch_plant,
            thumbnailResId = R.drawable.thumbnail_smart_plant
        ))
    }

    /**
     * Mixes one scene-mode item with custom-mode items, so consumers must check both mode fields.
     * The flags below are read only while this list is built, so a later change of language or
     * region does not swap the thumbnails.
     */
    val PORTRAIT_ITEMS = arrayListOf<SolvoVexItem>().apply {
        add(SolvoVexItem(
            sceneMode = SceneMode.Portrait,
            titleResId = R.string.page_edit_smart_retouch_portrait,
            thumbnailResId = R.drawable.thumbnail_smart_people
        ))
        // The two branches differ only in the thumbnail; title and mode are the same. The same
        // test, with its operands swapped, repeats for TOP_LIGHT here and for UN_SHARP in
        // REPAIR_ITEMS.
        if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChinaRegion()){
            add(SolvoVexItem(
                customMode = CustomMode.DEHAZING,
                titleResId = R.string.edit_smart_retouch_dehazing,
                thumbnailResId = R.drawable.dehazing_cn
            ))
        } else{
            add(SolvoVexItem(
                customMode = CustomMode.DEHAZING,
                titleResId = R.string.edit_smart_retouch_dehazing,
                thumbnailResId = R.drawable.dehazing_en
            ))
        }
        if (FeatureFlags.isChinaRegion() || FeatureFlags.isChineseLanguage()){
            add(SolvoVexItem(
                customMode = CustomMode.TOP_LIGHT,
                titleResId = R.string.edit_smart_retouch_toplight,
                thumbnailResId = R.drawable.toplight_cn
            ))
        } else{
            add(SolvoVexItem(
                customMode = CustomMode.TOP_LIGHT,
                titleResId = R.string.edit_smart_retouch_toplight,
                thumbnailResId = R.drawable.toplight_en
            ))
        }
        add(SolvoVexItem(
            sceneMode = SceneMode.Baby,
            titleResId = R.string.page_edit_smart_retouch_baby,
            thumbnailResId = R.drawable.thumbnail_smart_baby
        ))
    }

    /**
     * All six entries are custom modes, and each has a preset in CUSTOM_PARAMS keyed by the same
     * CustomMode.
     */
    val REPAIR_ITEMS = arrayListOf<SolvoVexItem>().apply {
        add(SolvoVexItem(
            customMode = CustomMode.BRIGHTEN,
            titleResId = R.string.edit_smart_retouch_brighten,
            thumbnailResId = R.drawable.brighten
        ))
        add(SolvoVexItem(
            customMode = CustomMode.DARKEN,
            titleResId = R.string.edit_smart_retouch_darken,
            thumbnailResId = R.drawable.darken
        ))
        if (FeatureFlags.isChineseLanguage() || FeatureFlags.isChinaRegion()){
            add(SolvoVexItem(
                customMode = CustomMode.UN_SHARP,
                titleResId = R.string.edit_smart_retouch_unsharp,
                thumbnailResId = R.drawable.unsharp_cn
            ))
        } else{
            add(SolvoVexItem(
                customMode = CustomMode.UN_SHARP,
                titleResId = R.string.edit_smart_retouch_unsharp,
                thumbnailResId = R.drawable.unsharp_en
            ))
        }
        add(SolvoVexItem(
            customMode = CustomMode.VIVID_COLORS,
            titleResId = R.string.edit_smart_retouch_vividcolors,
            thumbnailResId = R.drawable.vividcolors
        ))
        add(SolvoVexItem(
            customMode = CustomMode.BRIGHT_COLORS,
            titleResId = R.string.edit_smart_retouch_brightcolors,
            thumbnailResId = R.drawable.brightcolors
        ))
        add(SolvoVexItem(
            customMode = CustomMode.YELLOW_REMOVAL,
            titleResId = R.string.edit_smart_retouch_yellowremoval,
            thumbnailResId = R.drawable.yellowremoval
        ))
    }

    /**
     * One preset per custom mode, eight in total, and every one starts at lutIntensity 0.5, which
     * getIntensityProgress turns into slider progress 0. The order here differs from the item
     * lists, so pairing an item with its preset by position would mismatch; match on customMode
     * instead.
     */
    val CUSTOM_PARAMS = arrayListOf<CustomModeParams>().apply {
        add(CustomModeParams(
            customMode = CustomMode.DEHAZING,
            lutAssetsPath = "tmp/139dde8702414dfdfc7eb107b28974f0",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs().apply {
                // adjustValuesMap keys are numeric ids taken as given. Only the listed keys are
                // set; the rest are left as AdjustRenderArgs() creates them.
                adjustValuesMap[18L] = 32.0
            }
        ))
        // Uses the LUT alone, with an adjustment object that gets no values; VIVID_COLORS and
        // YELLOW_REMOVAL below do the same.
        add(CustomModeParams(
            customMode = CustomMode.TOP_LIGHT,
            lutAssetsPath = "tmp/2f7af7d8b1c61cf1007898a23269bd94",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs()
        ))
        add(CustomModeParams(
            customMode = CustomMode.UN_SHARP,
            lutAssetsPath = "tmp/501b8c0150e60125536d233a581f00fb",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs().apply {
                // UN_SHARP is the only preset that sets three adjustment values.
                adjustValuesMap[18L] = 18.0
                adjustValuesMap[22L] = 5.0
                adjustValuesMap[16L] = 10.0
            }
        ))
        add(CustomModeParams(
            customMode = CustomMode.VIVID_COLORS,
            lutAssetsPath = "tmp/20ef1764ab631b24d25550028ccc37ee",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs()
        ))
        add(CustomModeParams(
            customMode = CustomMode.YELLOW_REMOVAL,
            lutAssetsPath = "tmp/09346acb14651737d6b89060df00099f",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs()
        ))
        add(CustomModeParams(
            customMode = CustomMode.BRIGHT_COLORS,
            lutAssetsPath = "tmp/74dc3c58bf510e0809f2606c94eb9065",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs().apply {
                adjustValuesMap[4L] = 50.0
            }
        ))
        add(CustomModeParams(
            customMode = CustomMode.BRIGHTEN,
            lutAssetsPath = "tmp/5afedc36e547ed625ec9cea4a65bb390",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs().apply {
                // BRIGHTEN and DARKEN set the same two keys with different amounts: 65 and 57
                // here, 57 and 40 for DARKEN.
                adjustValuesMap[4L] = 65.0
                adjustValuesMap[18L] = 57.0
            }
        ))
        add(CustomModeParams(
            customMode = CustomMode.DARKEN,
            lutAssetsPath = "tmp/165b5565762c70dc36868a400dc89226",
            lutIntensity = 0.5f,
            adjustRenderArgs = AdjustRenderArgs().apply {
                adjustValuesMap[4L] = 57.0
                adjustValuesMap[18L] = 40.0
            }
        ))
    }

    /**
     * Scene presets carry only a LUT path and an intensity, with no adjustment arguments. With
     * these values getIntensityProgress gives 100 for an intensity of 1.0 and 60 for FOOD's 0.8.
     */
    val SCENE_PARAMS = arrayListOf<SceneModeParams>().apply {
        // General has no LUT and zero intensity. Because General is not in the slider mode lists,
        // getIntensityProgress reports 50 for it and progressToIntensity returns 0f.
        add(SceneModeParams(
            sceneMode = SceneMode.General,
            lutAssetsPath = null,
            lutIntensity = 0.0f
        ))
        add(SceneModeParams(
            sceneMode = SceneMode.Baby,
            lutAssetsPath = "tmp/d73dfe8e107fe0329acc01fd2d5d1348",
            lutIntensity = 1.0f
        ))
        add(SceneModeParams(
            sceneMode = SceneMode.Plant,
            lutAssetsPath = "tmp/35f73a02036f5f31b6a374e2ebf4894f",
            lutIntensity = 1.0f
        ))
        add(SceneModeParams(
            sceneMode = SceneMode.FOOD,
            lutAssetsPath = "tmp/9de94c1b267eff7e14d4cf6bef7e534b",
            lutIntensity = 0.8f
        ))
        add(SceneModeParams(
            sceneMode = SceneMode.Portrait,
            lutAssetsPath = "tmp/408b66c2fa40878834081594b3e1069c",
            lutIntensity = 1.0f
        ))
        add(SceneModeParams(
            sceneMode = SceneMode.Night,
            lutAssetsPath = "tmp/93d1139e8daa920ae9f681ccfa69a6fe",
            lutIntensity = 1.0f
        ))
        add(SceneModeParams(
            sceneMode = SceneMode.Animal,
            lutAssetsPath = "tmp/73c3a76ffc4641400b84d12126209d11",
            lutIntensity = 1.0f
        ))
        add(SceneModeParams(
            sceneMode = SceneMode.Scenery,
            lutAssetsPath = "tmp/c17f898af1e8e548934661eb9def0815",
            lutIntensity = 1.0f
        ))
    }

    /**
     * Each category holds the item list instance itself, so a selected flag changed through a
     * category also shows through the list constants and getAllItems.
     */
    val CATEGORIES = arrayListOf<SolvoVexCategory>().apply {
        add(SolvoVexCategory(
            id = "SMART_RETOUCH_SCENES",
            nameResId = R.string.edit_smart_retouch_scene,
            itemList = SCENE_ITEMS
        ))
        add(SolvoVexCategory(
            id = "SMART_RETOUCH_PORTRAIT",
            nameResId = R.string.edit_smart_retouch_portrait,
            itemList = PORTRAIT_ITEMS
        ))
        add(SolvoVexCategory(
            id = "SMART_RETOUCH_REPAIR",
            nameResId = R.string.edit_smart_retouch_repair,
            itemList = REPAIR_ITEMS
        ))
    }

    /**
     * Returns a new list of deepCopy() results in CUSTOM_PARAMS order, rather than CUSTOM_PARAMS
     * itself.
     */
    fun copyCustomParams(): List<CustomModeParams> {
        return CUSTOM_PARAMS.map { it.deepCopy() }
    }

    /**
     * Works like copyCustomParams, but for SCENE_PARAMS.
     */
    fun copySceneParams(): List<SceneModeParams> {
        return SCENE_PARAMS.map { it.deepCopy() }
    }

    /**
     * Concatenates the scene, portrait and repair items, sixteen in all, into a new list. The
     * items are the same instances, so their selected flags are shared with the constants.
     */
    fun getAllItems(): List<SolvoVexItem> {
        val result = mutableListOf<SolvoVexItem>()
        result.addAll(SCENE_ITEMS)
        result.addAll(PORTRAIT_ITEMS)
        result.addAll(REPAIR_ITEMS)
        return result
    }

    // Maps a LUT intensity of 0.5..1.0 onto a slider progress of 0..100.
    fun getIntensityProgress(solvoVexModel: SolvoVexModel): Int {
        // Custom mode is tested first, so a model for which useCustomMode() is true never reaches
        // the scene branch. The result is not clamped: an intensity of 1.2 would give 140 and 0.3
        // would give -40.
        var value = 0f
        if (solvoVexModel.useCustomMode()) {
            val params = solvoVexModel.customModeParams
            // A missing params object falls back to 0.5, which maps to progress 0.
            value = params?.lutIntensity ?: 0.5f
            // The eight listed custom modes are exactly those in CUSTOM_PARAMS. Any other value,
            // such as NONE, gets the midpoint 50.
            when (solvoVexModel.customMode) {
                CustomMode.DEHAZING,
                CustomMode.TOP_LIGHT,
                CustomMode.BRIGHTEN,
                CustomMode.DARKEN,
                CustomMode.UN_SHARP,
                CustomMode.BRIGHT_COLORS,
                CustomMode.YELLOW_REMOVAL,
                CustomMode.VIVID_COLORS -> {
                    // `roundToInt()` rounds to the nearest integer. For example, 0.7549 maps to 50.98,
                    // which becomes 51.
                    return ((value - 0.5f) / 0.5f * 100).roundToInt()
                }

                else -> {
                    return 50
                }
            }
        } else {
            if (solvoVexModel.useSceneMode()) {
                val params = solvoVexModel.sceneModeParams
                // Like the custom branch, a missing scene params object falls back to 0.5, which
                // maps to progress 0.
                value = params?.lutIntensity ?: 0.5f
                // The scene branch uses the same formula. General, like any unlisted scene mode,
                // falls to the else case.
                when (solvoVexModel.sceneMode) {
                    SceneMode.Portrait,
                    SceneMode.PORTRAIT_NIGHT,
                    SceneMode.Scenery,
                    SceneMode.Night,
                    SceneMode.Animal,
                    SceneMode.Baby,
                    SceneMode.Plant,
                    SceneMode.FOOD -> {
                        // Example: FOOD's preset 0.8 gives (0.8 - 0.5) / 0.5 * 100 = 15 / 0.25...
                        // that is, 0.3 / 0.5 * 100 = 60.
                        return ((value - 0.5f) / 0.5f * 100).roundToInt()
                    }

                    else -> {
                        return 50
                    }
                }
            } else {
                // With neither mode in use, the slider sits at its midpoint, 50.
                return 50
            }
        }
    }

    /**
     * Inverts getIntensityProgress for the same listed modes: progress 0 maps to 0.5 and progress
     * 100 to 1.0, linearly. Unlisted modes, and a model with neither mode in use, return 0f,
     * whereas getIntensityProgress reports 50 for them.
     */
    fun progressToIntensity(progress: Int, solvoVexModel: SolvoVexModel): Float {
        if (solvoVexModel.useCustomMode()) {
            when (solvoVexModel.customMode) {
                CustomMode.DEHAZING,
                CustomMode.TOP_LIGHT,
                CustomMode.BRIGHTEN,
                CustomMode.DARKEN,
                CustomMode.UN_SHARP,
                CustomMode.BRIGHT_COLORS,
                CustomMode.YELLOW_REMOVAL,
                CustomMode.VIVID_COLORS -> {
                    // Example: progress 60 gives 0.5 + 60 * 0.5 / 100 = 0.8, and
                    // getIntensityProgress turns 0.8 back into 60. Progress outside 0..100 is not
                    // clamped, so 120 would give 1.1.
                    return 0.5f + progress * 0.5f / 100.0f
                }
                else -> {
                    return 0f
                }
            }
        } else if (solvoVexModel.useSceneMode()) {
            // Uses the same scene mode list as getIntensityProgress, including PORTRAIT_NIGHT.
            // Keeping the two lists equal keeps the round trip between progress and intensity
            // consistent.
            when (solvoVexModel.sceneMode) {
                SceneMode.Portrait,
                SceneMode.PORTRAIT_NIGHT,
                SceneMode.Scenery,
                SceneMode.Night,
                SceneMode.Animal,
                SceneMode.Baby,
                SceneMode.Plant,
                SceneMode.FOOD -> {
                    return 0.5f + progress * 0.5f / 100.0f
                }
                else -> {
                    return 0f
                }
            }
        } else {
            return 0f
        }
    }

}
