/*
 * Draws an indexed, textured mesh with depth testing. useProgram builds the program from the model
 * shaders on first use and looks up every attribute and uniform location. Callers then call
 * useProgram and set matrices, light and other uniforms. They bind the texture map (unit 0) and
 * normal map (unit 1), set the position and coordinate buffers and the indices, and call
 * drawElements. The setters call glUniform directly, so they only act on this program while it is
 * bound. Many of them skip uniforms the shader lacks.
 */
package layer.depth;

import android.opengl.GLES20;
import android.util.Log;

import app.gl.GlUtil;
import app.res.ShaderSources;
import app.util3.ShaderLoader;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class ModelRenderer {

    /**
     * -1 until the first successful useProgram, and again after destroy, so the next useProgram
     * rebuilds the program.
     */
    public int programId = -1;

    public int positionLocation;
    public int texCoordLocation;
    public int normalMapLocation;
    public int gapSizeLocation;
    /**
     * The stored value reaches the shader only through setGapSize.
     */
    public float gapSize = 50;

    /**
     * Each instance loads its own copy of both shader sources when it is constructed.
     */
    public final String vertexShaderSource = ShaderLoader.loadShaderString(ShaderSources.modelVertex);
    public final String fragmentShaderSource = ShaderLoader.loadShaderString(ShaderSources.modelFragment);

    public int viewLocation;

    public int modelLocation;
    public int model3DLocation;

    /**
     * indexCount and indexBuffer are set together by setIndices and read by drawElements.
     */
    public int indexCount;


    public int perspectiveLocation;
    public IntBuffer indexBuffer;
    public int textureMapLocation;
    public int resolutionLocation;

    public int lightModeLocation;
    public int viewPosLocation;
    public int shininessLocation;

    public int dirLightDirectionLocation;
    public int dirLightAmbientLocation;
    public int dirLightDiffuseLocation;
    public int dirLightSpecularLocation;
    public int dirLightPositionLocation;
    public int dirLightConstantLocation;
    public int dirLightLinearLocation;
    public int dirLightQuadraticLocation;
    public int dirLightCutOffLocation;
    public int dirLightOuterCutOffLocation;
    public int dirLightIntensityLocation;
    public int dirLightRangeLocation;

    /**
     * Leaves texture unit 1 active, so a following setTextureWrap or unbindTexture applies to the
     * normal map.
     */
    public void bindNormalMap(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(normalMapLocation, 1);
    }

    /**
     * coordCount is the number of floats per vertex, and the stride is 4 * coordCount bytes: 2
     * gives 8. A null buffer or missing attribute is skipped. The array is enabled later by
     * drawElements.
     */
    public void setTexCoordBuffer(FloatBuffer texCoordBuffer, int coordCount) {
        if (texCoordBuffer != null && texCoordLocation >= 0) {
            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordLocation, coordCount, GLES20.GL_FLOAT, false, 4 * coordCount, texCoordBuffer);
        }
    }

    public void bindTextureMap(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureMapLocation, 0);
    }

    /**
     * Although named vertexCount, the value is used as the number of components per vertex. For
     * example, 3 means xyz with a 12-byte stride.
     */
    public void setPositionBuffer(FloatBuffer positionBuffer, int vertexCount) {
        if (positionBuffer != null && positionLocation >= 0) {
            positionBuffer.position(0);
            GLES20.glVertexAttribPointer(positionLocation, vertexCount, GLES20.GL_FLOAT, false, 4 * vertexCount, positionBuffer);
        }
    }

    /**
     * Depth testing is on only for this call. The depth buffer is never cleared here, so the
     * caller must clear it. Indices are read as 32-bit unsigned ints, which in GLES 2.0 need the
     * OES_element_index_uint extension. setIndices must have been called first.
     */
    public void drawElements(int type) {
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        indexBuffer.position(0);
        GLES20.glDrawElements(type, indexCount, GLES20.GL_UNSIGNED_INT, indexBuffer);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    public void useNoProgram() {
        GLES20.glUseProgram(0);
    }

    /**
     * Reads the attribute and uniform locations from the current programId, then the lighting
     * ones. Any name absent from the shader gives -1.
     */
    public final void fetchAttribLocations() {
        positionLocation = GLES20.glGetAttribLocation(programId, "aPos");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord");

        perspectiveLocation = GLES20.glGetUniformLocation(programId, "perspective");
        viewLocation = GLES20.glGetUniformLocation(programId, "view");
        modelLocation = GLES20.glGetUniformLocation(programId, "model");
        model3DLocation = GLES20.glGetUniformLocation(programId, "model3D");

        textureMapLocation = GLES20.glGetUniformLocation(programId, "textureMap");

        normalMapLocation = GLES20.glGetUniformLocation(programId, "normalMap");
        resolutionLocation = GLES20.glGetUniformLocation(programId, "u_resolution");
        gapSizeLocation = GLES20.glGetUniformLocation(programId, "u_gapSize");

        fetchLightLocations();
    }

    /**
     * Members of the dirLight struct are looked up as "dirLight.<field>". Setters that check for
     * -1 skip those the shader lacks.
     */
    public final void fetchLightLocations() {
        lightModeLocation = GLES20.glGetUniformLocation(programId, "lightMode");

        viewPosLocation = GLES20.glGetUniformLocation(programId, "viewPos");

        shininessLocation = GLES20.glGetUniformLocation(programId, "shininess");

        dirLightDirectionLocation = GLES20.glGetUniformLocation(programId, "dirLight.direction");
        dirLightAmbientLocation = GLES20.glGetUniformLocation(programId, "dirLight.ambient");
        dirLightDiffuseLocation = GLES20.glGetUniformLocation(programId, "dirLight.diffuse");
        dirLightSpecularLocation = GLES20.glGetUniformLocation(programId, "dirLight.specular");
        dirLightPositionLocation = GLES20.glGetUniformLocation(programId, "dirLight.position");
        dirLightConstantLocation = GLES20.glGetUniformLocation(programId, "dirLight.constant");
        dirLightLinearLocation = GLES20.glGetUniformLocation(programId, "dirLight.linear");
        dirLightQuadraticLocation = GLES20.glGetUniformLocation(programId, "dirLight.quadratic");
        dirLightCutOffLocation = GLES20.glGetUniformLocation(programId, "dirLight.cutOff");
        dirLightOuterCutOffLocation = GLES20.glGetUniformLocation(programId, "dirLight.outerCutOff");
        dirLightIntensityLocation = GLES20.glGetUniformLocation(programId, "dirLight.lightIntensity");
        dirLightRangeLocation = GLES20.glGetUniformLocation(programId, "dirLight.range");
    }

    public void destroy() {
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
    }

    /**
     * This sets linear filtering and the given wrap mode on the texture bound to the active unit,
     * so call it right after bindTextureMap or bindNormalMap. The wrap value is passed through
     * glTexParameterf.
     */
    public void setTextureWrap(int wrap) {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap);
    }

    /**
     * The value is stored even when the shader has no u_gapSize. The upload needs the program
     * bound.
     */
    public void setGapSize(float gapSize) {
        this.gapSize = gapSize;
        if (gapSizeLocation != -1)
            GLES20.glUniform1f(gapSizeLocation, this.gapSize);
    }

    /**
     * indicesCount is the number of indices, not triangles: 2 triangles under GL_TRIANGLES need 6.
     */
    public void setIndices(int indicesCount, IntBuffer indices) {
        this.indexCount = indicesCount;
        this.indexBuffer = indices;
    }

    /**
     * There is no location check here. If the uniform is missing the location is -1, and GL
     * ignores the write.
     */
    public void setLightMode(int i) {
        GLES20.glUniform1i(lightModeLocation, i);
    }

    public void setModelMatrix(float[] model) {
        GLES20.glUniformMatrix4fv(modelLocation, 1, false, model, 0);
    }

    /** The second model matrix, applied after model; skipped when the shader has no model3D. */
    public void setModel3DMatrix(float[] model3D) {
        if (model3DLocation != -1) {
            GLES20.glUniformMatrix4fv(model3DLocation, 1, false, model3D, 0);
        }
    }

    /**
     * These two setters only write their uniforms when the shader declares them.
     */
    public void setShininess(float shininess) {
        if (shininessLocation != -1) {
            GLES20.glUniform1f(shininessLocation, shininess);
        }
    }

    public void setDirLightDirection(float x, float y, float z) {
        if (dirLightDirectionLocation != -1) {
            GLES20.glUniform3f(dirLightDirectionLocation, x, y, z);
        }
    }

    /**
     * The perspective and view matrices are uploaded without a location check.
     */
    public void setPerspectiveMatrix(float[] perspective) {
        GLES20.glUniformMatrix4fv(perspectiveLocation, 1, false, perspective, 0);
    }

    public void setViewMatrix(float[] view) {
        GLES20.glUniformMatrix4fv(viewLocation, 1, false, view, 0);
    }

    /**
     * Only the first three floats of viewPos are read.
     */
    public void setViewPos(float[] viewPos) {
        if (viewPosLocation >= 0) {
            GLES20.glUniform3fv(viewPosLocation, 1, viewPos, 0);
        }
    }

    public void setResolution(int width, int height) {
        if (resolutionLocation >= 0) {
            GLES20.glUniform2f(resolutionLocation, width, height);
        }
    }

    public void unbindTexture() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * The first call checks for a pending GL error, only printing it, then compiles and fetches
     * locations. If creation throws, the error is logged and it returns without binding, so
     * programId stays -1 and the next call tries again.
     */
    public void useProgram() {
        if (programId == -1) {
            try {
                GlUtil.checkGlError("11111");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                programId = GlUtil.createProgram(vertexShaderSource, fragmentShaderSource);
            } catch (RuntimeException e) {
                Log.e("RenderFilter", "wrong when create program: ", e);
                return;
            }
            fetchAttribLocations();
        }

        GLES20.glUseProgram(programId);
    }
}
