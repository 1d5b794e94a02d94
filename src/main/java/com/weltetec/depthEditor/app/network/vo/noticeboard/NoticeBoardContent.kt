/*
 * Holds one notice's title, content lines and button text, each defaulting to null.
 */
package com.weltetec.depthEditor.app.network.vo.noticeboard

data class NoticeBoardContent(
    var title: String? = null,
    var content: MutableList<String>? = null,
    var btnText: String? = null
)
