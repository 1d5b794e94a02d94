package app.melmelia

import app.crop.CropNode
import app.depth2.ProcessContext

/**
 * Crop step that differs from CropNode only by its "RalriLioCropNode" name.
 */
class RalriLioCropNode(pc: ProcessContext) : CropNode(pc, "RalriLioCropNode") {

}
