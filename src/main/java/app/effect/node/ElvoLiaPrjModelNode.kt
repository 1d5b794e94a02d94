/*
 * Renders the source texture through a filter at no more than 300 px on its longer side, then
 * starts three asynchronous project-creation tasks through ElvoLiaManager and measures the
 * rendered image's red-channel brightness while they run. The caller must set bitmap,
 * sourceLocation, targetLocation and sourceImage before run, and level2 goes to saveDepthAsync.
 * The imported project model is stored in the shared ModelHolder from createOutput, and the
 * brightness result may set that model's picType to overexposed or dark. run fails when an input
 * is missing or any of the three tasks reports failure, and returns pending otherwise.
 */
package app.effect.node

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.graph.Callback2
import app.graph.Disposable
import app.graph.NodeScheduler
import app.graph.TaskResult2
import app.zalmevik.ElvoLiaManager
import app.math.ContextHolder
import app.process.BaseHolder
import app.process.BaseProcessNode
import com.weltetec.depthEditor.app.page.elvoLia.render.model.ElvoLiaModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation
import graphics.Texture2D
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import filters.MagicEnhanceFilter
import app.video.DebugLog

class ElvoLiaPrjModelNode(context: NodeScheduler) : BaseProcessNode<ElvoLiaPrjModelNode.ModelHolder>(context, TAG) {

    /**
     * Output holder shared with later nodes: getTarget wraps whatever model is current at call
     * time in a ModelSnapshot whose dispose does nothing, and release only drops the model
     * reference.
     */
    class ModelHolder : BaseHolder<ModelHolder.ModelSnapshot>() {

        class ModelSnapshot(val model: PrjFileModel?) : Disposable
        {
            override fun dispose() {
            }
        }

        var model: PrjFileModel? = null

        override fun getTarget(): ModelSnapshot {
            return ModelSnapshot(model)
        }

        override fun release() {
            model = null
        }
    }

    companion object{

        private const val TAG = "ElvoLiaPrjModelNode"
        private const val UNSET = -1
        private const val NOT_STARTED = 0
        private const val FIRST_PASS = 1
        private const val SECOND_PASS = 2
        private const val REQUIRED_CALLBACKS = 3
    }

    private val logTag = "ElvoLiaPrjModelNod"

    private val modelHolder = ModelHolder()

    private var filter : MagicEnhanceFilter? = null

    public var bitmap:Bitmap? = null
    public var sourceLocation:FileLocation? = null
    public var targetLocation:FileLocation? = null
    public var sourceImage: Texture2D? = null
    public var level2: Int = 0

    override fun releaseResources() {
        if(null != filter)
        {
            filter?.release()
            filter = null;
        }
    }

    /**
     * Returns the same holder on every call, so consumers read the model that run stores in it.
     */
    override fun createOutput(): ModelHolder {
        return modelHolder
    }

    @Throws(InterruptedException::class)
    override fun run(processProgressCallback: Callback2): TaskResult2 {

        val fl = sourceLocation ?: return TaskResult2.Results.failure(RuntimeException("fl==null cannot create projectFile"))
        val tfl = targetLocation ?: return TaskResult2.Results.failure(RuntimeException("fl==null cannot create projectFile"))
        val preBitmap = bitmap ?: return TaskResult2.Results.failure(RuntimeException("fl==null cannot create projectFile"))
        val tex2d = sourceImage ?: return TaskResult2.Results.failure(RuntimeException("fl==null cannot create projectFile"))

        // The filter is built on the first run and reused after that; releaseResources clears it
        // so a later run builds a new one.
        if(null == filter)
        {
            DebugLog.log("before create filter")
            filter = MagicEnhanceFilter()
            DebugLog.log("create filter")
        }

        var result = 0

        val rc = ContextHolder.getCurrentContext()

        var width = tex2d.width
        var height = tex2d.height

        // Scales so that the longer side becomes 300: a 4000x3000 texture becomes 300x225. Smaller
        // textures keep their size.
        val length = max(width, height)
        if(length > 300)
        {
            width = (width * 300.0f / length).toInt()
            height = (height * 300.0f / length).toInt()
        }

        Log.d("devtrace", "runProcessInProcessThread: $width $height")

        val dstTex = rc.createTexture(width, height)

        // dstTex becomes the render target, so the filter draw lands in it; the framebuffer is
        // unbound before its pixels are read back.
        rc.attachOutput(dstTex)

        DebugLog.log("before add tex")

        filter!!.let{
            it.bindTexture("inputImageTexture", tex2d.id(), 0);
            DebugLog.log("add tex")
            filter!!.draw();
            DebugLog.log("draw");
        }

        rc.unbindFramebuffer()

        val afterBitmap = dstTex.toBitmap()

        rc.releaseTexture(dstTex)

        val mem = ElvoLiaManager.instance

        val id = mem.createPrjFileId()

        // flag counts tasks that succeeded and the latch counts tasks that finished. Copy and
        // depth save count as success when their callback gets true, and import counts when it
        // delivers a non-null model.
        val flag = AtomicInteger(0)

        val cdl = CountDownLatch(REQUIRED_CALLBACKS)

        val returnVerifier: (Boolean) -> Unit = {
            if (it) {
                flag.incrementAndGet()
            }
            cdl.countDown()
        }

        mem.copyFilesAsync(id, fl, tfl, returnVerifier)
        mem.saveDepthAsync(id, level2, preBitmap, returnVerifier)
        // Every callback releases the latch once, so waiting on it guarantees the model is
        // set before picType is written.
        mem.importProjectAsync(id, fl) {
            it?.let { prjModel ->
                flag.incrementAndGet()
                modelHolder.model = prjModel
            }
            cdl.countDown()
        }

        var maxCount = 0
        var minCount = 0

        // The scan runs on this thread while the three tasks are in flight. Only the red channel
        // is sampled: values above 230 count as very bright and values below 25 as very dark.
        val pixels = afterBitmap.width * afterBitmap.height

        for (x in 0 until afterBitmap.width)
        {
            for (y in 0 until afterBitmap.height)
            {
                val rgb = afterBitmap.getPixel(x, y)
                val red = Color.red(rgb)
                result += red
                when {
                    red > 230 -> maxCount++
                    red < 25 -> minCount++
                }
            }
        }
        afterBitmap.recycle()
        var isOverExposed = false
        var isDark = false
        val average = (result * 1.0f / pixels).toInt()
        val maxPercent = maxCount * 1.0f / pixels
        val minPercent = minCount * 1.0f / pixels

        cdl.await()

        // Classify the downscaled render by average brightness and the share of very bright / very dark pixels
        Log.d(logTag, "runProcessInProcessThread: 过曝像素$maxCount 过暗像素$minCount")
        Log.d(logTag, "runProcessInProcessThread: 平均亮度$average 过曝比例$maxPercent 过暗比例$minPercent")
        // Overexposed when the average is above 180 or more than 15% of pixels are very bright;
        // dark when the average is below 60 or more than 15% are very dark.
        if(average <= 180 && !(maxPercent > 0.15))
        {
        }
        else{
            Log.d(logTag, "runProcessInProcessThread: 第一次判断为过曝")
            isOverExposed = true
        }

        if(average < 60 || minPercent > 0.15)
        {
            Log.d(logTag, "runProcessInProcessThread: 第一次判断为暗")
            isDark = true
        }

        // When both flags hold, a type is set only for an average from 61 to 179, and the larger
        // share wins: average 120, bright 0.20 and dark 0.18 give overexposed. Outside that range
        // picType is left unchanged.
        if(isOverExposed && isDark)
        {
            if(average in 61..179) {
                val isOver = maxPercent > minPercent
                Log.d(logTag, "runProcessInProcessThread: 第二次判断为${if (isOver)"过曝" else "过暗"}")
                modelHolder.model?.apply {
                    renderModel.elvoLiaModel.picType = if(isOver) ElvoLiaModel.overExposedPicType() else ElvoLiaModel.darkPicType()
                }
            }
        }else if(isOverExposed || isDark)
        {
            val isOver = isOverExposed
            Log.d(logTag, "runProcessInProcessThread: 第二次判断为${if (isOver)"过曝" else "过暗"}")
            modelHolder.model?.apply {
                renderModel.elvoLiaModel.picType = if(isOver) ElvoLiaModel.overExposedPicType() else ElvoLiaModel.darkPicType()
            }
        }

        // Any failed task leaves flag below 3 and fails the run, even though picType may already
        // have been written to the imported model.
        if(flag.get() != REQUIRED_CALLBACKS)
        {
            return TaskResult2.Results.failure(RuntimeException("create project file fail!!"))
        }

        return TaskResult2.Results.pending()
    }
}
