/*
 * Names the nine mask kinds. @Keep keeps these names through code shrinking.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune

import androidx.annotation.Keep

@Keep
enum class MaskType {
    SUBJECT, BACK, SKY, BRUSH, RADIAL, LINEAR, RECTANGLE, LUMINANCE, COLOR,
}
