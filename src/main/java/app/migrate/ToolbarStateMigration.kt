package app.migrate

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object ToolbarStateMigration {
    /**
     * The project file holds no toolbar state (PrjFileModel and its RenderModel have no such
     * field; the toolbars' state lives in the pages), so this step leaves the project as it is.
     */
    fun migrate(prjFileModel: PrjFileModel) {
    }
}
