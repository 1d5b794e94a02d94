/*
 * Wraps one OpenGL ES 2.0 program that draws a textured full-screen quad. Construction links the
 * program from GLSL text or from asset files, builds the quad, texture-coordinate and matrix
 * buffers, and then fetches attribute and uniform locations; create can link again after release.
 * drawFrame is the core path: an optional clear and blend, the program put in use, named textures
 * bound, the onBeforeDraw and onDraw hooks, matrix and attribute upload, a four-vertex triangle
 * strip, then cleanup. Subclasses set uniforms and textures through the many name-keyed setters,
 * most of which are aliases of a few underlying ones, and then call draw.
 */
package gl.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import app.math.Texture;
import app.shader.FloatBuffers;
import geometry.Viewport;
import graphics.BindableTarget;
import graphics.Texture2D;
import app.shader.ResourceLoader;

public class GlProgram {
    /**
     * Four (s,t) pairs matched in order to the corners that init lays out as top-left, top-right,
     * bottom-left and bottom-right, so vertex (-1,1) samples (0,1) and vertex (1,-1) samples
     * (1,0).
     */
    public static final float[] TEXTURE_COORDS = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    /**
     * Zero means no linked program. createProgram and create link only while it is zero, and
     * release sets it back to zero.
     */
    public int program;
    /**
     * Filled by fetchLocations after linking. GL reports -1 for a name the shaders lack, and
     * drawFrame checks for -1 only on the second texture coordinate.
     */
    public int vertexMatrixLocation;
    public int textureMatrixLocation;
    public int positionLocation;
    public int textureCoordLocation;
    public int textureCoord2Location;
    /**
     * Eight floats, two per corner, read with an 8-byte stride by pointPositions.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public float[] textureCoords;
    /**
     * RGBA components in 0..1 that drawFrame clears to; setClear fills them from a packed ARGB
     * int.
     */
    public float[] clearColor;
    public FloatBuffer textureMatrixBuffer;
    public FloatBuffer vertexMatrixBuffer;
    public float[] vertexCoords;
    public float[] textureMatrix;
    public float[] vertexMatrix;

    /**
     * Hook that drawFrame runs after the program is in use and the named textures are bound, just
     * before onDraw.
     */
    public void onBeforeDraw() {
    }

    /**
     * Links nothing and allocates no buffers. drawFrame reads the buffers and locations, so init
     * must run before drawing.
     */
    public GlProgram() {
        this.program = 0;
        this.clearColor = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
    }

    public GlProgram(String vertex, String fragment) {
        this(vertex, fragment, true);
    }

    /**
     * When sourceCode is true the strings are GLSL text; when false they are file names under the
     * assets "shader/" folder. Linking happens here and needs a current GL context on this thread.
     * The stored sources let create link again after release.
     */
    public GlProgram(String vertex, String fragment, boolean sourceCode) {
        this.program = 0;
        this.vertexSource = vertex;
        this.fragmentSource = fragment;
        this.sourceCode = sourceCode;
        this.clearColor = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
        if (sourceCode) {
            this.initFromSource(vertex, fragment);
        } else {
            this.initFromAssetsDir(vertex, fragment, "shader/");
        }

    }

    /**
     * The boxed type of the value must match the code: "1f" needs a Float (a Double throws
     * ClassCastException), "1i" needs an Integer, and the rest need a float[]. An unknown code
     * sets nothing. Because the location is looked up on each call and GL ignores location -1, a
     * misspelt name fails silently.
     */
    public void setUniform(String name, String function, Object v) {
        switch (function){
            case "2f":
                float[] f = (float[])v;
                GLES20.glUniform2f(GLES20.glGetUniformLocation(this.program, name), f[0], f[1]);
                break;
            case "1f":
                Float fv = (Float)v;
                GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, name), fv);
                break;
            // "1fv" uploads the whole array as a float array, while "2fv" and "3fv" upload a
            // single vector from the start of theirs.
            case "1fv":
                float[] fv2 = (float[])v;
                GLES20.glUniform1fv(GLES20.glGetUniformLocation(this.program, name), fv2.length, fv2, 0);
                break;
            case "2fv":
                float[] fv4 = (float[])v;
                GLES20.glUniform2fv(GLES20.glGetUniformLocation(this.program, name), 1, fv4, 0);
                break;
            case "3fv":
                float[] fv5 = (float[])v;
                GLES20.glUniform3fv(GLES20.glGetUniformLocation(this.program, name), 1, fv5, 0);
                break;
            case "3f":
                float[] f3 = (float[])v;
                GLES20.glUniform3f(GLES20.glGetUniformLocation(this.program, name), f3[0], f3[1], f3[2]);
                break;
            case "4f":
                float[] f4 = (float[])v;
                GLES20.glUniform4f(GLES20.glGetUniformLocation(this.program, name), f4[0], f4[1], f4[2], f4[3]);
                break;
            case "1i":
                Integer in = (Integer)v;
                GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, name), in);
        }
    }

    /**
     * Always uses GL_TEXTURE_2D and leaves texture unit index active afterwards.
     */
    public void bindTexture(String name, int textureId, int index) {
        int textureLocation = GLES20.glGetUniformLocation(this.program, name);
        // index selects texture unit 0, 1 and so on; the sampler uniform gets the same index.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, index);
    }

    /**
     * -1 marks "no texture" and is skipped.
     */
    public void deleteTexture(int textureId) {
        if (textureId != -1) {
            FloatBuffers.deleteTexture(textureId);
        }

    }

    public void draw() {
        // Clears when clearOnDraw is set and never enables blending.
        this.drawFrame(this.clearOnDraw, false);
    }

    public void drawFrame(boolean cleanFrame, boolean blend) {
        if (cleanFrame) {
            GLES20.glClearColor(this.clearColor[0], this.clearColor[1], this.clearColor[2], this.clearColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }

        if (blend) {
            // GL_ONE and GL_ONE_MINUS_SRC_ALPHA blend premultiplied-alpha output.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // Uniforms that a subclass set before draw survive this second glUseProgram, because
        // uniform values belong to the program object.
        GLES20.glUseProgram(this.program);
        // Named textures take units 0, 1, ... in map order and replace whatever a subclass bound
        // on those units beforehand. With an empty map, only unit 0 is made active.
        this.bindNamedTextures();
        this.onBeforeDraw();
        this.onDraw();
        this.textureMatrixBuffer.position(0);
        // The textureMatrix buffer is sent to the vertexMatrix location and vice versa; callers
        // (FrameComposer, WallRenderer) pass the frame's clip-space move matrix through
        // setTextureMatrix, so it lands on the positions.
        GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, this.textureMatrixBuffer);
        this.vertexMatrixBuffer.position(0);
        // In the same way, the buffer from setVertexMatrix feeds the textureMatrix uniform, which
        // the shaders apply to the texture coordinates.
        GLES20.glUniformMatrix4fv(this.textureMatrixLocation, 1, false, this.vertexMatrixBuffer);
        this.vertexBuffer.position(0);
        pointPositions();
        this.textureBuffer.position(0);
        // A stride of 8 bytes is two floats per vertex, matching the packed (s,t) pairs.
        GLES20.glVertexAttribPointer(this.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, this.textureBuffer);
        if (this.textureCoord2Location != -1) {
            // A new buffer is built from textureCoords on every draw, so the second coordinate set
            // always equals the first.
            GLES20.glVertexAttribPointer(this.textureCoord2Location, 2, GLES20.GL_FLOAT, false, 8, FloatBuffers.createFloatBuffer(this.textureCoords));
        }

        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glEnableVertexAttribArray(this.textureCoordLocation);
        if (this.textureCoord2Location != -1) {
            GLES20.glEnableVertexAttribArray(this.textureCoord2Location);
        }

        // Draws the four quad vertices.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.textureCoordLocation);
        if (this.textureCoord2Location != -1) {
            GLES20.glDisableVertexAttribArray(this.textureCoord2Location);
        }

        // Runs after the built-in attributes are disabled, for any attributes a subclass enabled
        // itself.
        this.disableAttributes();
        if (blend) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Leaves no program in use, so the GL calls that follow are not tied to this program.
        GLES20.glUseProgram(0);
    }

    public void fetchLocations() {
        // These names must match the shader declarations; aTextureCoord2 is optional and yields -1
        // when it is absent.
        this.vertexMatrixLocation = GLES20.glGetUniformLocation(this.program, "vertexMatrix");
        this.textureMatrixLocation = GLES20.glGetUniformLocation(this.program, "textureMatrix");
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "position");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
        this.textureCoord2Location = GLES20.glGetAttribLocation(this.program, "aTextureCoord2");
    }

    public final void createProgram(String vertex, String fragment) {
        // A call while a program is already linked does nothing, so new sources are ignored until
        // release resets program to 0.
        if (this.program == 0) {
            this.program = FloatBuffers.linkProgram(vertex, fragment);
        }

    }

    public void init(String vertex, String fragment) {
        // A full clip-space quad; with TEXTURE_COORDS it maps the whole texture onto the whole
        // target.
        this.vertexCoords = new float[]{-1.0F, 1.0F, 1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F};
        this.vertexBuffer = FloatBuffers.createFloatBuffer(this.vertexCoords);
        this.textureCoords = TEXTURE_COORDS;
        this.textureBuffer = FloatBuffers.createFloatBuffer(this.textureCoords);
        this.textureMatrix = FloatBuffers.newIdentityMatrix();
        this.textureMatrixBuffer = FloatBuffers.createFloatBuffer(this.textureMatrix);
        this.vertexMatrix = FloatBuffers.newIdentityMatrix();
        this.vertexMatrixBuffer = FloatBuffers.createFloatBuffer(this.vertexMatrix);
        // The buffers are built before linking, and the locations are fetched only afterwards,
        // since GL can report them only for a linked program.
        this.createProgram(vertex, fragment);
        FloatBuffers.checkGlError("before init program");
        this.fetchLocations();
        FloatBuffers.checkGlError("init program");
    }

    public void initFromSource(String vertex, String fragment) {
        this.init(vertex, fragment);
    }

    public void initFromAssetsDir(String vertex, String fragment, String baseDir) {
        // For example, "camera/a.glsl" becomes "shader/camera/a.glsl" before ResourceLoader reads
        // it.
        vertex = baseDir + vertex;
        fragment = baseDir + fragment;
        String vertexShader = ResourceLoader.readAsset(vertex);
        String fragmentShader = ResourceLoader.readAsset(fragment);
        this.initFromSource(vertexShader, fragmentShader);
    }

    public void release() {
        // Resetting to 0 lets create link again from the stored sources. GL ignores a delete of
        // program 0, so a repeated call has no effect.
        GLES20.glDeleteProgram(this.program);
        this.program = 0;
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
        this.clearColor[0] = red;
        this.clearColor[1] = green;
        this.clearColor[2] = blue;
        this.clearColor[3] = alpha;
    }

    public void setTextureCoords(float[] textureCoord) {
        // An array of the same length refills the existing buffer in place; any other length gets
        // a new buffer. In both cases textureCoords holds the caller's array itself, not a copy.
        if (this.textureCoords.length != textureCoord.length) {
            this.textureCoords = textureCoord;
            this.textureBuffer = FloatBuffers.createFloatBuffer(textureCoord);
        } else {
            this.textureCoords = textureCoord;
            this.textureBuffer.clear();
            this.textureBuffer.put(textureCoord).position(0);
        }

    }

    public void setVertexMatrix(float[] matrix) {
        // The array is cloned and a new buffer is built, so later edits to the caller's array do
        // not reach the shader. It must hold 16 floats in column-major order for
        // glUniformMatrix4fv.
        this.vertexMatrix = matrix.clone();
        this.vertexMatrixBuffer = FloatBuffers.createFloatBuffer(matrix);
    }

    public void setTextureMatrix(float[] matrix) {
        this.textureMatrix = matrix.clone();
        this.textureMatrixBuffer = FloatBuffers.createFloatBuffer(matrix);
    }

    public void updateVertexBuffer(float[] vertex) {
        // Null or too-short input is ignored. Only the first vertexCoords.length floats (8) are
        // copied, and vertexCoords itself is left unchanged.
        if (vertex != null && vertex.length >= this.vertexCoords.length) {
            this.vertexBuffer.position(0);
            this.vertexBuffer.put(vertex, 0, this.vertexCoords.length);
            this.vertexBuffer.position(0);
        }

    }

    // ---- program, locations and attributes under the callers' names ----

    public void use() {
        GLES20.glUseProgram(this.program);
    }

    public void delete() {
        release();
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(this.program, name);
    }

    public int attribLocation(String name) {
        return getAttribLocation(name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(this.program, name);
    }

    /**
     * Points the named attribute at the buffer (size components of the GL type each) and enables it.
     */
    public void setVertexAttribute(String name, int size, int type, FloatBuffer buffer) {
        // A name the shader lacks gives a negative location, and the method returns without error.
        // A stride of 0 means tightly packed, and the attribute stays enabled after this call.
        int location = getAttribLocation(name);
        if (location < 0) {
            return;
        }
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, size, type, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    public void setAttribute(String name, int size, int type, FloatBuffer buffer) {
        setVertexAttribute(name, size, type, buffer);
    }

    // ---- textures: name, texture unit, GL id and sampling options ----

    public void setTexture(String name, int unit, int textureId, Texture.TextureOptions options) {
        // Leaves this unit active. Null options keep the texture's current parameters; options
        // that are given are stored on the texture object and persist for later draws.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        if (options != null) {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, options.minFilter);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, options.magFilter);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, options.wrapS);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, options.wrapT);
        }
        GLES20.glUniform1i(getUniformLocation(name), unit);
    }

    public void setTexture(String name, int unit, int textureId) {
        setTexture(name, unit, textureId, null);
    }

    public void setTexture(String name, int unit, Texture texture, Texture.TextureOptions options) {
        setTexture(name, unit, texture.getTextureId(), options);
    }

    public void setTexture(String name, int unit, Texture texture) {
        setTexture(name, unit, texture.getTextureId(), null);
    }

    public void bindTexture(String name, int unit, int textureId, Texture.TextureOptions options) {
        setTexture(name, unit, textureId, options);
    }

    public void bindTextureId(String name, int unit, int textureId, Texture.TextureOptions options) {
        setTexture(name, unit, textureId, options);
    }

    public void bindTextureWithOptions(String name, int unit, int textureId, Texture.TextureOptions options) {
        setTexture(name, unit, textureId, options);
    }

    public void setFilteredTexture(String name, int unit, int textureId, Texture.TextureOptions options) {
        setTexture(name, unit, textureId, options);
    }

    public void setTextureWithOptions(String name, int unit, Texture texture, Texture.TextureOptions options) {
        setTexture(name, unit, texture.getTextureId(), options);
    }

    public void bindTexture(String name, int unit, Texture texture, Texture.TextureOptions options) {
        setTexture(name, unit, texture, options);
    }

    public void bindTexture(String name, int unit, Texture texture) {
        setTexture(name, unit, texture);
    }

    public void bindTextureId(String name, int unit, int textureId) {
        setTexture(name, unit, textureId);
    }

    public void setTextureId(String name, int unit, int textureId) {
        setTexture(name, unit, textureId);
    }

    public void setInputs(Texture... textures) {
        bindTextures(textures);
    }

    /** Binds the textures to inputImageTexture, inputImageTexture2, ... on units 0, 1, ... */
    public void bindTextures(Texture... textures) {
        for (int i = 0; i < textures.length; i++) {
            // No options are passed, so each texture keeps its current sampling parameters.
            setTexture(i == 0 ? "inputImageTexture" : "inputImageTexture" + (i + 1), i, textures[i].getTextureId(), null);
        }
    }

    // ---- uniforms by name ----

    public void setFloat(String name, float value) {
        GLES20.glUniform1f(getUniformLocation(name), value);
    }

    public void setFloat2(String name, float x, float y) {
        GLES20.glUniform2f(getUniformLocation(name), x, y);
    }

    public void setUniform2f(String name, float x, float y) {
        setFloat2(name, x, y);
    }

    public void setVec2(String name, float x, float y) {
        setFloat2(name, x, y);
    }

    /** Integer pairs such as sizes go to a vec2. */
    public void setVec2(String name, int x, int y) {
        // The ints are widened to floats, so the shader sees a vec2 such as (1920.0, 1080.0).
        setFloat2(name, x, y);
    }

    public void setVector2(String name, int x, int y) {
        setFloat2(name, x, y);
    }

    public void setUniform2(String name, int x, int y) {
        setFloat2(name, x, y);
    }

    public void setFloat4(String name, float x, float y, float z, float w) {
        GLES20.glUniform4f(getUniformLocation(name), x, y, z, w);
    }

    public void setUniform1fv(String name, float[] values) {
        // The length of the array is the element count.
        GLES20.glUniform1fv(getUniformLocation(name), values.length, values, 0);
    }

    public void setFloatArray(String name, float[] values) {
        setUniform1fv(name, values);
    }

    public void setInt(String name, int value) {
        GLES20.glUniform1i(getUniformLocation(name), value);
    }

    public void setUniform2i(String name, int x, int y) {
        GLES20.glUniform2i(getUniformLocation(name), x, y);
    }

    public void setInt2(String name, int x, int y) {
        setUniform2i(name, x, y);
    }

    public void setVec2v(String name, int count, float[] values, int offset) {
        // Reads count vec2 values, that is 2 * count floats, starting at offset.
        GLES20.glUniform2fv(getUniformLocation(name), count, values, offset);
    }

    public void setVec2Array(String name, int count, float[] values, int offset) {
        setVec2v(name, count, values, offset);
    }

    public void setIntArray(String name, int[] values) {
        GLES20.glUniform1iv(getUniformLocation(name), values.length, values, 0);
    }

    public void setFloatArray(String name, int count, float[] values, int offset) {
        GLES20.glUniform1fv(getUniformLocation(name), count, values, offset);
    }

    public void setVec4Array(String name, int count, float[] values, int offset) {
        GLES20.glUniform4fv(getUniformLocation(name), count, values, offset);
    }

    public void setUniformMatrix(String name, int count, boolean transpose, float[] values, int offset) {
        // OpenGL ES 2.0 accepts only false for transpose; true raises GL_INVALID_VALUE.
        GLES20.glUniformMatrix4fv(getUniformLocation(name), count, transpose, values, offset);
    }

    public void setUniformMatrix4(String name, int count, FloatBuffer values) {
        GLES20.glUniformMatrix4fv(getUniformLocation(name), count, false, values);
    }

    /**
     * Draws into the target: binds it, sets the viewport to its size, draws, unbinds.
     */
    public void draw(BindableTarget target) {
        // The viewport stays at the target's size after this returns. render() passes
        // renderTarget, so setRenderTarget must be called first.
        target.bind2();
        GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
        draw();
        target.unbind();
    }

    // ---- a stage that binds its own inputs: create, use, viewport, textures by name, draw, unuse ----

    /** Shader sources as given to the constructor, so create can link later on the GL thread. */
    public String vertexSource;
    public String fragmentSource;
    /**
     * Tells create whether vertexSource and fragmentSource hold GLSL text or asset names, with the
     * same meaning as in the three-argument constructor.
     */
    public boolean sourceCode = true;
    /** The viewport set through onViewportChanged. */
    public final Viewport viewport = new Viewport();
    /** Whether draw clears the target first, with clearColor. */
    public boolean clearOnDraw = true;
    /** Sampler name to texture id, bound on units 0, 1, ... in the order first set. */
    public final Map<String, Integer> namedTextures = new LinkedHashMap<>();

    /**
     * Links the program when it is not linked yet (a program built off the GL thread has none).
     */
    public void create() {
        // A program made with the no-argument constructor has no stored sources, so nothing is
        // linked for it here.
        if (this.program == 0 && this.vertexSource != null) {
            if (this.sourceCode) {
                this.initFromSource(this.vertexSource, this.fragmentSource);
            } else {
                this.initFromAssetsDir(this.vertexSource, this.fragmentSource, "shader/");
            }
        }
    }

    /**
     * initialize, setup, prepare, init, initProgram and initIfNeeded each only call create, so
     * each does nothing once the program is linked.
     */
    public void initialize() {
        create();
    }

    public void setup() {
        create();
    }

    public void prepare() {
        create();
    }

    public void unuse() {
        // end, endDraw, reset, restore and unbind each only call this method.
        GLES20.glUseProgram(0);
    }

    public void unbind() {
        unuse();
    }

    public void destroy() {
        release();
    }

    public void finish() {
        release();
    }

    /** Name of the vertex position attribute; draw points it at the quad. */
    public String getPositionAttribute() {
        return "position";
    }

    /** Points the position attribute at the vertices; by default the two-float quad in vertexBuffer. */
    public void pointPositions() {
        // Two floats per vertex with an 8-byte stride; an override can point the attribute at
        // another layout.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8, this.vertexBuffer);
    }

    /** Runs in draw with the program in use, before the quad is drawn; subclasses set uniforms. */
    public void onDraw() {
    }

    /** Runs after the quad is drawn; subclasses disable the attributes they enabled. */
    public void disableAttributes() {
    }

    public void onViewportChanged(int x, int y, int width, int height) {
        // A later draw(target) sets its own glViewport to the target's size, so this viewport
        // lasts only until such a draw.
        this.viewport.set(x, y, width, height);
        GLES20.glViewport(x, y, width, height);
    }

    public void setViewport(int x, int y, int width, int height) {
        onViewportChanged(x, y, width, height);
    }

    public void viewport(int x, int y, int width, int height) {
        onViewportChanged(x, y, width, height);
    }

    /** Whether draw clears first, and the ARGB colour it clears to. */
    public void setClear(boolean clear, int color) {
        // Packed ARGB: 0x80FF0000 gives red 1.0, green 0, blue 0 and alpha 128/255, about 0.502.
        this.clearOnDraw = clear;
        setClearColor(((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f,
                ((color >>> 24) & 0xff) / 255f);
    }

    public void setOutputMode(boolean clear, int color) {
        setClear(clear, color);
    }

    public void configure(boolean clear, int color) {
        setClear(clear, color);
    }

    // Callers name the clear setting in the same place of the same sequence (viewport, clear, texture, draw)
    // under these names too.
    public void setDepthTest(boolean clear, int color) {
        setClear(clear, color);
    }

    public void setDepth(boolean clear, int color) {
        setClear(clear, color);
    }

    public void setDepthState(boolean clear, int color) {
        setClear(clear, color);
    }

    public void setState(boolean clear, int color) {
        setClear(clear, color);
    }

    public void setDrawOptions(boolean clear, int color) {
        setClear(clear, color);
    }

    public void configureOutput(boolean clear, int color) {
        setClear(clear, color);
    }

    public void setTextureEnabled(boolean clear, int color) {
        setClear(clear, color);
    }

    public void setFlip(boolean clear, int color) {
        setClear(clear, color);
    }

    public void init() {
        create();
    }

    public void initProgram() {
        create();
    }

    public void initIfNeeded() {
        create();
    }

    public void end() {
        unuse();
    }

    public void endDraw() {
        unuse();
    }

    public void reset() {
        unuse();
    }

    public void restore() {
        unuse();
    }

    public void render(BindableTarget target) {
        draw(target);
    }

    /** The frame filters' form (frame2): the target set first, then render(). */
    public BindableTarget renderTarget;

    public void setRenderTarget(BindableTarget target) {
        this.renderTarget = target;
    }

    public void render() {
        // Draws into whichever target setRenderTarget stored last.
        draw(renderTarget);
    }

    public void setMatrix4(String name, int count, java.nio.FloatBuffer matrix) {
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.program, name), count, false, matrix);
    }

    public void drawTarget(BindableTarget target) {
        draw(target);
    }

    public void setTexture(String name, Texture2D texture) {
        // Binding waits until drawFrame. Putting a name again changes its id but keeps its
        // original unit, since a LinkedHashMap keeps first-insertion order.
        this.namedTextures.put(name, texture.id());
    }

    public void setTexture(String name, int textureId) {
        this.namedTextures.put(name, textureId);
    }

    private void bindNamedTextures() {
        // With {a→5, b→9}, texture 5 goes to unit 0 for sampler a and texture 9 to unit 1 for
        // sampler b; unit 0 is made active again at the end.
        int unit = 0;
        for (Map.Entry<String, Integer> entry : this.namedTextures.entrySet()) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, entry.getValue());
            GLES20.glUniform1i(getUniformLocation(entry.getKey()), unit);
            unit++;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void drawTo(BindableTarget target) {
        draw(target);
    }

    public void renderTo(BindableTarget target) {
        draw(target);
    }

    public void SetUniformSingle(String name, float value) {
        setFloat(name, value);
    }

    public void setUniformInt(String name, int value) {
        setInt(name, value);
    }

    public void setUniformVec2(String name, float x, float y) {
        setFloat2(name, x, y);
    }

    public void setUniformVec4Array(String name, int count, float[] values, int offset) {
        setVec4Array(name, count, values, offset);
    }

    public void setFloatVec2(String name, int count, float[] values, int offset) {
        setVec2v(name, count, values, offset);
    }

    public void setUniform1f(String name, float value) {
        setFloat(name, value);
    }

    public void setUniform2fv(String name, int count, float[] values, int offset) {
        setVec2v(name, count, values, offset);
    }

    public void setUniform3fv(String name, int count, FloatBuffer values) {
        GLES20.glUniform3fv(getUniformLocation(name), count, values);
    }

    public void setUniformMatrix4fv(String name, int count, FloatBuffer values) {
        setUniformMatrix4(name, count, values);
    }

}
