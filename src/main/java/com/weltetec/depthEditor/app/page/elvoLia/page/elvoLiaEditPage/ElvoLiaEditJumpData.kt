/*
 * Pairs a file location with a project id that may be null.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.prilaren.vavcomposition.utils.file.FileLocation

data class ElvoLiaEditJumpData(
    val fileLocation: FileLocation,
    val prjId: String?,
)
