/*
 * Computes a body-shape warp on the GPU from pose landmarks, using one of four precompiled shader
 * variants chosen by mode. The constructor builds every variant from one fragment template, and
 * each gets a GlFilter2. Callers must call setup with landmarks and frame size before render, and
 * may call setMode and setIntensity at any time. render picks the filter for the current mode and
 * installs a callback that binds the textures, resolution, intensity and a parameter array. The
 * parameter array is rebuilt from the landmarks in pixel space each time the callback runs.
 */
package app.beauty5;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import gl.filter.GlProgram;
import app.math.Texture;
import pose.BodyPoseEntry;
import app.render6.GlFilter2;

import static app.bezier.GeometryUtils.addPoints;
import static app.bezier.GeometryUtils.distance;
import static app.bezier.GeometryUtils.dot;
import static app.bezier.GeometryUtils.lerpPoint;
import static app.bezier.GeometryUtils.normalize;
import static app.bezier.GeometryUtils.perpendicular;
import static app.bezier.GeometryUtils.scalePoint;
import static app.bezier.GeometryUtils.subtractPoints;
import static app.bytes.Check.checkCondition;
import static app.bytes.Check.logMessage;
import static app.render6.ShaderUtil.preprocess;
import static app.shader.ResourceLoader.loadString;
import static java.lang.Math.abs;

/**
 * 按关键点计算参数的扭曲滤镜，内置四种模式。
 */
public class FaceWarpFilter {

    // 参数缓冲区，避免每帧创建数组
    public final float[] paramsMode0 = new float[6];
    /**
     * Each compute method fills and returns its own buffer, so a returned array is overwritten by
     * the next call for the same mode and must not be kept across frames.
     */
    public final float[] paramsMode1 = new float[6];
    public final float[] paramsMode2 = new float[9];
    public final float[] paramsMode3 = new float[9];

    // 模式对应的滤镜实例
    public final HashMap<Integer, GlFilter2> modeFilters = new HashMap<>();

    /**
     * getParams checks this is non-null, so setup must run before the first render.
     */
    public BodyPoseEntry landmarks;  // 关键点数据

    public int width, height;        // 画面尺寸
    /**
     * Selects both the shader variant in getFilter and the parameter layout in getParams; values
     * outside 0 to 3 fall back to mode 0 in both places, with a log message.
     */
    public int mode;                 // 当前扭曲模式
    public float intensity;          // 效果强度

    /**
     * All four variants share the same vertex shader and differ only in the mode define, so the
     * shader choice at draw time is a map lookup.
     */
    public FaceWarpFilter() {
        // 加载顶点着色器
        String vertexShader = loadString(
                "cab39b9173edd3479941428fd9ea3aad"
        );

        // 基础片段着色器模板
        String fragmentShaderTemplate = loadString(
                "77d02202a70598c36ea17cd3664c5b7a"
        );

        // 初始化所有模式滤镜
        modeFilters.put(0, new GlFilter2(vertexShader, buildShader(0, fragmentShaderTemplate)));
        modeFilters.put(1, new GlFilter2(vertexShader, buildShader(1, fragmentShaderTemplate)));
        modeFilters.put(2, new GlFilter2(vertexShader, buildShader(2, fragmentShaderTemplate)));
        modeFilters.put(3, new GlFilter2(vertexShader, buildShader(3, fragmentShaderTemplate)));
    }

    /**
     * The callback captures both textures for this call only, and is replaced on every render, so
     * a later render never draws with stale textures.
     */
    public void render(Texture inputTextureId, Texture freezeTextureId) {
        // 获取当前模式的滤镜实例
        final GlFilter2 filter = getFilter(mode);

        // 设置绘制回调
        filter.setDrawCallback(program -> applyUniforms(inputTextureId, freezeTextureId, program));

        filter.draw();
    }

    /**
     * Preprocesses the template and then replaces the "#MODE_DEFINE" placeholder with a define for
     * the matching mode; an unknown index logs a message and yields the mode 0 variant.
     */
    public final String buildShader(int i, String template) {
        template = preprocess(template);
        switch (i) {
            case 0: {
                return template.replace("#MODE_DEFINE", "#define MODE_0");
            }
            case 1: {
                return template.replace("#MODE_DEFINE", "#define MODE_1");
            }
            case 2: {
                return template.replace("#MODE_DEFINE", "#define MODE_2");
            }
            case 3: {
                return template.replace("#MODE_DEFINE", "#define MODE_3");
            }
            default: {
                logMessage("???");
                return template.replace("#MODE_DEFINE", "#define MODE_0");
            }
        }
    }

    // 根据模式选择对应的滤镜
    public final GlFilter2 getFilter(int mode) {
        // A missing key returns null from the map, so the mode 0 filter stands in for any unknown
        // mode.
        GlFilter2 filter = modeFilters.get(mode);

        if (filter == null) {
            logMessage("???");
            filter = modeFilters.get(0);
        }

        return filter;
    }

    /**
     * Takes the midpoints of landmarks 6/5 and 12/11 as an axis and stretches it along its
     * direction. Example: midpoints (100,100) and (100,300) give direction (0,1) and dist 200.
     * controlPoint1 sits at t=0.8 from the lower midpoint, (100,140), and controlPoint2 at t=1.5
     * past the upper one, (100,400).
     */
    public final float[] computeMode0Params() {
        PointF top = getPoint(6);
        PointF top2 = getPoint(5);
        PointF bottom = getPoint(12);
        PointF bottom2 = getPoint(11);

        PointF topCenter = lerpPoint(top, top2, 0.5f);
        PointF bottomCenter = lerpPoint(bottom, bottom2, 0.5f);

        PointF direction = normalize(subtractPoints(bottomCenter, topCenter));
        PointF perpendicular = perpendicular(direction);
        float dist = distance(topCenter, bottomCenter);

        // 两侧关键点之间的向量
        PointF v1 = subtractPoints(top2, top);
        PointF v2 = subtractPoints(bottom2, bottom);

        // 控制点位置
        float shoulderFactor = 0.8f;
        PointF controlPoint1 = lerpPoint(bottomCenter, topCenter, shoulderFactor);

        PointF controlPoint2 = lerpPoint(topCenter, bottomCenter, 1.5f);
        // Only visible landmarks 13 to 16 count. The largest projection starts at 0, so a landmark
        // can only push controlPoint2 further along the axis, never pull it back. A landmark at
        // y=500 projects 100 and moves controlPoint2 by 120 to y=520. That gives center (100,330)
        // and height 380.
        List<PointF> feet = getVisiblePoints(14, 13, 16, 15);
        if (!feet.isEmpty()) {
            float maxProjection = 0;
            for (PointF foot : feet) {
                float projection = dot(subtractPoints(foot, controlPoint2), direction);
                maxProjection = Math.max(projection, maxProjection);
            }
            controlPoint2 = addPoints(controlPoint2, scalePoint(direction, maxProjection * 1.2f));
        }

        PointF center = lerpPoint(controlPoint1, controlPoint2, 0.5f);

        // The radius is the larger of 0.382 times the axis length and the mean of the two
        // side-to-side spans measured across the axis. With dist 200 and spans 100 and 80, the
        // values are 76.4 and 90, so the radius is 90; slot 2 then gets 162 and slot 5 gets 7.2.
        float radius = Math.max(dist * 0.382f, (abs(dot(v1, perpendicular)) + abs(dot(v2, perpendicular))) / 2f);
        float height = distance(controlPoint1, controlPoint2);
        // The angle is that of the cross-axis direction, in radians, from atan2.
        float angle = (float) Math.atan2(perpendicular.y, perpendicular.x);

        paramsMode0[0] = center.x;
        paramsMode0[1] = center.y;
        paramsMode0[2] = radius * 1.8f;

        paramsMode0[3] = height;
        paramsMode0[4] = angle;
        paramsMode0[5] = radius * 0.08f;
        return paramsMode0;
    }
    /**
     * Uses a single center at 75% of the way between the midpoints. The same radius rule is scaled
     * by 1.6, so a base of 90 gives 144, with 102.9 in slot 3 and 5.76 in slot 5.
     */
    public final float[] computeMode1Params() {
        PointF top = getPoint(6);
        PointF top2 = getPoint(5);
        PointF bottom = getPoint(12);
        PointF bottom2 = getPoint(11);

        PointF topCenter = lerpPoint(top, top2, 0.5f);
        PointF bottomCenter = lerpPoint(bottom, bottom2, 0.5f);

        PointF direction = normalize(subtractPoints(bottomCenter, topCenter));
        PointF perpendicular = perpendicular(direction);
        float dist = distance(topCenter, bottomCenter);

        // 两侧关键点之间的向量
        PointF v1 = subtractPoints(top2, top);
        PointF v2 = subtractPoints(bottom2, bottom);

        // 中心点位置
        float shoulderFactor = 0.75f;
        PointF center = lerpPoint(topCenter, bottomCenter, shoulderFactor);

        float radius = Math.max(distance(topCenter, bottomCenter) * 0.382f, (abs(dot(v1, perpendicular)) + abs(dot(v2, perpendicular))) / 2f) * 1.6f;
        float angle = (float) Math.atan2(perpendicular.y, perpendicular.x);

        paramsMode1[0] = center.x;
        paramsMode1[1] = center.y;
        paramsMode1[2] = radius;
        paramsMode1[3] = radius / 1.4f;
        paramsMode1[4] = angle;
        paramsMode1[5] = radius * .04f;
        return paramsMode1;
    }
    /**
     * Places the center at 60% along the axis and shrinks the radius to 0.75 of the base rule.
     * Slot 3 comes from the axis length instead: a dist of 200 gives 80.
     */
    public final float[] computeMode2Params() {
        PointF top = getPoint(6);
        PointF top2 = getPoint(5);
        PointF bottom = getPoint(12);
        PointF bottom2 = getPoint(11);

        PointF topCenter = lerpPoint(top, top2, 0.5f);
        PointF bottomCenter = lerpPoint(bottom, bottom2, 0.5f);

        PointF direction = normalize(subtractPoints(bottomCenter, topCenter));
        PointF perpendicular = perpendicular(direction);
        float dist = distance(topCenter, bottomCenter);

        // 两侧关键点之间的向量
        PointF v1 = subtractPoints(top2, top);
        PointF v2 = subtractPoints(bottom2, bottom);

        // 中心点位置
        float shoulderFactor = 0.6f;
        PointF center = lerpPoint(topCenter, bottomCenter, shoulderFactor);

        float radius = Math.max(dist * 0.382f, (abs(dot(v1, perpendicular)) + abs(dot(v2, perpendicular))) / 2f) * .75f;
        float angle = (float) Math.atan2(perpendicular.y, perpendicular.x);

        paramsMode2[0] = center.x;
        paramsMode2[1] = center.y;
        paramsMode2[2] = radius;
        paramsMode2[3] = dist * .4f;
        paramsMode2[4] = angle;
        paramsMode2[5] = radius * .085f;
        return paramsMode2;
    }
    /**
     * Uses the same center as mode 2 but enlarges the radius by 1.8. Slot 3 is 0.382 times the
     * axis length, so a dist of 200 gives 76.4.
     */
    public final float[] computeMode3Params() {
        PointF top = getPoint(6);
        PointF top2 = getPoint(5);
        PointF bottom = getPoint(12);
        PointF bottom2 = getPoint(11);

        PointF topCenter = lerpPoint(top, top2, 0.5f);
        PointF bottomCenter = lerpPoint(bottom, bottom2, 0.5f);

        PointF direction = normalize(subtractPoints(bottomCenter, topCenter));
        PointF perpendicular = perpendicular(direction);
        float dist = distance(topCenter, bottomCenter);

        // 两侧关键点之间的向量
        PointF v1 = subtractPoints(top2, top);
        PointF v2 = subtractPoints(bottom2, bottom);

        // 中心点位置
        float shoulderFactor = 0.6f;
        PointF center = lerpPoint(topCenter, bottomCenter, shoulderFactor);

        float radius = Math.max(dist * .382f, (abs(dot(v1, perpendicular)) + abs(dot(v2, perpendicular))) / 2f) * 1.8f;
        float angle = (float) Math.atan2(perpendicular.y, perpendicular.x);

        paramsMode3[0] = center.x;
        paramsMode3[1] = center.y;
        paramsMode3[2] = radius;
        paramsMode3[3] = dist * .382f;
        paramsMode3[4] = angle;
        paramsMode3[5] = radius * .06f;
        return paramsMode3;
    }
    // 根据当前模式获取相应参数数组
    public final float[] getParams() {
        // Recomputed on every call, so the parameters follow whatever landmarks and size setup
        // last stored.
        checkCondition(landmarks != null);

        switch (mode) {
            case 0: return computeMode0Params();
            case 1: return computeMode1Params();
            case 2: return computeMode2Params();
            case 3: return computeMode3Params();
            default: {
                logMessage("???");
                return computeMode0Params();
            }
        }
    }
    /**
     * Multiplies the landmark's x by width and y by height and writes the result into the returned
     * point's own fields.
     */
    public final PointF getPoint(int index) {
        PointF point = landmarks.getLandmark(index);
        point.x *= width;
        point.y *= height;
        return point;
    }
    /**
     * Keeps the order of indices and skips hidden ones; if none are visible the list is empty and
     * mode 0 leaves controlPoint2 unchanged.
     */
    public final List<PointF> getVisiblePoints(int... indices) {
        List<PointF> points = new ArrayList<>();
        for (int index : indices) {
            if (landmarks.isVisible(index)) {
                points.add(getPoint(index));
            }
        }
        return points;
    }

    // 应用着色器统一变量
    public final void applyUniforms(Texture inputTextureId, Texture freezeTextureId, GlProgram filter) {
        // The input texture goes on unit 0 with nearest sampling and the second texture on unit 1;
        // the names must match the uniforms in the shader template.
        filter.setTextureWithOptions("inputImageTexture", 0, inputTextureId, Texture.TextureOptions.NEAREST);
        filter.setTexture("freezeTexture", 1, freezeTextureId);
        filter.setVector2("resolution", width, height);
        filter.setFloat("intensity", intensity);
        filter.setFloatArray("params", getParams());
    }

    /**
     * Releases every mode's filter, so the instance cannot render afterwards.
     */
    public void release() {
        for (GlFilter2 filter : modeFilters.values()) {
            filter.release();
        }
    }

    /**
     * Stores the landmarks by reference; width and height are the scale for every landmark
     * coordinate.
     */
    public void setup(BodyPoseEntry landmarks, int width, int height) {
        this.landmarks = landmarks;
        this.width = width;
        this.height = height;
    }
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
}
