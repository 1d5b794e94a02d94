/*
 * Shows a brief tip for a beauty palette. attachTo inflates the tip into a parent, and each
 * showForMode call fills it from the palette whose mode matches, then hides it after 1.5 seconds.
 * Before attachTo, binding is null and showForMode only cancels the pending hide.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteManager
import com.weltetec.depthEditor.databinding.PageCameraBeautyPaletteTipViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 化妆板提示视图
 */
class BeautyPaletteTipController {
    private var binding: PageCameraBeautyPaletteTipViewBinding? = null
    private var hideJob: Job? = null

    fun attachTo(parent: ViewGroup) {
        inflateLayout(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun inflateLayout(parent: ViewGroup) {
        // Re-attaching removes the previous tip view first, so the parent never holds two copies.
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
        binding = PageCameraBeautyPaletteTipViewBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ true
        )
    }

    fun showForMode(mode: String) {
        // Cancelled first so an earlier timer can't hide a newer tip early. An empty mode stops
        // here and leaves the container as it is.
        hideJob?.cancel()
        if (TextUtils.isEmpty(mode)) {
            return
        }
        binding?.apply {
            llContainer.visibility = View.VISIBLE
            // first throws if no palette has this mode.
            val model = CameraBeautyPaletteManager.palettes.first { it.mode == mode }
            ivCamera.visibility = if (TextUtils.isEmpty(model.cameraThumbnail)) View.GONE else View.VISIBLE
            Glide.with(root.context)
                .load(model.cameraThumbPath)
                .into(ivCamera)
            tvName.setText(model.name)
            hideJob = CoroutineScope(Dispatchers.Main).launch {
                delay(1500)
                llContainer.visibility = View.GONE
            }
        }
    }
}
