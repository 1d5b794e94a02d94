/*
 * Warps a face region in four GPU passes and returns the result as a new texture. First a triangle
 * mesh from a FaceWarp redraws the input, then an OffsetRenderer pass runs over it. Next a shader
 * draws a set of landmark-based push steps, and a second OffsetRenderer pass follows. Each pass
 * copies its input to get an output texture, attaches it, draws and unbinds, then releases the
 * texture it consumed, so only the returned texture stays alive. buildSteps picks one of three
 * step layouts (cheek, brow or eye) from the FaceWarp deltas and uploads them as shader uniforms.
 */
package app.face

import android.graphics.PointF
import app.bezier.GeometryUtils
import app.gl.GlUtil
import app.math.RenderContext
import app.math.Texture
import app.render6.GlFilter2
import shaders.ReshapeShaders

/**
 * Holds the GPU resources shared across frames: a shader filter built at construction and an
 * OffsetRenderer created on first use. Call release when done with both.
 */
class LipsReshapeStep {
    /**
     * Filter whose program draws the step arrays set up in buildSteps. It is built once with the
     * object and freed only in release.
     */
    val range = GlFilter2(GlUtil.loadShader(ReshapeShaders.VERTEX_SHADER), GlUtil.loadShader(ReshapeShaders.FRAGMENT_SHADER))
    /**
     * Created lazily by process and set back to null by release, so a call to process after
     * release builds a new one.
     */
    var pass: OffsetRenderer? = null
    /**
     * Float copy of pi, used for the step rotation angles (pi/4, pi/6, pi/18).
     */
    val pi = Math.PI.toFloat()

    /**
     * Frees the filter and, if one exists, the OffsetRenderer. Clearing the field lets a later
     * process call rebuild it instead of drawing with a freed renderer.
     */
    fun release() {
        range.release()
        pass?.let {
            it.release()
            pass = null
        }
    }

    /**
     * Runs the four passes and returns a texture owned by the caller. offsetTexture is released in
     * here, so the caller must not use it after this call. The FaceWarp's points are cleared at
     * the end, so its positions, texture coordinates, triangles and deltas must be filled in again
     * before the next call.
     */
    fun process(
        fboAdapter: RenderContext,
        offsetTexture: Texture,
        lipsReshapeVertexProcessor2: FaceWarp, faceReshapeSimpleFilter: OverlayTextureFilter
    ): Texture {
        // The mesh draw takes vertex positions from ndcPoints, sampling coordinates from
        // viewPoints and triangles from triangles, so all three must describe the same vertices.
        faceReshapeSimpleFilter.setPositions(lipsReshapeVertexProcessor2.ndcPoints)
        faceReshapeSimpleFilter.setTexCoords(lipsReshapeVertexProcessor2.viewPoints)
        faceReshapeSimpleFilter.setIndices(lipsReshapeVertexProcessor2.triangles)
        // This local pass hides the pass field. From here on, bare pass is the mesh output texture
        // and this.pass is the OffsetRenderer.
        val pass = fboAdapter.copyTexture(offsetTexture)
        fboAdapter.attachOutput(pass)
        faceReshapeSimpleFilter.drawTexture(offsetTexture.textureId)
        fboAdapter.unbindFramebuffer()
        // The input is no longer needed once the mesh has been drawn from it.
        offsetTexture.release()
        // OffsetRenderer is created on first use and then reused on later frames.
        if (null == this.pass) {
            this.pass = OffsetRenderer()
        }
        // Second pass: the OffsetRenderer draws the mesh result into temp.
        val temp = fboAdapter.copyTexture(pass)
        fboAdapter.attachOutput(temp)
        this.pass!!.drawOffset(pass)
        fboAdapter.unbindFramebuffer()
        // The mesh result is released only after drawOffset has read it.
        pass.release()
        // Third pass: buildSteps binds temp as the shader's input and draws into temp1, which
        // stays attached while the range filter draws.
        val temp1 = fboAdapter.copyTexture(temp)
        fboAdapter.attachOutput(temp1)
        buildSteps(temp, lipsReshapeVertexProcessor2)
        fboAdapter.unbindFramebuffer()
        temp.release()
        // Fourth pass: the same OffsetRenderer runs again, this time on the step-warped image.
        val textureTemp = fboAdapter.copyTexture(temp1)
        fboAdapter.attachOutput(textureTemp)
        this.pass!!.drawOffset(temp1)
        fboAdapter.unbindFramebuffer()
        temp1.release()
        // Clearing the points after the last draw means stale landmarks are not reused on the next
        // frame.
        lipsReshapeVertexProcessor2.clearPoints()
        return textureTemp
    }

    /**
     * Fills five parallel arrays with one entry per step: start point, end point, action type,
     * intensity and radius. Then it draws inputTexture with them through the range filter into
     * whatever framebuffer is attached. Points are read by fixed landmark indices up to 259, so
     * points must hold at least 260 entries. Which layout is built depends on cheekDelta, eyeDelta
     * and browDelta, each read as a two-element array.
     */
    fun buildSteps(inputTexture: Texture, lipsReshapeVertexProcessor2: FaceWarp) {
        var stepNum = 0
        val cheek = lipsReshapeVertexProcessor2.cheekDelta
        val eye = lipsReshapeVertexProcessor2.eyeDelta
        val brow = lipsReshapeVertexProcessor2.browDelta
        val points = lipsReshapeVertexProcessor2.points
        // Only four steps are used when the cheek delta is zero and the eye delta is not; every
        // other case uses 18. With cheek (0,0) and eye (0,0), the brow layout runs with 18 steps.
        // If brow is also zero, every intensity ends up zero.
        if (cheek[0] == 0.0f && cheek[1] == 0.0f && (eye[0] != 0.0f || eye[1] != 0.0f)) {
            stepNum = 4
        } else {
            stepNum = 18
        }
        // The arrays are sized to stepNum, and stepNum is also sent as RealStep. This makes the
        // array lengths and the uploaded counts agree in every branch.
        val startPoints = Array(stepNum) { PointF() }
        val endPoints = Array(stepNum) { PointF() }
        val actionTypes = IntArray(stepNum) { 0 }
        val intensities = FloatArray(stepNum) { 0f }
        val radiuses = FloatArray(stepNum) { 0f }
        // Cheek layout, taken whenever either cheek component is non-zero, even if eye or brow
        // values are set too.
        if (cheek[0] != 0.0f || cheek[1] != 0.0f) {
            val indexes = intArrayOf(0, 2, 4, 6, 8, 10, 12, 14, 16)
            val indexes2 = intArrayOf(1, 3, 5, 7, 9, 11, 13, 15, 17)
            // dis is the distance between landmarks 255 and 223. It sets the scale for every
            // radius in this branch and for the reach of steps 4 and 5.
            val dis = GeometryUtils.distance(points[255], points[223])
            // Steps 0 to 3 start at the midpoint of a landmark pair. Each ends at the pair's
            // second landmark turned by pi/4 about that midpoint, with alternating sign from step
            // to step.
            startPoints[0] = GeometryUtils.lerpPoint(points[258], points[259], 0.5f)
            endPoints[0] =
                GeometryUtils.addPoints(
                    GeometryUtils.rotatePoint(
                        GeometryUtils.subtractPoints(
                            points[259],
                            startPoints[0]
                        ), pi / 4.0f
                    ), startPoints[0]
                )
            startPoints[1] = GeometryUtils.lerpPoint(points[242], points[243], 0.5f)
            endPoints[1] =
                GeometryUtils.addPoints(
                    GeometryUtils.rotatePoint(
                        GeometryUtils.subtractPoints(
                            points[243],
                            startPoints[1]
                        ), -pi / 4.0f
                    ), startPoints[1]
                )
            startPoints[2] = GeometryUtils.lerpPoint(points[235], points[234], 0.5f)
            endPoints[2] =
                GeometryUtils.addPoints(
                    GeometryUtils.rotatePoint(
                        GeometryUtils.subtractPoints(
                            points[234],
                            startPoints[2]
                        ), pi / 4.0f
                    ), startPoints[2]
                )
            startPoints[3] = GeometryUtils.lerpPoint(points[243], points[244], 0.5f)
            endPoints[3] =
                GeometryUtils.addPoints(
                    GeometryUtils.rotatePoint(
                        GeometryUtils.subtractPoints(
                            points[244],
                            startPoints[3]
                        ), -pi / 4f
                    ), startPoints[3]
                )
            // Steps 4 and 5 pass the unit direction toward a midpoint of 223 with 224 or 222 to
            // lerpPoint with factor 2*dis. Their reach therefore follows dis rather than the gap
            // between those landmarks.
            startPoints[4] = points[238]
            endPoints[4] = GeometryUtils.lerpPoint(
                points[238], GeometryUtils.addPoints(
                    points[238],
                    GeometryUtils.normalize(
                        GeometryUtils.subtractPoints(
                            GeometryUtils.lerpPoint(points[223], points[224], 0.5f),
                            points[238]
                        )
                    )
                ), 2 * dis
            )
            startPoints[5] = points[240]
            endPoints[5] = GeometryUtils.lerpPoint(
                points[240], GeometryUtils.addPoints(
                    points[240],
                    GeometryUtils.normalize(
                        GeometryUtils.subtractPoints(
                            GeometryUtils.lerpPoint(points[223], points[222], 0.5f),
                            points[240]
                        )
                    )
                ), 2 * dis
            )
            // Steps 6 and 7 start a third of the way from 206 and 208 toward 237 and 241. Both end
            // at midpoints that share landmark 46.
            startPoints[6] =
                GeometryUtils.lerpPoint(points[206], points[237], 0.333333f)
            endPoints[6] = GeometryUtils.lerpPoint(points[46], points[47], 0.5f)
            startPoints[7] =
                GeometryUtils.lerpPoint(points[208], points[241], 0.333333f)
            endPoints[7] = GeometryUtils.lerpPoint(points[46], points[51], 0.5f)
            startPoints[8] = points[206]
            endPoints[8] = GeometryUtils.lerpPoint(points[237], points[238], 0.5f)
            startPoints[9] = points[208]
            endPoints[9] = GeometryUtils.lerpPoint(points[240], points[241], 0.5f)
            // Steps 10 and 11 call lerpPoint with a factor of 2.0, outside the 0 to 1 range used
            // elsewhere, with 257 and 253 as the first arguments.
            startPoints[10] = points[226]
            endPoints[10] =
                GeometryUtils.lerpPoint(
                    points[257],
                    GeometryUtils.lerpPoint(points[227], points[226], 0.5f), 2.0f
                )
            startPoints[11] = points[220]
            endPoints[11] =
                GeometryUtils.lerpPoint(
                    points[253],
                    GeometryUtils.lerpPoint(points[220], points[219], 0.5f), 2.0f
                )
            // Steps 12 and 13 cross over: 237 pushes toward 240 and 241 pushes toward 238.
            startPoints[12] = points[237]
            endPoints[12] = points[240]
            startPoints[13] = points[241]
            endPoints[13] = points[238]
            startPoints[14] = GeometryUtils.lerpPoint(points[259], points[258], 0.5f)
            endPoints[14] = points[254]
            startPoints[15] = GeometryUtils.lerpPoint(points[242], points[243], 0.5f)
            endPoints[15] = points[238]
            // Step 17 is set before step 16 because endPoints[16] is built from step 17's start
            // and end. Moving this below step 16 would make it read blank PointF values.
            startPoints[17] = GeometryUtils.lerpPoint(points[254], points[255], 0.5f)
            endPoints[17] = GeometryUtils.lerpPoint(points[222], points[221], 0.5f)
            startPoints[16] = GeometryUtils.lerpPoint(points[238], points[239], 0.5f)
            // Step 16 takes step 17's vector, turns it by the negated unsigned angle between that
            // vector and the 255 to 223 vector, and places the result at the midpoint of 238 and
            // 239.
            endPoints[16] =
                GeometryUtils.addPoints(
                    startPoints[16],
                    GeometryUtils.rotatePoint(
                        GeometryUtils.subtractPoints(
                            endPoints[17],
                            startPoints[17]
                        ), -GeometryUtils.unsignedAngle(
                            GeometryUtils.subtractPoints(
                                points[223],
                                points[255]
                            ), GeometryUtils.subtractPoints(endPoints[17], startPoints[17])
                        )
                    )
                )
            // Radii are multiples of dis/20. For dis = 100, interval is 5, so steps 0-3 get 50,
            // 4-7 get 45, 8-9 get 65 and 10-17 get 55.
            val interval = dis / 20.0f
            // Even steps follow cheek[0] and odd steps follow cheek[1]. Steps 0 to 3 use 0.48 and
            // the rest use 0.047, so cheek[0] = 1 gives intensity 0.48 at step 0 and 0.047 at step
            // 4.
            for (i in indexes) {
                actionTypes[i] = 0
                if (i < 4) {
                    intensities[i] = cheek[0] * 0.48f
                } else {
                    intensities[i] = cheek[0] * 0.047f
                }
            }
            for (i in indexes2) {
                actionTypes[i] = 0
                if (i < 4) {
                    intensities[i] = cheek[1] * 0.48f
                } else {
                    intensities[i] = cheek[1] * 0.047f
                }
            }
            for (i in 0..3) {
                radiuses[i] = interval * 10
            }
            for (i in 4..7) {
                radiuses[i] = interval * 9.0f
            }
            for (i in 8..9) {
                radiuses[i] = interval * 13.0f
            }
            for (i in 10..17) {
                radiuses[i] = interval * 11.0f
            }
        } else {
            // Brow layout, used when both cheek and eye deltas are zero. The other case, eye
            // non-zero, builds the four-step layout below.
            if (eye[0] == 0.0f && eye[1] == 0.0f) {
                // start0 is the mean of the 255-223 and 207-239 distances. For distances 80 and 40
                // it is 60. Every end offset and radius in this branch is a multiple of it.
                val start0 =
                    (GeometryUtils.distance(points[255], points[223]) + GeometryUtils.distance(
                        points[207],
                        points[239]
                    )) / 2.0f
                // Steps 0 and 1 start between the midpoints of 206/207 and 238/239, and between
                // 208/207 and 240/239. They move start0 along the 239-to-207 direction turned by
                // -pi/6 and +pi/6.
                val start1 = GeometryUtils.lerpPoint(
                    GeometryUtils.lerpPoint(points[206], points[207], 0.5f),
                    GeometryUtils.lerpPoint(points[238], points[239], 0.5f), 0.5f
                )
                startPoints[0] = start1
                val end1 = GeometryUtils.addPoints(
                    start1,
                    GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[207],
                                    points[239]
                                ), -pi / 6.0f
                            )
                        ), start0
                    )
                )
                endPoints[0] = end1
                val start2 = GeometryUtils.lerpPoint(
                    GeometryUtils.lerpPoint(points[208], points[207], 0.5f),
                    GeometryUtils.lerpPoint(points[240], points[239], 0.5f), 0.5f
                )
                startPoints[1] = start2
                val end2 = GeometryUtils.addPoints(
                    start2,
                    GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[207],
                                    points[239]
                                ), pi / 6.0f
                            )
                        ), start0
                    )
                )
                endPoints[1] = end2
                // Steps 2 and 3 use the 255-to-223 direction turned by ±pi/6, with a longer reach
                // of 1.3*start0.
                startPoints[2] = GeometryUtils.lerpPoint(points[225], points[226], 0.5f)
                endPoints[2] =
                    GeometryUtils.addPoints(
                        startPoints[2], GeometryUtils.scalePoint(
                            GeometryUtils.normalize(
                                GeometryUtils.rotatePoint(
                                    GeometryUtils.subtractPoints(
                                        points[223],
                                        points[255]
                                    ), pi / 6.0f
                                )
                            ), 1.3f * start0
                        )
                    )
                val start3 = GeometryUtils.lerpPoint(points[221], points[220], 0.5f)
                startPoints[3] = start3
                val end3 = GeometryUtils.addPoints(
                    start3, GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[223],
                                    points[255]
                                ), -pi / 6.0f
                            )
                        ), 1.3f * start0
                    )
                )
                endPoints[3] = end3
                // Steps 4 and 5 start a third and two thirds of the way from 224 to 222. Both move
                // 0.625*start0 along the unrotated 255-to-223 direction.
                val start4 =
                    GeometryUtils.lerpPoint(points[224], points[222], 0.333333f)
                startPoints[4] = start4
                val end4 = GeometryUtils.addPoints(
                    start4, GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.subtractPoints(
                                points[223],
                                points[255]
                            )
                        ), 0.625f * start0
                    )
                )
                endPoints[4] = end4
                val start5 =
                    GeometryUtils.lerpPoint(points[224], points[222], 0.666666f)
                startPoints[5] = start5
                val end5 = GeometryUtils.addPoints(
                    start5, GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.subtractPoints(
                                points[223],
                                points[255]
                            )
                        ), 0.625f * start0
                    )
                )
                endPoints[5] = end5
                // Steps 6 and 7 start a quarter and three quarters of the way from 206 to 208.
                // Both end at the same point, two thirds of the way from 207 toward 49.
                val start6 = GeometryUtils.lerpPoint(points[206], points[208], 0.25f)
                startPoints[6] = start6
                val end6 = GeometryUtils.lerpPoint(points[207], points[49], 0.666666f)
                endPoints[6] = end6
                val start7 = GeometryUtils.lerpPoint(points[206], points[208], 0.75f)
                startPoints[7] = start7
                val end7 = GeometryUtils.lerpPoint(points[207], points[49], 0.666666f)
                endPoints[7] = end7
                // Steps 8 and 9 use the same turned directions as steps 0 and 1, with half the
                // reach.
                startPoints[8] = points[202]
                endPoints[8] = GeometryUtils.addPoints(
                    points[202], GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[207],
                                    points[239]
                                ), -pi / 6.0f
                            )
                        ), start0 * 0.5f
                    )
                )
                startPoints[9] = points[212]
                endPoints[9] = GeometryUtils.addPoints(
                    points[212], GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[207],
                                    points[239]
                                ), pi / 6.0f
                            )
                        ), start0 * 0.5f
                    )
                )
                val start10 = GeometryUtils.lerpPoint(
                    GeometryUtils.lerpPoint(points[224], points[223], 0.5f),
                    GeometryUtils.lerpPoint(points[256], points[255], 0.5f), 0.5f
                )
                startPoints[10] = start10
                val end10 = GeometryUtils.addPoints(
                    start10, GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[223],
                                    points[255]
                                ), pi / 6.0f
                            )
                        ), 0.625f * start0
                    )
                )
                endPoints[10] = end10
                val start11 = GeometryUtils.lerpPoint(
                    GeometryUtils.lerpPoint(points[222], points[223], 0.5f),
                    GeometryUtils.lerpPoint(points[254], points[255], 0.5f), 0.5f
                )
                startPoints[11] = start11
                val end11 = GeometryUtils.addPoints(
                    start11, GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[223],
                                    points[255]
                                ), -pi / 6.0f
                            )
                        ), 0.625f * start0
                    )
                )
                endPoints[11] = end11
                // Steps 12 and 13 are derived from steps 1, 7, 0 and 6, so those must be set
                // first. Both use lerpPoint factor 2.0 and end at landmark 49.
                startPoints[12] = GeometryUtils.lerpPoint(startPoints[1], startPoints[7], 2.0f)
                endPoints[12] = points[49]
                startPoints[13] = GeometryUtils.lerpPoint(startPoints[0], startPoints[6], 2.0f)
                endPoints[13] = points[49]
                // Steps 14 and 15 move 199 and 215 directly away from 207 by 1.6*start0.
                startPoints[14] = points[199]
                endPoints[14] =
                    GeometryUtils.addPoints(
                        points[199], GeometryUtils.scalePoint(
                            GeometryUtils.normalize(
                                GeometryUtils.subtractPoints(
                                    points[199], points[207]
                                )
                            ), 1.6f * start0
                        )
                    )
                startPoints[15] = points[215]
                endPoints[15] =
                    GeometryUtils.addPoints(
                        points[215], GeometryUtils.scalePoint(
                            GeometryUtils.normalize(
                                GeometryUtils.subtractPoints(
                                    points[215],
                                    points[207]
                                )
                            ), 1.6f * start0
                        )
                    )
                // Steps 16 and 17 use lerpPoint factor 1.2 from 255. Their ends reuse the same
                // start with factor 1.8, so each start must be assigned before its end.
                startPoints[16] = GeometryUtils.lerpPoint(
                    points[255], GeometryUtils.lerpPoint(
                        points[227],
                        points[228],
                        0.5f
                    ), 1.2f
                )
                endPoints[16] = GeometryUtils.lerpPoint(points[255], startPoints[16], 1.8f)
                startPoints[17] = GeometryUtils.lerpPoint(
                    points[255], GeometryUtils.lerpPoint(
                        points[219],
                        points[218],
                        0.5f
                    ), 1.2f
                )
                endPoints[17] = GeometryUtils.lerpPoint(points[255], startPoints[17], 1.8f)
                val indexes =
                    intArrayOf(0, 2, 4, 6, 8, 10, 12, 14, 16)
                val indexes2 =
                    intArrayOf(1, 3, 5, 7, 9, 11, 13, 15, 17)
                // The test also lists odd indices, but this loop only visits even ones, so
                // jawScale applies here to steps 0, 6 and 12. For brow[0] = 1 and jawScale = 0.5,
                // step 0 gets 0.029 and step 2 gets 0.058.
                for (index in indexes) {
                    actionTypes[index] = 0
                    intensities[index] =
                        brow[0] * 0.058f
                    if (index == 0 || index == 1 || index == 6 || index == 7 || index == 12 || index == 13) {
                        intensities[index] *= lipsReshapeVertexProcessor2.jawScale
                    }
                }
                // The odd loop likewise scales only steps 1, 7 and 13 by jawScale.
                for (index in indexes2) {
                    actionTypes[index] = 0
                    intensities[index] =
                        brow[1] * 0.058f
                    if (index == 0 || index == 1 || index == 6 || index == 7 || index == 12 || index == 13) {
                        intensities[index] *= lipsReshapeVertexProcessor2.jawScale
                    }
                }
                // With start0 = 60, steps 0-13 get radius 75, steps 14-15 get 93.75 (1.25 squared
                // times start0) and steps 16-17 get 60.
                for (i in 0..13) {
                    radiuses[i] = start0 * 1.25f
                }
                for (i in 14..15) {
                    radiuses[i] = start0 * 1.25f * 1.25f
                }
                for (i in 16..17) {
                    radiuses[i] = start0
                }
            } else {
                // Eye layout, four steps, used when cheek is zero and eye is not. start8 is
                // computed the same way as start0 in the brow layout.
                val start8 =
                    (GeometryUtils.distance(points[255], points[223]) + GeometryUtils.distance(
                        points[207],
                        points[239]
                    )) / 2.0f
                // Each step moves a landmark 2*start8 along the 255-to-223 direction, turned by
                // +pi/4, +pi/18, -pi/18 and -pi/4 for landmarks 226, 224, 222 and 220.
                startPoints[0] = points[226]
                endPoints[0] = GeometryUtils.addPoints(
                    points[226], GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[223],
                                    points[255]
                                ), pi / 4.0f
                            )
                        ), 2 * start8
                    )
                )
                startPoints[1] = points[224]
                endPoints[1] =
                    GeometryUtils.addPoints(
                        points[224], GeometryUtils.scalePoint(
                            GeometryUtils.normalize(
                                GeometryUtils.rotatePoint(
                                    GeometryUtils.subtractPoints(
                                        points[223],
                                        points[255]
                                    ), pi / 18.0f
                                )
                            ), 2 * start8
                        )
                    )
                startPoints[2] = points[222]
                endPoints[2] =
                    GeometryUtils.addPoints(
                        points[222], GeometryUtils.scalePoint(
                            GeometryUtils.normalize(
                                GeometryUtils.rotatePoint(
                                    GeometryUtils.subtractPoints(
                                        points[223],
                                        points[255]
                                    ), -pi / 18.0f
                                )
                            ), 2 * start8
                        )
                    )
                startPoints[3] = points[220]
                endPoints[3] = GeometryUtils.addPoints(
                    points[220], GeometryUtils.scalePoint(
                        GeometryUtils.normalize(
                            GeometryUtils.rotatePoint(
                                GeometryUtils.subtractPoints(
                                    points[223],
                                    points[255]
                                ), -pi / 4.0f
                            )
                        ), 2 * start8
                    )
                )
                // Steps 0 and 1 follow eye[0] and steps 2 and 3 follow eye[1], all with factor
                // 0.037 and radius start8. So eye[0] = 1 gives 0.037.
                for (i in 0..1) {
                    actionTypes[i] = 0
                    intensities[i] =
                        eye[0] * 0.037f
                    radiuses[i] = start8
                }
                for (i in 2..3) {
                    actionTypes[i] = 0
                    intensities[i] =
                        eye[1] * 0.037f
                    radiuses[i] = start8
                }
            }
        }
        // The uniforms go up inside the draw callback. Point arrays are flattened to 2*stepNum
        // floats, and every branch leaves actionType at 0. The input is bound to texture unit 0,
        // and the size comes from the FaceWarp.
        range.drawWithCallback { p ->
            p.setInt("RealStep", stepNum)
            p.setVec2Array("startPoint", stepNum, startPoints.toFloatArray(), 0)
            p.setVec2Array("endPoint", stepNum, endPoints.toFloatArray(), 0)
            p.setIntArray("actionType", actionTypes)
            p.setFloatArray("intensity", intensities)
            p.setFloatArray("radius", radiuses)
            p.setTexture("inputImageTexture", 0, inputTexture.textureId)
            p.setFloat("texWidth", lipsReshapeVertexProcessor2.size.width.toFloat())
            p.setFloat("texHeight", lipsReshapeVertexProcessor2.size.height.toFloat())
        }
    }


    // Flattens the points into interleaved x/y pairs.
    fun Array<PointF>.toFloatArray(): FloatArray {
        val floats = FloatArray(size * 2)
        var index = 0
        // index goes up by two per point, so each pair is written right after the previous one and
        // the array is filled exactly.
        forEach {
            floats[index++] = it.x
            floats[index++] = it.y
        }
        return floats
    }
}
