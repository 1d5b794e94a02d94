/*
 * An image preview node that adds nothing to its parent except its own node name.
 */
package app.preview;

import app.depth2.ProcessContext;

public class FramePreviewNode extends ImagePreviewNode {

    public FramePreviewNode(ProcessContext processContext) {
        super(processContext, "EditPageFramePreviewNode");
    }

}
