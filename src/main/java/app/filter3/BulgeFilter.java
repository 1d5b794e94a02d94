/*
 * Holds the parameters of a bulge distortion and passes them to its shader as uniforms. onInit
 * looks up the four uniform locations, onPrepare copies the input texture's size into resolution,
 * and onBindUniforms then sends resolution, center, radius and strength. The setters only change
 * fields, so a new value reaches the GPU at the next uniform bind, and the size sent is the size
 * of the texture prepared most recently.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class BulgeFilter extends GlFilter {
    public float radius;
    public float strength;
    /**
     * The array is final and the setters change its elements in place, since setUniform2fv sends
     * the whole pair at once.
     */
    public final float[] center;
    public final float[] resolution;
    public int resolutionLocation;
    public int centerLocation;
    public int strengthLocation;
    public int radiusLocation;

    // 初始化滤镜，使用指定的着色器程序
    public BulgeFilter() {
        super(GlUtil.loadShaderSource(RawResIds.bulgeShader));
        this.radius = 0.12F; // 初始半径
        this.strength = 0.0F; // 初始强度
        this.center = new float[]{0.5F, 0.5F}; // 中心位置
        this.resolution = new float[2]; // 分辨率数组
        this.resolutionLocation = -1; // 分辨率变量位置
        this.centerLocation = -1; // 中心变量位置
        this.strengthLocation = -1; // 强度变量位置
        this.radiusLocation = -1; // 半径变量位置
    }

    // 设置中心的X坐标
    public void setCenterX(float x) {
        this.center[0] = x; // 更新中心X坐标
    }

    // 设置中心的Y坐标
    public void setCenterY(float y) {
        this.center[1] = y; // 更新中心Y坐标
    }

    // 设置效果半径
    public void setRadius(float radius) {
        this.radius = radius; // 更新半径
    }

    // 设置效果强度
    public void setStrength(float strength) {
        this.strength = strength; // 更新强度
    }

    // 在滤镜初始化时获取着色器程序中的变量位置
    @Override
    public boolean onInit() {
        super.onInit(); // 调用父类的初始化方法
        this.resolutionLocation = this.getUniformLocation("iChannelResolution");
        this.centerLocation = this.getUniformLocation("uCenter");
        this.strengthLocation = this.getUniformLocation("uStrength");
        this.radiusLocation = this.getUniformLocation("uRadius");
        return true; // 真
    }

    // 在绑定着色器程序时设置变量
    @Override
    public void onBindUniforms() {
        super.onBindUniforms(); // 调用父类的方法
        // resolution is filled only by onPrepare, so a bind before any prepare sends 0, 0.
        this.setUniform2fv(this.resolutionLocation, this.resolution);
        this.setUniform2fv(this.centerLocation, this.center);
        this.setUniform1f(this.radiusLocation, this.radius);
        this.setUniform1f(this.strengthLocation, this.strength);
    }

    // 在准备渲染时记录图像的分辨率
    @Override
    public boolean onPrepare(Texture texture) {
        this.resolution[0] = (float) texture.getWidth(); // 宽度
        this.resolution[1] = (float) texture.getHeight(); // 高度
        return super.onPrepare(texture); // 调用父类的方法
    }
}
