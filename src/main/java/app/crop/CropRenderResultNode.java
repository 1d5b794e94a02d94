/*
 * Crop node registered under the name CropRenderResultNode, with all behavior from CropNode.
 */
package app.crop;

import app.depth2.ProcessContext;

public class CropRenderResultNode extends CropNode {
    public CropRenderResultNode(ProcessContext context) {
        super(context, "CropRenderResultNode");
    }
}
