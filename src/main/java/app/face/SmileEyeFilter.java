/*
 * Warps the pixels around each eye of a face image in up to two GPU passes, one per eye.
 * setLandmarks stores 280 landmark points, the image size, a scale and an angle. process then
 * builds a 105-vertex mesh for each eye from the landmarks: 22 contour points, their centroid,
 * three outward rings and four image corners. Each pass pairs that mesh with a fixed 105-entry
 * coordinate table and draws it with a shared index list into a fresh texture. The eye is skipped
 * when its intensity is zero. GL objects are created lazily on first use and freed together by
 * release.
 */
package app.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Size;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import app.bezier.GeometryUtils;
import app.bytes.BitmapUtil;
import app.bytes.Check;
import app.bytes.VertexBuffers;
import gl.filter.GlProgram;
import app.math.RenderContext;
import app.math.Texture;
import app.render6.ShaderUtil;
import shaders.ReshapeShaders;
import app.gl.GlUtil;

/**
 * Expected call order is setLandmarks, then the intensity setters, then process on the GL thread;
 * release frees the GL objects and clears them so they are rebuilt on the next use.
 */
public class SmileEyeFilter {

    /**
     * Holds 105 (x, y) pairs laid out in the same vertex order as the mesh from buildVertexBuffer;
     * the last four pairs are zero and occupy the four corner slots. process passes this table as
     * the left eye's "inputTextureCoordinate" attribute, not as its positions.
     */
    public static final float[] baseVertices = new float[]{
            0.380711f, 0.487596f,
            0.403786f, 0.459927f,
            0.437066f, 0.422947f,
            0.472140f, 0.398741f,
            0.509964f, 0.388641f,
            0.549151f, 0.388067f,
            0.586123f, 0.396784f,
            0.622379f, 0.415199f,
            0.655335f, 0.441871f,
            0.683394f, 0.480372f,
            0.707438f, 0.529925f,
            0.723733f, 0.566168f,
            0.696831f, 0.569437f,
            0.658794f, 0.574216f,
            0.622653f, 0.579745f,
            0.589020f, 0.588184f,
            0.555562f, 0.594961f,
            0.522278f, 0.594115f,
            0.488626f, 0.587274f,
            0.456840f, 0.573699f,
            0.427379f, 0.548609f,
            0.399786f, 0.513537f,
            0.552227f, 0.504546f,
            0.289864f, 0.483788f,
            0.199017f, 0.479981f,
            0.108170f, 0.476174f,
            0.346095f, 0.371084f,
            0.288403f, 0.282240f,
            0.230711f, 0.193397f,
            0.389832f, 0.328109f,
            0.342598f, 0.233271f,
            0.295364f, 0.138433f,
            0.444769f, 0.294789f,
            0.417398f, 0.190838f,
            0.390027f, 0.086886f,
            0.501646f, 0.282721f,
            0.493328f, 0.176800f,
            0.485010f, 0.070880f,
            0.555468f, 0.285585f,
            0.561786f, 0.183104f,
            0.568103f, 0.080622f,
            0.605922f, 0.301208f,
            0.625721f, 0.205632f,
            0.645520f, 0.110056f,
            0.653834f, 0.329420f,
            0.685289f, 0.243642f,
            0.716744f, 0.157864f,
            0.698237f, 0.370059f,
            0.741139f, 0.298248f,
            0.784041f, 0.226436f,
            0.735098f, 0.425457f,
            0.786803f, 0.370543f,
            0.838507f, 0.315628f,
            0.761206f, 0.485264f,
            0.814975f, 0.440602f,
            0.868744f, 0.395940f,
            0.777759f, 0.602753f,
            0.831785f, 0.639339f,
            0.885811f, 0.675924f,
            0.702677f, 0.653542f,
            0.708523f, 0.737646f,
            0.714369f, 0.821751f,
            0.665663f, 0.661877f,
            0.672532f, 0.749537f,
            0.679401f, 0.837198f,
            0.632951f, 0.670523f,
            0.643249f, 0.761300f,
            0.653547f, 0.852077f,
            0.601022f, 0.682315f,
            0.613023f, 0.776447f,
            0.625025f, 0.870579f,
            0.560455f, 0.693901f,
            0.565349f, 0.792841f,
            0.570242f, 0.891781f,
            0.515716f, 0.696569f,
            0.509155f, 0.799023f,
            0.502593f, 0.901478f,
            0.470367f, 0.690953f,
            0.452108f, 0.794633f,
            0.433849f, 0.898313f,
            0.421705f, 0.673415f,
            0.386571f, 0.773132f,
            0.351437f, 0.872848f,
            0.374695f, 0.638198f,
            0.322012f, 0.727788f,
            0.269328f, 0.817377f,
            0.337902f, 0.597214f,
            0.276018f, 0.680892f,
            0.214134f, 0.764570f,
            0.312799f, 0.418777f,
            0.233349f, 0.363792f,
            0.153899f, 0.308807f,
            0.777190f, 0.539062f,
            0.838794f, 0.530078f,
            0.900398f, 0.521094f,
            0.742212f, 0.638620f,
            0.774141f, 0.709438f,
            0.806071f, 0.780255f,
            0.308165f, 0.548177f,
            0.226080f, 0.595788f,
            0.143996f, 0.643399f,
            0.000000f, 0.000000f,
            0.000000f, 0.000000f,
            0.000000f, 0.000000f,
            0.000000f, 0.000000f
    };

    /**
     * Same 105-pair layout as baseVertices, with zeros in the four corner slots; process feeds it
     * as the right eye's "inputTextureCoordinate" attribute alongside the mesh from
     * buildTexCoordBuffer.
     */
    public static final float[] baseTexCoords = new float[]{
            0.616091f, 0.550824f,
            0.592990f, 0.521814f,
            0.559619f, 0.483071f,
            0.524174f, 0.457892f,
            0.485649f, 0.447809f,
            0.445557f, 0.447714f,
            0.407601f, 0.457001f,
            0.370282f, 0.476178f,
            0.336053f, 0.503764f,
            0.306229f, 0.543379f,
            0.280022f, 0.594245f,
            0.262157f, 0.631434f,
            0.289394f, 0.634426f,
            0.327920f, 0.638861f,
            0.364613f, 0.644308f,
            0.398804f, 0.653050f,
            0.432954f, 0.660230f,
            0.467218f, 0.659622f,
            0.502139f, 0.652966f,
            0.535335f, 0.639335f,
            0.566383f, 0.613644f,
            0.595748f, 0.577543f,
            0.439406f, 0.567687f,
            0.708504f, 0.549443f,
            0.800917f, 0.548062f,
            0.893330f, 0.546681f,
            0.653149f, 0.433247f,
            0.713308f, 0.344680f,
            0.773467f, 0.256113f,
            0.608852f, 0.387727f,
            0.658085f, 0.292383f,
            0.707319f, 0.197039f,
            0.552325f, 0.352345f,
            0.580477f, 0.246798f,
            0.608628f, 0.141250f,
            0.493580f, 0.340037f,
            0.501511f, 0.232266f,
            0.509442f, 0.124495f,
            0.438520f, 0.343581f,
            0.431484f, 0.239448f,
            0.424447f, 0.135315f,
            0.387091f, 0.359960f,
            0.366582f, 0.262919f,
            0.346072f, 0.165877f,
            0.338231f, 0.389002f,
            0.306181f, 0.301826f,
            0.274131f, 0.214651f,
            0.292928f, 0.430223f,
            0.249803f, 0.356681f,
            0.206677f, 0.283140f,
            0.254588f, 0.486016f,
            0.202948f, 0.428652f,
            0.151307f, 0.371288f,
            0.226348f, 0.546763f,
            0.172674f, 0.499281f,
            0.119000f, 0.451799f,
            0.206934f, 0.667865f,
            0.151711f, 0.704295f,
            0.096489f, 0.740726f,
            0.283979f, 0.720006f,
            0.278564f, 0.805587f,
            0.273150f, 0.891167f,
            0.321310f, 0.728045f,
            0.314700f, 0.817228f,
            0.308089f, 0.906412f,
            0.354138f, 0.736610f,
            0.343663f, 0.828912f,
            0.333189f, 0.921214f,
            0.386275f, 0.748688f,
            0.373746f, 0.844327f,
            0.361217f, 0.939965f,
            0.427548f, 0.760792f,
            0.422143f, 0.861355f,
            0.416737f, 0.961918f,
            0.473301f, 0.763862f,
            0.479383f, 0.868101f,
            0.485466f, 0.972341f,
            0.519892f, 0.758636f,
            0.537646f, 0.864306f,
            0.555399f, 0.969976f,
            0.570137f, 0.741295f,
            0.604939f, 0.843255f,
            0.639741f, 0.945216f,
            0.618933f, 0.705787f,
            0.671484f, 0.797929f,
            0.724034f, 0.890072f,
            0.657576f, 0.664042f,
            0.719405f, 0.750541f,
            0.781234f, 0.837040f,
            0.686197f, 0.482710f,
            0.767854f, 0.429102f,
            0.849510f, 0.375493f,
            0.208628f, 0.601748f,
            0.146167f, 0.590657f,
            0.083705f, 0.579565f,
            0.243320f, 0.704945f,
            0.210864f, 0.776961f,
            0.178408f, 0.848976f,
            0.688659f, 0.614754f,
            0.771399f, 0.665325f,
            0.854138f, 0.715895f,
            0.000000f, 0.000000f,
            0.000000f, 0.000000f,
            0.000000f, 0.000000f,
            0.000000f, 0.000000f
    };

    /**
     * Triangle list over the 105-vertex layout: 0..21 contour, 22 centroid, 23+3i..25+3i the three
     * rings of contour point i, 89..100 the four midpoint groups, 101..104 the image corners. The
     * first two triangles cover the whole image, then comes a fan around 22, then a band from the
     * contour to the first ring, then the grid between rings.
     */
    public static final int[] indices = new int[]{
            101, 102, 103,
            102, 103, 104,
            22, 0, 1,
            22, 1, 2,
            22, 2, 3,
            22, 3, 4,
            22, 4, 5,
            22, 5, 6,
            22, 6, 7,
            22, 7, 8,
            22, 8, 9,
            22, 9, 10,
            22, 10, 11,
            22, 11, 12,
            22, 12, 13,
            22, 13, 14,
            22, 14, 15,
            22, 15, 16,
            22, 16, 17,
            22, 17, 18,
            22, 18, 19,
            22, 19, 20,
            22, 20, 21,
            22, 21, 0,
            23, 0, 89,
            0, 89, 1,
            89, 1, 26,
            1, 26, 2,
            26, 2, 29,
            2, 29, 3,
            29, 3, 32,
            3, 32, 4,
            32, 4, 35,
            4, 35, 5,
            35, 5, 38,
            5, 38, 6,
            38, 6, 41,
            6, 41, 7,
            41, 7, 44,
            7, 44, 8,
            44, 8, 47,
            8, 47, 9,
            47, 9, 50,
            9, 50, 10,
            50, 10, 53,
            10, 53, 11,
            53, 11, 92,
            11, 92, 56,
            23, 0, 98,
            0, 98, 21,
            98, 21, 86,
            21, 86, 20,
            86, 20, 83,
            20, 83, 19,
            83, 19, 80,
            19, 80, 18,
            80, 18, 77,
            18, 77, 17,
            77, 17, 74,
            17, 74, 16,
            74, 16, 71,
            16, 71, 15,
            71, 15, 68,
            15, 68, 14,
            68, 14, 65,
            14, 65, 13,
            65, 13, 62,
            13, 62, 12,
            62, 12, 59,
            12, 59, 11,
            59, 11, 95,
            11, 95, 56,
            23, 24, 89,
            24, 89, 90,
            24, 25, 90,
            25, 90, 91,
            89, 90, 26,
            90, 26, 27,
            90, 91, 27,
            91, 27, 28,
            26, 27, 29,
            27, 29, 30,
            27, 28, 30,
            28, 30, 31,
            29, 30, 32,
            30, 32, 33,
            30, 31, 33,
            31, 33, 34,
            32, 33, 35,
            33, 35, 36,
            33, 34, 36,
            34, 36, 37,
            35, 36, 38,
            36, 38, 39,
            36, 37, 39,
            37, 39, 40,
            38, 39, 41,
            39, 41, 42,
            39, 40, 42,
            40, 42, 43,
            41, 42, 44,
            42, 44, 45,
            42, 43, 45,
            43, 45, 46,
            44, 45, 47,
            45, 47, 48,
            45, 46, 48,
            46, 48, 49,
            47, 48, 50,
            48, 50, 51,
            48, 49, 51,
            49, 51, 52,
            50, 51, 53,
            51, 53, 54,
            51, 52, 54,
            52, 54, 55,
            53, 54, 92,
            54, 92, 93,
            54, 55, 93,
            55, 93, 94,
            92, 93, 56,
            93, 56, 57,
            93, 94, 57,
            94, 57, 58,
            56, 57, 95,
            57, 95, 96,
            57, 58, 96,
            58, 96, 97,
            95, 96, 59,
            96, 59, 60,
            96, 97, 60,
            97, 60, 61,
            59, 60, 62,
            60, 62, 63,
            60, 61, 63,
            61, 63, 64,
            62, 63, 65,
            63, 65, 66,
            63, 64, 66,
            64, 66, 67,
            65, 66, 68,
            66, 68, 69,
            66, 67, 69,
            67, 69, 70,
            68, 69, 71,
            69, 71, 72,
            69, 70, 72,
            70, 72, 73,
            71, 72, 74,
            72, 74, 75,
            72, 73, 75,
            73, 75, 76,
            74, 75, 77,
            75, 77, 78,
            75, 76, 78,
            76, 78, 79,
            77, 78, 80,
            78, 80, 81,
            78, 79, 81,
            79, 81, 82,
            80, 81, 83,
            81, 83, 84,
            81, 82, 84,
            82, 84, 85,
            83, 84, 86,
            84, 86, 87,
            84, 85, 87,
            85, 87, 88,
            86, 87, 98,
            87, 98, 99,
            87, 88, 99,
            88, 99, 100,
            98, 99, 23,
            99, 23, 24,
            99, 100, 24,
            100, 24, 25,
    };

    /**
     * Image size in pixels, set by setLandmarks; used to place corners, normalise mesh points and
     * fill the "size" uniform.
     */
    public Size size;
    /**
     * Landmarks as pixel points, replaced with new PointF objects on each setLandmarks call;
     * indices 132..153 feed one eye mesh, 154..175 the other, and 104/105 the angle.
     */
    public final PointF[] points = new PointF[280];
    /**
     * Angle from landmark 104 to 105 as computed by GeometryUtils.directionAngle, sent to the
     * shader as "radian".
     */
    public float radian;
    /**
     * A value that GeometryUtils.isZero accepts skips that eye's pass in process.
     */
    public float leftIntensity;
    public float rightIntensity;

    /**
     * Built on first drawEye call and shared by both eye passes until release.
     */
    public GlProgram program;
    /**
     * Never assigned in this class; the owner must set it before process, which uses it to copy
     * textures and bind framebuffers.
     */
    public RenderContext frameBufferHelper;
    /**
     * These three buffers are built once and reused; release does not clear them because they hold
     * no GL object.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public IntBuffer indexBuffer;
    /**
     * Loaded from assets on first use and kept until release.
     */
    public Texture leftEyeTexture;
    public Texture rightEyeTexture;

    /**
     * 矩形的宽高分别是眼睛宽度的 1.5 倍
     */
    public final PointF scaleFactor = new PointF(1, 1);

    public SmileEyeFilter() {

    }

    /**
     * Wraps the static array, so the buffer shares storage with indices rather than holding a
     * copy.
     */
    public final IntBuffer getIndexBuffer() {
        if (indexBuffer == null) {
            indexBuffer = IntBuffer.wrap(indices);
        }
        // Resets the read position each call, since glDrawElements reads from the buffer's current
        // position.
        indexBuffer.position(0);
        return indexBuffer;
    }

    public final FloatBuffer getVertexBuffer() {
        if (vertexBuffer == null) {
            // A direct, native-order buffer is used because GL reads the client memory itself; put
            // leaves the position at the end.
            vertexBuffer = ByteBuffer.allocateDirect(baseVertices.length * Float.BYTES)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer().put(baseVertices);
        }
        // Without this rewind, GL would start reading after the last float.
        vertexBuffer.position(0);
        return vertexBuffer;
    }

    public final FloatBuffer getTexCoordBuffer() {
        if (texCoordBuffer == null) {
            texCoordBuffer = ByteBuffer.allocateDirect(baseTexCoords.length * Float.BYTES)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer().put(baseTexCoords);
        }
        // Rewound for the same reason as in getVertexBuffer: put left the position at the end.
        texCoordBuffer.position(0);
        return texCoordBuffer;
    }

    /**
     * Builds the program once; later calls do nothing until release sets it back to null.
     */
    public final void initProgram() {
        if (program == null) {
            String vertexShader = GlUtil.loadRawResource(ReshapeShaders.SMILE_EYE_VERTEX_SHADER);
            String fragmentShader = GlUtil.loadRawResource(ReshapeShaders.SMILE_EYE_FRAGMENT_SHADER);
            // Only the fragment source passes through ShaderUtil.loadShader; the vertex source
            // goes to GlProgram as loaded.
            program = new GlProgram(vertexShader, ShaderUtil.loadShader(fragmentShader));
        }
    }

    /**
     * Lazily loads the left mask image into a texture; the bitmap is recycled once the Texture has
     * been built from it, so only the texture is kept.
     */
    public final Texture getLeftEyeTexture() {
        if (leftEyeTexture == null) {
            Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/smile_eye_left.png");
            leftEyeTexture = new Texture(bitmap);
            BitmapUtil.recycleSafely(bitmap);
        }
        Check.checkNotNull(leftEyeTexture);
        return leftEyeTexture;
    }

    /**
     * Same lazy load as the left mask, using the right-eye image.
     */
    public final Texture getRightEyeTexture() {
        if (rightEyeTexture == null) {
            Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/smile_eye_right.png");
            rightEyeTexture = new Texture(bitmap);
            BitmapUtil.recycleSafely(bitmap);
        }
        Check.checkNotNull(rightEyeTexture);
        return rightEyeTexture;
    }

    /**
     * Frees the program and both mask textures and nulls them, so the lazy getters rebuild them on
     * the next draw.
     */
    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
        if (leftEyeTexture != null) {
            leftEyeTexture.release();
            leftEyeTexture = null;
        }
        if (rightEyeTexture != null) {
            rightEyeTexture.release();
            rightEyeTexture = null;
        }
    }

    /**
     * 基于处理之后的纹理，再创建一个纹理，进行处理。
     */
    public Texture process(Texture inputTexture) {
        // Both meshes are built on every call from the current landmarks, even when an intensity
        // is zero.
        FloatBuffer leftVertexBuffer = buildVertexBuffer();
        FloatBuffer rightTexCoordBuffer = buildTexCoordBuffer();

        FloatBuffer vertexBuffer = getVertexBuffer();
        FloatBuffer texCoordBuffer = getTexCoordBuffer();
        IntBuffer indexBuffer = getIndexBuffer();
        // Taken so that every pass can release its source uniformly; if both intensities are zero,
        // this retained input is what gets returned.
        Texture dstTexture = inputTexture.retain();

        if (!GeometryUtils.isZero(leftIntensity)) {
            // Each pass renders into a separate texture because sampling a texture while it is the
            // framebuffer attachment is undefined in OpenGL ES.
            Texture outputTexture = frameBufferHelper.copyTexture(dstTexture);
            frameBufferHelper.attachOutput(outputTexture);
            // Left eye: the landmark mesh goes to "position" and the baseVertices table to
            // "inputTextureCoordinate".
            drawEye(dstTexture, getLeftEyeTexture(), leftVertexBuffer, vertexBuffer, indexBuffer, leftIntensity);
            frameBufferHelper.unbindFramebuffer();
            // Releases the texture this pass read from, so at most one intermediate texture is
            // held between passes.
            dstTexture.release();
            dstTexture = outputTexture;
        }

        // Runs on the left pass's output when that pass ran, so the two eye effects stack.
        if (!GeometryUtils.isZero(rightIntensity)) {
            Texture outputTexture = frameBufferHelper.copyTexture(dstTexture);
            frameBufferHelper.attachOutput(outputTexture);
            // Right eye: the landmark mesh from landmarks 154..175 goes to "position" and
            // baseTexCoords to "inputTextureCoordinate".
            drawEye(dstTexture, getRightEyeTexture(), rightTexCoordBuffer, texCoordBuffer, indexBuffer, rightIntensity);
            frameBufferHelper.unbindFramebuffer();
            dstTexture.release();
            dstTexture = outputTexture;
        }

        return dstTexture;
    }

    /**
     * Produces the left mesh in the fixed 105-point order the index list expects: 22 contour
     * points, 1 centroid, 66 ring points, 12 midpoint-ring points and 4 corners.
     */
    public final FloatBuffer buildVertexBuffer() {
        List<PointF> points = new ArrayList<>();
        // 原始眼睛轮廓顶点
        for (int i = 132; i <= 153; ++i) {
            // Landmarks 132..153 become mesh points 0..21; changing this count breaks the
            // hard-coded 22 and all ring indices in appendEyeContourPoints.
            PointF point = this.points[i];
            points.add(point);
        }

        // 扩展眼睛轮廓顶点
        appendEyeContourPoints(points, 0);

        // 最后加上图像的四个角点
        List<PointF> cornerPoints = createCornerPoints(size.getWidth(), size.getHeight());
        points.addAll(cornerPoints);

        // Points are in pixels and converted against the image size by
        // VertexBuffers.createPointBuffer.
        return VertexBuffers.createPointBuffer(points, size.getWidth(), size.getHeight());
    }

    public final FloatBuffer buildTexCoordBuffer() {
        List<PointF> points = new ArrayList<>();
        // 原始眼睛轮廓顶点，按重新排列的顺序取
        int[] indices = new int[]{165, 164, 163, 162, 161, 160, 159, 158, 157, 156, 155, 154, 175, 174, 173, 172, 171, 170, 169, 168, 167, 166};
        // The order list runs 165 down to 154, then 175 down to 166, so the contour is walked in
        // the opposite direction to the left eye; direction 1 below swaps the bisector operands to
        // compensate.
        for (int i = 0; i <= 21; ++i) {
            PointF point = this.points[indices[i]];
            points.add(point);
        }

        // 扩展眼睛轮廓顶点
        appendEyeContourPoints(points, 1);

        // 最后加上图像的四个角点
        List<PointF> cornerPoints = createCornerPoints(size.getWidth(), size.getHeight());
        points.addAll(cornerPoints);

        // Yields the same 105-point layout as buildVertexBuffer.
        return VertexBuffers.createPointBuffer(points, size.getWidth(), size.getHeight());
    }

    /**
     * 在原始眼睛轮廓点上新增眼睛轮廓点。
     */
    public final void appendEyeContourPoints(List<PointF> destinationPoints, int direction) {
        // 眼睛轮廓中心
        PointF eyeContourCenter = new PointF(0, 0);
        // Expects exactly the 22 contour points on entry; the centroid becomes index 22, and every
        // later index (23, 26, 53, 56, 59, 86) assumes that count.
        for (int i = 0; i < destinationPoints.size(); i++) {
            PointF point = destinationPoints.get(i);
            eyeContourCenter.x += point.x;
            eyeContourCenter.y += point.y;
        }
        // An empty list would divide by zero here, but both callers always pass 22 points.
        eyeContourCenter.x /= destinationPoints.size();
        eyeContourCenter.y /= destinationPoints.size();
        destinationPoints.add(eyeContourCenter);

        // 以点 0 和点 11 的距离为基准扩展轮廓。
        float distance = GeometryUtils.distance(destinationPoints.get(0), destinationPoints.get(11));
        float factor = 0.17f;
        // Contour point i gets ring points at 23+3i, 24+3i and 25+3i; for example, i = 10 gives
        // 53, 54 and 55.
        for (int i = 0, count = 22; i < count; ++i) {
            // The modulo wraps the neighbours, so point 0 uses 21 as previous and point 21 uses 0
            // as next.
            int previousIndex = (i - 1 + count) % count;
            int nextIndex = (i + 1) % count;

            PointF previousPoint = destinationPoints.get(previousIndex);
            PointF currentPoint = destinationPoints.get(i);
            PointF nextPoint = destinationPoints.get(nextIndex);

            // 边缘方向
            PointF edgeDirection;
            // Points 0 and 11 use midDirectionSigned on vectors pointing from each neighbour to
            // the point, and ignore direction; all other points use computeEdgePoint.
            if (i == 0 || i == count / 2) {
                // 点 0 和点 11 特殊对待
                PointF v1 = GeometryUtils.subtractPoints(currentPoint, previousPoint);
                PointF v2 = GeometryUtils.subtractPoints(currentPoint, nextPoint);
                edgeDirection = GeometryUtils.midDirectionSigned(v1, v2);
            } else {
                edgeDirection = computeEdgePoint(currentPoint, previousPoint, nextPoint, direction);
            }

            // 每一个点的扩展距离，离点 11 越远越大。
            float p = Math.abs(i - count / 2);
            // p = |i − 11|, so p is 11 at i = 0 and 0 at i = 11. With d = distance × 0.17 × (1 +
            // 0.5t), t = 0 gives 0.17 × distance and t = 1 gives 0.255 × distance. For a distance
            // of 100 and t = 1, the rings sit at 25.5, 51 and 76.5.
            float t = GeometryUtils.inverseLerpClamped(0, count / 2, p);
            float d = distance * factor * (1 + 0.5f * t);

            // 沿方向加3个点
            destinationPoints.add(GeometryUtils.addPoints(currentPoint, GeometryUtils.scalePoint(edgeDirection, d)));
            destinationPoints.add(GeometryUtils.addPoints(currentPoint, GeometryUtils.scalePoint(edgeDirection, 2 * d)));
            destinationPoints.add(GeometryUtils.addPoints(currentPoint, GeometryUtils.scalePoint(edgeDirection, 3 * d)));
        }

        // 在两个关键点之间取中点作为目标点。和点 23、26 计算方向。
        {
            // Fills the gap between contour points 0 and 1 (indices 89..91), using their
            // first-ring points 23 and 26 as neighbours; p = 10.5 is the midpoint's distance from
            // point 11 along the contour.
            PointF midPoint = GeometryUtils.lerpPoint(destinationPoints.get(0), destinationPoints.get(1), 0.5f);
            PointF edgeDirection = computeEdgePoint(midPoint, destinationPoints.get(23), destinationPoints.get(26), direction);
            float p = Math.abs(-10.5f);
            float t = GeometryUtils.inverseLerpClamped(0, 11, p);
            float d = distance * factor * (1 + 0.5f * t);

            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 2 * d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 3 * d)));
        }
        // 在两个关键点之间取中点作为目标点。和点 53、56 计算方向。
        {
            // Between points 10 and 11 (indices 92..94) with p = 0.5, so d is close to the minimum
            // 0.17 × distance.
            PointF midPoint = GeometryUtils.lerpPoint(destinationPoints.get(10), destinationPoints.get(11), 0.5f);
            PointF edgeDirection = computeEdgePoint(midPoint, destinationPoints.get(53), destinationPoints.get(56), direction);
            float p = Math.abs(-0.5f);
            float t = GeometryUtils.inverseLerpClamped(0, 11, p);
            float d = distance * factor * (1 + 0.5f * t);

            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 2 * d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 3 * d)));
        }
        // 在两个关键点之间取中点作为目标点。和点 56、59 计算方向。
        {
            // Between points 11 and 12 (indices 95..97), again with p = 0.5.
            PointF midPoint = GeometryUtils.lerpPoint(destinationPoints.get(11), destinationPoints.get(12), 0.5f);
            PointF edgeDirection = computeEdgePoint(midPoint, destinationPoints.get(56), destinationPoints.get(59), direction);

            float p = Math.abs(0.5f);
            float t = GeometryUtils.inverseLerpClamped(0, 11, p);
            float d = distance * factor * (1 + 0.5f * t);

            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 2 * d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 3 * d)));
        }
        // 在两个关键点之间取中点作为目标点。和点 86、23 计算方向。
        {
            // Between points 21 and 0 (indices 98..100); p = 10.5 matches the 0–1 gap on the other
            // side.
            PointF midPoint = GeometryUtils.lerpPoint(destinationPoints.get(21), destinationPoints.get(0), 0.5f);
            PointF edgeDirection = computeEdgePoint(midPoint, destinationPoints.get(86), destinationPoints.get(23), direction);

            float p = Math.abs(10.5f);
            float t = GeometryUtils.inverseLerpClamped(0, 11, p);
            float d = distance * factor * (1 + 0.5f * t);

            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 2 * d)));
            destinationPoints.add(GeometryUtils.addPoints(midPoint, GeometryUtils.scalePoint(edgeDirection, 3 * d)));
        }
    }

    /**
     * 求夹角的平分线方向，direction 决定两个向量的先后顺序。
     */
    public final PointF computeEdgePoint(PointF center, PointF previous, PointF next, int direction) {
        // Direction 0 passes (previous − center, next − center) to halfAngleDirection; any other
        // value passes them in swapped order.
        if (direction == 0) {
            // 求夹角的平分线向量。
            PointF previousDirection = GeometryUtils.subtractPoints(previous, center);
            PointF nextDirection = GeometryUtils.subtractPoints(next, center);
            return GeometryUtils.halfAngleDirection(previousDirection, nextDirection);
        } else {
            // 求夹角的平分线向量。
            PointF previousDirection = GeometryUtils.subtractPoints(next, center);
            PointF nextDirection = GeometryUtils.subtractPoints(previous, center);
            return GeometryUtils.halfAngleDirection(previousDirection, nextDirection);
        }
    }

    /**
     * Returned in the order (0,0), (w,0), (0,h), (w,h), which the two corner triangles 101,102,103
     * and 102,103,104 depend on.
     */
    public final List<PointF> createCornerPoints(float width, float height) {
        List<PointF> cornerPoints = new ArrayList<>();
        cornerPoints.add(new PointF(0, 0));
        cornerPoints.add(new PointF(width, 0));
        cornerPoints.add(new PointF(0, height));
        cornerPoints.add(new PointF(width, height));

        return cornerPoints;
    }

    // API

    public void setLandmarks(float[] faceLandmarks, Size size) {
        // The length check demands at least 560 floats, exactly the 280 (x, y) pairs read below.
        Check.checkCondition(faceLandmarks != null && faceLandmarks.length >= 140 * 4);
        Check.checkCondition(size != null && size.getWidth() > 0 && size.getHeight() > 0);
        this.size = size;
        // Each call makes new PointF objects rather than updating old ones.
        for (int i = 0; i < 280; i++) {
            float x = faceLandmarks[i * 2];
            float y = faceLandmarks[i * 2 + 1];

            PointF point = new PointF(x, y);
            points[i] = point;
        }

        // 缩放比例
        {
            // Example: landmarks 132 and 143 that are 100 px apart give targetSize 150; on a
            // 1000×800 image, scaleFactor becomes (0.15, 0.1875).
            PointF point0 = points[132];
            PointF point1 = points[143];
            float distance = GeometryUtils.distance(point0, point1);
            float targetSize = distance * 1.5f;
            scaleFactor.set(targetSize / size.getWidth(), targetSize / size.getHeight());
        }

        // 计算角度
        {
            // Recomputed on every setLandmarks call.
            PointF previousPoint = points[104];
            PointF nextPoint = points[105];
            radian = GeometryUtils.directionAngle(previousPoint, nextPoint);
        }
    }

    /**
     * Takes effect on the next process call; zero skips the left pass.
     */
    public void setLeftIntensity(float leftIntensity) {
        this.leftIntensity = leftIntensity;
    }

    public void setRightIntensity(float rightIntensity) {
        this.rightIntensity = rightIntensity;
    }

    /**
     * Lets callers avoid calling process when neither eye has a pass to run.
     */
    public boolean hasEffect() {
        return !GeometryUtils.isZero(leftIntensity) || !GeometryUtils.isZero(rightIntensity);
    }

    /**
     * Draws one eye into the framebuffer that process attached; the two attribute buffers must
     * each hold 105 two-float vertices in the same order, because the indices go up to 104.
     */
    public final void drawEye(Texture sourceTexture, Texture maskTexture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer, IntBuffer indexBuffer, float intensity) {
        initProgram();

        // Clearing to transparent happens before drawing, so the result holds only what the
        // triangles cover; the first two triangles span the whole image.
        program.use();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); // 透明背景
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // 绑定输入纹理
        program.setTexture("srcTexture", 0, sourceTexture.getTextureId(), Texture.TextureOptions.NEAREST);
        // The source is sampled on unit 0 with NEAREST filtering and the mask on unit 1.
        program.bindTexture("maskTexture", 1, maskTexture.getTextureId());
        program.setFloat("intensity", intensity);

        // Angle, size and scale all come from the last setLandmarks call.
        program.setFloat("radian", radian);
        program.setVec2("size", size.getWidth(), size.getHeight());
        program.setVec2("scaleFactor", scaleFactor.x, scaleFactor.y);

        // 绑定顶点数据和纹理坐标数据
        int vertexHandle = program.getAttribLocation("position");
        // A stride of 0 with 2 floats means the vertices are tightly packed (x, y) pairs.
        GLES20.glVertexAttribPointer(vertexHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(vertexHandle);

        int textureHandle = program.getAttribLocation("inputTextureCoordinate");
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureHandle);

        // capacity() equals indices.length, so every index is drawn, three per triangle.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), GLES20.GL_UNSIGNED_INT, indexBuffer);
    }
}
