/*
 * Matches preset list entries by id and counts an entry as changed when its downloading or
 * downloaded flag, its selection or its pro icon visibility differs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

class PresetListDiffCallback : DiffUtil.ItemCallback<BraviNorListBean2>() {
    override fun areContentsTheSame(
        oldItem: BraviNorListBean2,
        newItem: BraviNorListBean2
    ): Boolean {
        // Fields other than these four are not compared, so a change to only those fields leaves a
        // matched row as it is on screen.
        return oldItem.isDownloading == newItem.isDownloading
                && oldItem.isDownloaded == newItem.isDownloaded
                && newItem.selected == oldItem.selected && newItem.showProIcon == oldItem.showProIcon
    }

    override fun areItemsTheSame(
        oldItem: BraviNorListBean2,
        newItem: BraviNorListBean2
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
