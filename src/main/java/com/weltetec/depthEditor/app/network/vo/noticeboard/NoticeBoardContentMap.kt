/*
 * Pairs a required zh_CN and en NoticeBoardContent; @Keep spares it from code shrinking.
 */
package com.weltetec.depthEditor.app.network.vo.noticeboard

import androidx.annotation.Keep

@Keep
data class NoticeBoardContentMap(
    val zh_CN: NoticeBoardContent,
    val en: NoticeBoardContent
)
