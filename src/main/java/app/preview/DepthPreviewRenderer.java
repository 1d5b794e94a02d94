/*
 * Renders a depth map as a 3D scene with OpenGL ES 2. init creates the sub-renderers and matrices,
 * and destroy releases them; the setters must supply view size, source texture and depth map
 * before render. Each render draws into a temporary framebuffer and copies the result into a
 * persistent offscreen target. It then draws that target onto the destination, so a failed pass
 * still shows the last good frame. The camera is placed by updateEyePosition from rotation and
 * scale, and Transform is configured by updateViewport. useSourceSize picks either the
 * background/points/mesh path or the surface, light and outline fallback.
 */
package app.preview;

import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import common.ErrorReporter;

import depth.GridRenderer;
import layer.depth.LayerDepthImage;
import depth.SurfaceRenderer;

import render.filter.LightTextureFilter;
import layer.depth.ModelRenderer;

import app.util3.MathUtils;
import app.util3.MatrixUtils;

import app.video.DebugLog;

import app.gl.GlUtil;
import glbuffer.TextureFramebuffer;

import gl.filter2.GlRenderer;

import graphics.BindableTarget;
import graphics.FrameBuffer;
import graphics.Texture2D;

import app.render3.GridMesh;
import app.render3.ShaderProgram;

import layer.depth.DepthEstimator;
import solver.EdgeRenderer;

import view.Transform;
import view.ViewAngles;

public class DepthPreviewRenderer {

    /**
     * Default mode; it is the only mode in which render calls renderEmpty.
     */
    public static final int RENDER_MODE_PIC_3DS = 102;

    public final GlRenderer scene = new GlRenderer();

    /**
     * Kept between renders and reallocated only on a size change, so it holds the most recent
     * successful frame.
     */
    public FrameBuffer offscreenTarget;
    public Texture2D sourceHolder;
    public LayerDepthImage depthMap;

    public GridMesh camera;
    public GridRenderer gridRenderer;
    public ShaderProgram backgroundRenderer;
    public ModelRenderer pointCloudRenderer;
    public TextureFramebuffer framebuffer;
    public LightTextureFilter lineRenderer;
    public DepthEstimator lightRenderer;
    public SurfaceRenderer surfaceRenderer;
    public EdgeRenderer edgeRenderer;

    /**
     * viewAngles carries the rotated eye vector, and fixedAngles carries the same distance
     * straight along z with no rotation.
     */
    public ViewAngles viewAngles;
    public ViewAngles fixedAngles;
    public Transform transform;
    public final Rect viewport = new Rect();

    public float viewWidth;
    public float viewHeight;

    /**
     * Homogeneous vector with w = 0, filled by updateEyePosition from the rotation matrix.
     */
    public float[] eyeVector = new float[4];
    public float[] viewMatrix = new float[16];
    public float[] projectionMatrix = new float[16];

    public int renderMode = RENDER_MODE_PIC_3DS;

    public boolean initialized;

    public float fov = 42;
    public float[] modelMatrix = new float[16];

    public float scale = 1;
    public float rollZ = 0;
    public float rotationX = -19.3f;
    public float rotationY = 0;

    /**
     * true selects the background, points and mesh path in render; false selects renderFallback.
     */
    public boolean useSourceSize = true;

    /**
     * Reused by renderBackground for its model matrix instead of allocating a new array each
     * frame.
     */
    public final float[] tempMatrix = new float[16];

    /**
     * Creates the target on first use and recreates it only when width or height differs. A
     * same-size call keeps the existing target and its content.
     */
    public final void ensureOffscreenTarget(int width, int height) {
        if (offscreenTarget == null) {
            offscreenTarget = FrameBuffer.create(width, height);
        } else if (offscreenTarget.getWidth() != width || offscreenTarget.getHeight() != height) {
            releaseOffscreenTarget();
            offscreenTarget = FrameBuffer.create(width, height);
        }
    }

    public final void releaseOffscreenTarget() {
        if (offscreenTarget != null) {
            FrameBuffer.releaseTarget(offscreenTarget);
            offscreenTarget = null;
        }
    }

    /**
     * Calling init twice is reported and ignored, so sub-renderers are never created twice.
     */
    public void init() {
        if (isInitialized()) {
            ErrorReporter.report("???");
            return;
        }

        viewAngles = new ViewAngles();
        fixedAngles = new ViewAngles();
        transform = new Transform();

        // init matrix
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(projectionMatrix, 0);

        // init background
        camera = new GridMesh(4000, 0x555555, 1, 40);
        gridRenderer = new GridRenderer();
        backgroundRenderer = new ShaderProgram();

        pointCloudRenderer = new ModelRenderer();
        lineRenderer = new LightTextureFilter();
        framebuffer = new TextureFramebuffer();
        lightRenderer = new DepthEstimator();
        surfaceRenderer = new SurfaceRenderer();
        edgeRenderer = new EdgeRenderer();

        // initialized becomes true only after every sub-renderer and the scene exist.
        scene.init();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void destroy() {
        // assertInitialized only reports; destroy continues either way.
        assertInitialized();
        gridRenderer.release();
        backgroundRenderer.release();
        pointCloudRenderer.destroy();
        lineRenderer.deleteProgram();
        framebuffer.release();
        lightRenderer.release();
        surfaceRenderer.release();
        edgeRenderer.release();
        scene.destroy();
        releaseOffscreenTarget();

        // Nulling camera and clearing initialized lets a later init build everything again.
        camera = null;
        initialized = false;
    }

    public final void assertInitialized() {
        if (isInitialized()) {
            return;
        }
        ErrorReporter.report("???");
    }

    /**
     * Renders the scene into an area of (width - left) by (height - top). For example, left 0, top
     * 100, width 1080 and height 1920 give 1080 x 1820. The intermediate framebuffer is created
     * per call and always released in the outer finally.
     */
    public void render(BindableTarget destination, int left, int top, int width, int height) {
        assertInitialized();
        // A zero view size returns before anything is allocated or drawn, so the destination is
        // left untouched.
        if (MathUtils.FloatCompare.isNearlyEqual(viewWidth, 0) || MathUtils.FloatCompare.isNearlyEqual(viewHeight, 0)) {
            return;
        }

        int renderWidth = width - left;
        int renderHeight = height - top;

        FrameBuffer intermediate = FrameBuffer.create(renderWidth, renderHeight);
        try {
            intermediate.bind();
            // a failed pass keeps the previous offscreen result, which is still drawn below
            renderPass:
            {
                try {
                    GlUtil.clear();

                    GlUtil.setClearColor(0);
                    GlUtil.setClearColor(Color.parseColor("#222222"));

                    // Fits a rectangle with the source's aspect ratio into the intermediate's
                    // size; renderSurface and renderOutline use it as their viewport.
                    MathUtils.RectFitter.fitRect(viewport, intermediate.getWidth(), intermediate.getHeight(), sourceHolder.getAspectRatio());

                    // This order is required: updateViewport reads the vector that
                    // updateEyePosition has just stored in viewAngles or fixedAngles.
                    updateEyePosition();
                    updateViewport();

                    if (useSourceSize) {
                        GLES20.glViewport(0, 0, intermediate.getWidth(), intermediate.getHeight());
                        renderBackground();
                        if (renderMode == RENDER_MODE_PIC_3DS) {
                            renderEmpty();
                        }
                        renderPoints();
                        renderMesh();
                    } else {
                        renderFallback();
                    }
                } catch (Exception e) {
                    Log.e("DepthPreviewRenderer", "render: ", e);
                    // Breaking out skips the copy into offscreenTarget, but drawToTarget below
                    // still runs.
                    break renderPass;
                } finally {
                    // Unbinding in finally keeps the intermediate from staying bound when a pass
                    // throws.
                    intermediate.unbind();
                }

                // Reached only after a successful pass, so offscreenTarget is resized only when
                // there is a new frame to copy into it.
                ensureOffscreenTarget(renderWidth, renderHeight);

                scene.use();
                try {
                    scene.setDepthState(true, 0);
                    scene.setViewport(0, 0, offscreenTarget.getWidth(), offscreenTarget.getHeight());
                    Texture2D texture = intermediate.getColorAttachment();
                    scene.bindTexture(scene.getTextureUnit(), texture);
                    scene.setProjection(texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), 0, 0, 0);
                    scene.setModelView(0, 0, offscreenTarget.getWidth(), offscreenTarget.getHeight(), 0, 0, 0, 0, 0, 0, 0);
                    scene.draw(offscreenTarget);
                } finally {
                    // restore runs even if a scene call throws, so scene state does not leak into
                    // later GL work.
                    scene.restore();
                }
            }
            // Draws whatever offscreenTarget holds. If no pass has ever succeeded, offscreenTarget
            // is null and drawToTarget draws nothing.
            drawToTarget(destination, left, top, width, height);
        } finally {
            FrameBuffer.releaseTarget(intermediate);
        }
    }

    /**
     * Builds the surface transform by scaling with viewport width over source width, with y
     * mirrored, and shifting down by half the source height. For example, a 540 px wide viewport
     * over a 1080 px source gives ratio 0.5. It then draws the depth map's foreground triangles
     * with lighting into framebuffer.
     */
    public final void renderSurface() {
        Matrix.setIdentityM(viewMatrix, 0);
        float ratio = viewport.width() * 1.0f / sourceHolder.getWidth();
        Matrix.scaleM(viewMatrix, 0, ratio, -ratio, ratio);
        Matrix.translateM(viewMatrix, 0, 0, -sourceHolder.getHeight() / 2.0f, 0);

        framebuffer.setSize(viewport.width(), viewport.height(), true);

        GlUtil.clear();
        GlUtil.setClearColor(0);
        GlUtil.setClearColor(0);
        GLES20.glViewport(0, 0, viewport.width(), viewport.height());

        // render
        pointCloudRenderer.useProgram();
        pointCloudRenderer.bindTextureMap(depthMap.getDepthTextureId());
        pointCloudRenderer.setTextureWrap(GLES20.GL_CLAMP_TO_EDGE);
        pointCloudRenderer.setPositionBuffer(depthMap.getFgPositionBuffer(), 3);
        pointCloudRenderer.setTexCoordBuffer(depthMap.getFgTexCoordBuffer(), 2);
        pointCloudRenderer.setIndices(depthMap.getFgIndexCount(), depthMap.getFgIndexBuffer());
        pointCloudRenderer.setModelMatrix(viewMatrix);
        pointCloudRenderer.setModel3DMatrix(projectionMatrix);
        pointCloudRenderer.setViewMatrix(fixedAngles.getMatrix());
        pointCloudRenderer.setPerspectiveMatrix(transform.getMatrix());
        pointCloudRenderer.setViewPos(viewAngles.getVector());
        pointCloudRenderer.setDirLightDirection(0, 0, 1);
        pointCloudRenderer.setShininess(32.0f);
        pointCloudRenderer.drawElements(GLES20.GL_TRIANGLES);
        pointCloudRenderer.useNoProgram();

        // The lit surface stays in framebuffer's texture, which renderFallback hands to
        // lightRenderer next.
        framebuffer.unbind();
    }

    /**
     * Draws a full quad over the fitted viewport, combining a light-power texture with a result
     * texture under all-white light and material colours and no darkening.
     */
    public final void renderOutline(int lightTmpTextureId, int resultTextureId) {
        GlUtil.clear();
        GlUtil.setClearColor(0);
        GlUtil.setClearColor(0);
        Rect viewport = this.viewport;
        GLES20.glViewport(viewport.left, viewport.top, viewport.width(), this.viewport.height());
        lineRenderer.useProgram();
        lineRenderer.bindLightPowerTexture(lightTmpTextureId);
        setAmbientLight();
        setSpecularLight();
        lineRenderer.setDarken(0);
        lineRenderer.bindTexture(resultTextureId);
        lineRenderer.setTexCoords(DebugLog.FULL_TEX_COORDS, 2);
        lineRenderer.setPositions(GlUtil.QUAD_VERTICES, 2);
        lineRenderer.drawArrays(GLES20.GL_TRIANGLE_STRIP, 4);
        lineRenderer.unbindTexture();
        lineRenderer.useNoProgram();
    }

    /**
     * The fallback chain runs in three steps. First, draw the lit surface into framebuffer.
     * Second, let lightRenderer process that texture at view size with scale 10. Third, call
     * renderOutline with the source texture as the light-power input and the processed texture as
     * the result.
     */
    public final void renderFallback() {
        renderSurface();
        lightRenderer.setScale(10.0f);
        int texId = lightRenderer.process(framebuffer.getTextureId(), (int) viewWidth, (int) viewHeight, false);
        renderOutline(sourceHolder.id(), texId);
    }

    /**
     * Empty; render calls it only in RENDER_MODE_PIC_3DS.
     */
    public final void renderEmpty() {
    }

    /**
     * Draws the camera grid mesh with its own colour and draw mode. Its model matrix shifts the
     * grid by half the depth model's height along -y.
     */
    public final void renderBackground() {
        backgroundRenderer.bindLocations();
        backgroundRenderer.setTextureParams(GLES20.GL_CLAMP_TO_EDGE);
        backgroundRenderer.setPositionAttribute(camera.getVertexBuffer(), 3);
        backgroundRenderer.setIndices(camera.getIndexBuffer(), camera.getIndexCount());
        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.translateM(tempMatrix, 0, 0, -depthMap.getModelHeight() / 2.0f, 0);
        backgroundRenderer.setModelMatrix(tempMatrix);
        backgroundRenderer.setViewMatrix(viewAngles.getMatrix());
        backgroundRenderer.setPerspectiveMatrix(transform.getMatrix());
        backgroundRenderer.setRenderColorEnabled(true);
        backgroundRenderer.setColor(camera.layer);
        backgroundRenderer.draw(camera.mode);
        backgroundRenderer.unbindTexture();
        backgroundRenderer.unbind();
    }

    /**
     * Draws the depth map's main triangle mesh, with normals, textured by the source and its depth
     * texture.
     */
    public final void renderPoints() {
        gridRenderer.begin();
        gridRenderer.setWrapMode(GLES20.GL_CLAMP_TO_EDGE);
        gridRenderer.bindTexture(sourceHolder.id());
        gridRenderer.setDepthTexture(depthMap.getDepthTextureId());
        gridRenderer.setTexCoords(depthMap.getTexCoordBuffer(), 2);
        gridRenderer.setPositions(depthMap.getPositionBuffer(), 3);
        gridRenderer.setNormals(depthMap.getNormalBuffer(), 3);
        gridRenderer.setIndices(depthMap.getIndexCount(), depthMap.getIndexBuffer());
        gridRenderer.setModelMatrix(projectionMatrix);
        gridRenderer.setPerspectiveMatrix(viewAngles.getMatrix());
        gridRenderer.setViewMatrix(viewAngles.getVector());
        gridRenderer.setTransformMatrix(transform.getMatrix());
        gridRenderer.setTextureUnit(-1);
        gridRenderer.setMode(GLES20.GL_TRIANGLES);
        gridRenderer.draw();
        gridRenderer.end();
    }

    /**
     * Draws the depth map's background triangles with the same source and depth textures, passing
     * fov and view size to the surface renderer.
     */
    public final void renderMesh() {
        surfaceRenderer.begin();
        surfaceRenderer.setWrapMode(GLES20.GL_CLAMP_TO_EDGE);
        surfaceRenderer.bindTexture(sourceHolder.id());
        surfaceRenderer.setDepthTexture(depthMap.getDepthTextureId());
        surfaceRenderer.setTexCoords(depthMap.getBgTexCoordBuffer(), 2);
        surfaceRenderer.setPositions(depthMap.getBgPositionBuffer(), 3);
        surfaceRenderer.setIndices(depthMap.getBgIndexCount(), depthMap.getBgIndexBuffer());
        surfaceRenderer.setModelMatrix(projectionMatrix);
        surfaceRenderer.setFov(fov);
        surfaceRenderer.setViewMatrix(viewAngles.getMatrix());
        surfaceRenderer.setPerspectiveMatrix(viewAngles.getVector());
        surfaceRenderer.setTransformMatrix(transform.getMatrix());
        surfaceRenderer.setViewSize((int) viewWidth, (int) viewHeight);
        surfaceRenderer.setTextureUnit(-1);
        surfaceRenderer.setMode(GLES20.GL_TRIANGLES);
        surfaceRenderer.draw();
        surfaceRenderer.end();
    }

    // update

    public final void updateEyePosition() {
        // f is the distance at which a 45-degree vertical field of view spans viewHeight: (h / 2)
        // / tan(22.5 degrees). For example, viewHeight 1000 gives about 1207, and scale 2 halves
        // it to about 604. The vector (0, 0, distance) is rotated by rotationX, rotationY and
        // rollZ to place the eye.
        float f = (float) ((viewHeight / 2.0f) / Math.tan(Math.toRadians((45 / 2f))));
        float distance = 1f / scale * f;
        float[] n = new float[]{0, 0, distance, 0};
        float[] matrix = new float[16];
        MatrixUtils.setRotationM(matrix, 0, rotationX, rotationY, rollZ);
        Matrix.multiplyMV(this.eyeVector, 0, matrix, 0, n, 0);
        viewAngles.setVector(eyeVector);
        fixedAngles.setVector(new float[]{0, 0, distance});
    }

    /**
     * Picks size and eye vector per mode: view size with the rotated eye, or fitted viewport with
     * the unrotated eye. Transform depth is twice the eye's distance from the origin; for example,
     * an eye 1207 away gives depth 2414.
     */
    public final void updateViewport() {
        int width;
        int height;
        float[] vector;
        if (useSourceSize) {
            width = (int) viewWidth;
            height = (int) viewHeight;
            vector = viewAngles.getVector();
        } else {
            width = viewport.width();
            height = viewport.height();
            vector = fixedAngles.getVector();
        }
        transform.setSize(width, height);
        transform.setFixedSize(!useSourceSize);
        float distance = MathUtils.distance3D(vector[0], vector[1], vector[2], 0, 0, 0);
        transform.setDepth(distance * 2);
        transform.apply();
    }

    /**
     * Sets the line renderer's directional light ambient, diffuse and specular terms all to white.
     */
    public final void setAmbientLight() {
        lineRenderer.setDirAmbient(new float[]{1.0f, 1.0f, 1.0f});
        lineRenderer.setDirDiffuse(new float[]{1.0f, 1.0f, 1.0f});
        lineRenderer.setDirSpecular(new float[]{1.0f, 1.0f, 1.0f});
    }

    /**
     * Sets the line renderer's material ambient, diffuse and specular terms all to white, so
     * outline colours come only from the bound textures.
     */
    public final void setSpecularLight() {
        lineRenderer.setMaterialAmbient(new float[]{1.0f, 1.0f, 1.0f});
        lineRenderer.setMaterialDiffuse(new float[]{1.0f, 1.0f, 1.0f});
        lineRenderer.setMaterialSpecular(new float[]{1.0f, 1.0f, 1.0f});
    }

    // data

    public void setViewSize(float width, float height) {
        // A width or height near zero makes render return without drawing.
        viewWidth = width;
        viewHeight = height;
    }

    public void setDepthMap(LayerDepthImage image) {
        depthMap = image;
    }

    public void setSourceHolder(Texture2D holder) {
        sourceHolder = holder;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public void setUseSourceSize(boolean useSourceSize) {
        this.useSourceSize = useSourceSize;
    }

    /**
     * Draws the kept offscreen frame into the destination rect (left, top, width - left, height -
     * top). This matches the size render allocates; nothing is drawn before the first successful
     * pass.
     */
    public final void drawToTarget(BindableTarget target, int left, int top, int width, int height) {
        if (offscreenTarget == null) {
            return;
        }
        Texture2D texture = offscreenTarget.getColorAttachment();
        scene.use();
        try {
            scene.setDepthState(true, 0);
            scene.setViewport(0, 0, target.getWidth(), target.getHeight());
            scene.setProjection(texture.getWidth(), texture.getHeight(), 0, 0, texture.getWidth(), texture.getHeight(), 0, 0, 0);
            scene.setModelView(left, top, width - left, height - top, 0, 0, 0, 0, 0, 0, 0);
            scene.bindTexture(scene.getTextureUnit(), texture);
            scene.draw(target);
        } finally {
            scene.restore();
        }
    }
}
