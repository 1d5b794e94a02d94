/*
 * Two nullable int arrays; @Keep stops code shrinkers from removing or renaming this class and its
 * fields.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

import androidx.annotation.Keep

@Keep
data class ModeDisable(var comfyTextart: IntArray? = null, var cnComfyTextart: IntArray? = null)
