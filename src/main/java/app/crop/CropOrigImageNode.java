/*
 * Crop node registered under the name CropOrigImageNode, with all behavior from CropNode.
 */
package app.crop;

import app.depth2.ProcessContext;

public class CropOrigImageNode extends CropNode {
    public CropOrigImageNode(ProcessContext context) {
        super(context, "CropOrigImageNode");
    }
}
