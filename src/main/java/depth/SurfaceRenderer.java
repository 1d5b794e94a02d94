package depth;

/**
 * Draws the background part of the depth mesh (the picture behind the subject), shaded by depth.
 * The field of view and the view size give the point size when the mesh is drawn as points: one
 * model unit at the eye's distance covers as many pixels as the picture would.
 */
public class SurfaceRenderer extends DepthMeshProgram {

    public SurfaceRenderer() {
        super(VERTEX_HEAD
                + "uniform float uFov;\n"
                + "uniform vec2 uViewSize;\n"
                + "void main() {\n"
                + "    vec4 world = uModel * vec4(aPosition, 1.0);\n"
                + "    vWorldPos = world.xyz;\n"
                + "    vTexCoord = aTexCoord;\n"
                + "    vec4 eyeSpace = uView * world;\n"
                + "    float focal = uViewSize.y * 0.5 / tan(radians(uFov) * 0.5);\n"
                + "    gl_PointSize = max(1.0, focal / max(-eyeSpace.z, 1.0));\n"
                + "    gl_Position = uProjection * eyeSpace;\n"
                + "}\n",
                FRAGMENT_HEAD
                + "void main() {\n"
                + "    vec4 color = texture2D(uTexture, vTexCoord);\n"
                + "    float depth = texture2D(uDepthTexture, vTexCoord).r;\n"
                + "    gl_FragColor = vec4(color.rgb * mix(0.6, 1.0, depth), color.a);\n"
                + "}\n");
    }

    public void setFov(float fov) {
        android.opengl.GLES20.glUniform1f(uniform("uFov"), fov);
    }

    public void setViewSize(int width, int height) {
        android.opengl.GLES20.glUniform2f(uniform("uViewSize"), width, height);
    }

    /** The eye's view matrix (the preview hands ViewAngles.getMatrix here). */
    public void setViewMatrix(float[] matrix) {
        setView(matrix);
    }

    /** The eye position, x, y, z (the preview hands ViewAngles.getVector here). */
    public void setPerspectiveMatrix(float[] eye) {
        setEye(eye);
    }
}
