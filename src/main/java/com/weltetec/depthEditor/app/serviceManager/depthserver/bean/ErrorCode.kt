/*
 * Lists the allowed integer error codes as an IntDef, letting lint flag Int values outside the
 * set; zero means no error and every failure is negative.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

import androidx.annotation.IntDef

/**
 * SOURCE retention keeps the annotation out of bytecode, so only source-level checks use it.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(
    ErrorCode.NORMAL,
    ErrorCode.OTHER,
    ErrorCode.CHANNEL_DISABLED,
    ErrorCode.FILE_LOSE,
    ErrorCode.ENCRYPT_FAILED,
    ErrorCode.UPLOAD_FAILED,
    ErrorCode.SUBMIT_FAILED,
    ErrorCode.QUERY_STAGE_FAILED,
    ErrorCode.QUERY_RESULT_FAILED,
    ErrorCode.DOWNLOAD_FAILED,
    ErrorCode.NETWORK,
    ErrorCode.QUEUE_FAILED,
    ErrorCode.SIZE_ERROR,
)
annotation class ErrorCode {
    companion object {
        /**
         * Default errorCode of DepthServerTask, so a new task starts error-free.
         */
        const val NORMAL = 0
        const val OTHER = -1
        const val CHANNEL_DISABLED = -2      // 渠道停服
        const val FILE_LOSE = -3             // 找不到文件
        const val ENCRYPT_FAILED = -4        // 加密失败
        const val UPLOAD_FAILED = -5         // 上传失败
        const val SUBMIT_FAILED = -6         // 提交失败
        const val QUERY_STAGE_FAILED = -7    // 查询进度失败
        const val QUERY_RESULT_FAILED = -8   // 查询结果失败
        const val DOWNLOAD_FAILED = -9       // 下载失败

        /**
         * Values run consecutively from 0 to -12 without gaps.
         */
        const val NETWORK = -10              // 网络问题
        const val QUEUE_FAILED = -11         // 排队失败
        const val SIZE_ERROR = -12           // 图片尺寸超过服务限制

    }
}
