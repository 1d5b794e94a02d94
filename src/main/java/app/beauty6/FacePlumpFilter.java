/*
 * Plumps one chosen face by warping it and then layering highlight, shadow and cheek passes,
 * driven by the strengths in plumpInfo. setSource must run first: it creates the renderers and
 * turns an 8-bit single-channel image into the texture that the deformer uses. While that texture
 * is null, applyPlumpIfAdjusted returns its input untouched. plumpFace extracts the face, converts
 * it to clip space, builds a normalized transform and chains each active pass, releasing every
 * intermediate so that one reference reaches the caller. release frees everything, and a later
 * setSource rebuilds it.
 */
package app.beauty6;

import android.opengl.GLES20;
import android.opengl.GLES30;

import face.plump.FacePlumpProcessor;

import com.prilaren.beautycam.gl.renderdata.FacePlumpInfo;

import app.math.RenderContext;
import app.math.Texture;

import landmark.ImageBuffer;

import app.bezier.FaceTransform;
import landmark.PointMath;

import app.bytes.CoordUtil;
import app.bytes.FaceLandmarks;

import app.shape.Constants;

import imagefilter.BlendFilter;

import app.render6.ChannelProgram;

import app.video.DebugLog;

public class FacePlumpFilter {
    /**
     * Holds the per-region strengths; each pass in plumpFace runs only when at least one of its
     * regions is above zero.
     */
    public FacePlumpInfo plumpInfo = new FacePlumpInfo();
    /**
     * Set only by setSource with a non-null image, which runs initRenderers first, so a non-null
     * value also means the renderers exist.
     */
    public Texture texture;
    public RenderContext glContext;                 // OpenGL渲染管线上下文（管理帧缓冲）
    public ChannelProgram baseFilter;                 // 基础OpenGL着色器程序
    public FacePlumpProcessor deformer;            // 面部形变处理器
    public BlendFilter blendFilter;           // OpenGL混合过滤器（用于纹理合成）

    // ========================= 公开API方法 ==========================

    /**
     * 应用面部丰盈效果
     * @param source 输入图像纹理
     * @param width 图像宽度
     * @param height 图像高度
     * @param mode 人脸序号
     * @return 处理后的纹理（原始纹理可能已释放）
     */
    public Texture applyPlump(Texture source, int width, int height, int mode) {
        // Uses the shared face data in Constants.facePoints.
        return applyPlumpIfAdjusted(source, Constants.facePoints, width, height, mode);
    }

    /**
     * 条件式面部丰盈效果（当参数有效时应用）
     * @param source 输入图像纹理
     * @param faceParams 面部参数数组
     * @param width 图像宽度
     * @param height 图像高度
     * @param mode 人脸序号
     * @return 处理后的纹理（如果未应用处理则返回原始纹理）
     */
    public Texture applyPlumpIfAdjusted(
            Texture source, float[] faceParams, int width, int height, int mode) {

        // 卫士子句：检查前置条件
        if (texture == null ||
                !plumpInfo.isAdjusted() ||
                faceParams == null || faceParams.length == 0 || faceParams[0] == 0) {
            // On this path the caller keeps its own reference; only the processing path below
            // releases source.
            return source; // 无需处理
        }

        // 执行面部丰盈计算
        Texture out = plumpFace(source, plumpInfo, faceParams, width, height, mode);
        // plumpFace always returns a reference of its own, either a retained source or a texture
        // it produced, so dropping the caller's reference here leaves exactly one to return.
        source.release(); // 释放输入纹理
        return out;
    }

    /**
     * 执行核心面部丰盈算法
     * @param source 输入图像纹理
     * @param plumpInfo 丰盈参数结构
     * @param faceParams 面部参数数组
     * @param width 图像宽度
     * @param height 图像高度
     * @param mode 人脸序号
     * @return 处理后的新纹理
     */
    public final Texture plumpFace(Texture source, FacePlumpInfo plumpInfo, float[] faceParams,
                              int width, int height, int mode) {

        // 准备面部坐标数据
        float[] coordsBuffer = new float[212]; // 面部关键点坐标
        // Each face is 212 landmark floats plus a 4-float face rectangle, as
        // FaceLandmarks.copyFaceData fills them.
        float[] dataBuffer = new float[4];     // 面部区域数据

        // 提取面部数据（带错误检查）
        if (!FaceLandmarks.copyFaceData(faceParams, mode, coordsBuffer, dataBuffer)) {
            // The texture is retained so that the release in applyPlumpIfAdjusted still leaves the
            // caller a valid texture.
            return source.retain(); // 数据无效，返回原图
        }

        // 坐标转换
        CoordUtil.toClipCoords(coordsBuffer);
        CoordUtil.toClipCoords(dataBuffer);

        // 计算变换结果并规范化输出
        FaceTransform.Result transform = FaceTransform.computeTransform(coordsBuffer, dataBuffer, width, height);
        FaceTransform.Result normalized = FaceTransform.normalize(transform);

        // 创建输出纹理容器
        Texture output = source.retain();

        // 应用几何变形（面部形状调整）
        baseFilter.applyCoords(normalized);
        // The deformer is shared, so its context, source texture, filter and face rectangle are
        // reassigned before every processFace call. baseFilter has just been given the normalized
        // coordinates.
        deformer.frameBuffer = glContext;
        deformer.sourceTexture = texture;
        deformer.faceFilter = baseFilter;
        deformer.faceRect = dataBuffer;
        // output is a second reference to source, so releasing output in a later stage does not
        // free the caller's texture.
        deformer.processFace(output, mode, width, height, true, true);

        // 额头、眼袋、法令纹处理
        float intensity = plumpInfo.foreheadIntensity;
        // The forehead, eye-bag and nasolabial strengths share one highlight pass, which runs if
        // any of them is positive. Forehead and eye-bag go through PointMath.mapRange with upper
        // bounds 0.5 and 0.9, while nasolabial is passed unchanged.
        if (intensity > 0.0F ||
                plumpInfo.eyebagIntensity > 0.0F ||
                plumpInfo.nasolabialIntensity > 0.0F) {

            // 参数映射
            float mappedIntensity = PointMath.mapRange(intensity, 0.0F, 0.5F);
            float eyebagIntensity = PointMath.mapRange(plumpInfo.eyebagIntensity, 0.0F, 0.9F);

            Texture brightenedTexture = deformer.applyHighlightTone(
                    output,
                    mappedIntensity,
                    eyebagIntensity,
                    plumpInfo.nasolabialIntensity
            );

            // 资源管理：释放旧纹理
            output.release();
            // Each stage releases its input before replacing it, so only the newest texture is
            // held between stages.
            output = brightenedTexture;
        }

        // 鼻部、嘴角、下巴处理
        if (plumpInfo.noseIntensity > 0.0F ||
                plumpInfo.cornerIntensity > 0.0F ||
                plumpInfo.chinIntensity > 0.0F) {

            // 参数映射
            float noseIntensity = PointMath.mapRange(plumpInfo.noseIntensity, 0.0F, 0.9F);
            // Nose and chin are mapped with bounds 0.9 and 0.7, while the mouth-corner strength is
            // passed unmapped.
            float chinIntensity = PointMath.mapRange(plumpInfo.chinIntensity, 0.0F, 0.7F);

            Texture shadedTexture = deformer.applyShadowTone(
                    output,
                    noseIntensity,               // 鼻部强度
                    plumpInfo.cornerIntensity,   // 嘴角强度
                    chinIntensity                // 下巴强度
            );

            // 资源管理：释放旧纹理
            output.release();
            output = shadedTexture;
        }

        // The cheek blend is the last stage, so it returns directly after releasing whichever
        // texture the earlier stages left.
        if (plumpInfo.cheekIntensity > 0.0F) {
            // 参数映射
            float mappedCheekIntensity = PointMath.mapRange(plumpInfo.cheekIntensity, 0.0F, 0.7F);

            // 脸颊效果
            Texture cheekTexture =
                    deformer.applyHighlightBlend(output, mappedCheekIntensity);
            output.release();
            return cheekTexture;
        }

        // 返回处理后的纹理
        return output;
    }

    // ========================= 初始化方法 ==========================

    /**
     * 渲染器初始化（按需创建）
     */
    public final void initRenderers() {
        // Each renderer is created only when missing, so repeated setSource calls reuse the
        // existing ones.
        if (deformer == null) {
            // 初始化面部形变处理器
            deformer = new FacePlumpProcessor();
        }
        if (baseFilter == null) {
            // 初始化基础OpenGL过滤器
            baseFilter = new ChannelProgram();
        }
        if (blendFilter == null) {
            // 初始化混合过滤器
            blendFilter = new BlendFilter();
        }
        if (glContext == null) {
            // 初始化OpenGL渲染上下文
            glContext = new RenderContext();
        }
    }

    /**
     * 资源释放
     */
    public void release() {
        // 1. 释放主纹理
        releaseTexture();

        // 2. 释放形变处理器
        if (deformer != null) {
            // Each member is nulled after release, so a repeated release skips it and
            // initRenderers creates a new one.
            deformer.release();
            deformer = null;
        }

        // 3. 释放基础滤镜
        if (baseFilter != null) {
            baseFilter.release();
            baseFilter = null;
        }

        // 4. 释放混合滤镜
        if (blendFilter != null) {
            blendFilter.release();
            blendFilter = null;
        }

        // 5. 释放渲染上下文
        if (glContext != null) {
            glContext.recycleAll();
            glContext = null;
        }
    }

    /**
     * 释放主纹理
     */
    public final void releaseTexture() {
        // Clearing the texture also makes applyPlumpIfAdjusted fall back to returning its input.
        if (texture != null) {
            texture.release();
            texture = null;
        }
    }

    // ========================= 配置方法 ==========================

    /**
     * 设置源图像
     * @param image 源图像缓冲区
     */
    public void setSource(ImageBuffer image) {
        // 准备渲染环境
        initRenderers();

        // 释放旧资源
        releaseTexture();

        // 处理有效图像
        if (image != null) {
            // 从图像数据创建纹理
            Texture img =
                    new Texture(
                            GLES20.GL_TEXTURE_2D,      // 纹理目标
                            0,                         // 纹理层级
                            GLES30.GL_R8,              // 内部格式
                            image.width,               // 宽度
                            image.height,              // 高度
                            0,                         // 边框
                            GLES30.GL_RED,             // 像素格式
                            GLES20.GL_UNSIGNED_BYTE,   // 数据类型
                            image.buffer                 // 像素数据
                    );

            // 创建目标纹理
            texture = glContext.createTexture(img.getWidth(), img.getHeight());

            // 绑定帧缓冲并处理
            glContext.attachOutput(texture);
            // The upload is drawn through blendFilter into a texture from glContext, and then the
            // temporary upload is released. A null image leaves texture null, which disables
            // plumping.
            blendFilter.draw(img.getTextureId(), DebugLog.matrix, null);
            glContext.unbindFramebuffer();

            // 释放中间纹理
            img.release();
        }
    }
}
