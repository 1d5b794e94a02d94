/*
 * Matches filter parameter entries by filterId and redraws a matched entry when its collected
 * state, downloading or downloaded status, VIP icon visibility or selection changes.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel

class VelvoZoParamsDiffCallback : DiffUtil.ItemCallback<_2ndLMenuVelvoZoParamsConfigModel>() {
    override fun areContentsTheSame(
        oldItem: _2ndLMenuVelvoZoParamsConfigModel,
        newItem: _2ndLMenuVelvoZoParamsConfigModel
    ): Boolean {
        // A change in any one of these five values makes DiffUtil redraw the entry, for example an
        // entry that moves from downloading to downloaded, while changes to other fields are
        // ignored.
        return oldItem.hasCollected == newItem.hasCollected
                && oldItem.downloadingStatus == newItem.downloadingStatus
                && oldItem.downloadedStatus == newItem.downloadedStatus
                && oldItem.shouldShowVipIcon == newItem.shouldShowVipIcon
                && oldItem.selected == newItem.selected
    }

    override fun areItemsTheSame(
        oldItem: _2ndLMenuVelvoZoParamsConfigModel,
        newItem: _2ndLMenuVelvoZoParamsConfigModel
    ): Boolean {
        return oldItem.filterId == newItem.filterId
    }
}
