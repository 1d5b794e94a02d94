/*
 * Wraps a single color string; @Keep stops code shrinkers from renaming or removing it.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import androidx.annotation.Keep

@Keep
data class ColorJsonBean(val colorStr: String)
