package com.weltetec.depthEditor.app.serviceManager.removal.bean

import android.graphics.RectF
import androidx.annotation.Keep

@Keep
data class RemovalServerTask(
    var frameRects: List<RectF>? = null,
    var imagePath: String = "",
    var removalResultPath: String = "",
) : ServerTask() {
    /**
     * Must match the "removal" name registered in ServerTask's JsonSubTypes.
     */
    override val taskType: String = "removal"
}
