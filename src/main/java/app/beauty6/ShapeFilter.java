/*
 * Reshapes one face, can resize the head around it, and then crops the result, reading strengths
 * and switches from shapeInfo. Both entry paths pick the face by index, convert its landmarks to
 * clip space and run FaceRenderer to produce the warped frame. When head adjustment is on, the
 * frame is drawn again through a ShrinkFilter mesh built by BubbleGeometry. Each drawing step
 * releases the texture it replaces, so the caller gets back one texture. Filters are created
 * lazily by ensureFilters and applyCrop and freed by release, while shapeInfo persists.
 */
package app.beauty6;

import android.util.Log;

import com.prilaren.beautycam.gl.renderdata.ShapeInfo;

import app.math.ContextHolder;
import app.math.Texture;

import app.shape.BubbleGeometry;
import app.shape.Constants;
import app.shape.GlyphData;

import app.face.FaceRenderer;
import app.face.ShrinkFilter;

import landmark.FaceLandmarksList;

import imagefilter.BlendFilter;

import app.bytes.CoordUtil;

/**
 * 面部形态调整处理器
 * 功能：实现面部几何形状调整和头部缩放效果
 * 处理流程：面部特征分析 -> 形状变形 -> 头部缩放 -> 裁剪
 */
public class ShapeFilter {

    /**
     * Bound to the current context when first created; applyShapeAlt rebinds it on every call.
     */
    public FaceRenderer shapeWarp;

    // 外部依赖对象
    public ShrinkFilter headWarp;       // 头部变形渲染器
    /**
     * Also created by applyCrop if missing, since applyCrop can be called on its own.
     */
    public BlendFilter cropFilter;             // 纹理裁剪工具
    public ShapeInfo shapeInfo;


    public ShapeFilter() {
        initShapeInfo();
    }

    // ========================= 公共API ==========================
    public Texture applyShape(
            Texture source,     // 输入纹理（需处理的图像）
            int mode) {         // 人脸序号
        // 调用核心处理方法，使用默认人脸数据
        return applyShapeWithFaces(source, Constants.faceLandmarks, mode);
    }

    /**
     * The face warp here is driven by the face object facesLandmarks.faces[mode], not by the
     * converted landmark array.
     */
    public Texture applyShapeWithFaces(Texture source, FaceLandmarksList facesLandmarks, int mode) {
        // 空值检查（空输入直接返回）
        if (source == null) return null;

        ensureFilters();

        // 特殊情况处理：面部结果为空
        if (facesLandmarks == null || facesLandmarks.count == 0) {
            // With no faces only cropping runs, so the returned texture follows the same ownership
            // rule as the full path.
            return applyCrop(source); // 仅应用裁剪
        }

        // 参数状态检查：未调整或禁用渲染
        if (!shapeInfo.isAdjusted() || shapeInfo.disableRender)
            return applyCrop(source); // 仅应用裁剪

        // 准备面部数据
        float[] landmarks = new float[212];  // 面部关键点
        // copyFace fills 212 landmark floats and a 4-float rectangle for the chosen face. On this
        // path the converted landmarks feed only the head mesh.
        float[] faceRect = new float[4];   // 面部矩形框

        // 取出指定序号的人脸数据
        facesLandmarks.copyFace(mode, landmarks, faceRect);

        // 坐标转换
        CoordUtil.toClipCoords(landmarks);
        CoordUtil.toClipCoords(faceRect);


        // 执行面部形状渲染
        shapeWarp.updateFromFace(
                facesLandmarks.faces[mode],
                source.getWidth(),
                source.getHeight(),
                shapeInfo.shapeMode,
                ShapeInfo.defaultLip3DShapeMode,
                shapeInfo.leftIntensities,
                shapeInfo.rightIntensities);
        // The rendered frame replaces source, and the old source is released right after.
        Texture temp = shapeWarp.renderFrame(
                source,
                source.getWidth(),
                source.getHeight(),
                shapeInfo.leftIntensities,
                shapeInfo.rightIntensities);
        source.release();
        source = temp;

        // 条件应用头部变形
        if (shapeInfo.isHeadAdjusted()) {
            // 生成头部变形几何数据
            GlyphData shapeData = BubbleGeometry.createShape(
                    landmarks,
                    source.getWidth(),
                    source.getHeight(),
                    shapeInfo.shrinkIntensity,
                    shapeInfo.lengthIntensity);
            Log.e("TAG", "shapeInfo.shrinkIntensity " + shapeInfo.shrinkIntensity);
            Log.e("TAG", "shapeInfo.lengthIntensity " + shapeInfo.lengthIntensity);

            // 配置头部变形器
            headWarp.setVertices(shapeData.getHandles());
            // The handles, outline and triangles from BubbleGeometry become vertices, texture
            // coordinates and indices, all derived from the clip-space landmarks.
            headWarp.setTexCoords(shapeData.getOutline());
            headWarp.setIndices(shapeData.getTriangles());

            // 创建处理后的纹理
            temp =
                    ContextHolder.getCurrentContext().createTexture(
                    source.getWidth(),
                    source.getHeight());
            // headWarp exists here because ensureFilters created it earlier in the same call, when
            // isHeadAdjusted held.
            ContextHolder.getCurrentContext().attachOutput(temp);
            headWarp.draw(
                    source.getTextureId(),
                    source.getWidth(),
                    source.getHeight());
            ContextHolder.getCurrentContext().unbindFramebuffer();

            // 释放旧纹理
            source.release();
            source = temp;
        }

        // 最终应用裁剪
        return applyCrop(source);
    }

    /**
     * Follows the same flow as applyShapeWithFaces, except that FaceRenderer gets the clip-space
     * landmark array through processLandmarks and its frame pool is reset on each call.
     */
    public Texture applyShapeAlt(Texture source, FaceLandmarksList facesLandmarks, int mode) {
        if (source == null) return null;

        ensureFilters();

        // 特殊情况处理：面部结果为空
        if (facesLandmarks == null || facesLandmarks.count == 0) {
            return applyCrop(source); // 仅应用裁剪
        }

        // 参数状态检查：未调整或禁用渲染
        if (!shapeInfo.isAdjusted() || shapeInfo.disableRender)
            return applyCrop(source); // 仅应用裁剪

        // 准备面部数据
        float[] landmarks = new float[212];
        float[] faceRect = new float[4];

        // 取出指定序号的人脸数据
        facesLandmarks.copyFace(mode, landmarks, faceRect);

        // 坐标转换
        CoordUtil.toClipCoords(landmarks);
        CoordUtil.toClipCoords(faceRect);

        // 处理面部特征点
        int width = source.getWidth();
        int height = source.getHeight();

        // 处理面部关键点
        shapeWarp.processLandmarks(
                landmarks,
                width,
                height,
                shapeInfo.shapeMode,
                ShapeInfo.defaultLip3DShapeMode,
                shapeInfo.leftIntensities,
                shapeInfo.rightIntensities) ;

        // Rebinding on each call keeps the renderer on whichever context is current, even if it
        // has changed since creation.
        shapeWarp.setFramePool(ContextHolder.getCurrentContext());

        // 执行面部形状渲染
        Texture temp = shapeWarp.renderFrame(
                source,
                width,
                height,
                shapeInfo.leftIntensities,
                shapeInfo.rightIntensities);
        source.release();
        source = temp;

        // 条件应用头部变形
        if (shapeInfo.isHeadAdjusted()) {
            // 生成头部变形几何数据
            GlyphData shapeData = BubbleGeometry.createShape(
                    landmarks,
                    source.getWidth(),
                    source.getHeight(),
                    shapeInfo.shrinkIntensity,
                    shapeInfo.lengthIntensity);
            Log.e("TAG", "shapeInfo.shrinkIntensity " + shapeInfo.shrinkIntensity);
            Log.e("TAG", "shapeInfo.lengthIntensity " + shapeInfo.lengthIntensity);

            // 配置头部变形器
            headWarp.setVertices(shapeData.getHandles());
            headWarp.setTexCoords(shapeData.getOutline());
            headWarp.setIndices(shapeData.getTriangles());

            // 创建处理后的纹理
            temp = ContextHolder.getCurrentContext().createTexture(
                    source.getWidth(),
                    source.getHeight());
            ContextHolder.getCurrentContext().attachOutput(temp);
            headWarp.draw(
                    source.getTextureId(),
                    source.getWidth(),
                    source.getHeight());
            ContextHolder.getCurrentContext().unbindFramebuffer();

            // 释放旧纹理
            source.release();
            source = temp;
        }

        // 最终应用裁剪
        return applyCrop(source);
    }

    public Texture applyCrop(Texture source) {
        // With cropping disabled the texture passes through and nothing is released.
        if (shapeInfo.disableCrop)
            return source;

        if (cropFilter == null)
            cropFilter = new BlendFilter();

        // The copy serves as an output target matching the source. cropFilter then redraws the
        // source into it with null matrices, and the source is released.
        Texture temp = ContextHolder.getCurrentContext().copyTexture(source);
        ContextHolder.getCurrentContext().attachOutput(temp);
        cropFilter.draw(
                source.getTextureId(),
                null,
                null);
        ContextHolder.getCurrentContext().unbindFramebuffer();

        source.release();
        return temp;
    }

    /**
     * 获取形态调整参数
     * @return 形态调整参数对象
     */
    public ShapeInfo getShapeInfo() {
        return shapeInfo;
    }

    /**
     * 初始化形态调整参数
     */
    public final void initShapeInfo() {
        // Each constructor call makes fresh settings; nothing else in this class replaces them.
        shapeInfo = new ShapeInfo();
    }

    /**
     * 释放资源
     */
    public void release() {
        // 释放面部变形渲染器
        if (shapeWarp != null) {
            // Nulling each renderer lets ensureFilters rebuild it on the next apply call.
            shapeWarp.releaseResources();
            shapeWarp = null;
        }

        // 释放头部变形渲染器
        if (headWarp != null) {
            headWarp.release();
            headWarp = null;
        }

        // 释放裁剪滤镜
        if (cropFilter != null) {
            cropFilter.release();
            cropFilter = null;
        }
    }

    /**
     * 确保所有必要滤镜已初始化
     */
    public final void ensureFilters() {
        if (shapeWarp == null) {
            shapeWarp = new FaceRenderer();
            shapeWarp.setFramePool(ContextHolder.getCurrentContext());
        }

        // headWarp is made only when head adjustment is on, so it can stay null otherwise.
        if (headWarp == null && shapeInfo.isHeadAdjusted())
            headWarp = new ShrinkFilter();

        if (cropFilter == null)
            cropFilter = new BlendFilter();
    }
}
