/*
 * Attaches a before/after image view to a parent once the presenter's pictures are ready, and
 * removes it when they are not. refreshView decides which. inflateView adds the view only when no
 * binding exists, loads the presenter's first two pictures and wires a click that resets them.
 */
package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutEditPresetEffectImageViewBinding
import common.UrlUtil

class PresetShopEffectViewHolder {
    var presenter: PresetShopPresenter? = null
    private var binding: LayoutEditPresetEffectImageViewBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    fun inflateView(parent: ViewGroup) {
        // The presenter must be set and pictures must hold at least two entries, or the !! calls
        // and the indexing throw.
        if (binding == null) {
            binding = LayoutEditPresetEffectImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                ivDoubleScale.loadBeforeAfter(
                    UrlUtil.resolveUrl(presenter!!.pictures[0]),
                    UrlUtil.resolveUrl(presenter!!.pictures[1])
                )
                ivDoubleScale.setOneClickListener {
                    presenter!!.resetPictures()
                }
            }
        }
    }

    fun refreshView(parent: ViewGroup) {
        val presenter = presenter ?: return
        if (presenter.picturesReady) {
            inflateView(parent)
        } else if (binding != null) {
            parent.removeView(binding!!.root)
            // Clearing the binding lets a later refreshView inflate a fresh view.
            binding = null
        }
    }

}
