/*
 * Tells ListAdapter how to diff shape parameter rows: the same paramId means the same row.
 */
package app.editmenu.shape

import androidx.recyclerview.widget.DiffUtil
import app.tune.beauty.BeautyParamConfigModel

class ShapeParamDiffCallback : DiffUtil.ItemCallback<BeautyParamConfigModel>() {
    override fun areItemsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean {
        return oldItem.paramId == newItem.paramId
    }

    /**
     * Only selection, progress and the VIP flag count here, so a change in any other field does
     * not trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: BeautyParamConfigModel, newItem: BeautyParamConfigModel): Boolean {
        return oldItem.isSelected == newItem.isSelected &&
                oldItem.progress == newItem.progress &&
                oldItem.isVip == newItem.isVip
    }
}
