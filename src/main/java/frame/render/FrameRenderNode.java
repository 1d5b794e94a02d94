/*
 * Concrete frame render node that only fixes the node tag to "FrameRenderNode".
 */
package frame.render;

import app.depth2.ProcessContext;

public class FrameRenderNode extends BaseFrameRenderNode {
    public FrameRenderNode(ProcessContext processContext) {
        super(processContext, "FrameRenderNode");
    }
}
