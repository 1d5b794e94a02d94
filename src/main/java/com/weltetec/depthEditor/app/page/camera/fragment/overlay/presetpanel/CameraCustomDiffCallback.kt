/*
 * Lets DiffUtil match camera custom rows by paramsKey and redraw a matched row only when its
 * selected or progress value changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel

class CameraCustomDiffCallback : DiffUtil.ItemCallback<CameraCustomModel>() {
    override fun areContentsTheSame(oldItem: CameraCustomModel, newItem: CameraCustomModel): Boolean {
        return oldItem.selected == newItem.selected && oldItem.progress == newItem.progress
    }

    override fun areItemsTheSame(oldItem: CameraCustomModel, newItem: CameraCustomModel): Boolean {
        // TextUtils.equals counts two null keys as equal, so rows whose paramsKey is null all
        // match one another.
        return TextUtils.equals(oldItem.paramsKey, newItem.paramsKey)
    }
}
