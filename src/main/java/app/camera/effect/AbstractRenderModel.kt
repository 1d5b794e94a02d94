/*
 * Sealed base for camera render models. Each subclass must supply an exposure getter and setter
 * and a flash model. The base also keeps its own private ratios, LutParams, flash and
 * white-balance defaults, which only its own code can reach.
 */
package app.camera.effect

import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

sealed class AbstractRenderModel {
    private var enabled = true

    /**
     * iso
     */
    private var isoRatio = 0.5f
    private var isoLutParams = LutModel.LutParams()

    /**
     * 曝光补偿
     */
    private var exposureRatio = 0.5f
    private var exposureLutParams = LutModel.LutParams()

    /**
     * 色温
     */
    private var tintRatio = 0.5f

    /**
     * 闪光灯
     */
    private var flashModel = FlashModel()

    /**
     * 饱和度
     */
    private var saturationRatio: Float = 50.0f

    // 镜头软硬
    private var sharpenRatio: Float = 50.0f
    private var contrastRatio: Float = 50.0f

    private var whiteBalanceModel = WhiteBalanceModel()

    /**
     * Subclasses decide where exposure is stored.
     */
    abstract fun getExposure(): Float

    abstract fun setExposure(exposure: Float)

    abstract fun getCameraFlashModel(): FlashModel
}
