/*
 * A source-retained annotation whose companion object judges task states for
 * ServerTask.isFailedState.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

@Retention(
    AnnotationRetention.SOURCE
)
annotation class TaskStateCheck {
    companion object StateChecker {
        // States -1 through -8 mark a failed task.
        fun isFailed(taskState: Int): Boolean {
            // Zero, positive states and anything below -8 count as not failed.
            return taskState == -1 || taskState == -2 || taskState == -3 || taskState == -4 || taskState == -5 || taskState == -6 || taskState == -7 || taskState == -8
        }
    }
}
