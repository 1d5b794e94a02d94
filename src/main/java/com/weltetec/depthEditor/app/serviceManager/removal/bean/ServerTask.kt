/*
 * Base of the removal and detect server tasks. In JSON, the taskType property picks the subclass
 * when the task is read back. It carries shared ids, paths, URLs, a queue position and an integer
 * state, and TaskStateCheck decides which values of that state mean failure.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "taskType")
@JsonSubTypes(
    value = [JsonSubTypes.Type(name = "removal", value = RemovalServerTask::class),
        JsonSubTypes.Type(name = "detect", value = DetectServerTask::class)]
)
@Keep
sealed class ServerTask {
    var id: Int = 0

    /**
     * Left out of JSON so this derived check is not written as a property.
     */
    @JsonIgnore
    fun isFailedState(): Boolean {
        return TaskStateCheck.StateChecker.isFailed(taskState)
    }

    var taskId: String = ""
    var encryptPath: String = ""
    val dirNonce: Long = System.currentTimeMillis()
    var taskState: Int = 0
    var imgUrl: String? = null
    var isCancel = false
    var pos: Int? = null
    var resultPath: String? = null
    var resultEncryptPath: String? = null
    var downloadUrl: String? = null
    abstract val taskType: String
}
