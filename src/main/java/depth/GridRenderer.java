package depth;

import java.nio.FloatBuffer;

/**
 * Draws the depth mesh of the whole picture with per-vertex normals: the source lit from the eye
 * (diffuse), shaded by depth.
 */
public class GridRenderer extends DepthMeshProgram {

    public int normalLocation = -1;

    public GridRenderer() {
        super(VERTEX_HEAD
                + "attribute vec3 aNormal;\n"
                + "varying vec3 vNormal;\n"
                + "void main() {\n"
                + "    vec4 world = uModel * vec4(aPosition, 1.0);\n"
                + "    vWorldPos = world.xyz;\n"
                + "    vNormal = mat3(uModel) * aNormal;\n"
                + "    vTexCoord = aTexCoord;\n"
                + "    gl_Position = uProjection * uView * world;\n"
                + "}\n",
                FRAGMENT_HEAD
                + "varying vec3 vNormal;\n"
                + "void main() {\n"
                + "    vec4 color = texture2D(uTexture, vTexCoord);\n"
                + "    float depth = texture2D(uDepthTexture, vTexCoord).r;\n"
                + "    vec3 n = length(vNormal) > 0.0 ? normalize(vNormal) : vec3(0.0, 0.0, 1.0);\n"
                + "    float diffuse = abs(dot(n, normalize(uEye - vWorldPos)));\n"
                + "    gl_FragColor = vec4(color.rgb * (0.4 + 0.6 * diffuse) * mix(0.6, 1.0, depth), color.a);\n"
                + "}\n");
    }

    @Override
    public void begin() {
        super.begin();
        normalLocation = android.opengl.GLES20.glGetAttribLocation(program, "aNormal");
    }

    public void setNormals(FloatBuffer buffer, int size) {
        attribute(normalLocation, buffer, size);
    }

    /** The eye's view matrix (the preview hands ViewAngles.getMatrix here). */
    public void setPerspectiveMatrix(float[] matrix) {
        setView(matrix);
    }

    /** The eye position, x, y, z (the preview hands ViewAngles.getVector here). */
    public void setViewMatrix(float[] eye) {
        setEye(eye);
    }

    @Override
    public void draw() {
        super.draw();
        disable(normalLocation);
    }
}
