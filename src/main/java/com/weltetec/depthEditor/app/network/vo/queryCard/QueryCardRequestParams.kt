/*
 * Bundles five required, non-null request fields; @Keep spares the class from code shrinking.
 */
package com.weltetec.depthEditor.app.network.vo.queryCard

import androidx.annotation.Keep

@Keep
data class QueryCardRequestParams(
    val uid: String,
    val vt: Int,
    val dataStr: String,
    val cardType: String,
    val platform: Int
)
