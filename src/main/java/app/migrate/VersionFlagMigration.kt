/*
 * Sets isVersionBelowCN_3_9 from the app version code the project was saved with. The threshold is
 * 62 for the CN build and 126 otherwise, so code 100 counts as below only outside CN.
 */
package app.migrate

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

object VersionFlagMigration {
    fun updateVersionFlag(prjFileModel: PrjFileModel) {
        // 是否在 cn3_9 版本之前保存project
        if (FeatureFlags.isCnVersion()) { // 国内版本特殊处理
            prjFileModel.isVersionBelowCN_3_9 = prjFileModel.appVersionCode < 62
        } else {
            prjFileModel.isVersionBelowCN_3_9 = prjFileModel.appVersionCode < 126
        }
    }
}
