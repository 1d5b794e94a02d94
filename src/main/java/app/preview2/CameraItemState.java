package app.preview2;

/**
 * The token the engine hands its renderer once the renderer's context is set up on the render
 * thread (CameraEngine.initGlRenderer): it names the engine that did so. The renderers in the tree
 * take no action on it.
 */
public class CameraItemState implements CameraEngine.FrameRenderer.RenderToken {

    public final CameraEngine engine;

    public CameraItemState(CameraEngine engine) {
        this.engine = engine;
    }
}
