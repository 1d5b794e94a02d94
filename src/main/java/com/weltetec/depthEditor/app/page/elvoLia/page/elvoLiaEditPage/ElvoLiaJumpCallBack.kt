/*
 * Wraps a project file model that defaults to null.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

data class ElvoLiaJumpCallBack(
    val prjFileModel: PrjFileModel? = null,
)
