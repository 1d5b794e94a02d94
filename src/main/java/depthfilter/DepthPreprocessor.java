package depthfilter;

import android.opengl.GLES20;

import app.math.TexturePool;
import focus.bokeh.FocusMapStage;
import graphics.BindableTarget;
import graphics.Texture2D;

/**
 * The focus-depth preprocess of the edit graph: draws the depth map's focus map around the focus
 * depth (0..1) into the target, the first stage of focus.bokeh.BokehPipeline on its own, so the
 * lens nodes read it as a texture.
 */
public class DepthPreprocessor {

    public FocusMapStage mapStage;

    public void init(TexturePool pool) {
        mapStage = new FocusMapStage();
    }

    public void render(BindableTarget target, Texture2D depth, float focusDepth) {
        target.bind2();
        try {
            GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
            mapStage.update(focusDepth);
            GLES20.glClearColor(0.f, 0.f, 0.f, 0.f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            mapStage.setSourceTextureId(depth.id());
        } finally {
            target.unbind();
        }
    }

    public void release() {
        if (mapStage != null) {
            mapStage.release();
            mapStage = null;
        }
    }
}
