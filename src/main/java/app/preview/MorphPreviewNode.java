/*
 * Adds nothing to ImagePreviewNode except its own node tag.
 */
package app.preview;

import app.depth2.ProcessContext;

public class MorphPreviewNode extends ImagePreviewNode {

    public MorphPreviewNode(ProcessContext context) {
        super(context, "EditPageMorphPreviewNode");
    }

}
