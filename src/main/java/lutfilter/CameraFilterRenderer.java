package lutfilter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;
import com.weltetec.camfilter.bean.CamFilterParam;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager.ImportedLutManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel;

import app.beauty.tune.VelvoZoTabConfig;
import app.edit.velvozo.FilterResManager;
import app.filter3.LookupFilter;
import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import gl.filter.PassThroughFilter;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * The camera and LUT filters of the filter menu (VelvoZoNode): the picture mapped through the
 * filter's lookup table by the filter's intensity (CamFilterParam, 0..100). The table is the
 * filter's downloaded file (FilterResManager: a LUT filter's lutUrl, a camera filter's file by its
 * id) or, for an imported LUT, its converted table (ImportedLutManager). Without a table the picture
 * is copied as it is.
 */
public class CameraFilterRenderer {

    private final CamFilterParam param = new CamFilterParam();
    private LookupFilter lookupFilter;
    private PassThroughFilter copyFilter;
    private Texture lutTexture;
    private int lutFilterId = -1;

    public void init() {
        if (lookupFilter == null) {
            lookupFilter = new LookupFilter();
        }
        if (copyFilter == null) {
            copyFilter = new PassThroughFilter();
        }
    }

    public void setParam(CamFilterParam param) {
        this.param.copyValueFrom(param);
    }

    /**
     * Draws the filtered input into the output; clear clears the output first.
     */
    public void render(BindableTarget output, Texture2D input, boolean clear) {
        init();
        loadLut(param.getId());
        if (lutTexture == null) {
            drawTo(output, input.id(), clear);
            return;
        }
        lookupFilter.setLut(lutTexture);
        lookupFilter.setIntensity(param.getLutIntensity() / 100f);
        Texture filtered = lookupFilter.render(Texture.createRenderTarget(input.id(), input.getWidth(), input.getHeight()));
        try {
            drawTo(output, filtered.getTextureId(), clear);
        } finally {
            filtered.release();
        }
    }

    private void drawTo(BindableTarget output, int textureId, boolean clear) {
        output.bind2();
        GLES20.glViewport(0, 0, output.getWidth(), output.getHeight());
        if (clear) {
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        copyFilter.render(textureId);
        output.unbind();
    }

    /**
     * The table of the filter, read once a filter; a filter whose file is not there has none.
     */
    private void loadLut(int filterId) {
        if (filterId == lutFilterId) {
            return;
        }
        releaseLut();
        lutFilterId = filterId;
        String path = lutPathOf(filterId);
        Bitmap bitmap = path == null ? null : EncryptShaderUtil.instance.getImageFromFullPath(path);
        if (bitmap == null) {
            return;
        }
        lutTexture = ContextHolder.getCurrentContext().obtainTexture(bitmap.getWidth(), bitmap.getHeight());
        GlUtil.uploadBitmap(lutTexture.getTextureId(), bitmap);
        bitmap.recycle();
    }

    private static String lutPathOf(int filterId) {
        if (VelvoZoModel.isImportedLut(filterId)) {
            return ImportedLutManager.INSTANCE.getConvertedDir() + filterId + ".png";
        }
        _2ndLMenuVelvoZoParamsConfigModel model = VelvoZoTabConfig.getInstance().getModelById(filterId);
        if (model == null) {
            return null;
        }
        return model.isLut() ? FilterResManager.getInstance().getLutPath(model)
                : FilterResManager.getInstance().getFallbackPath(model.idS());
    }

    private void releaseLut() {
        if (lutTexture != null) {
            ContextHolder.getCurrentContext().releaseTexture(lutTexture);
            lutTexture = null;
        }
        lutFilterId = -1;
    }

    public void release() {
        releaseLut();
        if (lookupFilter != null) {
            lookupFilter.release();
            lookupFilter = null;
        }
        if (copyFilter != null) {
            copyFilter.release();
            copyFilter = null;
        }
    }
}
