package render;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import app.gl.GlUtil;
import app.image.BitmapUtil;
import app.util3.MathUtils;
import geometry.TransformMatrix;
import graphics.BindableTarget;
import imagefilter.GlFilter;

/**
 * Draws the enhance page's compare preview: the original image left of the split and the enhanced
 * result right of it, the split given as a fraction of the image width (0 shows only the result,
 * 1 only the original). The image is fitted into the target and then zoomed and moved by the
 * page's position model, as the touch handler lays out its compare bounds. init, draw and release
 * run on the preview's GL thread; the images are decoded when their paths change and uploaded on
 * the next draw.
 */
public class EnhanceRenderer {

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D originalTexture;\n"
            + "uniform float separate;\n"
            + "void main() {\n"
            + "    if (textureCoordinate.x < separate) {\n"
            + "        gl_FragColor = texture2D(originalTexture, textureCoordinate);\n"
            + "    } else {\n"
            + "        gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    }\n"
            + "}\n";

    private static final float MAX_IMAGE_SIDE = 2048f;

    private GlFilter filter;
    private boolean initialized;

    private final PositionTransformModel position = new PositionTransformModel();
    private volatile float separate;
    private String originalPath;
    private String resultPath;
    private Bitmap pendingOriginal;
    private Bitmap pendingResult;
    private boolean resultChanged;
    private int originalTexture;
    private int resultTexture;
    private float imageAspect = 1f;

    public void init() {
        filter = new GlFilter(GlUtil.PASS_VERTEX_SHADER, FRAGMENT_SHADER);
        filter.texCoordBuffer = GlUtil.TEXTURE_BUFFER_FLIPPED;
        filter.init();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** True once the original image is loaded (the result may still be missing). */
    public synchronized boolean isReady() {
        return initialized && (originalTexture != 0 || pendingOriginal != null);
    }

    /**
     * Takes the page's current view: position, split, original and result image. A path that
     * differs from the last one is decoded again; a missing result shows the original alone.
     */
    public synchronized void updateParams(PositionTransformModel positionModel, float separate, String originalPath, String resultPath) {
        if (positionModel != null) {
            position.copyValueFrom(positionModel);
        }
        this.separate = separate;
        if (!TextUtils.equals(originalPath, this.originalPath)) {
            this.originalPath = originalPath;
            pendingOriginal = decode(originalPath);
        }
        if (!TextUtils.equals(resultPath, this.resultPath)) {
            this.resultPath = resultPath;
            pendingResult = decode(resultPath);
            resultChanged = true;
        }
    }

    private static Bitmap decode(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapUtil.decodeFileMax(path, MAX_IMAGE_SIDE);
    }

    private synchronized void uploadPending() {
        if (pendingOriginal != null) {
            GlUtil.deleteTexture(originalTexture);
            imageAspect = pendingOriginal.getWidth() / (float) Math.max(1, pendingOriginal.getHeight());
            originalTexture = GlUtil.loadTexture(pendingOriginal, true);
            pendingOriginal = null;
        }
        if (pendingResult != null) {
            GlUtil.deleteTexture(resultTexture);
            resultTexture = GlUtil.loadTexture(pendingResult, true);
            pendingResult = null;
        } else if ((resultPath == null || resultChanged) && resultTexture != 0) {
            GlUtil.deleteTexture(resultTexture);
            resultTexture = 0;
        }
        resultChanged = false;
    }

    public void draw(BindableTarget target, int x, int y, int width, int height) {
        if (!initialized || width <= 0 || height <= 0) {
            return;
        }
        uploadPending();
        target.bind2();
        GLES20.glViewport(x, y, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (originalTexture != 0) {
            // The fitted image, zoomed around its centre and moved by the model's offsets (in
            // units of the fitted size), as the touch handler computes its transformed rect.
            RectF fit = MathUtils.RectFFactory.fitInside(new RectF(), width, height, imageAspect);
            TransformMatrix matrix = new TransformMatrix();
            matrix.setPos(fit.left, fit.top).setSize(fit.width(), fit.height());
            matrix.scale(position.getScale(), position.getScale());
            matrix.translate(fit.width() * position.getOffsetXRatioOfInitAreaW(), fit.height() * position.getOffsetYRatioOfInitAreaH());
            // GL's viewport counts from the bottom edge.
            GLES20.glViewport(x + Math.round(matrix.x), y + height - Math.round(matrix.bottom()),
                    Math.round(matrix.width), Math.round(matrix.height));
            filter.useProgram();
            filter.bindTexture("originalTexture", originalTexture, 1);
            filter.bindTexture("inputImageTexture", resultTexture != 0 ? resultTexture : originalTexture, 0);
            GLES20.glUniform1f(filter.getUniformLocation("separate"), resultTexture != 0 ? separate : 1f);
            filter.draw();
        }
        target.unbind();
    }

    public synchronized void release() {
        GlUtil.deleteTexture(originalTexture);
        GlUtil.deleteTexture(resultTexture);
        originalTexture = 0;
        resultTexture = 0;
        originalPath = null;
        resultPath = null;
        if (filter != null) {
            filter.release();
            filter = null;
        }
        initialized = false;
    }
}
