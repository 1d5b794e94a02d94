/*
 * Matches preset group tabs by groupId and redraws a matched tab only when its selected flag
 * flips.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

class PresetGroupDiffCallback : DiffUtil.ItemCallback<BraviNorGroupBean>() {
    override fun areContentsTheSame(
        oldItem: BraviNorGroupBean,
        newItem: BraviNorGroupBean
    ): Boolean {
        // Moving the selection from one group to another marks both the old and the new selected
        // groups as changed, and all other tabs stay as they are.
        return oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(
        oldItem: BraviNorGroupBean,
        newItem: BraviNorGroupBean
    ): Boolean {
        return oldItem.groupId == newItem.groupId
    }
}
