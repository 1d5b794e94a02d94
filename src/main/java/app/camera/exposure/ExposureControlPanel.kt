/*
 * Subclasses the exposure control view. At construction it tints the top and bottom divider lines
 * a fixed translucent white and sets a white light icon.
 */
package app.camera.exposure

import android.content.Context
import android.graphics.Color

import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView

class ExposureControlPanel(
    context: Context,
) : ExposureControlView(context) {

    init {
        binding.vTopLine.setBackgroundColor(Color.parseColor("#98FFFFFF"))
        binding.vBottomLine.setBackgroundColor(Color.parseColor("#98FFFFFF"))

        binding.ivShotLightIcon.setImageResource(R.drawable.shot_ev_icon_light_w)
    }
}
