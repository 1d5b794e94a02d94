package com.weltetec.depthEditor.app.serviceManager.removal.bean

import android.graphics.RectF
import androidx.annotation.Keep

@Keep
data class RemovalServerTask(
    var frameRects: List<RectF>? = null,
    var imagePath: String = "",
    var removalResultPath: String = "",
    /** The removal mask (white where the server removes), when it comes from a file: the chosen objects of a detection. */
    var maskPath: String = "",
) : ServerTask() {
    /**
     * Must match the "removal" name registered in ServerTask's JsonSubTypes.
     */
    override val taskType: String = "removal"
}
