/*
 * Applies body reshaping to an input texture and draws the result into a reusable output slot. run
 * first copies the input through a BlendFilter into a new texture. It then applies, when their
 * conditions hold, the ShapeFilter intensity pass, the BodyShaper body effects built from
 * per-person custom args, and the manual slim edits. Each stage's input is released once the next
 * texture exists. submitData copies in the model and face count that run reads, and setInputInfo
 * must supply a texture before run, which dereferences it with !!.
 */
package app.render

import android.opengl.GLES20
import app.beauty6.BodyShaper
import app.beauty6.ShapeFilter
import app.bezier.GeometryUtils
import app.depth2.BaseDepthNode
import app.depth2.ProcessContext
import app.graph.Callback2
import app.graph.TaskResult2
import app.math.ContextHolder
import app.math.Texture
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.prilaren.beautycam.entity.ManualSlim
import imagefilter.BlendFilter
import graphics.Texture2D
import kotlin.math.min
import pose.BodyData
import pose.BodyPoseEntry
import gl.filter2.BaseRegionRenderer

class TuneBodyRenderNode(
    context: ProcessContext
) : BaseDepthNode<TuneBodyRenderNode.BodyOutput>(context, "TuneBodyRenderNode") {
    /**
     * An inner class, so its lambda can read theme colors from this node's process context.
     */
    inner class BodyOutput : ReusableTextureSlot(
        { getProcessContext().getThemeColors() }
    )

    private val output = BodyOutput()
    private var inputInfo: Texture2D? = null
    private var bodyBuffer: BaseRegionRenderer? = null
    private var bodyFilter: BlendFilter? = null
    private val bodyModel: TuneBodyModel = TuneBodyModel()
    private val bodyShaper = BodyShaper()
    private val shapeProcessor = ShapeFilter()
    private var faceCount: Int = 0

    /**
     * The framebuffer is reset to the default first. The shaper and shape filter are vals, so they
     * are released but kept, unlike the nulled lazy renderers.
     */
    override fun releaseResources() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        bodyBuffer?.release()
        bodyBuffer = null
        bodyFilter?.release()
        bodyFilter = null
        bodyShaper.release()
        shapeProcessor.release()
    }

    /**
     * Collects the custom argument stored under [key] for every person, 0 where it is missing.
     */
    fun collectCustomArgs(bodyArgs: List<TuneBodyModel.TuneSinglePersonBodyArg>, key: Int): FloatArray {
        // The result is indexed like bodyArgs: a person with 801 = 0.5 and a person with no 801
        // give [0.5, 0.0].
        return bodyArgs
            .map { it.customArgs[key] ?: 0f }
            .toFloatArray()
    }

    /**
     * Applies the intensity of custom arg 800 through the shape filter,
     * once for each of the first faceCount persons.
     */
    fun applyBodyIntensity(input: Texture): Texture {
        var current = input
        // Clamped to both counts, so faceCount 3 with two body args gives two passes.
        val count = min(faceCount, bodyModel.bodyArgs.size)
        for (i in 0 until count) {
            val args = bodyModel.bodyArgs[i].customArgs
            shapeProcessor.getShapeInfo().reset()
            // Maps arg 800 from -1..1 onto 0..1 under intensity key 600: -1 gives 0, and both 0
            // and a missing arg give 0.5.
            shapeProcessor.getShapeInfo().updateIntensity(600, ((args[800] ?: 0f) + 1f) / 2f)
            shapeProcessor.getShapeInfo().disableCrop = true
            // Each pass works on the previous pass's result and passes the person index to
            // applyShape.
            current = shapeProcessor.applyShape(current, i)
        }
        return current
    }

    override fun createOutput(): BodyOutput {
        return output
    }

    fun setInputInfo(inputInfo: Texture2D?) {
        this.inputInfo = inputInfo
    }

    fun submitData(newBodyModel: TuneBodyModel, newBeautyModel: TuneBeautyModel) {
        submit(
            "submitData",
            {
                // The update applies only when the body model differs or the face count changed.
                !bodyModel.isTheSameAs(newBodyModel)
                        || faceCount != newBeautyModel.faceCount
            },
            {
                bodyModel.copyValueFrom(newBodyModel)
                faceCount = newBeautyModel.faceCount
            },
        )
    }

    override fun run(taskContext: Callback2): TaskResult2 {
        val inputInfo = inputInfo
        val slot = output.obtainTexture(
            "TuneBodyRenderNodeout_2",
            inputInfo!!.width,
            inputInfo.height
        )
        if (bodyBuffer == null) {
            bodyBuffer = BaseRegionRenderer()
        }
        if (bodyFilter == null) {
            bodyFilter = BlendFilter()
        }
        var inputBodyInfo: Texture = ContextHolder.getCurrentContext()
            .createTexture(inputInfo.width, inputInfo.height)
        if (bodyFilter == null) {
            bodyFilter = BlendFilter()
        }
        val localBodyFilter = bodyFilter
        if (localBodyFilter != null) {
            ContextHolder.getCurrentContext().attachOutput(inputBodyInfo)
            localBodyFilter.draw(inputInfo.id(), null, null)
            ContextHolder.getCurrentContext().unbindFramebuffer()
        }

        // The intensity pass runs only with at least one face and exactly one body.
        if (faceCount > 0 && bodyModel.bodyCount == 1) {
            inputBodyInfo = applyBodyIntensity(inputBodyInfo)
        }

        var currentBodyInfo = inputBodyInfo
        if (bodyModel.bodyCount > 0 && !bodyModel.isCustomDefaultValue()) {
            // Builds one pose entry per body. A null bodyPoint or bodyConfidences makes !! throw.
            val fullBodyData = BodyData(
                bodyModel.bodyCount,
                Array<BodyPoseEntry>(bodyModel.bodyCount) { i ->
                    BodyPoseEntry(
                        bodyModel.bodyPoint!!.get(i),
                        bodyModel.bodyConfidences!!.get(i)
                    )
                }
            )

            // Keys go in the order 801, 802, 807, 804, 805, 806, 803, 808, 809, 810. This order
            // must match the parameters of applyBodyEffects, not numeric order.
            currentBodyInfo = bodyShaper.applyBodyEffects(
                currentBodyInfo,
                currentBodyInfo.width,
                currentBodyInfo.height,
                fullBodyData,
                collectCustomArgs(bodyModel.bodyArgs, 801),
                collectCustomArgs(bodyModel.bodyArgs, 802),
                collectCustomArgs(bodyModel.bodyArgs, 807),
                collectCustomArgs(bodyModel.bodyArgs, 804),
                collectCustomArgs(bodyModel.bodyArgs, 805),
                collectCustomArgs(bodyModel.bodyArgs, 806),
                collectCustomArgs(bodyModel.bodyArgs, 803),
                collectCustomArgs(bodyModel.bodyArgs, 808),
                collectCustomArgs(bodyModel.bodyArgs, 809),
                collectCustomArgs(bodyModel.bodyArgs, 810)
            )
            // Released only in this branch. Otherwise currentBodyInfo is still inputBodyInfo and
            // is released after the manual edits.
            inputBodyInfo.release()
        }
        // A new list, so appending the in-progress slim never changes bodyModel.manualSlims.
        val customGroups = ArrayList<ManualSlim>()
        customGroups.addAll(bodyModel.manualSlims)

        val currentManualSlim = bodyModel.currentManualSlim
        if (currentManualSlim != null) {
            if (!GeometryUtils.isZero(currentManualSlim.intensity)) {
                // The copy keeps later changes to the model's current slim out of this frame. A
                // slim with zero intensity is left out.
                val clone = currentManualSlim.instanceCopy()
                customGroups.add(clone)
            }
        }

        val editedBodyInfo = bodyShaper.applyManualEdits(
            currentBodyInfo,
            currentBodyInfo.width,
            currentBodyInfo.height,
            customGroups,
            bodyModel.manualBoob
        )
        // Frees the body-stage texture. editedBodyInfo is released through the context after
        // drawing.
        currentBodyInfo.release()
        slot.bind()
        GLES20.glViewport(0, 0, slot.width, slot.height)
        GLES20.glClear(0)
        bodyFilter!!.draw(editedBodyInfo.textureId, null, null)
        slot.unbind()
        ContextHolder.getCurrentContext().releaseTexture(editedBodyInfo)
        return TaskResult2.Results.pending()
    }
}
