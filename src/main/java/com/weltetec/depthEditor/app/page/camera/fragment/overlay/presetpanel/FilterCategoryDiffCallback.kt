/*
 * Lets DiffUtil match filter category entries by categoryId and redraw a matched entry only when
 * its isSelected flag changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel

class FilterCategoryDiffCallback : DiffUtil.ItemCallback<_2ndLMenuVelvoZoCategoryConfigModel>() {
    override fun areContentsTheSame(
        oldItem: _2ndLMenuVelvoZoCategoryConfigModel,
        newItem: _2ndLMenuVelvoZoCategoryConfigModel
    ): Boolean {
        // Changes to any other field do not redraw an entry that is already shown.
        return oldItem.isSelected == newItem.isSelected
    }

    override fun areItemsTheSame(
        oldItem: _2ndLMenuVelvoZoCategoryConfigModel,
        newItem: _2ndLMenuVelvoZoCategoryConfigModel
    ): Boolean {
        // DiffUtil compares contents only after this returns true, so entries with equal
        // categoryId are treated as one item that moved or was updated.
        return oldItem.categoryId == newItem.categoryId
    }
}
