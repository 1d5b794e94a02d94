/*
 * Feature controller for the mask introduction overlay. It fixes the tutorial video's path in app
 * files storage, and both Cancel and Try disable the feature.
 */
package lorvelia

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import app.debug.EditFeatureController
import java.io.File

class MaskIntroduceState(pageContext: BaseEditPageContext) : EditFeatureController(pageContext) {

    val videoPath =
        App.instance.filesDir.absolutePath + File.separator + "mask_introduce.mp4"

    fun onCancel() {
        disable()
    }

    fun onTry() {
        disable()
    }

    companion object {

    }
}
