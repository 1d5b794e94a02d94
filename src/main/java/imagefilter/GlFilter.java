package imagefilter;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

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

    public GlFilter(){
        String vocahi= EncryptShaderUtil.instance.getShaderStringFromRaw(ReshapeShaders.VERTEX_SHADER);
        String fragme= EncryptShaderUtil.instance.getShaderStringFromRaw(ReshapeShaders.FRAGMENT_SHADER);
        this.program = new ProgramHandle(vocahi, fragme);
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        this.program = new ProgramHandle(vertexShader, fragmentShader);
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
            int iAttribLocation = getAttribLocation("position");
            int iAttribLocation2 = getAttribLocation("inputTextureCoordinate");
            this.textureUniform = getUniformLocation("inputImageTexture");
            this.positionAttribute = new AttributeBuffer(iAttribLocation, ContextHolder.positionBuffer);
            this.texCoordAttribute = new AttributeBuffer(iAttribLocation2, ContextHolder.texCoordsBuffer);
            // If onInit fails, initialized stays false, and init runs again on the next draw.
            if (onInit()) {
                this.initialized = true;
                return true;
            }
        }
        return false;
    }

    public boolean onInit() {
        return true;
    }

    public void onDrawStart() {
    }

    public void onDrawEnd() {
    }

    public void onDestroy() {
    }

    public void destroy() {
        this.program.delete();
        onDestroy();
        // Cleared so the next draw runs init again.
        this.initialized = false;
    }

    public boolean drawFrame(Texture texture) {
        if (!init()) {
            return false;
        }
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // 16384 is GL_COLOR_BUFFER_BIT. The target is cleared to transparent black.
        GLES20.glClear(16384);
        // Recorded before onDrawStart so subclasses can read the frame size there.
        this.frameWidth = texture.getWidth();
        this.frameHeight = texture.getHeight();
        this.program.use();
        onDrawStart();
        bindTexture(texture);
        this.positionAttribute.enable();
        this.texCoordAttribute.enable();
        // 5 is GL_TRIANGLE_STRIP. Four vertices cover the full quad.
        GLES20.glDrawArrays(5, 0, 4);
        this.positionAttribute.disable();
        this.texCoordAttribute.disable();
        onDrawEnd();
        // 3553 is GL_TEXTURE_2D. This unbinds the input texture.
        GLES20.glBindTexture(3553, 0);
        this.program.unuse();
        return true;
    }

    public boolean drawTo(Texture texture, Texture textureResult) {
        // With a null textureResult, the draw goes to whatever framebuffer is currently bound.
        if (textureResult != null) {
            ContextHolder.getCurrentContext().attachOutput(textureResult);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(16384);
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
