/*
 * Renders makeup and beauty effects onto one face of a camera texture, using landmark,
 * eye-keypoint and boundary data held in a TileSet session. A caller first supplies frame data
 * through setupFace or startSession, which replaces any earlier session, and then calls renderFace
 * once per face index. renderFace configures MakeupEffects for that face and chains each
 * applicable effect. It can then mask the result through MaskedDrawer, and finally runs each
 * beauty effect through BeautyFilter. Every intermediate texture is released as soon as the next
 * one exists, and the returned texture belongs to the caller.
 */
package app.beauty6

import android.util.Size
import app.face.iris.IrisBoundary
import app.math.ContextHolder
import app.math.Texture
import app.shape.SnapshotHolder
import app.tiles.MakeupEffects
import app.tiles.MaskedDrawer
import app.tiles.TileSet
import beauty.BeautyFilter
import landmark.EyeKeypoints
import landmark.FaceLandmarks
import landmark.FaceLandmarksList
import landmark.FrameData
import imagefilter.BlendFilter
import java.util.HashMap

class FaceEffectPipeline {

    /**
     * Null until startSession runs; the getters below and renderFace dereference it with !!, so
     * they throw when no session is active.
     */
    var session: TileSet? = null

    var faceFilter = MakeupEffects()
    var faceBeautyFilter = BeautyFilter()


    init {
        faceFilter.setContext( ContextHolder.getCurrentContext() )
    }

    /**
     * Prefers the session's backSampler and falls back to primarySampler when it is null.
     */
    val eyePupil: EyeKeypoints?
        get() {
            return session!!.backSampler ?: session!!.primarySampler
        }

    /**
     * Throws when both backTexture and primaryTexture are null.
     */
    val faceArr: FaceLandmarksList
        get() {
            return (session!!.backTexture ?: session!!.primaryTexture )!!
        }

    val acneParam: IrisBoundary?
        get() {
            return session!!.backBuffer ?: session!!.secondaryTexture
        }

    var stickerFilter = BlendFilter()
    var mapFilter = MaskedDrawer()


    fun startSession(
        faceArr280: FaceLandmarksList?,
        eyePupil: EyeKeypoints?,
        acneSegment: FrameData?,
        vssFaceSegment: SnapshotHolder?
    ) {
        // The previous session is released here before the new one is built, so it is not left
        // unreleased when the field is overwritten.
        releaseSession()
        val session = TileSet()
        session.glContext = ContextHolder.getCurrentContext()
        session.renderState = stickerFilter

        session.primaryTexture = faceArr280
        session.primarySampler = eyePupil
        session.currentTexture = acneSegment
        // The secondary boundary is derived from the given eye keypoints, so
        // IrisBoundary.fromEyePupil receives null when none are passed.
        session.secondaryTexture = IrisBoundary.fromEyePupil(eyePupil)

        session.loadTiles(vssFaceSegment)

        // Assigned only after loadTiles returns, so if loading throws the pipeline is left with no
        // session.
        this.session = session

    }

    fun releaseAll(){
        faceFilter.clear()
        faceBeautyFilter.clear()
        stickerFilter.clear()
        mapFilter.release()

        releaseSession()
    }

    fun releaseSession() {
        if (session != null) {
            session!!.release()
            session = null
        }
    }


    fun setupFace(faceArr: FaceLandmarksList, eyePupil: EyeKeypoints?, vssFaceSegment: SnapshotHolder?, acneSegment: FrameData?) {
        // An empty list leaves the current session as it is; otherwise a deepCopy of the list, not
        // the caller's instance, is handed to startSession.
        if (faceArr.count > 0) {
            startSession(FaceLandmarksList.deepCopy(faceArr), eyePupil, acneSegment, vssFaceSegment)
        }
    }

    //渲染人脸
    fun renderFace(
        inputTexture: Texture,
        faceIndex: Int,
        effectParamsMAp: HashMap<Int, MakeupEffects.MakeupEffect>
    ): Texture {

        val faceLandmarksList = faceArr
        val tiles = session!!.primaryTexture

        //人脸
        if (faceIndex >= faceLandmarksList.count || faceIndex >= tiles!!.count) {
            // An index beyond either list returns the input with one extra reference, so the
            // caller can release the result the same way on every path; with 2 faces, faceIndex 2
            // takes this path.
            return inputTexture.retain()
        }


        //设置面部滤镜参数
        faceFilter.setEffectParams(effectParamsMAp)
        faceFilter.setIrisBoundary(null)
        val face: FaceLandmarks = faceLandmarksList.faces[faceIndex]
        val landmarkStruct = tiles.faces[faceIndex]
        // Both 80-float buffers stay zero-filled when their sampler is null.
        val eyeKeypoints = FloatArray(80)
        val eyePupil = eyePupil
        eyePupil?.fillKeypoints(faceIndex, eyeKeypoints)
        val lipKeypoints = FloatArray(80)
        val primarySampler = session!!.primarySampler
        primarySampler?.fillKeypoints(faceIndex, lipKeypoints)

        //痘痘参数
        val acneFrame = acneParam?.getFaceBoundary(faceIndex)
        val faceTexture = session!!.secondaryTexture?.getFaceBoundary(faceIndex)


        //设置一下眼部信息
        faceFilter.applyFace(
            face,
            landmarkStruct,
            eyeKeypoints,
            lipKeypoints,
            Size(inputTexture.width, inputTexture.height),
            faceIndex,
            acneFrame,
            faceTexture
        )


        // This extra reference is what the first release inside the loop consumes, so the caller's
        // own reference to inputTexture is kept.
        var currentDrawTexture: Texture = inputTexture.retain()


        //挂载的滤镜效果
        val effects = faceFilter.effects

        val faceTile = session!!.getTile(faceIndex)

        for (effect in effects) {
            if (effect.shouldApply()) {
                effect.context = ContextHolder.getCurrentContext()
                val textureWrapper = effect.process(currentDrawTexture)
                currentDrawTexture.release()
                currentDrawTexture = textureWrapper
            }
        }

        // Masking runs only when this face has a tile and mapFilter accepts the effect list; it
        // draws from both the untouched input and the processed texture, limited by the tile's
        // buffer and rect.
        val applyMapEffect = faceTile != null && mapFilter.allMatch(effects)
        if (applyMapEffect) {
            val drawMasked = mapFilter.drawMasked(
                ContextHolder.getCurrentContext(),
                inputTexture,
                currentDrawTexture,
                faceTile!!.buffer,
                faceTile.toRectF()
            )
            currentDrawTexture.release()
            currentDrawTexture = drawMasked
        }

        //美颜
        val portraitEffect = faceFilter.effects2
        for (beautyEffect in portraitEffect.values) {
            // Each beauty pass renders into a fresh copy: the copy is bound as framebuffer output
            // while BeautyFilter draws from the previous texture's id, and the previous texture is
            // released only after the framebuffer is unbound.
            val currentTexture = ContextHolder.getCurrentContext().copyTexture(currentDrawTexture)
            ContextHolder.getCurrentContext().attachOutput(currentTexture)
            faceBeautyFilter.put(currentDrawTexture.textureId, beautyEffect)
            ContextHolder.getCurrentContext().unbindFramebuffer()
            currentDrawTexture.release()
            currentDrawTexture = currentTexture
        }

        return currentDrawTexture
    }


}
