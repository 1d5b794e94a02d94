/*
 * Applies a per-camera effect to an input texture and draws the result into a target through one
 * shared region renderer. setCameraAndStrength picks the camera and strength. render looks up a
 * cached effect by camera id, runs it, and then draws. If the id has no effect, the input is drawn
 * unchanged. releaseRenders frees every cached effect.
 */
package zentanix.render;

import graphics.BindableTarget;
import graphics.Texture2D;
import graphics.TextureUtils;

import gl.filter2.BaseRegionRenderer;

import com.prilaren.zentanix.AnalogCamera;

import java.util.HashMap;
import java.util.Map;

import common.ErrorReporter;

import camerarender.BaseCameraRender;
import camerarender.Cam503cwRender;
import camerarender.ClassicMRender;
import camerarender.InspRender;
import camerarender.M616Render;
import camerarender.ToysRender;

//根据目前的 CameraId strength 获取render 拿到缓存


public class CameraRenderer {

    /**
     * Initialised in the constructor and reused for every draw.
     */
    public final BaseRegionRenderer glRenderer = new BaseRegionRenderer();
    public AnalogCamera camera;
    public Map<String, BaseCameraRender> renderCache = new HashMap<>();
    /**
     * Read as a percentage, so the default of 1 becomes 0.01 when passed to an effect.
     */
    public int strength = 1;

    public CameraRenderer() {
        glRenderer.init();
    }

    /**
     * Unknown ids are reported and yield null, which callers treat as "no effect".
     */
    public static BaseCameraRender createRender(AnalogCamera braviNor) {
        switch (braviNor.cameraIdS) {
            case "insp":
                return new InspRender(braviNor);
            case "m616":
                return new M616Render(braviNor);
            case "toys":
                return new ToysRender(braviNor);
            case "503cw":
                return new Cam503cwRender(braviNor);
            case "classicM":
                return new ClassicMRender(braviNor);
            default:
                ErrorReporter.report("getCameraRenderOfConfig-" + braviNor.cameraIdS);
                return null;
        }
    }

    /**
     * unuse runs in finally, so the renderer is unbound even if setup or draw throws.
     */
    public final void renderFrame(BindableTarget targetCompositeColor, Texture2D mapState) {
        try {
            glRenderer.use();
            glRenderer.setOutputMode(true, 0);
            glRenderer.viewport(0, 0, targetCompositeColor.getWidth(),
                    targetCompositeColor.getHeight());

            glRenderer.setTexture(glRenderer.getInputTextureKey(), mapState);

            glRenderer.draw(targetCompositeColor);
        } finally {
            glRenderer.unuse();
        }
    }

    /**
     * A null result from an unknown id is stored too. Because it is null, the next lookup calls
     * createRender again and reports again.
     */
    public final BaseCameraRender getRender(AnalogCamera camera) {
        BaseCameraRender render = renderCache.get(camera.cameraIdS);
        if (render == null) {
            render = createRender(camera);
            renderCache.put(camera.cameraIdS, render);
        }
        return render;
    }

    public void releaseRenders() {
        // Cached renders are released and removed from the map; null entries from unknown ids are
        // skipped.
        for (BaseCameraRender render : renderCache.values()) {
            if (render != null) {
                render.release();
            }
        }
        renderCache.clear();
    }

    /**
     * camera must have been set through setCameraAndStrength first, because its cameraIdS is read
     * here.
     */
    public void render(BindableTarget targetFrame, Texture2D lastMapState) {
        //获取的材质的width&height
        int width = lastMapState.getWidth();
        int height = lastMapState.getHeight();

        //当前相机的 render,由 setCameraAndStrength 设置的相机决定
        BaseCameraRender render = getRender(camera);
        if (render == null) {
            renderFrame(targetFrame, lastMapState);
            return;
        }

        //强度以百分比传给 render
        render.setStrength(strength / 100f);

        render.setSize(lastMapState.getWidth(), lastMapState.getHeight());

        // The processed texture is rewrapped with the input's width and height, which were
        // captured before the variable was replaced.
        lastMapState = render.process(lastMapState.id());
        lastMapState = TextureUtils.wrap(lastMapState.id(), width, height);

        renderFrame(targetFrame, lastMapState);
    }

    public void setCameraAndStrength(AnalogCamera camera, int arg) {
        this.camera = camera;
        this.strength = arg;
    }
}
