/*
 * Applies a colour lookup-table preset to an input texture and writes the result into a pooled
 * output texture. submitPresetId queues a change of preset id through submit, and setInputTexture
 * supplies the source frame. On each run, buildLutParams maps the preset id to a LUT asset path
 * and intensity and hands them to lutModel. If lutModel cannot render, the input is copied as is;
 * otherwise it is drawn through LutFilter into a temporary texture, which is then copied into the
 * output. Both filters are created lazily during run and dropped again in releaseResources.
 */
package app.node

import android.opengl.GLES20
import android.text.TextUtils
import android.util.Log
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.ContextHolder
import app.math.Texture
import app.math.TexturePool
import di.Provider
import app.render.ReusableTextureSlot
import com.weltetec.ccd.model.LutModel
import gl.filter.LutFilter
import gl.filter.PassThroughFilter
import graphics.Texture2D

class OneClickPresetLutNode(
    context: ProcessContext,
    nodeId: String = "OneClickPresetLutNode"
) : BaseDepthNode<OneClickPresetLutNode.ProcessorHolder>(context, nodeId) {

    /**
     * The same holder is returned by createOutput, so every run writes into a texture this holder
     * hands out.
     */
    private val holder = ProcessorHolder { processContext.texturePool }
    private val lutModel = LutModel()
    /**
     * An id that neither lookup below lists, including this initial value, yields no LUT path.
     */
    private var presetId = ""

    private var lutFilter: LutFilter? = null
    private var copyFilter: PassThroughFilter? = null
    private var inputTexture: Texture2D? = null

    override fun createOutput(): ProcessorHolder = holder

    /**
     * Filters are set to null after release so that a later run recreates them through
     * ensureCopyFilter and applyLut instead of using freed objects.
     */
    override fun releaseResources() {
        lutFilter?.release()
        lutFilter = null
        copyFilter?.release()
        copyFilter = null
        lutModel.release()
    }

    /**
     * Blend strength for the current preset; any id not listed gets 1.0. It is only read by
     * buildLutParams, and only when getLutFileName returns a non-empty name.
     */
    fun getIntensity(): Float {
        return when (presetId) {
            "black_face" -> {
                0.6f
            }

            "three_Dimensional_face" -> {
                0.8f
            }

            "dark" -> {
                0.8f
            }

            "humanity" -> {
                0.75f
            }

            "soft_facial" -> {
                0.8f
            }

            "original" -> {
                0.6f
            }

            "scenery" -> {
                0.5f
            }

            else -> {
                1.0f
            }
        }
    }

    /**
     * Asset file name for the current preset; unlisted ids return an empty name, which
     * buildLutParams treats as "no LUT".
     */
    fun getLutFileName(): String {
        return when (presetId) {
            "black_face" -> {
                "cube_02.png"
            }

            "three_Dimensional_face" -> {
                "nature.png"
            }

            "dark" -> {
                "pns.jpg"
            }

            "humanity" -> {
                "street05.PNG"
            }

            "soft_facial" -> {
                "clean.png"
            }

            "scenery" -> {
                "scenic_01.jpg"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * For example, preset "dark" gives "camera_res/render_res/lut/one_click_preset/pns.jpg".
     */
    private fun buildLutPath(pribeNo: String): String {
        return "camera_res/render_res/lut/one_click_preset/" + pribeNo
    }

    /**
     * The params are rebuilt from presetId on each call. For "humanity", the path ends in
     * street05.PNG and the intensity is 0.75; with no file name, the params are returned exactly
     * as constructed.
     */
    fun buildLutParams(): LutModel.LutParams {
        val pribeNo = getLutFileName()
        val params = LutModel.LutParams()
        if (pribeNo.isNotEmpty()) {
            params.lutPath = buildLutPath(pribeNo)
            params.intensity = getIntensity()
        }
        return params
    }

    private fun ensureCopyFilter() {
        if (copyFilter == null) {
            copyFilter = PassThroughFilter()
        }
    }

    /**
     * The guard compares against the current presetId, so submitting the same id again is reported
     * as no change. Only the update block replaces presetId.
     */
    fun submitPresetId(newOneClickPresetId: String) {
        Log.e("OneClickPresetLutNode","submitData: $newOneClickPresetId,$presetId,${TextUtils.equals(newOneClickPresetId, presetId)}")

        submit("submitData", { !TextUtils.equals(newOneClickPresetId, presetId) }) {
            presetId = newOneClickPresetId
        }
    }

    /**
     * Only the reference is stored; run reads it on every call.
     */
    fun setInputTexture(inTex: Texture2D) {
        this.inputTexture = inTex
    }

    override fun run(progressCallback: Callback2): TaskResult2 {
        // With no input yet, run reports success without drawing; every drawing path ends as
        // pending.
        val inTex = inputTexture ?: return TaskResult2.Results.success()

        ensureCopyFilter()

        // The output texture is requested under a fixed key at the input's size.
        val outTex = holder.obtainTexture("OneClickPresetLutNode_out", inTex.width, inTex.height)
        val params = buildLutParams()
        lutModel.updateIfNeed(params, true)

        // When lutModel reports it cannot render, the input is copied unchanged so that downstream
        // nodes still receive a frame.
        if (!lutModel.canUseRender()) {
            outTex.bind2()
            GLES20.glViewport(0, 0, outTex.width, outTex.height)
            GLES20.glClear(0)
            copyFilter!!.render(inTex.id())
            outTex.unbind()
        } else {
            // The LUT result lands in a temporary texture owned by the current render context.
            val lutTexture = applyLut(inTex)

            outTex.bind2()
            GLES20.glViewport(0, 0, outTex.width, outTex.height)
            GLES20.glClear(0)
            copyFilter!!.render(lutTexture.getTextureId())
            outTex.unbind()

            // The temporary is handed back to the same context once it has been copied, so it does
            // not outlive this run.
            ContextHolder.getCurrentContext().releaseTexture(lutTexture)
        }

        return TaskResult2.Results.pending()
    }

    /**
     * Creates an input-sized texture in the current context, attaches it as the render target, and
     * draws the input with lutModel's LUT texture and intensity. It then unbinds the framebuffer.
     * The caller owns the returned texture and must release it through the current context, as run
     * does.
     */
    fun applyLut(inputTexture: Texture2D): Texture {
        if (lutFilter == null) {
            lutFilter = LutFilter()
        }
        val width = inputTexture.width
        val height = inputTexture.height
        val renderContext = ContextHolder.getCurrentContext()
        val outputTexture = renderContext.createTexture(width, height)
        renderContext.attachOutput(outputTexture)
        lutFilter!!.render(
            inputTexture.id(),
            lutModel.getLutTextureId(),
            lutModel.getIntensity()
        )
        renderContext.unbindFramebuffer()
        return outputTexture
    }

    // The pool is read through the node, when the holder first needs a texture.
    inner class ProcessorHolder(pool: Provider<TexturePool>) : ReusableTextureSlot(pool)

    companion object
}
