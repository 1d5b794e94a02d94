/*
 * Draws a mesh with a fragment shader that receives face points, face rotation, aspect ratio,
 * resolution, two sets of 59 reshape intensities, and per-eye pupil sizes and centers as uniforms.
 * Callers set the mesh, points, angle and intensities through the setters, then call drawPupils,
 * which uploads the uniforms and issues one indexed draw into the bound framebuffer. Pupil size
 * comes from the landmarks array when it holds nonzero eye data, and otherwise from facePoints.
 * Distances scale the y difference by the height-to-width ratio.
 */
package app.face;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

import app.gl.GlUtil;
import imagefilter.GlFilter;
import app.render6.ShaderUtil;
import shaders.ReshapeShaders;

/**
 * 瞳孔变形滤镜
 */
public class PupilShader extends GlFilter {
    /**
     * Sized for the default quad: 8 floats and 6 shorts. The setters reallocate when a mesh of
     * another length arrives.
     */
    public FloatBuffer positionBuffer = ByteBuffer.allocateDirect(8 * 4 /* float size */)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    public FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(8 * 4 /* float size */)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();
    public ShortBuffer indexBuffer = ByteBuffer.allocateDirect(6 * 2 /* short size */)
            .order(ByteOrder.nativeOrder()).asShortBuffer();
    public float[] positions = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public float[] texCoords = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    public short[] indices = {0, 1, 2, 1, 2, 3};

    /**
     * Replaced by setFacePoints. drawPupils uploads length/2 vec2 values, so a 212-float array
     * becomes 106 points.
     */
    public float[] facePoints = new float[106];    // 人脸点
    public float faceRadian;  // 人脸角度
    public int aspectRatioLocation;
    public int faceRadianLocation;
    public int pointsLocation;
    /**
     * Fixed at 59 entries; setReshapeIntensities reads exactly that many values from each input
     * array.
     */
    public final float[] reshapeIntensities = new float[59]; // 第一组变形强度
    public final float[] reshapeIntensities2 = new float[59];  // 第二组变形强度
    public final float[] pupilDistances = new float[2];    // 左右眼睛瞳孔距离
    /**
     * Two x,y pairs, first eye then second, rewritten by uploadPupilUniforms after its
     * early-return check.
     */
    public final float[] pupilCenters = new float[2 * 2];
    public int reshapeIntensitiesLocation;
    public int reshapeIntensities2Location;
    public int resolutionLocation;
    /**
     * When non-null and holding nonzero eye values, its points take priority over facePoints for
     * pupil size and center.
     */
    public float[] landmarks;


    public PupilShader() {
        super(GlUtil.readShader(ReshapeShaders.VERTEX_SHADER),
                ShaderUtil.normalizeString(GlUtil.readShader(ReshapeShaders.PUPIL_FRAGMENT_SHADER)),
                true);
    }

    /**
     * 设置顶点位置数据，长度变化时重新分配缓冲区。
     *
     * @param vertices 顶点位置数据数组
     */
    public void setPositions(float[] vertices) {
        // Compares against the current positions length, so a buffer allocated for an earlier mesh
        // is reused when the new mesh has the same size.
        if (vertices != null && vertices.length != positions.length) {
            positionBuffer = ByteBuffer.allocateDirect(vertices.length * 4 /* float size */)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
        }
        this.positions = vertices;
    }

    /**
     * 设置顶点索引数据，长度变化时重新分配缓冲区。
     *
     * @param drawOrder 顶点索引数组
     */
    public void setIndices(short[] drawOrder) {
        if (drawOrder != null && drawOrder.length != indices.length) {
            indexBuffer = ByteBuffer.allocateDirect(drawOrder.length * 2 /* short size */)
                    .order(ByteOrder.nativeOrder())
                    .asShortBuffer();
        }
        this.indices = drawOrder;
    }

    @Override
    public boolean onInit() {
        super.onInit();
        // 获取着色器中的位置和纹理坐标属性
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition"); // 顶点位置属性
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord"); // 纹理坐标属性
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "aspectRatio");
        faceRadianLocation = GLES20.glGetUniformLocation(programId, "faceRadian");
        pointsLocation = GLES20.glGetUniformLocation(programId, "points");
        reshapeIntensitiesLocation = GLES20.glGetUniformLocation(programId, "reshapeIntensitys");
        reshapeIntensities2Location = GLES20.glGetUniformLocation(programId, "reshapeIntensitys2");
        resolutionLocation = GLES20.glGetUniformLocation(programId, "resolution");
        return true;
    }

    public void drawPupils(int screenWidth, int screenHeight) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); // 设置清屏颜色为黑色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT); // 清屏
        GLES20.glUseProgram(programId); // 使用着色器程序

        // 设置各种 uniform 变量
        float aspectRatio = (float) screenHeight / (float) screenWidth;
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);// 设置宽高比
        GLES20.glUniform1f(faceRadianLocation, faceRadian);

        GLES20.glUniform2f(resolutionLocation, screenWidth, screenHeight);

        // The count is in vec2 units, so facePoints must hold an even number of floats.
        GLES20.glUniform2fv(pointsLocation, facePoints.length / 2, GlUtil.toFloatBuffer(facePoints)); // 设置人脸点，使用外部传入的数据
        // 设置第一组变形强度
        int intensity1Id = reshapeIntensitiesLocation;
        GLES20.glUniform1fv(intensity1Id, reshapeIntensities.length, GlUtil.toFloatBuffer(reshapeIntensities));
        // 设置第二组变形强度
        int intensity2Id = reshapeIntensities2Location;
        GLES20.glUniform1fv(intensity2Id, reshapeIntensities2.length, GlUtil.toFloatBuffer(reshapeIntensities2));

        // 设置瞳孔距离和中心
        uploadPupilUniforms(aspectRatio);
        // 设置顶点位置数据
        positionBuffer.put(positions).position(0);
        GLES20.glEnableVertexAttribArray(positionLocation); // 启用顶点位置属性
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, positionBuffer); // 设置顶点位置属性指针
        // 设置纹理坐标数据
        texCoordBuffer.put(texCoords).position(0);
        GLES20.glEnableVertexAttribArray(texCoordLocation); // 启用纹理坐标属性
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer); // 设置纹理坐标属性指针

        // 按索引绘制三角形
        indexBuffer.clear();
        indexBuffer.put(indices);
        indexBuffer.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        // 禁用顶点属性数组
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0); // 解绑纹理
        GLES20.glUseProgram(0); // 解绑着色器程序
    }

    // 同一数组中两个点的距离
    public final float computeDistance(float[] vector, int index1, int index2, float aspectRatio) {
        return computeDistanceBetween(vector, index1, vector, index2, aspectRatio);
    }

    // 两个数组中各取一点，计算距离
    public final float computeDistanceBetween(float[] first, int firstIndex, float[] second, int secondIndex, float aspectRatio) {
        int firstOffset = firstIndex * 2;
        float xs = first[firstOffset];
        float ys = first[firstOffset + 1];
        int secondOffset = secondIndex * 2;
        return computeRadius2(xs, ys, second[secondOffset], second[secondOffset + 1], aspectRatio);
    }

    // 两点距离，y 方向按宽高比缩放
    public final float computeRadius2(float xs, float ys, float xe, float ye, float aspectRatio) {
        // Example: (0.5,0.5) to (0.6,0.55) with ratio 2 gives dx = -0.1 and dy = -0.1, so the
        // result is about 0.141.
        float dx = xs - xe;
        float dy = (ys - ye) * aspectRatio;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public void setFaceRadian(float angle) {
        this.faceRadian = angle;
    }

    public void setFacePoints(float[] scaledLandmarks) {
        this.facePoints = scaledLandmarks;
    }

    /**
     * 上传瞳孔相关参数到着色器
     *
     * @param aspectRatio 宽高比
     */
    public final void uploadPupilUniforms(float aspectRatio) {
        // Looked up by name on each call. pupilDistances is uploaded before the early return, so
        // the shader receives it on every draw.
        int pupilDistanceId = GLES20.glGetUniformLocation(programId, "pupilDistance");
        GLES20.glUniform1fv(pupilDistanceId, pupilDistances.length, GlUtil.toFloatBuffer(pupilDistances));

        // With both distances zero, nothing more is uploaded, so pupilDiameters and pupilCenters
        // keep whatever values the program last received.
        if (pupilDistances[0] == 0 && pupilDistances[1] == 0) return;

        float pupilRadius1 = 0.0f;
        float pupilRadius2 = 0.0f;

        boolean hasOriginalPupilData = landmarks != null;
        // An eye counts as present when any of its first four floats (two points) is nonzero. An
        // all-zero block falls back to facePoints.
        boolean isLeftEyeDataValid = hasOriginalPupilData && (landmarks[0] != 0.0f || landmarks[1] != 0.0f ||
                landmarks[2] != 0.0f || landmarks[3] != 0.0f);
        boolean isRightEyeDataValid = hasOriginalPupilData && (landmarks[40] != 0.0f || landmarks[41] != 0.0f ||
                landmarks[42] != 0.0f || landmarks[43] != 0.0f);

        if (isLeftEyeDataValid) {
            // The size is the sum of distances from point 19 to points 0 and 8. Point 19 sits at
            // offsets 38–39, which are also read as the center, with y flipped to 1 - y.
            pupilRadius1 = computeDistance(landmarks, 19, 0, aspectRatio)
                    + computeDistance(landmarks, 19, 8, aspectRatio);

            pupilCenters[0] = landmarks[38];
            pupilCenters[1] = 1.0f - landmarks[39];
        } else {
            // Takes the larger of the distance between points 72 and 73 and 0.4 times the distance
            // between points 52 and 55, so the second term sets a floor when the first pair is
            // close together. The center comes from offsets 208–209 without the 1 - y flip.
            pupilRadius1 = Math.max(computeDistance(facePoints, 72, 73, aspectRatio), computeDistance(facePoints, 52, 55, aspectRatio) * 0.4f);

            pupilCenters[0] = facePoints[208];
            pupilCenters[1] = facePoints[209];
        }

        if (isRightEyeDataValid) {
            // Same scheme for the second eye: distances from point 39 (offsets 78–79) to points 20
            // and 28, with the center taken from that point.
            pupilRadius2 = computeDistance(landmarks, 39, 20, aspectRatio)
                    + computeDistance(landmarks, 39, 28, aspectRatio);

            pupilCenters[2] = landmarks[78];
            pupilCenters[3] = 1.0f - landmarks[79];
        } else {
            // Fallback for the second eye: the larger of the distance between points 75 and 76 and
            // 0.4 times the distance between points 61 and 58, centered at offsets 210–211.
            pupilRadius2 = Math.max(computeDistance(facePoints, 75, 76, aspectRatio), computeDistance(facePoints, 61, 58, aspectRatio) * 0.4f);

            pupilCenters[2] = facePoints[210];
            pupilCenters[3] = facePoints[211];
        }

        // The two sizes are uploaded as pupilDiameters in the same first-then-second order as
        // pupilCenters.
        float[] pupilDiameters = {pupilRadius1, pupilRadius2};
        int pupilDiameterId = GLES20.glGetUniformLocation(programId, "pupilDiameters");
        GLES20.glUniform1fv(pupilDiameterId, 2, GlUtil.toFloatBuffer(pupilDiameters));

        int pupilCentersId = GLES20.glGetUniformLocation(programId, "pupilCenters");
        GLES20.glUniform2fv(pupilCentersId, pupilCenters.length / 2, GlUtil.toFloatBuffer(pupilCenters));
    }

    /**
     * 设置变形强度值，由[0,1]映射到[-1,1]
     *
     * @param faceLightLevels  第一组变形强度值数组
     * @param faceLightLevels2 第二组变形强度值数组
     */
    public void setReshapeIntensities(float[] faceLightLevels, float[] faceLightLevels2) {
        Arrays.fill(reshapeIntensities, 0.0f);
        for (int i = 0; i < reshapeIntensities.length; i++) {
            // Maps [0,1] to [-1,1]: 0.5 → 0, 1 → 1, 0.25 → -0.5. Each input array needs at least
            // 59 entries or indexing throws.
            reshapeIntensities[i] = (faceLightLevels[i] - 0.5f) * 2.0f;
        }
        Arrays.fill(reshapeIntensities2, 0.0f);
        for (int i = 0; i < reshapeIntensities2.length; i++) {
            reshapeIntensities2[i] = (faceLightLevels2[i] - 0.5f) * 2.0f;
        }
    }

    /**
     * 设置纹理坐标数据，长度变化时重新分配缓冲区。
     *
     * @param texCoords 纹理坐标数据数组
     */
    public void setTexCoords(float[] texCoords) {
        // Reallocates only on a length change. drawPupils refills the buffer from this array on
        // every draw.
        if (texCoords != null && texCoords.length != this.texCoords.length) {
            texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4 /* float size */)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();
        }
        this.texCoords = texCoords;
    }
}
