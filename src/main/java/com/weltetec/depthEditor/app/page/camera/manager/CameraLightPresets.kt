/*
 * Builds the fixed light options once, on first use: four list entries and render settings for
 * lights 1 to 3. Each render setting starts from default adjust args, and one apply function then
 * writes scaled values into its adjust maps. Light 0 has no render entry, so looking it up yields
 * null.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import util.ParamScaler
import com.accordion.pro.camera.R

object CameraLightPresets {
    /**
     * Ids 0 to 3 in display order; only ids 2 and 3 are flagged VIP.
     */
    val lightModels: MutableList<LightModel> = ArrayList()

    /**
     * A LinkedHashMap, so iteration follows insertion order 1, 2, 3.
     */
    val lightRenderModels: MutableMap<Int, LightRenderModel> = LinkedHashMap()

    init {
        lightModels.add(LightModel(0, R.string.camera_portrait_mode_light_none, R.drawable.selector_natural_light,  R.drawable.shape_camera_light_nature))
        lightModels.add(LightModel(1, R.string.camera_portrait_mode_light_front, R.drawable.selector_spot_light, R.drawable.cam_light_illustration_spotlight))
        lightModels.add(LightModel(2, R.string.camera_portrait_mode_light_hard, R.drawable.selector_ring_light, R.drawable.cam_light_illustration_ringlight, isVip = true))
        lightModels.add(LightModel(3, R.string.camera_portrait_mode_light_soft, R.drawable.selector_soft_light, R.drawable.cam_light_illustration_softlight, isVip = true))


        // Lights 1 and 2 start from defaults; only light 3 also sets a filter image name and a LUT
        // intensity of 0.8.
        lightRenderModels[1] = LightRenderModel()

        // 硬光（lightId == 2）
        lightRenderModels[2] = LightRenderModel()

        // 柔光（lightId == 3）
        lightRenderModels[3] = LightRenderModel(
            pribeNo = "soft_filter.png",
            lutIntensity = 0.8f
        )

        // The entries were just put, so these lookups are not null here.
        lightRenderModels[1]?.let {
            applyFrontLightAdjust(it)
        }
        lightRenderModels[2]?.let {
            applyHardLightAdjust(it)
        }
        lightRenderModels[3]?.let {
            applySoftLightAdjust(it)
        }
    }
    fun getLightRenderModel(lightId: Int): LightRenderModel? {
        return lightRenderModels[lightId]
    }

    /**
     * Each key goes to ParamScaler with a raw value, e.g. key 0 with 10.0. Repeating the call
     * rewrites the same keys with the same values. Only this light also fills the whole-image map.
     */
    fun applyHardLightAdjust(renderModel: LightRenderModel) {
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 10.0)
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 5.0)
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, 20.0)
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 20.0)

        // 全局区域
        renderModel.regionAllAdjustRenderArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 15.0)
        renderModel.regionAllAdjustRenderArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 20.0)
    }

    fun applySoftLightAdjust(renderModel: LightRenderModel) {
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 10.0)
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, 15.0)

        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 20.0)
    }

    /**
     * Only this light gives keys 1 and 9 negative raw values and sets key 5.
     */
    fun applyFrontLightAdjust(renderModel: LightRenderModel) {
        // 前景区域
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[0L] = ParamScaler.adjustForKey(0L, 20.0)
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[5L] = ParamScaler.adjustForKey(5L, 10.0)

        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[1L] = ParamScaler.adjustForKey(1L, -15.0)
        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[9L] = ParamScaler.adjustForKey(9L, -20.0)

        renderModel.regionFrontAdjustRenderArgs.adjustValuesMap[8L] = ParamScaler.adjustForKey(8L, 20.0)
    }
}
