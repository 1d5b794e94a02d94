/*
 * Runs a per-frame face reshaping pipeline. Landmarks are turned into pixel, normalized and
 * outline coordinates, fed to a parameter tracker, and then handed to GL filters that each warp
 * one facial region. updateFromFace, or processLandmarks directly, must run before renderFrame,
 * because renderFrame reads scaledLandmarks and the tracker's mesh and eye parameters set there.
 * renderFrame chains the filters through intermediate textures from the RenderContext supplied by
 * setFramePool. Each enabled pass draws the current texture into a fresh copy and releases the old
 * one. The final pass combines the untouched input with the blurred result using the stored render
 * and display matrices.
 */
package app.face;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.util.Size;

import app.bezier.GeometryUtils;
import landmark.PointMath;
import app.bytes.CoordUtil;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.ShaderUtil;
import app.shape.OutlineBuilder;
import app.warp.FaceLengthWarper;
import landmark.FaceLandmarks;

/**
 * OpenGL ES 2.0 人脸变形渲染器
 */
public class FaceRenderer {
    // 初始为单位矩阵，人脸变换后更新
    public float[] renderMatrix = new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
    public float[] displayMatrix = new float[]{1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
    public final PupilShader pupilShader = new PupilShader();  // 瞳孔着色器
    public final OverlayTextureFilter overlayFilter = new OverlayTextureFilter();  // 纹理覆盖滤镜
    public final BaseTextureFilter baseFilter = new BaseTextureFilter();// 基础纹理滤镜
    public final FaceReshapeParams faceTracker = new FaceReshapeParams();// 人脸变形参数
    // 各种滤镜
    public final FaceContourFilter contourFilter = new FaceContourFilter();
    public final SmileEyeFilter smileEyeFilter = new SmileEyeFilter();
    public final EyeMuscleFilter eyeMuscleFilter = new EyeMuscleFilter();
    public final JawWarper jawWarper = new JawWarper();
    public final CheekWarper cheekWarper = new CheekWarper();
    public final ChinWarper chinWarper = new ChinWarper();
    public final BlurRenderer blurRenderer = new BlurRenderer();
    public final ReshapeRenderer reshapeRenderer = new ReshapeRenderer();
    /**
     * Landmarks mapped to [0,1] by computeNormalizedPoints. renderFrame hands this array to
     * pupilShader, so it stays null until landmarks have been processed once.
     */
    public float[] scaledLandmarks;
    public final FaceLengthWarper faceLengthWarper = new FaceLengthWarper();
    public final LipsReshapeStep lipsReshapeStep = new LipsReshapeStep();
    public RenderContext framePool;

    public final Texture blurTexture(Texture inputTexture) {
        // 分纵向、横向两次对纹理做模糊
        int width = inputTexture.getWidth();
        int height = inputTexture.getHeight();

        // Both targets come from copyTexture on the input, so they match its size, and each pass
        // renders over its target.
        Texture blurH = framePool.copyTexture(inputTexture);
        Texture blurV = framePool.copyTexture(inputTexture);

        // first pass: vertical offset, input -> blurH
        framePool.attachOutput(blurH);
        // The first pass steps one texel vertically. For a 1280-pixel-tall input the offset is
        // 1/1280 in texture space.
        blurRenderer.drawBlur(inputTexture, 0f, 1f / (float) height);
        framePool.unbindFramebuffer();

        // second pass: horizontal offset, blurH -> blurV
        framePool.attachOutput(blurV);

        // The second pass reads the vertical result and steps one texel horizontally; for a
        // 720-wide input that is 1/720.
        blurRenderer.drawBlur(blurH, 1f / (float) width, 0f);
        framePool.unbindFramebuffer();

        // Only the intermediate is released here. The input stays with the caller, and the caller
        // also takes ownership of the returned blurV.
        blurH.release();

        return blurV;
    }

    /**
     * 计算人脸旋转角度
     *
     * @param points 人脸关键点坐标数组
     * @param width  图片宽度
     * @param height 图片高度
     * @return 人脸旋转角度（度）
     */
    public final float computeRotation(float[] points, int width, int height) {
        // 根据点坐标标准化计算比例
        float wr = width;
        float hr = height;
        // Maps [-1,1] to pixels without flipping y, unlike processLandmarks. For example, x = -0.5
        // on a 100-wide image gives (-0.25 + 0.5) · 100 = 25.
        PointF leftEye = new PointF((points[208] * 0.5f + 0.5f) * wr, (points[209] * 0.5f + 0.5f) * hr);
        PointF rightEye = new PointF((points[210] * 0.5f + 0.5f) * wr, (points[211] * 0.5f + 0.5f) * hr);

        // 计算角度
        double dy = rightEye.y - leftEye.y;
        double dx = rightEye.x - leftEye.x;
        // atan2 keeps sign and quadrant. Points (25,50) and (75,60) give dy = 10 and dx = 50,
        // about 11.3°; a horizontal pair gives 0.
        double angle = Math.atan2(dy, dx);  // 计算角度（弧度制）
        return (float) (angle / Math.PI * 180.0);  // 将弧度转换为角度
    }

    /**
     * 处理人脸关键点并更新滤镜参数
     *
     * @param unitPoints        单位坐标系下的人脸关键点，值范围在[-1,1]之间
     * @param width             图片宽度
     * @param height            图片高度
     * @param screenWidth       屏幕宽度
     * @param screenHeight      屏幕高度
     * @param faceLightLevels   第一组变形强度值数组
     * @param faceLightLevels2  第二组变形强度值数组
     */
    public void processLandmarks(float[] unitPoints, int width, int height, int screenWidth, int screenHeight, float[] faceLightLevels, float[] faceLightLevels2) {
        // 计算本地点（转换为[0,1]范围）
        computeNormalizedPoints(unitPoints);
        // 计算标准化点坐标及旋转角度
        float[] renderPoints = new float[scaledLandmarks.length];
        for (int i = 0; i < scaledLandmarks.length / 2; i++) {
            // Converts to pixel coordinates with y flipped. Unit (0,0) on a 720×1280 image maps to
            // (360,640), and unit y = 1 maps to pixel row 0.
            renderPoints[i * 2] = (unitPoints[i * 2] + 1.0f) * width / 2.0f;
            renderPoints[i * 2 + 1] = (1.0f - (unitPoints[i * 2 + 1])) * height / 2.0f;
        }
        // 计算旋转角度
        float angle = computeRotation(unitPoints, width, height);
        // 构建人脸信息
        FaceInfo faceInfo = new FaceInfo();
        faceInfo.width = width;
        faceInfo.height = height;
        faceInfo.points = renderPoints;
        // computeRotation returns degrees but FaceInfo holds radians, so the value is converted
        // back with π/180.
        faceInfo.angle = (float) (angle * Math.PI / 180.0);
        // Build outline for eye rendering
        int outlineSize = 70*8;
        float[] outline = new float[outlineSize];
        OutlineBuilder.expandOutline(renderPoints, outline);
        // 应用变形并更新参数
        faceTracker.apply(faceInfo, outline, screenWidth, screenHeight, faceLightLevels, faceLightLevels2);
        faceTracker.updateParams();
        // 更新各个滤镜的参数
        Size faceBounds = new Size(width, height);
        contourFilter.setLandmarks(renderPoints, faceBounds);
        contourFilter.setIntensity(faceTracker.getFaceTopX());
        smileEyeFilter.setLandmarks(outline, faceBounds);
        smileEyeFilter.setLeftIntensity(faceTracker.getEyeSmileyX());
        smileEyeFilter.setRightIntensity(faceTracker.getEyeSmileyY());
        eyeMuscleFilter.setLandmarks(outline, faceBounds);
        eyeMuscleFilter.setLeftEye(faceTracker.getEyeMuscleX());
        eyeMuscleFilter.setRightEye(faceTracker.getEyeMuscleY());
        jawWarper.setLandmarks(renderPoints, faceBounds);
        jawWarper.setTouchX(faceTracker.getNoseBridgeX());
        jawWarper.setTouchY(faceTracker.getNoseBridgeY());
        cheekWarper.setLandmarks(renderPoints, faceBounds);
        cheekWarper.setTouchX(faceTracker.getNosePositionX());
        cheekWarper.setTouchY(faceTracker.getNosePositionY());
        chinWarper.setLandmarks(renderPoints, faceBounds);
        chinWarper.setTouchX(faceTracker.getNoseSizeX());
        faceLengthWarper.setLandmarks(renderPoints, faceBounds);
        faceLengthWarper.setIntensities(faceTracker.getUpperFace(), faceTracker.getMiddleFace(), faceTracker.getLowerFace());
    }

    public void updateFromFace(FaceLandmarks face, int width, int height, int screenWidth, int screenHeight, float[] faceLightLevels, float[] faceLightLevels2) {
        // 1. Re-create the original pixel coordinates
        float[] points = new float[212];
        System.arraycopy(face.points, 0, points, 0, points.length);
        CoordUtil.scale(points, width, height);

        // Offsets 92–93 act as the anchor moved to the origin, and offsets 208–211 are the pair
        // whose angle the rotation cancels.
        PointF anchor = new PointF(points[92], points[93]);
        PointF eyeL = new PointF(points[208], points[209]);
        PointF eyeR = new PointF(points[210], points[211]);

        // 2. Compute the pixel-space affine transform
        Matrix mat = new Matrix();
        // post* calls compose in the order written: move the anchor to the origin, rotate by the
        // negated pair angle, scale, then move to the image center.
        mat.postTranslate(-anchor.x, -anchor.y);
        mat.postRotate((float) Math.toDegrees(-PointMath.angle(eyeL, eyeR)));
        // Uses the bbox extents bbox[2]-bbox[0] and bbox[3]-bbox[1]. For extents 0.5 and 0.8,
        // min(0.6/0.5, 0.4/0.8) = min(1.2, 0.5) = 0.5, so the tighter axis sets one uniform scale.
        float scale = Math.min(0.6f / (face.bbox[2] - face.bbox[0]), 0.4f / (face.bbox[3] - face.bbox[1]));
        mat.postScale(scale, scale);
        mat.postTranslate(width / 2f, height / 2f);

        // 3. Apply that transform to the pixel-space points
        mat.mapPoints(points);

        // 4. Store the matrices, then pixel coords → normalized (for OpenGL)
        mat.getValues(renderMatrix);
        renderMatrix = GeometryUtils.transpose3x3(renderMatrix);
        displayMatrix = GeometryUtils.invert3x3(renderMatrix);
        // Dividing by the image size brings pixels to [0,1]. toClipCoords then prepares the points
        // for processLandmarks, which treats its input as [-1,1].
        float invWidth = 1.0f / (float) width;
        float invHeight = 1.0f / (float) height;
        CoordUtil.scale(points, invWidth, invHeight);
        CoordUtil.toClipCoords(points);

        processLandmarks(points, width, height, screenWidth, screenHeight, faceLightLevels, faceLightLevels2);
    }

    /**
     * 将原始坐标调整到标准化范围内
     *
     * @param points 原始人脸关键点坐标数组
     */
    public final void computeNormalizedPoints(float[] points) {
        scaledLandmarks = new float[points.length];
        for (int i = 0; i < points.length / 2; i++) {
            // x becomes (x+1)/2 and y becomes 1-(1-y)/2, which equals (1+y)/2. So -1 maps to 0 and
            // 1 maps to 1 on both axes, with no flip. A new array is allocated on every call.
            scaledLandmarks[i * 2] = (points[i * 2] + 1.0f) / 2.0f;
            scaledLandmarks[i * 2 + 1] = 1.0f - ((1.0f - points[i * 2 + 1]) / 2.0f);
        }
    }

    /**
     * Releases every filter this class created. framePool is not released here because it arrives
     * through setFramePool.
     */
    public void releaseResources() {
        pupilShader.release();
        overlayFilter.release();
        baseFilter.release();
        contourFilter.release();
        smileEyeFilter.release();
        eyeMuscleFilter.release();
        jawWarper.release();
        cheekWarper.release();
        chinWarper.release();
        reshapeRenderer.release();
        blurRenderer.release();
        faceLengthWarper.release();
        lipsReshapeStep.release();
    }

    public Texture renderFrame(Texture inputTexture, int screenWidth, int screenHeight, float[] faceLightLevels, float[] faceLightLevels2) {
        // Retained so it survives the whole chain. It is needed again as the first input of the
        // final reshape pass and is released only at the end.
        Texture workTexture = inputTexture.retain(); // 输入纹理，增加引用计数以确保在绘制过程中不被释放
        // 设置瞳孔着色器参数
        pupilShader.setPositions(faceTracker.shapeParams.centeredCoords); // 设置顶点位置数据
        pupilShader.setTexCoords(faceTracker.shapeParams.unitCoords); // 设置纹理坐标数据
        pupilShader.setIndices(faceTracker.shapeParams.triangleIndices); // 设置顶点索引数据
        pupilShader.setFacePoints(scaledLandmarks);
        pupilShader.setFaceRadian(faceTracker.shapeParams.angle); // 设置人脸旋转角度
        pupilShader.setReshapeIntensities(faceLightLevels, faceLightLevels2);
        // 使用瞳孔着色器绘制到临时纹理
        Texture tempTexture = ShaderUtil.createFrameTexture(framePool);
        framePool.attachOutput(tempTexture);
        pupilShader.drawPupils(screenWidth, screenHeight);
        framePool.unbindFramebuffer();
        // 处理网格变形参数
        if (faceTracker.faceMesh.hasEffect()) {
            overlayFilter.setPositions(faceTracker.faceMesh.vertices);
            overlayFilter.setTexCoords(faceTracker.faceMesh.texCoords);
            overlayFilter.setIndices(faceTracker.faceMesh.indices);
            final Texture resultTexture = framePool.copyTexture(tempTexture);
            framePool.attachOutput(resultTexture);
            overlayFilter.drawTexture(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = resultTexture;
        }
        // 处理唇部3D参数
        if (faceTracker.lips3DParams.isValid()) {
            // The shared overlayFilter is passed into the lips step, so the mouth pass below sets
            // its own positions, texCoords and indices again before drawing.
            tempTexture = lipsReshapeStep.process(framePool, tempTexture,
                    faceTracker.lips3DParams, overlayFilter);
        }

        // 处理嘴部点参数
        if (faceTracker.mouthParams.hasOffset()) {
            // Reuses the same overlayFilter instance, so these setters replace the arrays that any
            // earlier pass used.
            overlayFilter.setPositions(faceTracker.mouthParams.vertices);
            overlayFilter.setTexCoords(faceTracker.mouthParams.texCoords);
            overlayFilter.setIndices(faceTracker.mouthParams.indices);
            final Texture resultTexture = framePool.copyTexture(tempTexture);
            framePool.attachOutput(resultTexture);
            overlayFilter.drawTexture(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = resultTexture;
        }
        // 绘制基础滤镜
        baseFilter.setPositions(faceTracker.eyeParams.positions);
        baseFilter.setTexCoords(faceTracker.eyeParams.texCoords);
        baseFilter.setIndices(faceTracker.eyeParams.indices);
        final Texture resultTexture = framePool.copyTexture(tempTexture);
        framePool.attachOutput(resultTexture);
        baseFilter.drawTexture(tempTexture.getTextureId());

        framePool.unbindFramebuffer();

        tempTexture.release();
        tempTexture = resultTexture;
        // 应用人脸轮廓效果
        if (contourFilter.hasEffect()) {
            final Texture contourResult = framePool.copyTexture(tempTexture);
            framePool.attachOutput(contourResult);
            contourFilter.onDraw(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = contourResult;
        }

        // 应用微笑眼效果
        if (smileEyeFilter.hasEffect()) {
            // process returns its own output texture, so only the previous texture is released
            // here.
            final Texture smileResult = smileEyeFilter.process(tempTexture);
            tempTexture.release();
            tempTexture = smileResult;
        }

        Log.e("TAG", "eyeMuscleFilter: " + eyeMuscleFilter.hasEffect());
        if (eyeMuscleFilter.hasEffect()) {
            final Texture eyeResult = framePool.copyTexture(tempTexture);

            framePool.attachOutput(eyeResult);
            eyeMuscleFilter.onDraw(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = eyeResult;
        }

        // 应用颌部变形效果
        if (jawWarper.isDeformed()) {
            final Texture jawResult = framePool.copyTexture(tempTexture);
            framePool.attachOutput(jawResult);
            jawWarper.onDraw(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = jawResult;
        }

        // 应用颊部变形效果
        if (cheekWarper.isDeformed()) {
            final Texture cheekResult = framePool.copyTexture(tempTexture);
            framePool.attachOutput(cheekResult);
            cheekWarper.onDraw(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = cheekResult;
        }

        // 应用下巴变形效果
        if (chinWarper.isDeformed()) {
            final Texture chinResult = framePool.copyTexture(tempTexture);
            framePool.attachOutput(chinResult);
            chinWarper.onDraw(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = chinResult;
        }

        // 应用脸长变形效果
        if (faceLengthWarper.hasEffect()) {
            final Texture faceLengthResult = framePool.copyTexture(tempTexture);
            framePool.attachOutput(faceLengthResult);
            faceLengthWarper.draw(tempTexture.getTextureId());
            framePool.unbindFramebuffer();
            tempTexture.release();
            tempTexture = faceLengthResult;
        }

        // 应用模糊效果
        Texture resultTexture1 = blurTexture(tempTexture);
        tempTexture.release();
        tempTexture = resultTexture1;
        // 最终渲染到输出纹理
        Texture resultTexture2 = framePool.createTexture(screenWidth, screenHeight);
        framePool.attachOutput(resultTexture2);
        reshapeRenderer.draw(workTexture.getTextureId(), tempTexture.getTextureId(), renderMatrix, displayMatrix, screenWidth, screenHeight);
        framePool.unbindFramebuffer();
        // Both inputs are released here. The caller owns the returned texture and is responsible
        // for releasing it.
        tempTexture.release();
        workTexture.release();

        return resultTexture2;
    }

    /**
     * Must be called before renderFrame or blurTexture, both of which use framePool directly.
     */
    public void setFramePool(RenderContext framePool) {
        this.framePool = framePool;
    }

}
