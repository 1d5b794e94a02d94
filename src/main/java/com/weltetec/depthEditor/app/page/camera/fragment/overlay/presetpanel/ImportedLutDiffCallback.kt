/*
 * Matches imported LUT entries by id and counts a matched entry as changed when any of five shown
 * values differs: selection, delete mode, usability, collected state or name.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel

class ImportedLutDiffCallback : DiffUtil.ItemCallback<_2ndLMenuTuneImportedLutModel>() {
    override fun areContentsTheSame(
        oldItem: _2ndLMenuTuneImportedLutModel,
        newItem: _2ndLMenuTuneImportedLutModel
    ): Boolean {
        // All five values must be equal for DiffUtil to skip the redraw, so toggling
        // showDeleteMode alone redraws each row whose flag flipped.
        return oldItem.selected == newItem.selected
                && oldItem.showDeleteMode == newItem.showDeleteMode
                && oldItem.canUse == newItem.canUse
                && oldItem.hasCollected == newItem.hasCollected
                && oldItem.name == newItem.name
    }

    override fun areItemsTheSame(
        oldItem: _2ndLMenuTuneImportedLutModel,
        newItem: _2ndLMenuTuneImportedLutModel
    ): Boolean {
        // Because entries match by id, a renamed entry updates in place and is not removed and
        // inserted again.
        return oldItem.id == newItem.id
    }
}
