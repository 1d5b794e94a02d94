/*
 * Holds the palette list loaded from an asset plus hard-coded default tables keyed by numeric ids,
 * makeup names and filter ids. The init block fills the defaults once, when the object is first
 * accessed. loadPalettes fills the palette list later on an IO coroutine. The secondary and
 * tertiary maps start empty, and nothing in this object writes to them. All maps are public and
 * mutable, so any caller's change is seen by every other caller.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import app.util.JsonUtil as JsonUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import app.util2.FileUtils2 as FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CameraBeautyPaletteManager {

    internal val palettes = arrayListOf<CameraBeautyPaletteModel>()
    /**
     * Returns the same list instance rather than a copy, so callers observe the clear and addAll
     * from loadPalettes as they happen.
     */
    val paletteList: ArrayList<CameraBeautyPaletteModel> get() = palettes
    val intensityDefaults = mutableMapOf<Int, Float>()
    val secondaryIntensityDefaults = mutableMapOf<Int, Float>()
    val shapeDefaults = mutableMapOf<Int, Float>()
    val tertiaryIntensityDefaults = mutableMapOf<Int, Float>()
    val secondaryMakeupDefaults = mutableMapOf<String, Float>()
    val makeupDefaults = mutableMapOf<String, Float>()
    val secondaryFilterDefaults = mutableMapOf<Long, Float>()
    val filterDefaults = mutableMapOf<Long, Float>()

    /**
     * Makeup and most intensity and shape entries are fractions, and some shape entries are
     * negative. The filter entries use whole-number values such as 5 and −25 instead.
     */
    init {
        intensityDefaults[0] = 0.6f
        intensityDefaults[14] = 0.4f
        intensityDefaults[1] = 0.3f
        intensityDefaults[2] = 0.5f
        intensityDefaults[3] = 0.3f

        intensityDefaults[900] = 0.3f
        intensityDefaults[700] = 0.3f
        intensityDefaults[9] = 0.3f

        shapeDefaults[600] = 0.3f
        shapeDefaults[102] = 0.3f

        shapeDefaults[101] = 0.2f
        shapeDefaults[103] = -0.15f
        shapeDefaults[114] = -0.3f
        shapeDefaults[113] = -0.15f

        shapeDefaults[106] = 0.2f
        shapeDefaults[104] = 0.2f
        shapeDefaults[107] = 0.2f
        shapeDefaults[108] = 0.2f
        shapeDefaults[111] = 0.2f

        shapeDefaults[203] = 0.3f
        shapeDefaults[201] = 0.3f
        shapeDefaults[204] = 0.3f
        shapeDefaults[206] = 0.3f
        shapeDefaults[407] = 0.15f
        shapeDefaults[412] = 0.1f
        shapeDefaults[11] = 0.3f
        shapeDefaults[18] = 0.3f
        shapeDefaults[401] = 0.1f
        shapeDefaults[400] = 0.09f
        shapeDefaults[406] = 0.2f
        shapeDefaults[300] = -0.3f

        makeupDefaults["blush"] = 0.75f
        makeupDefaults["lipstick"] = 0.6f
        makeupDefaults["lipstick_texture"] = 0.6f
        makeupDefaults["shading"] = 0.6f
        makeupDefaults["eyemazing"] = 0.4f
        makeupDefaults["highlight"] = 0.4f
        makeupDefaults["eyeshadow"] = 0.5f
        makeupDefaults["eyesliner"] = 0.5f

        filterDefaults[0] = 5f
        filterDefaults[1] = -25f
        filterDefaults[8] = 20f
        filterDefaults[11] = -15f
        filterDefaults[19] = 5f
        filterDefaults[2] = 10f
    }

    fun loadPalettes() {
        // Each call starts a fresh coroutine scope and returns immediately. The asset is read
        // before the list is cleared, so a failed read leaves the list as it was, while a failed
        // parse leaves it empty.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val paletteJson = FileUtils.readStringFromAsset("config/camera/beauty/beauty_palette_config.json")
                palettes.clear()
                palettes.addAll(JsonUtils.fromJsonType(paletteJson, object : TypeReference<ArrayList<CameraBeautyPaletteModel>>() {}))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
