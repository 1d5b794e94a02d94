/*
 * Holds one makeup choice as a name and an intensity, which default to an empty name and zero.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import androidx.annotation.Keep

@Keep
data class MakeupBeanPair(
    var name: String = "",
    var intensity: Float = 0f,
)
