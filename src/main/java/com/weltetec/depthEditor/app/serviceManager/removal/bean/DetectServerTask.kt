/*
 * Describes a detection task by image path, result directory and detected items; "detect" matches
 * ServerTask's JSON subtype name.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import androidx.annotation.Keep

@Keep
data class DetectServerTask(
    var imagePath: String = "",
    var detectResultDirPath: String = "",
    var detectResultList: List<DetectResult>? = null,
) : ServerTask() {
    override val taskType: String = "detect"
}
