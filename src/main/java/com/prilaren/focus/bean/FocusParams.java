/*
 * A mutable set of float and int settings in which each field starts at a *_DEF constant and is
 * paired with MIN/MAX (and sometimes MID) constants that callers can use as bounds, since no
 * setter clamps. The no-arg constructor reads the device level and rewrites the shared static
 * INTENSITY_MIN, INTENSITY_MID and INTENSITY_MAX, so every later reader of those statics sees the
 * bounds picked by the latest such construction. The copy constructor and copyValueFrom duplicate
 * the same full field list, and equals, hashCode and toString cover it too, so a new field has to
 * be added in all five places.
 */
package com.prilaren.focus.bean;

import app.util3.MathUtils;
import app.device.DeviceLevelHelper;

import java.util.Objects;

public class FocusParams {

    public static final float FOCUS_MIN = 0f;
    public static final float FOCUS_MAX = 1f;
    public static final float FOCUS_DEF = 0.5f;


    /**
     * These three are not final because the no-arg constructor overwrites them with the LOW, MID
     * or HIGH tier values. They keep these initializers only while no construction has seen a
     * device level of 0, 1 or 2.
     */
    public static float INTENSITY_MIN = 0f;
    public static float INTENSITY_MID = 0.53f;
    public static float INTENSITY_MAX = 0.8f;
    /**
     * Unlike the bounds above, this default stays 0.53 on every tier, and each new instance's
     * intensity starts from it.
     */
    public static final float INTENSITY_DEF = 0.53f;

    /**
     * Tier sets copied into the public statics by the constructor: level 2 takes this HIGH_PHONE
     * set, level 1 the MID_PHONE set and level 0 the LOW_PHONE set.
     */
    private static final float HIGH_PHONE_INTENSITY_MIN = 0.0f;
    private static final float HIGH_PHONE_INTENSITY_MID = 0.53f;
    private static final float HIGH_PHONE_INTENSITY_MAX = 0.716f;
    private static final float HIGH_PHONE_INTENSITY_DEF = 0.53f;

    private static final float MID_PHONE_INTENSITY_MIN = 0.0f;
    private static final float MID_PHONE_INTENSITY_MID = 0.53f;
    private static final float MID_PHONE_INTENSITY_MAX = 0.63f;
    private static final float MID_PHONE_INTENSITY_DEF = 0.53f;

    private static final float LOW_PHONE_INTENSITY_MIN = 0.0f;
    private static final float LOW_PHONE_INTENSITY_MID = 0.40f;
    private static final float LOW_PHONE_INTENSITY_MAX = 0.50f;
    private static final float LOW_PHONE_INTENSITY_DEF = 0.53f;

    public static final float HIGHLIGHT_MIN = -1.0f;
    public static final float HIGHLIGHT_MAX = 6.0f;
    public static final float HIGHLIGHT_DEF = 2.08f;

    public static final float GAMMA1_MIN = 0f;
    public static final float GAMMA1_MAX = 40f;
    /**
     * 40 * 0.3 gives 12, so the default sits at 30% of the 0 to 40 range.
     */
    public static final float GAMMA1_DEF = GAMMA1_MAX * 0.3f;

    public static final float GAMMA2_MIN = 0.1f;
    public static final float GAMMA2_MID = 4f;
    public static final float GAMMA2_MAX = 5f;
    /**
     * 4 * 0.2 gives 0.8, which is 20% of GAMMA2_MID and lies between GAMMA2_MIN 0.1 and GAMMA2_MID
     * 4.
     */
    public static final float GAMMA2_DEF = 4f * 0.2f;

    /**
     * Each signed -1..1 range here (squeeze, distortion, erosion, the two transverse offsets)
     * defaults to its midpoint 0. Each 0..1 range (rotate, smooth, bilinear, field, offRotate,
     * offRadiate) defaults to its minimum 0.
     */
    public static final float SQUEEZE_MIN = -1.0f;
    public static final float SQUEEZE_MAX = 1.0f;
    public static final float SQUEEZE_DEF = 0.0f;

    public static final float ROTATE_MIN = 0f;
    public static final float ROTATE_MAX = 1f;
    public static final float ROTATE_DEF = 0.0f;

    public static final float SMOOTH_MIN = 0f;
    public static final float SMOOTH_MAX = 1f;
    public static final float SMOOTH_DEF = 0.0f;

    public static final float BILINEAR_MIN = 0f;
    public static final float BILINEAR_MAX = 1f;
    public static final float BILINEAR_DEF = 0.0f;

    public static final float DISTORTION_MIN = -1f;
    public static final float DISTORTION_MAX = 1f;
    public static final float DISTORTION_DEF = 0.0f;

    public static final float EROSION_MIN = -1f;
    public static final float EROSION_MAX = 1f;
    public static final float EROSION_DEF = 0.0f;

    public static final float FIELD_MIN = 0f;
    public static final float FIELD_MAX = 1f;
    public static final float FIELD_DEF = 0.0f;

    public static final float X_TRANSVERSE_MIN = -1f;
    public static final float X_TRANSVERSE_MAX = 1f;
    public static final float X_TRANSVERSE_DEF = 0.0f;

    public static final float Y_TRANSVERSE_MIN = -1f;
    public static final float Y_TRANSVERSE_MAX = 1f;
    public static final float Y_TRANSVERSE_DEF = 0.0f;

    public static final float OFF_ROTATE_MIN = 0f;
    public static final float OFF_ROTATE_MAX = 1f;
    public static final float OFF_ROTATE_DEF = 0.0f;

    public static final float OFF_RADIATE_MIN = 0f;
    public static final float OFF_RADIATE_MAX = 1f;
    public static final float OFF_RADIATE_DEF = 0.0f;

    /**
     * Shape ids: circle is 0 and the others count down from -1. SHAPE_TYPE_FLOWER (-6) and
     * SHAPE_TYPE_SMOOTH_CIRCLE (-7), declared further down, continue the sequence, so a new id
     * must avoid every value from 0 to -7.
     */
    public static final int SHAPE_TYPE_CIRCLE = 0;
    public static final int SHAPE_TYPE_SAMPLE = -1;
    public static final int SHAPE_TYPE_HEART = -2;
    public static final int SHAPE_TYPE_WATER_DROP = -3;
    public static final int SHAPE_TYPE_MOON = -4;
    public static final int SHAPE_TYPE_CLOVER = -5;
    /**
     * shapeStar starts at SHAPE_STAR_DEF, which is the low end 0 rather than SHAPE_STAR_MID 0.5.
     */
    public static final float SHAPE_STAR_MIN = 0f;
    public static final float SHAPE_STAR_MAX = 1f;
    public static final float SHAPE_STAR_MID = 0.5f;
    public static final float SHAPE_STAR_DEF = 0f;


    /**
     * performance starts at PERFORMANCE_DEF, which equals PERFORMANCE_MIN. Every tiered value
     * below (1.3 to 3.07) lies inside the 1 to 10 range.
     */
    public static final float PERFORMANCE_DEF = 1.0f;
    public static final float PERFORMANCE_HIGH_PHONE_LE_2500 = 1.9f;
    public static final float PERFORMANCE_HIGH_PHONE_2500_TO_4000 = 3.07f;
    public static final float PERFORMANCE_MID_PHONE_LE_2500 = 1.3f;
    public static final float PERFORMANCE_MID_PHONE_2500_TO_3000 = 2.35f;
    public static final float PERFORMANCE_MID_PHONE_GE_3000 = 2.8f;
    public static final float PERFORMANCE_LOW_PHONE_LE_2000 = 1.3f;
    public static final float PERFORMANCE_MAX = 10.0f;
    public static final float PERFORMANCE_MIN = 1.0f;


    /**
     * Tiered slice counts from 60 to 140, all within SLICE_COUNT_MIN to SLICE_COUNT_MAX.
     * sliceCount itself still starts at 1.
     */
    public static final int SLICE_HIGH_PHONE = 100;
    public static final int SLICE_HIGH_PHONE_2500 = 60;
    public static final int SLICE_MID_PHONE = 100;
    public static final int SLICE_LOW_PHONE = 140;

    /**
     * sliceCount defaults to 1, its minimum, and sliceIndex starts at Java's int default 0, so an
     * untouched instance holds one slice at index 0.
     */
    public static final int SLICE_COUNT_MIN = 1;
    public static final int SLICE_COUNT_MAX = 200;
    public static final int SLICE_COUNT_DEF = 1;

    /**
     * No upper bound is defined for the area slice counts or the padding. Both counts start at 1
     * and the padding at 0.
     */
    public static final int AREA_SLICE_COUNT_MIN = 1;
    public static final int AREA_SLICE_COUNT_DEF = 1;


    /**
     * RADIUS_DEF 0.1 lies inside 0.01 to 0.6. No field in this class stores a radius.
     */
    public static final float RADIUS_MIN = 0.01f;
    public static final float RADIUS_MAX = 0.6f;
    public static final float RADIUS_DEF = 0.1f;

    public static final int AREA_SLICE_PADDING_MIN = 0;
    public static final int AREA_SLICE_PADDING_DEF = 0;


    /**
     * Relative paths under one shared folder. shapeTextureUrl starts null and accepts any string
     * through its setter, and equals compares it with Objects.equals, so two null paths match.
     */
    public static final String HOLLOW_CIRCLE_TEXTURE_URL = "lens/shape/texture/hollow_circle.png";

    public static final String LEAF_TEXTURE_URL = "lens/shape/texture/leaf.png";

    public static final String MUSIC_TEXTURE_URL = "lens/shape/texture/music.png";

    public static final String RMB_TEXTURE_URL = "lens/shape/texture/rmb.png";

    public static final String DOLLAR_TEXTURE_URL = "lens/shape/texture/dollar.png";

    public static final String DIAMOND_TEXTURE_URL = "lens/shape/texture/diamond.png";

    public static final String FLOWER_TEXTURE_URL = "lens/shape/texture/flower.png";

    public static final String CAT_TEXTURE_URL = "lens/shape/texture/cat.png";


    public static final int SHAPE_TYPE_FLOWER = -6;

    public static final int SHAPE_TYPE_SMOOTH_CIRCLE = -7;

    /**
     * Each float and int field starts at its *_DEF constant, except performanceRatio, which starts
     * at 0.1 with no constant, and sliceIndex, which starts at 0 by default.
     */
    private float focus = FOCUS_DEF;
    // 虚化强度
    private float intensity = INTENSITY_DEF;
    // 高光
    private float highlight = HIGHLIGHT_DEF;
    // 焦段
    private float gamma1 = GAMMA1_DEF;
    // 等级
    private float gamma2 = GAMMA2_DEF;
    // 透视
    private float squeeze = SQUEEZE_DEF;
    // 扭转
    private float rotate = ROTATE_DEF;
    //平滑
    private float smooth = SMOOTH_DEF;
    // 双线性
    private float bilinear = BILINEAR_DEF;
    // 畸变
    private float distortion = DISTORTION_DEF;
    // 侵蚀
    private float erosion = EROSION_DEF;
    // 色散
    private float field = FIELD_DEF;
    // 横偏
    private float xTransverse = X_TRANSVERSE_DEF;
    // 竖偏
    private float yTransverse = Y_TRANSVERSE_DEF;
    // 偏心
    private float offRotate = OFF_ROTATE_DEF;
    // 位移
    private float offRadiate = OFF_RADIATE_DEF;

    // 光斑形状
    private int shapeType = SHAPE_TYPE_CIRCLE;
    // 纹理形状
    private String shapeTextureUrl;
    // 五角星
    private float shapeStar = SHAPE_STAR_DEF;
    // 渲染性能
    private float performance = PERFORMANCE_DEF;

    /**
     * No MIN, MAX or DEF constants exist for this ratio. Its start value 0.1 is written inline and
     * is carried through both copy paths, equals and hashCode.
     */
    private float performanceRatio = 0.1f;
    // 当前要计算的跟切片索引
    private int sliceIndex;
    // 总共要计算的切片数
    private int sliceCount = SLICE_COUNT_DEF;
    // 生成分区的水平切片数
    private int areaSliceCountHor = AREA_SLICE_COUNT_DEF;
    // 生成分区的垂直切片数
    private int areaSliceCountVer = AREA_SLICE_COUNT_DEF;
    // 生成分区的水平切片间隙像素数
    private int areaSlicePadding = AREA_SLICE_PADDING_DEF;

    /**
     * Picks intensity bounds by device level: 0 selects the LOW_PHONE set, 1 the MID_PHONE set and
     * 2 the HIGH_PHONE set, while any other level leaves the statics as they were. For example,
     * after a level-1 construction INTENSITY_MAX reads 0.63 instead of its initial 0.8 for every
     * reader of the class. The instance's own intensity is not touched and stays at 0.53.
     */
    public FocusParams() {
        // This lookup runs on every no-arg construction, so the statics are rewritten each time
        // rather than once.
        int level = DeviceLevelHelper.getDeviceLevel();
        if (level == 0) {
            INTENSITY_MIN = LOW_PHONE_INTENSITY_MIN;
            INTENSITY_MID = LOW_PHONE_INTENSITY_MID;
            INTENSITY_MAX = LOW_PHONE_INTENSITY_MAX;
        } else if (level == 1) {
            INTENSITY_MIN = MID_PHONE_INTENSITY_MIN;
            INTENSITY_MID = MID_PHONE_INTENSITY_MID;
            INTENSITY_MAX = MID_PHONE_INTENSITY_MAX;
        } else if (level == 2) {
            INTENSITY_MIN = HIGH_PHONE_INTENSITY_MIN;
            INTENSITY_MID = HIGH_PHONE_INTENSITY_MID;
            INTENSITY_MAX = HIGH_PHONE_INTENSITY_MAX;
        }
    }

    /**
     * A field-by-field copy that skips the device-level lookup, so building a copy leaves the
     * static intensity bounds untouched. params must not be null, and shapeTextureUrl is copied by
     * reference.
     */
    public FocusParams(FocusParams params) {
        this.focus = params.focus;
        this.intensity = params.intensity;
        this.highlight = params.highlight;
        this.gamma1 = params.gamma1;
        this.gamma2 = params.gamma2;
        this.squeeze = params.squeeze;
        this.rotate = params.rotate;
        this.smooth = params.smooth;
        this.bilinear = params.bilinear;
        this.distortion = params.distortion;
        this.erosion = params.erosion;
        this.field = params.field;
        this.xTransverse = params.xTransverse;
        this.yTransverse = params.yTransverse;
        this.offRotate = params.offRotate;
        this.offRadiate = params.offRadiate;
        this.shapeType = params.shapeType;
        this.shapeStar = params.shapeStar;
        this.performance = params.performance;
        this.performanceRatio = params.performanceRatio;
        this.sliceIndex = params.sliceIndex;
        this.sliceCount = params.sliceCount;
        this.areaSliceCountHor = params.areaSliceCountHor;
        this.areaSliceCountVer = params.areaSliceCountVer;
        this.areaSlicePadding = params.areaSlicePadding;
        this.shapeTextureUrl = params.shapeTextureUrl;
    }

    /**
     * Makes the same assignments as the copy constructor, but into an existing instance, so
     * holders of this reference see the new values. Passing this object itself leaves every field
     * unchanged, and a null argument throws NullPointerException on the first read.
     */
    public void copyValueFrom(FocusParams params) {
        this.focus = params.focus;
        this.intensity = params.intensity;
        this.highlight = params.highlight;
        this.gamma1 = params.gamma1;
        this.gamma2 = params.gamma2;
        this.squeeze = params.squeeze;
        this.rotate = params.rotate;
        this.smooth = params.smooth;
        this.bilinear = params.bilinear;
        this.distortion = params.distortion;
        this.erosion = params.erosion;
        this.field = params.field;
        this.xTransverse = params.xTransverse;
        this.yTransverse = params.yTransverse;
        this.offRotate = params.offRotate;
        this.offRadiate = params.offRadiate;
        this.shapeType = params.shapeType;
        this.shapeStar = params.shapeStar;
        this.performance = params.performance;
        this.performanceRatio = params.performanceRatio;
        this.sliceIndex = params.sliceIndex;
        this.sliceCount = params.sliceCount;
        this.areaSliceCountHor = params.areaSliceCountHor;
        this.areaSliceCountVer = params.areaSliceCountVer;
        this.areaSlicePadding = params.areaSlicePadding;
        this.shapeTextureUrl = params.shapeTextureUrl;
    }

    /**
     * Compares exactly the fields that the copy paths copy: floats through MathUtils.Floats.equal,
     * ints with == and the texture path with Objects.equals. Because it uses getClass() rather
     * than instanceof, a subclass instance never equals a plain FocusParams.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FocusParams that = (FocusParams) o;
        return MathUtils.Floats.equal(that.focus, focus) &&
                MathUtils.Floats.equal(that.intensity, intensity) &&
                MathUtils.Floats.equal(that.highlight, highlight) &&
                MathUtils.Floats.equal(that.gamma1, gamma1) &&
                MathUtils.Floats.equal(that.gamma2, gamma2) &&
                MathUtils.Floats.equal(that.squeeze, squeeze) &&
                MathUtils.Floats.equal(that.rotate, rotate) &&
                MathUtils.Floats.equal(that.smooth, smooth) &&
                MathUtils.Floats.equal(that.bilinear, bilinear) &&
                MathUtils.Floats.equal(that.distortion, distortion) &&
                MathUtils.Floats.equal(that.erosion, erosion) &&
                MathUtils.Floats.equal(that.field, field) &&
                MathUtils.Floats.equal(that.xTransverse, xTransverse) &&
                MathUtils.Floats.equal(that.yTransverse, yTransverse) &&
                MathUtils.Floats.equal(that.offRotate, offRotate) &&
                MathUtils.Floats.equal(that.offRadiate, offRadiate) &&
                shapeType == that.shapeType &&
                MathUtils.Floats.equal(that.shapeStar, shapeStar) &&
                MathUtils.Floats.equal(that.performance, performance) &&
                MathUtils.Floats.equal(that.performanceRatio, performanceRatio) &&
                sliceIndex == that.sliceIndex &&
                sliceCount == that.sliceCount &&
                areaSliceCountHor == that.areaSliceCountHor &&
                areaSliceCountVer == that.areaSliceCountVer &&
                areaSlicePadding == that.areaSlicePadding &&
                Objects.equals(shapeTextureUrl, that.shapeTextureUrl);
    }

    /**
     * Boxes the same fields that equals compares into Objects.hash. Any field added to or removed
     * from equals has to change here too, so equal objects keep landing in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(focus, intensity, highlight, gamma1, gamma2, squeeze, rotate, smooth, bilinear, distortion, erosion, field, xTransverse, yTransverse, offRotate, offRadiate, shapeType, shapeStar, performance, performanceRatio
                , sliceIndex
                , sliceCount
                , areaSliceCountHor
                , areaSliceCountVer
                , areaSlicePadding
                , shapeTextureUrl);
    }

    public int getAreaSliceCountHor() {
        return areaSliceCountHor;
    }

    public int getAreaSliceCountVer() {
        return areaSliceCountVer;
    }

    public int getAreaSlicePadding() {
        return areaSlicePadding;
    }

    public float getBilinear() {
        return bilinear;
    }


    public float getDistortion() {
        return distortion;
    }

    public float getErosion() {
        return erosion;
    }

    public float getField() {
        return field;
    }

    public float getFocus() {
        return focus;
    }

    public float getGamma1() {
        return gamma1;
    }

    public float getGamma2() {
        return gamma2;
    }

    public float getHighlight() {
        return highlight;
    }

    public float getIntensity() {
        return intensity;
    }

    public float getOffRadiate() {
        return offRadiate;
    }

    public float getOffRotate() {
        return offRotate;
    }

    public float getPerformance() {
        return performance;
    }

    public float getPerformanceRatio() {
        return performanceRatio;
    }

    public float getRotate() {
        return rotate;
    }

    public float getShapeStar() {
        return shapeStar;
    }

    public String getShapeTextureUrl() {
        return shapeTextureUrl;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getSliceCount() {
        return sliceCount;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

    public float getSmooth() {
        return smooth;
    }

    public float getSqueeze() {
        return squeeze;
    }

    public float getxTransverse() {
        return xTransverse;
    }

    public float getyTransverse() {
        return yTransverse;
    }

    /**
     * Each setter stores its argument as given, without clamping to the MIN/MAX constants above.
     */
    public void setAreaSliceCountHor(int areaSliceCountHor) {
        this.areaSliceCountHor = areaSliceCountHor;
    }

    public void setAreaSliceCountVer(int areaSliceCountVer) {
        this.areaSliceCountVer = areaSliceCountVer;
    }

    public void setAreaSlicePadding(int areaSlicePadding) {
        this.areaSlicePadding = areaSlicePadding;
    }

    public void setBilinear(float bilinear) {
        this.bilinear = bilinear;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    public void setErosion(float erosion) {
        this.erosion = erosion;
    }

    public void setField(float field) {
        this.field = field;
    }

    public void setFocus(float focus) {
        this.focus = focus;
    }

    public void setGamma1(float gamma1) {
        this.gamma1 = gamma1;
    }

    public void setGamma2(float gamma2) {
        this.gamma2 = gamma2;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setOffRadiate(float offRadiate) {
        this.offRadiate = offRadiate;
    }

    public void setOffRotate(float offRotate) {
        this.offRotate = offRotate;
    }

    public void setPerformance(float performance) {
        this.performance = performance;
    }

    public void setPerformanceRatio(float performanceRatio) {
        this.performanceRatio = performanceRatio;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public void setShapeStar(float shapeStar) {
        this.shapeStar = shapeStar;
    }

    public void setShapeTextureUrl(String shapeTextureUrl) {
        this.shapeTextureUrl = shapeTextureUrl;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setSliceCount(int sliceCount) {
        this.sliceCount = sliceCount;
    }

    public void setSliceIndex(int sliceIndex) {
        this.sliceIndex = sliceIndex;
    }

    public void setSmooth(float smooth) {
        this.smooth = smooth;
    }

    public void setSqueeze(float squeeze) {
        this.squeeze = squeeze;
    }

    public void setxTransverse(float xTransverse) {
        this.xTransverse = xTransverse;
    }

    public void setyTransverse(float yTransverse) {
        this.yTransverse = yTransverse;
    }

    @Override
    public String toString() {
        // Prints every field in the same order as the copy paths. The padding value appears under
        // the key areaSlicePaddingHor.
        return "FocusParams{" +
                "focus=" + focus +
                ", intensity=" + intensity +
                ", highlight=" + highlight +
                ", gamma1=" + gamma1 +
                ", gamma2=" + gamma2 +
                ", squeeze=" + squeeze +
                ", rotate=" + rotate +
                ", smooth=" + smooth +
                ", bilinear=" + bilinear +
                ", distortion=" + distortion +
                ", erosion=" + erosion +
                ", field=" + field +
                ", xTransverse=" + xTransverse +
                ", yTransverse=" + yTransverse +
                ", offRotate=" + offRotate +
                ", offRadiate=" + offRadiate +
                ", shapeType=" + shapeType +
                ", shapeStar=" + shapeStar +
                ", performance=" + performance +
                ", performanceRatio=" + performanceRatio +
                ", sliceIndex=" + sliceIndex +
                ", sliceCount=" + sliceCount +
                ", areaSliceCountHor=" + areaSliceCountHor +
                ", areaSliceCountVer=" + areaSliceCountVer +
                ", areaSlicePaddingHor=" + areaSlicePadding +
                ", shapeTextureUrl='" + shapeTextureUrl + '\'' +
                '}';
    }
}
