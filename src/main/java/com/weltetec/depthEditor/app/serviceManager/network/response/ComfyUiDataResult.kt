/*
 * Holds a single result URL, an optional list of result URLs and an enhance state, which defaults
 * to one.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ComfyUiDataResult(val resultUrl: String = "",
                          val resultUrls: ArrayList<String>? = null,
                          val enhanceState: Int = 1)
