package depthfilter;

import focus.bokeh.BokehPipeline;
import focus.bokeh.FocusRendererImpl;
import focus.bokeh.GlRenderer;
import renderer.ModelRenderer;
import renderer.Renderer;
import stage.RenderStage;

/**
 * Makes the renderers of the depth and lens nodes; each call gives a new one, which the node
 * inits on its process context's pool and releases itself.
 */
public final class RendererFactory {

    private RendererFactory() {
    }

    /** The focus and lens (depth-of-field) renderer. */
    public static ModelRenderer create() {
        return new FocusRendererImpl();
    }

    /** The bokeh stage of the focal-length preview. */
    public static RenderStage getInstance() {
        return new BokehPipeline();
    }

    /** The lens-effect renderer. */
    public static Renderer createLensFilter() {
        return new GlRenderer();
    }

    public static DepthPreprocessor createFocusDepthPreprocessor() {
        return new DepthPreprocessor();
    }
}
