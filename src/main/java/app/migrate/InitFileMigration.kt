/*
 * Points a project's init file at its original file, replacing any earlier one.
 */
package app.migrate

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object InitFileMigration {
    fun setInitFileFromOrig(prjFileModel: PrjFileModel) {
        prjFileModel.initFile = prjFileModel.origFile
    }
}
