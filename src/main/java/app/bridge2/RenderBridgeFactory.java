/*
 * Returns a new DefaultRenderBridge on each call, typed as RenderBridge.
 */
package app.bridge2;

import bridgeimpl.DefaultRenderBridge;

public class RenderBridgeFactory {
    public static RenderBridge create() {
        return new DefaultRenderBridge();
    }
}
