/*
 * Defines Int codes for task processing states, numbered one step apart from STATE_IDLE at 0 to
 * STATE_COMPLETE at 10, as constants inside an annotation class.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

import kotlin.annotation.AnnotationRetention

/**
 * Source retention means the annotation is not kept in compiled code; the companion constants can
 * still be used as plain Int values.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ProcessState {
    companion object {
        const val STATE_IDLE = 0
        const val STATE_PREPROCESS = 1
        const val STATE_UPLOAD = 2
        const val STATE_SUBMIT = 3

        const val STATE_QUEUING = 4
        const val STATE_PROCESSING = 5
        const val STATE_PROCESSED = 6
        const val STATE_DOWNLOADING = 7
        const val STATE_DOWNLOADED = 8
        const val STATE_REPROCESS = 9
        const val STATE_COMPLETE = 10
    }
}
