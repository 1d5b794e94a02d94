/*
 * Matches camera recipe entries by id and redraws a matched entry when its selection, delete
 * button visibility or name changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

class RecipeDiffCallback : DiffUtil.ItemCallback<CameraRecipeBean>() {
    override fun areContentsTheSame(oldItem: CameraRecipeBean, newItem: CameraRecipeBean): Boolean {
        // Any other field can change without the row being redrawn.
        return oldItem.selected == newItem.selected
                && oldItem.showDeleteBtn == newItem.showDeleteBtn
                && oldItem.name == newItem.name
    }

    override fun areItemsTheSame(oldItem: CameraRecipeBean, newItem: CameraRecipeBean): Boolean {
        return oldItem.id == newItem.id
    }
}
