package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective

/**
 * Integer codes for the fill mode stored in PerspectiveModel.type.
 */
object PerspectiveFillType {

    const val AUTO_FILL = 0
    const val BLACK_FILL = 1
    const val WHITE_FILL = 2

}
