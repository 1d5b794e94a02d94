package app.migrate

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object StickerMigration {
    /**
     * The sticker is the tune model's TuneOverlayModel; no file shows what this step changed in
     * it, so the project's sticker is left as it is.
     */
    fun migrate(prjFileModel: PrjFileModel) {
    }
}
