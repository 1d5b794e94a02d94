/*
 * Declares a crop node that takes a process context and a default node id.
 */
package app.crop

import app.depth2.ProcessContext

class CropInitImageNode @JvmOverloads constructor(
    context: ProcessContext,
    nodeId: String = "CropInitImageNode"
) : CropNode(context, nodeId) {

    companion object
}
