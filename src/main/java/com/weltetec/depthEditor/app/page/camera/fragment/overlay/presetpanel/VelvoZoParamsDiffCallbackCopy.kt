package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel

import androidx.recyclerview.widget.DiffUtil
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel

class VelvoZoParamsDiffCallbackCopy : DiffUtil.ItemCallback<_2ndLMenuVelvoZoParamsConfigModel>() {
    /**
     * This has the same five-flag comparison as VelvoZoParamsDiffCallback, and other fields are
     * ignored in the same way.
     */
    override fun areContentsTheSame(
        oldItem: _2ndLMenuVelvoZoParamsConfigModel,
        newItem: _2ndLMenuVelvoZoParamsConfigModel
    ): Boolean {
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
        // Items are matched by filterId alone, the same as in VelvoZoParamsDiffCallback.
        return oldItem.filterId == newItem.filterId
    }
}
