package camerarender;

import com.prilaren.utils.EncryptShaderUtil;
import com.prilaren.zentanix.AnalogCamera;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.blend.ColorShaderLookup;
import app.filter3.BlendFilter;
import app.filter3.LookupFilter;
import app.math.ContextHolder;
import app.math.Texture;
import graphics.Texture2D;
import graphics.TextureUtils;
import zentanix.render.CameraAssets;

/**
 * The render of one analog camera of the filter menu's old-roll filters (CameraRenderer, one a
 * camera id): the picture mapped through the camera's filter table (AnalogCamera.filter), then each
 * of its materials (light leaks, dust, grain: AnalogCamera.material) screened over it at the
 * camera's material opacity, both by the strength (0..1). The files are the camera's downloaded
 * files (CameraAssets); one that is not there is left out.
 */
public class BaseCameraRender {

    public final AnalogCamera camera;
    public float strength = 1f;
    public int width;
    public int height;

    private LookupFilter lutFilter;
    private BlendFilter screenFilter;
    private Texture lut;
    private final List<Texture> materials = new ArrayList<>();
    private boolean loaded;
    private Texture output;

    public BaseCameraRender(AnalogCamera camera) {
        this.camera = camera;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The camera's look over the picture of the given texture (setSize's size); the result stays
     * with this render until the next call or release.
     */
    public Texture2D process(int textureId) {
        load();
        if (lutFilter == null) {
            lutFilter = new LookupFilter();
            screenFilter = new BlendFilter(ColorShaderLookup.getShaderResId("screen"));
        }
        Texture current = Texture.createRenderTarget(textureId, width, height);
        boolean own = false;
        if (lut != null) {
            lutFilter.setLut(lut);
            lutFilter.setIntensity(strength);
            current = lutFilter.render(current);
            own = true;
        }
        screenFilter.setOpacity(camera.getMaterialOpacity() * strength);
        for (Texture material : materials) {
            Texture next = screenFilter.blend(current, material);
            if (own) {
                current.release();
            }
            current = next;
            own = true;
        }
        if (output != null) {
            output.release();
        }
        output = own ? current : null;
        return TextureUtils.wrap(current.getTextureId(), width, height);
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (!TextUtils.isEmpty(camera.getFilter())) {
            lut = textureOf(camera.getFilter());
        }
        if (camera.getMaterial() != null) {
            for (String name : camera.getMaterial()) {
                Texture material = textureOf(name);
                if (material != null) {
                    materials.add(material);
                }
            }
        }
    }

    private Texture textureOf(String file) {
        Bitmap bitmap = EncryptShaderUtil.instance.getImageFromFullPath(CameraAssets.getInstance().getAssetPath(camera, file));
        if (bitmap == null) {
            return null;
        }
        Texture texture = new Texture(bitmap);
        bitmap.recycle();
        return texture;
    }

    public void release() {
        if (output != null) {
            output.release();
            output = null;
        }
        if (lut != null) {
            lut.release();
            lut = null;
        }
        for (Texture material : materials) {
            material.release();
        }
        materials.clear();
        loaded = false;
        if (lutFilter != null) {
            lutFilter.release();
            lutFilter = null;
        }
        if (screenFilter != null) {
            screenFilter.release();
            screenFilter = null;
        }
    }
}
