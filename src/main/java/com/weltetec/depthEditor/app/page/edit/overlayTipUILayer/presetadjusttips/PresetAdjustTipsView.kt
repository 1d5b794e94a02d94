/*
 * Adds or removes the preset-adjust tip layout under a parent so it matches state.showing; state
 * must be assigned before refresh runs.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.presetadjusttips

import android.view.LayoutInflater
import android.view.ViewGroup

import com.weltetec.depthEditor.databinding.PageEditPresetAdjustTipsViewBinding

class PresetAdjustTipsView {
    lateinit var state: PresetAdjustTipsState

    private var binding: PageEditPresetAdjustTipsViewBinding? = null

    fun refresh(parent: ViewGroup) {
        if (!state.showing) {
            val binding = binding
            if (binding != null) {
                parent.removeView(binding.root)
                // Clearing the binding lets a later refresh inflate a new copy.
                this.binding = null
            }
            return
        }

        inflateIfNeeded(parent)
    }

    fun inflateIfNeeded(parent: ViewGroup) {
        // Inflating at most once keeps repeated refreshes from stacking duplicate layouts.
        if (binding != null) return
        binding = PageEditPresetAdjustTipsViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    }
}
