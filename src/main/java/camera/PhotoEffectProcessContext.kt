package camera

import android.graphics.Bitmap
import app.beauty6.BeautyRenderer
import app.camera.effect.AbstractRenderModel
import app.camera.effect.CameraRenderModel
import app.camera.effect.DalroLorRenderModel
import app.edit.velvozo.FilterResManager
import app.graph.EglContextHolder
import app.math.ContextHolder
import app.math.Texture
import app.pool2.Consumer
import app.process.BaseProcessContext
import com.prilaren.beautycam.gl.renderdata.BeautyInfo
import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel
import fensanex.FensaNexPipeline
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import graphics.FrameBuffer
import graphics.TextureUtils
import java.io.File

/**
 * The effects of a camera's render model drawn on its photo, on this context's GL thread, by the passes the
 * editor and the quick edit draw them with: the filter's LUT and the beauty (or palette) LUT through LutModel and
 * LutFilter, the face beauty's whole-image pass through beauty6.BeautyRenderer, the drawn flash's glow through
 * FensaNexPipeline. CameraView makes it on the main thread, the thread its work is scheduled from.
 */
class PhotoEffectProcessContext : BaseProcessContext("CameraPhotoEffectProcessContext", EglContextHolder(true)) {

    /** What a photo takes of a render model: its LUTs in order, the face beauty, the flash's glow. */
    class Effects(val luts: List<LutModel.LutParams>, val beauty: BeautyInfo?, val flash: MNGlowModel?) {
        fun isEmpty() = luts.isEmpty() && beauty == null && flash == null
    }

    private var copyFilter: PassThroughFilter? = null
    private var lutFilter: LutFilter? = null
    private var beautyRenderer: BeautyRenderer? = null
    private var flashPipeline: FensaNexPipeline? = null

    override fun onInitialize() {
    }

    /** The photo with the effects, handed to the callback on the GL thread once drawn. Called on the main thread. */
    fun render(photo: Bitmap, effects: Effects, callback: Consumer<Bitmap?>) {
        scheduleNow { callback.accept(drawEffects(photo, effects)) }
    }

    /** The GPU step: the photo uploaded, each pass drawn over the last one's output, the result read back. */
    fun drawEffects(photo: Bitmap, effects: Effects): Bitmap {
        val ctx = ContextHolder.getCurrentContext()
        val copy = copyFilter ?: PassThroughFilter().also { copyFilter = it }
        val source = Texture(photo)
        var texture = ctx.createTexture(photo.width, photo.height)
        ctx.attachOutput(texture)
        copy.render(source.textureId)
        ctx.unbindFramebuffer()
        source.release()
        for (params in effects.luts) {
            val lut = LutModel()
            // a LUT of the app's assets, or a file on the phone (a downloaded or imported LUT)
            lut.updateIfNeed(params, false, !params.lutPath.startsWith(File.separator))
            if (lut.canUseRender()) {
                val output = ctx.createTexture(texture.width, texture.height)
                ctx.attachOutput(output)
                (lutFilter ?: LutFilter().also { lutFilter = it }).render(texture.textureId, lut.lutTextureId, lut.intensity)
                ctx.unbindFramebuffer()
                ctx.releaseTexture(texture)
                texture = output
            }
            lut.release()
        }
        effects.beauty?.let { info ->
            val renderer = beautyRenderer ?: BeautyRenderer().also { beautyRenderer = it }
            renderer.beautyInfo.copyValueFrom(info)
            texture = renderer.applyTuning(texture, true)
        }
        effects.flash?.let { glow ->
            FrameBuffer.create(texture.width, texture.height)?.let { target ->
                val pipeline = flashPipeline ?: FensaNexPipeline().also { flashPipeline = it }
                pipeline.renderFlashGlow(target, TextureUtils.wrap(texture.textureId, texture.width, texture.height), glow, HashMap())
                val output = ctx.createTexture(texture.width, texture.height)
                ctx.attachOutput(output)
                copy.render(target.colorAttachment.id())
                ctx.unbindFramebuffer()
                FrameBuffer.releaseTarget(target)
                ctx.releaseTexture(texture)
                texture = output
            }
        }
        val result = texture.toBitmap()
        ctx.releaseTexture(texture)
        return result
    }

    companion object {
        /**
         * What the photo takes of the model (a camera's CameraRenderModel): the filter's LUT at its strength, the
         * beauty mode's or the palette's LUT, the portrait light's LUT, the face beauty once adjusted, the glow of a
         * drawn flash. A DSLR shot's (DalroLorRenderModel) takes its style's LUT at its strength.
         */
        @JvmStatic
        fun effectsOf(model: AbstractRenderModel?): Effects {
            if (model is DalroLorRenderModel) {
                return Effects(listOfNotNull(model.lutPath?.let { LutModel.LutParams(it, model.lutIntensity) }), null, null)
            }
            if (model !is CameraRenderModel) return Effects(emptyList(), null, null)
            val luts = ArrayList<LutModel.LutParams>()
            filterLutOf(model.getCameraFilterModel())?.let { luts.add(it) }
            val beautyLut = model.getBeautyLutParams()
            if (!beautyLut.lutPath.isNullOrEmpty() && beautyLut.intensity != 0f) {
                luts.add(LutModel.LutParams(beautyLut.lutPath, beautyLut.intensity))
            }
            // the light's LUT, as the preview draws it (its region adjusts need the native segmentation)
            model.lightRenderModel?.takeIf { it.pribeNo != null }?.let { luts.add(LutModel.LutParams(BeautyLutManager.getLutPath(it.pribeNo!!, true), it.lutIntensity)) }
            val beauty = model.getImageBeautyInfo().takeIf { it.isAdjusted() }?.let { BeautyInfo(it) }
            val flash = model.getCameraFlashModel().takeIf { it.type != FLASH_TYPE.NONE }?.let { MNGlowModel(it.mnGlowModel) }
            return Effects(luts, beauty, flash)
        }

        /** The LUT file of the camera's filter: an imported LUT's, or a downloaded LUT filter's; none for no filter. */
        private fun filterLutOf(filter: CameraFilterModel): LutModel.LutParams? {
            if (filter.filterId == CameraFilterModel.FILTER_NONE) return null
            val path = if (VelvoZoModel.isImportedLut(filter.filterId)) {
                ImportedLutManager.findById(filter.filterId)?.path
            } else {
                CameraFilterConfigLoader.getInstance().getFilter(filter.filterId)?.takeIf { it.isLut || it.isCamera }
                    ?.let { FilterResManager.getInstance().getFallbackPath(it.idS()) }?.takeIf { File(it).exists() }
            }
            return path?.takeIf { it.isNotEmpty() }?.let { LutModel.LutParams(it, filter.intensity / 100f) }
        }
    }
}
