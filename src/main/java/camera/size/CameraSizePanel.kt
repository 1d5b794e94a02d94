/*
 * Shows the row of aspect-ratio buttons for the camera size feature and forwards taps to the
 * shared CameraSizeState. updateVisibility attaches or removes the layout according to
 * state.canStart(), then updateSelection copies the state's ratio into each button's selected
 * flag. state is lateinit and must be set before any call, and a null binding means nothing is
 * shown.
 */
package camera.size

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding
import app.shader.DensityUtil

class CameraSizePanel {
    private var binding: LayoutCameraTopFirstSizeViewBinding? = null
    lateinit var state: CameraSizeState

    /**
     * Inflation runs once: a non-null binding means the layout is already attached to a parent.
     */
    fun inflateView(parent: ViewGroup) {
        if (binding != null) {
            return
        }
        binding = LayoutCameraTopFirstSizeViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        bindClickListeners()
        // Posted so the scroll runs after layout, when the scroll view's width is known.
        binding!!.horizontalScrollView.post { scrollToSelected() }
    }

    fun updateVisibility(parent: ViewGroup) {
        if (!state.canStart()) {
            binding?.let {
                parent.removeView(it.root)
                // Clearing binding lets a later inflateView build the layout again.
                binding = null
            }
            return
        }
        inflateView(parent)
        updateSelection()
    }

    @SuppressLint("SetTextI18n")
    fun updateSelection() {
        binding?.apply {
            ivSize3x4.isSelected = state.is3x4()
            ivSize9x16.isSelected = state.is9x16()
            ivSize1x1.isSelected = state.is1x1()
            ivSize2x3.isSelected = state.is2x3()
            ivSize235.isSelected = state.is235()
            ivSize16x9.isSelected = state.is16x9()
            ivSize3x2.isSelected = state.is3x2()
            ivSize4x3.isSelected = state.is4x3()
        }
    }

    private fun scrollToSelected() {
        // Returns early when the panel is not shown. The when then maps state.ratio to a slot in
        // the row, for example ratio 0 to slot 2, and any unknown value to slot 0.
        val binding = binding ?: return
        // position of the selected ratio in the scroll row
        val index = when (state.ratio) {
            0 -> 2
            1 -> 1
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 7
            7 -> 6
            8 -> 8
            else -> 0
        }
        // The x offset is slot times dp(60), minus dp(30), minus half the view width. If dp(60)
        // were 60 and dp(30) were 30 with a 300-wide view, slot 2 gives 120 - 30 - 150 = -60,
        // which is passed to scrollTo as x.
        val scrollY = index * DensityUtil.dp(60f) - DensityUtil.dp(30f) - binding.horizontalScrollView.width / 2
        binding.horizontalScrollView.scrollTo(scrollY, 0)
    }

    fun bindClickListeners() {
        // Does nothing before inflation. Each size button calls one select method on state, and
        // the back button calls state.stop().
        val binding = binding ?: return
        binding.ivSize9x16.setOnClickListener(::onSize9x16Click)
        binding.ivSize2x3.setOnClickListener(::onSize2x3Click)
        binding.ivSize3x4.setOnClickListener(::onSize3x4Click)
        binding.ivSize1x1.setOnClickListener(::onSize1x1Click)
        binding.ivSize235.setOnClickListener(::onSize235Click)
        binding.ivSize16x9.setOnClickListener(::onSize16x9Click)
        binding.ivSize3x2.setOnClickListener(::onSize3x2Click)
        binding.ivSize4x3.setOnClickListener(::onSize4x3Click)
        binding.ivCameraSizeBack.setOnClickListener(::onBackClick)
    }

    private fun onSize9x16Click(view: View) {
        state.select9x16()
    }

    private fun onSize2x3Click(view: View) {
        state.select2x3()
    }

    private fun onSize3x4Click(view: View) {
        state.select3x4()
    }

    private fun onSize1x1Click(view: View) {
        state.select1x1()
    }

    private fun onSize235Click(view: View) {
        state.select235()
    }

    private fun onSize16x9Click(view: View) {
        state.select16x9()
    }

    private fun onSize3x2Click(view: View) {
        state.select3x2()
    }

    private fun onSize4x3Click(view: View) {
        state.select4x3()
    }

    private fun onBackClick(view: View) {
        state.stop()
    }
}
