/*
 * Smooths skin in a texture by blurring it against a warped source image, then mixing the blurred
 * result back into the input through a warped mask. renderPipeline needs a ChannelProgram supplied
 * through setChannelProgram. It reshapes that program's geometry twice per call, leaving the mask
 * geometry installed afterwards. Each pass renders into a new texture from the shared
 * ContextHolder context. Intermediate textures are released, and the final texture is returned to
 * the caller to own.
 */
package app.render6;

import gl.shader.BlendFilter;

import android.graphics.Bitmap;

import app.bezier.FaceTransform;
import app.math.ContextHolder;
import app.math.Texture;
import app.loader.BitmapLoader;
import app.gl.GlUtil;

/**
 * 磨皮
 */
public class FilterPipeline {
    // 模糊，磨皮
    public final BlendFilter blurFilter = new BlendFilter();
    /**
     * The value -1 marks no texture; release checks this sentinel for maskTexture.
     */
    public int sourceTexture = -1; //未处理贴图
    public int maskTexture = -1;   //蒙皮贴图

    // 蒙层滤镜，遮罩
    public BlendFilter overlayFilter;

    // 磨皮强度, 保存下来
    public float strength;
    // 用于渲染遮罩纹理和准备遮罩渲染的数据
    public ChannelProgram channelProgram;

    public FilterPipeline() {
        // 模糊滤镜默认强度设为 0.0f
        blurFilter.setStrength(0.0f);
        // 读取预设图像资源并转换为纹理ID，准备进行处理
        Bitmap source = BitmapLoader.loadBitmap("");
        // The bitmap is recycled once loadTexture returns; only the texture id is kept.
        sourceTexture = GlUtil.loadTexture(source);
        source.recycle();
        // 从资源文件中读取遮罩图像，准备用于后续的纹理处理
        Bitmap mask = BitmapLoader.loadBitmap("");
        maskTexture = GlUtil.loadTexture(mask);
        mask.recycle();
        // 创建并初始化 覆盖滤镜，准备进行图像混合操作
        overlayFilter = new BlendFilter();
    }

    /**
     * 渲染管道操作，应用于处理纹理图像。该方法包含了多个渲染步骤，通过顶点和纹理坐标变换对图像进行处理，如应用模糊效果、蒙层、遮罩等操作。
     */
    public Texture renderPipeline(Texture input, FaceTransform.Geometry geometry, FaceTransform.Geometry outPutWarp) {
        // 设置当前需要处理的顶点坐标信息
        channelProgram.setVertexCoords(outPutWarp.vertexCoords);
        // 设置当前需要处理的纹理坐标信息
        channelProgram.setTextureCoords(outPutWarp.textureCoords);
        // 设置渲染顺序，以确保正确的绘制顺序
        channelProgram.setDrawOrder(outPutWarp.drawOrder);
        // 创建一个新的纹理，用于存储变色通道的渲染结果
        Texture changeChannel = ContextHolder.get().createTexture(input.getWidth(), input.getHeight());
        // 将新的纹理附加到当前上下文，准备进行渲染操作
        ContextHolder.get().attachOutput(changeChannel);
        // 使用变色通道滤镜将源纹理绘制到输出纹理中
        channelProgram.drawTexture(sourceTexture, GlUtil.OFFSCREEN_MATRIX);
        // 完成渲染，解除帧缓冲区绑定，确保数据被写入到目标纹理
        ContextHolder.get().unbindFramebuffer();
        // 创建一个新的纹理用于模糊效果的渲染
        Texture textureFlip = ContextHolder.get().createTexture(input.getWidth(), input.getHeight());
        // 将新的纹理附加到当前上下文，准备进行模糊渲染操作
        ContextHolder.get().attachOutput(textureFlip);
        // 设置模糊强度，并进行模糊渲染
        blurFilter.setStrength(strength);
        // The blur reads the input plus the warped channel render. Strength comes from the saved
        // field on every call, so setStrength takes effect on the next render.
        blurFilter.render(input.getTextureId(), changeChannel.getTextureId());
        // 完成模糊渲染，解除帧缓冲区绑定，确保数据被写入到目标纹理
        ContextHolder.get().unbindFramebuffer();
        // 释放变色通道纹理
        ContextHolder.get().releaseTexture(changeChannel);

        // 设置用于遮罩的顶点坐标信息
        channelProgram.setVertexCoords(geometry.vertexCoords);
        // 设置用于遮罩的纹理坐标信息
        channelProgram.setTextureCoords(geometry.textureCoords);
        // 设置遮罩渲染的顶点绘制顺序
        channelProgram.setDrawOrder(geometry.drawOrder);

        // 创建一个新的纹理用于渲染遮罩
        Texture maskTex = ContextHolder.get().createTexture(input.getWidth(), input.getHeight());
        // 将新的纹理附加到当前上下文，准备进行遮罩渲染操作
        ContextHolder.get().attachOutput(maskTex);
        // 绘制遮罩纹理到当前纹理
        channelProgram.drawTexture(maskTexture, GlUtil.OFFSCREEN_MATRIX);
        // 完成遮罩渲染，解除帧缓冲区绑定，确保数据被写入到目标纹理
        ContextHolder.get().unbindFramebuffer();

        // 创建一个新的纹理用于存储最终处理结果
        Texture result = ContextHolder.get().createTexture(input.getWidth(), input.getHeight());
        // 将新的纹理附加到当前上下文，准备进行覆盖渲染操作
        ContextHolder.get().attachOutput(result);

        // 应用覆盖效果，混合源纹理、模糊纹理和遮罩纹理
        overlayFilter.blendWithFlag(input.getTextureId(), textureFlip.getTextureId(), maskTex.getTextureId(), 1.0f, false);
        // 完成覆盖渲染，解除帧缓冲区绑定，确保数据被写入到目标纹理
        ContextHolder.get().unbindFramebuffer();
        // 释放模糊效果纹理
        ContextHolder.get().releaseTexture(textureFlip);
        // 释放遮罩纹理
        ContextHolder.get().releaseTexture(maskTex);

        // 返回最终的处理结果纹理
        return result;
    }

    /**
     * Deletes both textures and releases both filters.
     */
    public void release() { // 卸载资源
        blurFilter.release();
        // 删除纹理对象
        GlUtil.deleteTexture(sourceTexture);
        // maskTexture and overlayFilter are reset after release, so a repeated call skips them.
        if (maskTexture != -1) {
            // 删除遮罩纹理
            GlUtil.deleteTexture(maskTexture);
            maskTexture = -1;
        }
        // 删除覆盖效果滤镜
        if (overlayFilter != null) {
            overlayFilter.release();
            overlayFilter = null;
        }
    }

    /**
     * Must be called before renderPipeline; release does not free this program.
     */
    public void setChannelProgram(ChannelProgram channelProgram) {
        this.channelProgram = channelProgram;
    }

    /**
     * Only stores the value; renderPipeline applies it to the blur filter.
     */
    public void setStrength(float strength) { // 磨皮强度
        // 保存强度
        this.strength = strength;
    }

    /**
     * Landmarks are forwarded to the blur filter only.
     */
    public void updateLandmarks(float[] faceLandmarks, float[] textureVertices) {
        blurFilter.updateMatrices(faceLandmarks, textureVertices);
    }

}
