/*
 * Renders a small freeze-mask texture, with a long side of 256, from the current face landmarks,
 * and caches it per pair of flags. updateFaces stores the faces and frame size, and drops the
 * cache when the faces change. obtainFreezeTexture then clears a new texture to opaque black,
 * optionally draws a border pass, and for each face builds a ring mesh. FreezeMeshRenderer draws
 * that mesh into the same texture. Call updateFaces before obtaining a texture, and call release
 * when done, which frees the cache and both GL programs.
 */
package app.render6

import android.graphics.PointF
import android.opengl.GLES30
import app.bezier.ContourGenerator
import app.bezier.GeometryUtils
import app.bytes.VertexBuffers
import gl.filter.GlProgram
import landmark.FaceLandmarks
import landmark.FaceLandmarksList
import app.math.RenderContext
import app.math.Texture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

class FaceFreezeProcessor(private val fboAdapter: RenderContext) {

    private val freezeRenderer: FreezeMeshRenderer = FreezeMeshRenderer()
    private val borderShader: GlFilter2 = GlFilter2("", "")

    private var faces: FaceLandmarksList = FaceLandmarksList.empty()
    private var cachedTexture: Texture? = null
    /**
     * These hold the last frame size and only set the mask's aspect ratio; zero or negative input
     * falls back to 256.
     */
    private var width = 256
    private var height = 256

    // 缓存 key，用于区分不同的冻结效果开关组合
    private var cacheKey: String = ""

    /**
     * Only a change of faces drops the cache. A new size alone keeps the cached texture until the
     * flag combination changes.
     */
    fun updateFaces(value: FaceLandmarksList, width: Int, height: Int) {
        if (faces != value) {
            cachedTexture?.release()
            cachedTexture = null
        }
        faces = value
        this.width = if (width <= 0) 256 else width
        this.height = if (height <= 0) 256 else height
    }

    /**
     * 生成（或拿到缓存的）冻结纹理。
     */
    fun obtainFreezeTexture(isBorderFreeze: Boolean, isFaceFreeze: Boolean): Texture {
        // 检查缓存，如果缓存存在且与当前参数匹配，直接返回缓存纹理
        if (cachedTexture != null && cacheKey == buildCacheKey(isBorderFreeze, isFaceFreeze)) {
            // This is the cache hit: the texture was built for the same two flags since the faces
            // last changed, and it is retained before being handed out.
            return cachedTexture!!.retain()
        }

        // 缓存释放
        cachedTexture?.release()
        cachedTexture = null
        // The key is recorded before rendering, so the next call with the same flags hits the
        // cache.
        cacheKey = buildCacheKey(isBorderFreeze, isFaceFreeze)

        // Example: a 1080x1920 frame gives ratio 256/1920 ≈ 0.1333 and scaledWidth = round(144) =
        // 144. Because width is not greater than height, the texture is 144x256.
        val longSide = 256
        val ratio = longSide * 1f / max(width, height)

        val scaledWidth = round(ratio * min(width, height)).toInt()
        val texWidth = if (width > height) longSide else scaledWidth
        val texHeight = if (width > height) scaledWidth else longSide
        val texture = fboAdapter.createTexture(texWidth, texHeight)

        fboAdapter.attachOutput(texture)

        // Every texel starts as opaque black. Later passes draw on top of this.
        GLES30.glClearColor(0f, 0f, 0f, 1f)
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)

        fboAdapter.unbindFramebuffer()

        if (isBorderFreeze) {
            // 准备多边形黑边
            fboAdapter.attachOutput(texture)
            // Twenty texels of border go to the shader as fractions of the texture size. See
            // applyBorder.
            borderShader.setDrawCallback { program -> applyBorder(20f, texWidth, texHeight, program) }
            borderShader.draw()
            fboAdapter.unbindFramebuffer()
        }

        // 生成带轮廓的冻结区域mesh
        if (isFaceFreeze) {
            if (faces.count > 0) {
                val pointFs = ArrayList<PointF>()
                for (f in 0 until faces.count) {
                    pointFs.clear()
                    val face = faces.faces[f]
                    // 前 33 个原始关键点
                    for (i in 0 until 33) {
                        pointFs.add(scaledPoint(face, texWidth, texHeight, i))
                    }
                    // 脸部轮廓，逆序加入
                    val contour85: List<PointF> =
                        ContourGenerator.buildFaceOutlinePath(face.points, texWidth, texHeight)
                    // The outline points are appended last-to-first, so the ring continues from
                    // the landmark points in one winding.
                    for (i in contour85.size - 1 downTo 0) {
                        pointFs.add(contour85[i])
                    }
                    // 以第 46 个关键点为中心，向两侧偏移
                    val origin = scaledPoint(face, texWidth, texHeight, 46)
                    val innerList: MutableList<PointF> = mutableListOf()
                    (0 until pointFs.size).forEach {
                        val p = pointFs[it]
                        // Every ring point gets an inner copy at signed distance -8 and an outer
                        // copy at 3, both passed to offsetFromCenter with the same origin.
                        val pInside = GeometryUtils.offsetFromCenter(p, origin, -8.0f)
                        innerList.add(pInside)
                    }
                    val outerList: MutableList<PointF> = mutableListOf()
                    (0 until pointFs.size).forEach {
                        val p = pointFs[it]
                        val pOutside = GeometryUtils.offsetFromCenter(p, origin, 3.0f)
                        outerList.add(pOutside)
                    }
                    // With n = pointFs.size, the vertex layout is: index 0 is the origin, 1..n is
                    // the outer ring, and n+1..2n is the inner ring.
                    val mergeList = mutableListOf<PointF>()
                    mergeList.add(origin)
                    mergeList.addAll(outerList)
                    mergeList.addAll(innerList)

                    val position = VertexBuffers.createPointBuffer(
                        mergeList,
                        texWidth.toFloat(),
                        texHeight.toFloat()
                    )
                    // 轮廓值，区分轮廓内外
                    val freezeBuffer = ByteBuffer.allocateDirect(mergeList.size * 4 * 2)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer()

                    // Two floats per vertex. The origin and the outer ring get 1.0, which is 2n+2
                    // floats, and the inner ring gets 0.0, which is 2n floats. That fills exactly
                    // (2n+1)*2 floats.
                    val outsideValue = FloatArray(outerList.size * 2 + 2) { 1.0f } // outside border
                    freezeBuffer.put(outsideValue)
                    val insideValue = FloatArray(innerList.size * 2) { 0.0f }    // inside
                    freezeBuffer.put(insideValue)
                    // The put calls advanced the position to the end; rewinding lets the attribute
                    // read start at vertex 0.
                    freezeBuffer.rewind()
                    val indices = mutableListOf<Int>()
                    (0 until pointFs.size).forEach {
                        indices.addAll(
                            listOf(
                                0,
                                it + 1,
                                ((it + 1) % pointFs.size) + 1,
                                it + 1,
                                ((it + 1) % pointFs.size) + 1,
                                it + 1 + pointFs.size,
                                ((it + 1) % pointFs.size) + 1,
                                it + 1 + pointFs.size,
                                ((it + 1) % pointFs.size) + 1 + pointFs.size
                            )
                        )
                    }
                    val indicesBuffer = IntBuffer.wrap(indices.toIntArray())

                    // Each face is drawn into the same texture, so the meshes of several faces
                    // combine through the renderer's blending.
                    fboAdapter.attachOutput(texture)
                    freezeRenderer.setPositionBuffer(position)
                    freezeRenderer.setFreezeBuffer(freezeBuffer)
                    freezeRenderer.setIndicesBuffer(indicesBuffer)
                    freezeRenderer.draw()
                    fboAdapter.unbindFramebuffer()
                }
            }
        }

        // 缓存这次生成的
        cachedTexture = texture.retain()
        return texture
    }

    // 构建缓存 key
    private fun buildCacheKey(isBorderFreeze: Boolean, isFaceFreeze: Boolean): String {
        // This yields, for example, "isBorderFreeze=true_isFaceFreeze=false".
        return "isBorderFreeze=${isBorderFreeze}_isFaceFreeze=${isFaceFreeze}"
    }

    /**
     * This frees the cached texture and both programs. After it, the processor has no programs to
     * draw with.
     */
    fun release() {
        cachedTexture?.release()
        cachedTexture = null
        borderShader.release()
        freezeRenderer.release()
    }

    companion object {
        /**
         * The landmark pointIndex is stored at points[2*pointIndex] and points[2*pointIndex+1].
         * These are multiplied by the texture width and height.
         */
        private fun scaledPoint(face: FaceLandmarks, texW: Int, texH: Int, pointIndex: Int): PointF {
            val base = pointIndex * 2
            return PointF(
                face.points[base] * texW,
                face.points[base + 1] * texH
            )
        }

        private fun applyBorder(
            borderSize: Float,
            texWidth: Int,
            texHeight: Int,
            program: GlProgram
        ) {
            // The border is passed in texture-coordinate units: 20/144 ≈ 0.139 across and 20/256 ≈
            // 0.078 down for a 144x256 texture.
            program.setUniform2f("border", borderSize / texWidth, borderSize / texHeight)
        }
    }
}
