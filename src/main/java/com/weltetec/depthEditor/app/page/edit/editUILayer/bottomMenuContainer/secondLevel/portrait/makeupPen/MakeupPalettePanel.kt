package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.page.panel.BaseAnimatedPanel
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker.SVPickerView
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuMakeupHsvPickerBinding

/**
 * Panel of the makeup pen's palette (MakeupPaletteMenu): saturation/value square, hue bar, the
 * colour as hex, cancel and done. Works like the frame colour's HsvPickerMenu.
 */
class MakeupPalettePanel : BaseAnimatedPanel<MakeupPaletteMenu>() {

    private var binding: PageEditThirdLevelMenuMakeupHsvPickerBinding? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun createView(parent: ViewGroup): View {
        binding?.let { return it.root }
        val b = PageEditThirdLevelMenuMakeupHsvPickerBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = b
        b.ivCancel.setOnClickListener { model.cancel() }
        b.ivDone.setOnClickListener { model.done() }
        b.vHexStringBgColor.setRadius(DensityUtil.dp2px(3.0f))
        b.svPickerView.setSvPickListener(object : SVPickerView.SvPickListener {
            override fun onColorChanged(saturation: Float, value: Float) = model.setSaturationValue(saturation, value)

            override fun onPickEnd() = Unit
        })
        b.hueBar.setOnTouchListener { v, e ->
            // Widths of 0 before layout give no hue; the right end stays just below 1, the same
            // hue as 0.
            if (v.width > 0 && e.actionMasked != MotionEvent.ACTION_CANCEL) {
                model.setHueFraction((e.x / v.width).coerceIn(0f, 0.9999f))
            }
            true
        }
        return b.root
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun onDataEvent(event: Event?, data: MakeupPaletteMenu) {
        val b = binding ?: return
        val hsv = data.hsv
        b.svPickerView.setColor(hsv)
        if (data.consumePointersStale()) {
            // Posted so the sizes are read after layout.
            b.svPickerView.post { b.svPickerView.setPickerRatio(hsv[1], hsv[2]) }
            b.hueBarIndicator.post { b.hueBarIndicator.translationX = data.getHueFraction() * b.hueBar.width }
        }
        b.svPickerView.post {
            b.svBubbleView.translationX = b.svPickerView.width * b.svPickerView.pickerXRatio
            b.svBubbleView.translationY = b.svPickerView.height * b.svPickerView.pickerYRatio
        }
        b.svBubbleView.setColor(data.getColorInt())
        b.tvColorHexString.text = data.getColorHex()
        b.vHexStringBgColor.setBackgroundColor(data.getColorInt())
    }
}
