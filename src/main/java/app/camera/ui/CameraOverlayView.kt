/*
 * Shows a portrait overlay that inflates its layout into itself on construction and, on each
 * bindVipResource call, loads two images with Glide and sets the title text.
 */
package app.camera.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.databinding.ItemPageCameraOverlayPortraitVipResourceBinding

class CameraOverlayView(context: Context) : RelativeLayout(context, null, 0) {
    val r = ItemPageCameraOverlayPortraitVipResourceBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Both paths go to Glide.load, so a load that fails leaves that image's current content
     * unchanged.
     */
    fun bindVipResource(name: String, resourcePath: String, cameraPath: String) {
        Glide.with(r.ivVipResourceIcon).load(resourcePath).into(r.ivVipResourceIcon)
        r.tvVipResourceTitle.text = name
        Glide.with(r.ivCamera).load(cameraPath).into(r.ivCamera)
    }

}
