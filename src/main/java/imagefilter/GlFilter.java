package imagefilter;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

import app.gl.GlUtil;
import fx.params.ParamSet;

import app.math.AttributeBuffer;
import app.math.ContextHolder;
import app.math.ProgramHandle;
import app.math.Texture;
import shaders.ReshapeShaders;

/**
 * Single-texture filter. The program is linked lazily by init on the first draw, not in the
 * constructor.
 */
public class GlFilter {
    public ProgramHandle program;
    public AttributeBuffer positionAttribute;
    public AttributeBuffer texCoordAttribute;
    public int textureUniform;
    public boolean initialized;
    public int frameWidth;
    public int frameHeight;
    /** GL name of the linked program, 0 until init links it. */
    public int programId;
    public int positionLocation = -1;
    public int texCoordLocation = -1;
    /** Output size, set through onOutputSizeChanged. */
    public int width;
    public int height;
    /** Size of the last input and output textures of process; the view is the output. */
    public int inputWidth;
    public int inputHeight;
    public int outputWidth;
    public int outputHeight;
    public int viewWidth;
    public int viewHeight;
    /** Quad corners set through the uniform setter; null draws the full quad. */
    public java.nio.FloatBuffer quadPositions;
    /** Vertex and texture coordinates that draw() uses instead of the full quad; null draws the full quad. */
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    /** Vertex matrix of the draws; null draws with the identity. */
    public float[] transformMatrix;

    public GlFilter(){
        String vocahi= EncryptShaderUtil.instance.getShaderStringFromRaw(ReshapeShaders.VERTEX_SHADER);
        String fragme= EncryptShaderUtil.instance.getShaderStringFromRaw(ReshapeShaders.FRAGMENT_SHADER);
        this.program = new ProgramHandle(vocahi, fragme);
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        this.program = new ProgramHandle(vertexShader, fragmentShader);
    }

    /**
     * A fragment shader over the default vertex shader.
     */
    public GlFilter(String fragmentShader) {
        this(EncryptShaderUtil.instance.getShaderStringFromRaw(ReshapeShaders.VERTEX_SHADER), fragmentShader);
    }

    /**
     * With initNow the program is linked here, so a GL context must be current.
     */
    public GlFilter(String vertexShader, String fragmentShader, boolean initNow) {
        this(vertexShader, fragmentShader);
        if (initNow) {
            initHandles(vertexShader, fragmentShader);
        }
    }

    /**
     * Takes the raw resource ids of the two shaders and loads them through the shader loader.
     */
    public GlFilter(int vertexShaderRes, int fragmentShaderRes) {
        this(GlUtil.loadShaderSource(vertexShaderRes), GlUtil.loadShaderSource(fragmentShaderRes));
    }

    public GlFilter(boolean initNow) {
        this();
        if (initNow) {
            initHandles(this.program.vertexSource, this.program.fragmentSource);
        }
    }

    // The program can be built under four names; a subclass overrides the one it knows and calls
    // super, and each hands on to the next until init(String, String) links.
    public void initHandles(String vertexShader, String fragmentShader) {
        initProgram(vertexShader, fragmentShader);
    }

    public void initProgram(String vertexShader, String fragmentShader) {
        createProgram(vertexShader, fragmentShader);
    }

    public void createProgram(String vertexShader, String fragmentShader) {
        init(vertexShader, fragmentShader);
    }

    /**
     * Builds the program from the two sources and links it now.
     */
    public void init(String vertexShader, String fragmentShader) {
        if (this.initialized) {
            destroy();
        }
        this.program = new ProgramHandle(vertexShader, fragmentShader);
        init();
    }

    public boolean initialize() {
        return init();
    }

    public void ensureInitialized() {
        init();
    }

    public int getProgram() {
        return this.programId;
    }

    public void useProgram() {
        if (init()) {
            this.program.use();
        }
    }

    public void bindTexture(Texture texture) {
        // An id of 0 or below is treated as no texture, and the sampler is left unset.
        if (texture.getTextureId() > 0) {
            texture.bind();
            setUniformInt(this.textureUniform, 0);
        }
    }

    public int getAttribLocation(String str) {
        return GLES20.glGetAttribLocation(this.program.getProgramId(), str);
    }

    public AttributeBuffer getTexCoordAttribute() {
        return texCoordAttribute;
    }

    public int getUniformLocation(String str) {
        return GLES20.glGetUniformLocation(this.program.getProgramId(), str);
    }

    public AttributeBuffer getPositionAttribute() {
        return positionAttribute;
    }

    /**
     * GL reports -1 for a missing attribute or uniform. The setters skip such locations.
     */
    public boolean isValidLocation(int i) {
        return i > -1;
    }

    public boolean init() {
        if (this.initialized) {
            return true;
        }
        // On link failure, the attributes get location -1 and initialized stays false. Each draw
        // retries init and returns false.
        if (!this.program.link()) {
            this.positionAttribute = new AttributeBuffer(-1, ContextHolder.positionBuffer);
            this.texCoordAttribute = new AttributeBuffer(-1, ContextHolder.texCoordsBuffer);
        } else {
            this.programId = this.program.getProgramId();
            int iAttribLocation = getAttribLocation("position");
            int iAttribLocation2 = getAttribLocation("inputTextureCoordinate");
            this.positionLocation = iAttribLocation;
            this.texCoordLocation = iAttribLocation2;
            this.textureUniform = getUniformLocation("inputImageTexture");
            this.positionAttribute = new AttributeBuffer(iAttribLocation, ContextHolder.positionBuffer);
            this.texCoordAttribute = new AttributeBuffer(iAttribLocation2, ContextHolder.texCoordsBuffer);
            // If onInit fails, initialized stays false, and init runs again on the next draw.
            if (onInit()) {
                this.initialized = true;
                onReset();
                onInitialized();
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after the program links; the default looks up the subclass's locations.
     */
    public boolean onInit() {
        initLocations();
        bindAttributeLocations();
        return fetchLocations();
    }

    /**
     * Looks up the subclass's uniform locations; false fails the init.
     */
    public boolean fetchLocations() {
        return true;
    }

    public int uniformLocation(String name) {
        return getUniformLocation(name);
    }

    public void initLocations() {
    }

    public void bindAttributeLocations() {
    }

    /**
     * Pushes the subclass's current values to the new program; runs after each successful init.
     */
    public void onReset() {
    }

    // Hooks run before each draw, once the program is in use.
    public boolean onPreDraw() {
        return true;
    }

    public void onBeforeDraw() {
    }

    public void setUniforms() {
    }

    /**
     * Runs before each draw, for subclasses that push their uniforms there.
     */
    public void applyUniforms() {
    }

    public void onBindUniforms() {
    }

    private void beforeDraw() {
        applyUniforms();
        onBindUniforms();
        onDrawStart();
        onBeforeDraw();
        setUniforms();
        onPreDraw();
    }

    /**
     * Runs once after a successful init, when the uniform locations are known.
     */
    public void onInitialized() {
    }

    public void applyParams(ParamSet params) {
    }

    public void setRenderOption(ParamSet params) {
        applyParams(params);
    }

    /**
     * Sets the vertexMatrix and textureMatrix uniforms, where the shader has them.
     */
    public void setMatrices(float[] vertexMatrix, float[] textureMatrix) {
        int vertexLocation = getUniformLocation("vertexMatrix");
        if (isValidLocation(vertexLocation)) {
            GLES20.glUniformMatrix4fv(vertexLocation, 1, false, vertexMatrix, 0);
        }
        int textureLocation = getUniformLocation("textureMatrix");
        if (isValidLocation(textureLocation)) {
            GLES20.glUniformMatrix4fv(textureLocation, 1, false, textureMatrix, 0);
        }
    }

    public void updateMatrices(float[] vertexMatrix, float[] textureMatrix) {
        setMatrices(vertexMatrix, textureMatrix);
    }

    public void setParams(ParamSet params) {
        applyParams(params);
    }

    public void onDrawStart() {
    }

    public void onDrawEnd() {
    }

    public void onDestroy() {
        onRelease();
    }

    /**
     * Runs when the program is deleted; subclasses release their own textures and passes here.
     */
    public void onRelease() {
    }

    /**
     * Gives back the textures the filter holds between draws; the program stays.
     */
    public void releaseTexture() {
        this.secondTexture = null;
    }

    /**
     * Prepares the filter for drawing: links the program when a GL context is current.
     */
    public void setup() {
        init();
    }

    public void destroy() {
        this.program.delete();
        onDestroy();
        // Cleared so the next draw runs init again.
        this.initialized = false;
        this.programId = 0;
    }

    public void release() {
        destroy();
    }

    public void dispose() {
        destroy();
    }

    /**
     * Records the input size; onSizeChanged runs when it differs from the last one.
     */
    public boolean setInputSize(Texture texture) {
        if (texture.getWidth() != this.inputWidth || texture.getHeight() != this.inputHeight) {
            this.inputWidth = texture.getWidth();
            this.inputHeight = texture.getHeight();
            onSizeChanged();
        }
        return true;
    }

    public int getInputWidth() {
        return inputWidth;
    }

    public int getInputHeight() {
        return inputHeight;
    }

    /** Hook for subclasses whose uniforms depend on the input size. */
    public void onSizeChanged() {
    }

    /**
     * Draws input into output; false when the program cannot be built.
     */
    public boolean process(Texture input, Texture output) {
        return drawInto(input, output);
    }

    /**
     * process's own draw; the two-texture draws use it, as the filters that override process call
     * them from there.
     */
    private boolean drawInto(Texture input, Texture output) {
        if (!onPrepare(input)) {
            return false;
        }
        setInputSize(input);
        this.outputWidth = output != null ? output.getWidth() : input.getWidth();
        this.outputHeight = output != null ? output.getHeight() : input.getHeight();
        this.viewWidth = this.outputWidth;
        this.viewHeight = this.outputHeight;
        return drawTo(input, output);
    }

    /**
     * Runs first in process; false stops the draw.
     */
    public boolean onPrepare(Texture input) {
        return true;
    }

    // A draw from one texture into another, under the callers' names; each hands on to the next.
    public boolean render(Texture input, Texture output) {
        return applyFilter(input, output);
    }

    public boolean applyFilter(Texture input, Texture output) {
        return process(input, output);
    }

    /**
     * Draws the input into a new texture of its size, taken from the current render context.
     */
    public Texture render(Texture input) {
        Texture output = ContextHolder.getCurrentContext().createTexture(input.getWidth(), input.getHeight());
        render(input, output);
        return output;
    }

    // The filter's parameters under the callers' names; each hands on to the next, and a subclass
    // overrides the one it knows.
    public void setShiftValues(float[] values) {
        updateParams(values);
    }

    public void updateParams(float[] values) {
        setIntensity(values);
    }

    public void setIntensity(float[] values) {
        setValues(values);
    }

    public void setValues(float[] values) {
    }

    /**
     * Uploads the bitmap and draws it into output.
     */
    public boolean draw(android.graphics.Bitmap bitmap, Texture output) {
        Texture input = new Texture(bitmap);
        boolean drawn = process(input, output);
        input.deleteTexture();
        return drawn;
    }

    public void resetState() {
        onReset();
    }

    public void reset() {
        resetState();
    }

    /**
     * Sets the quad corners (x, y pairs, triangle-strip order) that the next draws use.
     */
    public class UniformSetter {
        public void setMatrix(java.nio.FloatBuffer corners) {
            corners.position(0);
            GlFilter.this.quadPositions = corners;
        }
    }

    public UniformSetter getUniformSetter() {
        return new UniformSetter();
    }

    public void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void resize(int width, int height) {
        onOutputSizeChanged(width, height);
    }

    public void onSizeChanged(int width, int height) {
        onOutputSizeChanged(width, height);
    }

    public void setCanvasSize(int width, int height) {
        onOutputSizeChanged(width, height);
    }

    public void setInputSize(int width, int height) {
        onOutputSizeChanged(width, height);
    }

    /**
     * Draws the full-screen quad with the program in use and the textures bound so far, into the
     * bound framebuffer. Matrix uniforms named vertexMatrix and textureMatrix get the identity.
     */
    public void draw() {
        drawQuad(vertexBuffer != null ? vertexBuffer : GlUtil.positionBuffer,
                texCoordBuffer != null ? texCoordBuffer : GlUtil.texCoordBuffer);
    }

    public void setTransformMatrix(float[] matrix) {
        this.transformMatrix = matrix;
    }

    public void setOutputSize(int width, int height) {
        onOutputSizeChanged(width, height);
    }

    public int draw(int textureId) {
        return draw(textureId, vertexBuffer != null ? vertexBuffer : GlUtil.positionBuffer,
                texCoordBuffer != null ? texCoordBuffer : GlUtil.texCoordBuffer);
    }

    public void setCoordinates(float[] vertices, float[] texCoords) {
        this.vertexBuffer = GlUtil.createFloatBuffer(vertices);
        this.texCoordBuffer = GlUtil.createFloatBuffer(texCoords);
    }

    /**
     * Draws the texture through the given vertex and texture-coordinate buffers and returns the
     * input texture.
     */
    public int draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        if (!init()) {
            return textureId;
        }
        this.program.use();
        setTexture(0, textureId);
        drawQuad(vertexBuffer, texCoordBuffer);
        onDrawEnd();
        return textureId;
    }

    /**
     * Draws with the textures set so far; clear empties the target first, flipVertical samples the
     * input upside down.
     */
    public void render() {
        draw();
    }

    public void render(boolean clear, boolean flipVertical) {
        if (clear) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        drawQuad(GlUtil.positionBuffer, flipVertical ? GlUtil.TEXTURE_BUFFER_FLIPPED : GlUtil.texCoordBuffer);
    }

    public void drawQuad() {
        draw();
    }

    private void drawQuad(FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        if (!init()) {
            return;
        }
        this.program.use();
        setMatrices(transformMatrix != null ? transformMatrix : GlUtil.IDENTITY_MATRIX, GlUtil.IDENTITY_MATRIX);
        beforeDraw();
        this.positionAttribute.setBuffer(vertexBuffer);
        this.texCoordAttribute.setBuffer(texCoordBuffer);
        this.positionAttribute.enable();
        this.texCoordAttribute.enable();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        this.positionAttribute.disable();
        this.texCoordAttribute.disable();
        this.positionAttribute.setBuffer(ContextHolder.positionBuffer);
        this.texCoordAttribute.setBuffer(ContextHolder.texCoordsBuffer);
    }

    // ---- textures ----

    /**
     * Binds the texture to the unit and points the named sampler at that unit.
     */
    public void setTexture(String name, int textureId, int unit) {
        useProgram();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        setUniformInt(getUniformLocation(name), unit);
    }

    public void bindTexture(String name, int textureId, int unit) {
        setTexture(name, textureId, unit);
    }

    public void setTextureUniform(String name, int textureId, int unit) {
        setTexture(name, textureId, unit);
    }

    /**
     * Unit 0 feeds inputImageTexture, unit n feeds inputImageTexture(n+1).
     */
    public void setTexture(int unit, int textureId) {
        setTexture(unit == 0 ? "inputImageTexture" : "inputImageTexture" + (unit + 1), textureId, unit);
    }

    // ---- uniforms by location ----

    public void setFloat(int location, float value) {
        setUniformFloat(location, value);
    }

    public void setInteger(int location, int value) {
        setUniformInt(location, value);
    }

    public void setInt(int location, int value) {
        setUniformInt(location, value);
    }

    public void setUniform1f(int location, float value) {
        setUniformFloat(location, value);
    }

    public void setFloatVec4(int location, float[] value) {
        if (isValidLocation(location)) {
            GLES20.glUniform4fv(location, 1, value, 0);
        }
    }

    public void setFloatVec2(int location, float[] value) {
        if (isValidLocation(location)) {
            GLES20.glUniform2fv(location, 1, value, 0);
        }
    }

    public void setFloatVec3(int location, float[] value) {
        if (isValidLocation(location)) {
            GLES20.glUniform3fv(location, 1, value, 0);
        }
    }

    public void setFloatArray(int location, float[] values) {
        if (isValidLocation(location)) {
            GLES20.glUniform1fv(location, values.length, values, 0);
        }
    }

    /** RGBA colour of the mask overlay, uniform maskColor. */
    public void setMaskColor(float[] rgba) {
        setFloatVec4(getUniformLocation("maskColor"), rgba);
    }

    public void setUniform4f(int location, float x, float y, float z, float w) {
        if (isValidLocation(location)) {
            GLES20.glUniform4f(location, x, y, z, w);
        }
    }

    public void setVec2(int location, float[] value) {
        setFloatVec2(location, value);
    }

    public void setUniform2fv(int location, float[] value) {
        setFloatVec2(location, value);
    }

    public void setVec3(int location, float[] value) {
        setFloatVec3(location, value);
    }

    public void setVec3Array(int location, float[] values, int count) {
        if (isValidLocation(location)) {
            GLES20.glUniform3fv(location, count, values, 0);
        }
    }

    public void setUniform1fv(int location, float[] values) {
        if (isValidLocation(location)) {
            GLES20.glUniform1fv(location, values.length, values, 0);
        }
    }

    public void setMatrix4(int location, float[] matrix) {
        if (isValidLocation(location)) {
            GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
        }
    }

    // ---- uniforms by name; the type is a GL suffix such as "1f", "2f", "1fv", or "" to go by the value ----

    public void setFloat(String name, float value) {
        setUniform(name, "1f", value);
    }

    public void setFloatArray(String name, float[] value) {
        setUniform(name, "", value);
    }

    public void setUniform(String name, String type, float value) {
        useProgram();
        setUniformFloat(getUniformLocation(name), value);
    }

    public void setUniform(String name, String type, int value) {
        useProgram();
        setUniformInt(getUniformLocation(name), value);
    }

    public void setUniform(String name, String type, float[] value) {
        useProgram();
        int location = getUniformLocation(name);
        if (!isValidLocation(location)) {
            return;
        }
        String t = type == null ? "" : type;
        if (t.startsWith("2")) {
            GLES20.glUniform2fv(location, value.length / 2, value, 0);
        } else if (t.startsWith("3")) {
            GLES20.glUniform3fv(location, value.length / 3, value, 0);
        } else if (t.startsWith("4")) {
            GLES20.glUniform4fv(location, value.length / 4, value, 0);
        } else if (t.startsWith("1")) {
            GLES20.glUniform1fv(location, value.length, value, 0);
        } else if (value.length == 2) {
            GLES20.glUniform2fv(location, 1, value, 0);
        } else if (value.length == 3) {
            GLES20.glUniform3fv(location, 1, value, 0);
        } else if (value.length == 4) {
            GLES20.glUniform4fv(location, 1, value, 0);
        } else if (value.length == 16) {
            GLES20.glUniformMatrix4fv(location, 1, false, value, 0);
        } else {
            GLES20.glUniform1fv(location, value.length, value, 0);
        }
    }

    public void setFloat(String name, String type, float value) {
        setUniform(name, type, value);
    }

    public void setInt(String name, String type, int value) {
        setUniform(name, type, value);
    }

    public void setFloatArray(String name, String type, float[] value) {
        setUniform(name, type, value);
    }

    public void setFloatUniform(String name, String type, float value) {
        setUniform(name, type, value);
    }

    public void setUniformArray(String name, String type, float[] value) {
        setUniform(name, type, value);
    }

    public boolean drawFrame(Texture texture) {
        if (!init()) {
            return false;
        }
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // The target is cleared to transparent black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Recorded before onDrawStart so subclasses can read the frame size there.
        this.frameWidth = texture.getWidth();
        this.frameHeight = texture.getHeight();
        this.program.use();
        beforeDraw();
        bindInputTexture(texture);
        if (this.quadPositions != null) {
            this.positionAttribute.setBuffer(this.quadPositions);
        }
        this.positionAttribute.enable();
        this.texCoordAttribute.enable();
        // Four vertices cover the full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        this.positionAttribute.disable();
        this.texCoordAttribute.disable();
        onDrawEnd();
        // This unbinds the input texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        this.program.unuse();
        return true;
    }

    // ---- a second input, sampled as inputImageTexture2 on unit 1 ----

    /** Texture drawn beside the input on the next draws; null draws the input alone. */
    public Texture secondTexture;

    public void setSecondTexture(Texture texture) {
        this.secondTexture = texture;
    }

    public void bindMask(Texture mask) {
        setSecondTexture(mask);
    }

    public void deleteTexture(int textureId) {
        GlUtil.deleteTexture(textureId);
    }

    public void setMaskTexture(Texture mask) {
        setSecondTexture(mask);
    }

    /**
     * Draws input into output with second as the second texture.
     */
    public boolean processWithSecondTexture(Texture input, Texture second, Texture output) {
        setSecondTexture(second);
        return drawInto(input, output);
    }

    public boolean applyWithSecondTexture(Texture input, Texture second, Texture output) {
        return processWithSecondTexture(input, second, output);
    }

    public boolean applyPasses(Texture input, Texture second, Texture output) {
        return processWithSecondTexture(input, second, output);
    }

    public boolean renderWithSecond(Texture input, Texture second, Texture output) {
        return processWithSecondTexture(input, second, output);
    }

    /** Draws the input into a new texture of its size. */
    public Texture renderToTexture(Texture input) {
        return render(input);
    }

    public Texture renderPass(Texture input) {
        return render(input);
    }

    public Texture process(Texture input) {
        return render(input);
    }

    /**
     * Binds the input on unit 0 and the second texture, when set, on unit 1.
     */
    public boolean bindInputTexture(Texture texture) {
        bindTexture(texture);
        if (this.secondTexture != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.secondTexture.getTextureId());
            setUniformInt(getUniformLocation("inputImageTexture2"), 1);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
        return true;
    }

    /** Draws the texture id through the given buffers into the bound framebuffer. */
    public int onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        return draw(textureId, vertexBuffer, texCoordBuffer);
    }

    public void setUniformVec4(int location, float[] value) {
        setFloatVec4(location, value);
    }

    public boolean drawTo(Texture texture, Texture textureResult) {
        // With a null textureResult, the draw goes to whatever framebuffer is currently bound.
        if (textureResult != null) {
            ContextHolder.getCurrentContext().attachOutput(textureResult);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        boolean zDrawFrame = drawFrame(texture);
        if (textureResult != null) {
            ContextHolder.getCurrentContext().unbindFramebuffer();
        }
        return zDrawFrame;
    }

    public void setUniformFloat(int i, float f) {
        if (isValidLocation(i)) {
            GLES20.glUniform1f(i, f);
        }
    }

    public void setUniformInt(int i, int i2) {
        if (isValidLocation(i)) {
            GLES20.glUniform1i(i, i2);
        }
    }
}
