/*
 * Draws a pill-shaped on/off switch on a CardView that inflates a label and a dot into itself.
 * setSelected applies all visual state: the label's colour, text and alignment and the dot's side
 * flip together, with the dot opposite the text. The colour and text fields are read only inside
 * setSelected, so changes to them show on the next call.
 */
package com.weltetec.depthEditor.utils.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.ViewSwitchBinding
import app.context2.AppContextHolder
import app.util2.ScreenUtils

class SwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    var selectedColor = Color.parseColor("#EEA135")
    var unselectedColor = Color.parseColor("#555555")

    var selectedText: String = AppContextHolder.APP.getString(R.string.page_setting_support_feature_sound_on)
    var unselectedText: String = AppContextHolder.APP.getString(R.string.page_setting_support_feature_sound_off)

    var showText = true

    private val binding = ViewSwitchBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_switch, this, true)
    )

    /**
     * When no layout params exist yet, a 41 by 24 dp size is set. The height is forced to 24 dp
     * either way, and a 12 dp radius rounds the ends fully.
     */
    init {
        if (layoutParams == null) {
            layoutParams = FrameLayout.LayoutParams(41.dpToPx(), 24.dpToPx())
        }
        layoutParams.height = 24.dpToPx()
        radius = 12.dpToPx().toFloat()
        cardElevation = 0f
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.tvText.setBackgroundColor(if (selected) selectedColor else unselectedColor)
        binding.tvText.text = if (selected) selectedText else unselectedText
        binding.tvText.gravity = Gravity.CENTER_VERTICAL or (if (selected) Gravity.START else Gravity.END)

        // The label is cleared after its text is chosen, so the colour and placement still change.
        if (!showText) {
            binding.tvText.text = ""
        }
        (binding.dot.layoutParams as FrameLayout.LayoutParams).gravity =
            Gravity.CENTER_VERTICAL or (if (selected) Gravity.END else Gravity.START)
        // The wider 27 dp padding sits on the dot's side, keeping the text clear of it.
        binding.tvText.apply {
            if (selected) {
                setPadding(9.dpToPx(), 1.dpToPx(), 27.dpToPx(), 0)
            } else {
                setPadding(27.dpToPx(), 1.dpToPx(), 9.dpToPx(), 0)
            }
        }
    }

    /**
     * Converts through ScreenUtils, so 24.dpToPx() gives 24 dp in pixels.
     */
    private fun Int.dpToPx(): Int {
        return ScreenUtils.dpToPx(this.toFloat())
    }
}
