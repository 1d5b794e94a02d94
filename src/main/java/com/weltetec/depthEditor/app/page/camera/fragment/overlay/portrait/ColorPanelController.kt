/*
 * Drives the mood-light colour panel from view state and turns user input into view-model actions.
 * render either inflates the panel once and then refreshes it from the state, or removes it and
 * drops the binding, so the next show builds the list, sliders and fold button anew. Slider drags
 * and swatch taps send MoodLightAction values to viewModel, and the state that comes back through
 * render positions the sliders and the list. viewModel must be assigned before any callback fires,
 * and colorAdapter exists only once showPanel has run.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightAction
import com.weltetec.depthEditor.app.page.camera.mvi.MoodLightColorModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.view.GradientSliderView
import com.weltetec.depthEditor.databinding.PageCameraPortraitColorPanelViewBinding
import com.weltetec.depthEditor.databinding.RvItemCameraMoodLightColorBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import color.HsvColorConverter
import util.ViewUtils

/**
 * 颜色板
 */
class ColorPanelController {

    private var binding: PageCameraPortraitColorPanelViewBinding? = null

    lateinit var viewModel: CameraViewModel

    private lateinit var colorAdapter: ColorAdapter

    /**
     * Last state passed to render. refreshViewState and updateSaturationGradient read it instead
     * of taking a parameter.
     */
    private var colorState: PCameraMoodLightViewState = PCameraMoodLightViewState()

    fun render(parent: ViewGroup, state: PCameraMoodLightViewState) {
        colorState = state
        if (state.isShowColorAllPanel && state.isOpen) {
            showPanel(parent)
            refreshViewState()
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    private fun showPanel(parent: ViewGroup) {
        binding?.let {
            // When the panel is already attached, inflation is skipped so listeners and the
            // adapter are not rebuilt on every render. A binding whose root was detached is
            // inflated again.
            if (it.root.parent != null) return // 已经显示了
        }
        binding = PageCameraPortraitColorPanelViewBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ true
        )
        setupColorList(parent)
        bindSliders()
        bindFoldButton()
    }

    private fun bindFoldButton() {
        binding?.btnFold?.setOnClickListener { onFoldClick(it) }
    }

    private fun bindSliders() {
        binding?.apply {
            // 1. 颜色滑动条 (H: 0-360)
            val colors = IntArray(361) // 0 到 360 度
            // One stop per whole degree, at full saturation and value, so stop i shows hue i. Stop
            // 360 is red again.
            for (i in 0..360) {
                colors[i] = Color.HSVToColor(floatArrayOf(i.toFloat(), 1f, 1f))
            }
            sbColor.setGradientColors(colors)
            sbColor.setMinProgress(0)
            // The maximum is 359 because hue 360 is the same colour as 0, and colorToHSV returns
            // hues below 360.
            sbColor.setMaxProgress(359)

            // 2. 屏幕强度滑动条 (ARGB渐变)
            val screenColors = intArrayOf(
                Color.parseColor("#00000000"), // 透明黑
                Color.parseColor("#000000"),   // 黑色
                Color.parseColor("#FFFFFF"),   // 白色
                Color.parseColor("#00FFFFFF")  // 透明白
            )
            sbScreen.setGradientColors(screenColors)
            // Touch down and touch up bracket each drag with a Seek action carrying false and then
            // true. Progress events in between send the new hue as a colour.
            sbColor.setOnSliderChangeListener(object : GradientSliderView.OnSliderChangeListener {
                override fun onSliderProgress(slider: GradientSliderView, progress: Int) {
                    val newColor = progressToColor(progress)
                    viewModel.dispatchLightAction(MoodLightAction.ChangeMoodLightColor(newColor))
                }

                override fun onSliderTouchDown(slider: GradientSliderView) {
                    viewModel.dispatchLightAction(MoodLightAction.SeekColorAction(false))
                }

                override fun onSliderTouchUp(slider: GradientSliderView) {
                    viewModel.dispatchLightAction(MoodLightAction.SeekColorAction(true))
                }
            })
            sbSaturation.setOnSliderChangeListener(object : GradientSliderView.OnSliderChangeListener {
                override fun onSliderProgress(slider: GradientSliderView, progress: Int) {
                    // Progress is scaled by 1/100, so 40 becomes 0.4f. refreshViewState multiplies
                    // by 100 to go back.
                    viewModel.dispatchLightAction(MoodLightAction.ChangeSaturation(progress / 100f))
                }

                override fun onSliderTouchDown(slider: GradientSliderView) {
                    viewModel.dispatchLightAction(MoodLightAction.SeekSaturationAction(false))
                }

                override fun onSliderTouchUp(slider: GradientSliderView) {
                    viewModel.dispatchLightAction(MoodLightAction.SeekSaturationAction(true))
                }
            })
            sbScreen.setOnSliderChangeListener(object : GradientSliderView.OnSliderChangeListener {
                override fun onSliderProgress(slider: GradientSliderView, progress: Int) {
                    // Same 1/100 scaling as saturation: progress 75 is sent as 0.75f.
                    viewModel.dispatchLightAction(MoodLightAction.ChangeScreen(progress / 100f))
                }

                override fun onSliderTouchDown(slider: GradientSliderView) {
                    viewModel.dispatchLightAction(MoodLightAction.SeekScreenAction(false))
                }

                override fun onSliderTouchUp(slider: GradientSliderView) {
                    viewModel.dispatchLightAction(MoodLightAction.SeekScreenAction(true))
                }
            })
        }
    }

    private fun setupColorList(parent: ViewGroup) {
        val layoutManager = CenterLayoutManager(
            parent.context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding?.let { binding ->
            val diff = ColorItemDiffCallback()
            // A fresh adapter is created for each inflation, so its list starts empty and the
            // first submitList shows every item.
            binding.rvColor.layoutManager = layoutManager
            colorAdapter = ColorAdapter(diff)
            binding.rvColor.adapter = colorAdapter
        }
    }

    private fun refreshViewState() {
        // ListAdapter diffs the submitted list against the previous one with ColorItemDiffCallback
        // and rebinds only changed swatches.
        binding?.let { binding ->
            colorAdapter.submitList(colorState.colorItems)
            // seekColor 结束后，恢复 color 的 sub progress 值
            if (!colorState.isSeekColor) {
                // The hue of pickColor becomes the colour slider's progress, truncated to a whole
                // degree. For example, 0xFF00FF00 gives hue 120 and progress 120, and
                // progressToColor(120) maps back to the same green. A grey has hue 0 and moves the
                // thumb to red. This is skipped while isSeekColor is true, which leaves the slider
                // where it is.
                val hsv = FloatArray(3)
                Color.colorToHSV(colorState.pickColor, hsv)
                val hue = hsv[0]
                Log.e("TAG", "refreshViewState: ${colorState.pickColor}," + hue)
                binding.sbColor.progress = hue.toInt()
            }
            // Runs on every refresh, so the saturation track follows the current pickColor even
            // while the hue slider is being dragged.
            updateSaturationGradient()
            if (!colorState.isSeekSaturation) {
                // Inverse of the listener scaling, truncated by toInt: 0.4 gives 40.
                binding.sbSaturation.progress = (colorState.saturationIntensity * 100).toInt()
            }
            if (!colorState.isSeekScreen) {
                binding.sbScreen.progress = (colorState.screenIntensity * 100).toInt()
            }
            ViewUtils.setVisibilityInvisible(binding.rlColorPanel, colorState.isShowColorPanel)
            binding.btnFold.isSelected = colorState.isShowColorPanel
        }
    }

    private fun updateSaturationGradient() {
        val colors = IntArray(2)
        val hsv = FloatArray(3)
        // Builds two stops that share the picked colour's hue and value. The left stop keeps 5% of
        // its saturation and the right stop has full saturation. For pure red (s = 1) the stops
        // are s = 0.05 and s = 1. For a grey (s = 0) the left stop stays grey.
        Color.colorToHSV(colorState.pickColor, hsv)
        hsv[1] *= 0.05f // 保留5%饱和度
        colors[0] = HsvColorConverter.hsvToColor(hsv)
        hsv[1] = 1f // 恢复100%饱和度
        colors[1] = HsvColorConverter.hsvToColor(hsv)
        binding?.sbSaturation?.setGradientColors(colors)
    }

    private fun progressToColor(progress: Int): Int {
        // Inverse of the hue lookup in refreshViewState: progress is used directly as a hue in
        // degrees at full saturation and value, so 240 gives 0xFF0000FF.
        var color = Color.HSVToColor(floatArrayOf(progress.toFloat(), 1f, 1f))
        Log.e("TAG", "getColorForProgress: ${progress},  ${color}")
        return color
    }

    private fun onFoldClick(v: View) {
        // Folding goes entirely through the view model. The panel changes only when the resulting
        // state comes back through render.
        viewModel.dispatchLightAction(MoodLightAction.ResetAction)
    }

    /**
     * 定义了一个私有的内部类ColorAdapter，它继承自ListAdapter
     * 泛型参数定义了RecyclerView中每个项目的数据类型：MoodLightColorModel
     * ListAdapter是RecyclerView的一种适配器，它支持动态数据更新并且可以很好地管理列表项
     * @param diffCallback 差异回调，用于比较新旧数据集之间的差异，以实现高效的列表更新
     */
    private inner class ColorAdapter(
        diffCallback: DiffUtil.ItemCallback<MoodLightColorModel>
    ) : ListAdapter<MoodLightColorModel, ColorAdapter.ColorViewHolder>(diffCallback) {

        /**
         * @param parent 父ViewGroup，即将Item视图放入的容器
         * @param viewType 视图类型，用于区分不同类型的Item
         * @return 返回创建的ViewHolder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
            return ColorViewHolder(
                RvItemCameraMoodLightColorBinding.inflate(
                    /* inflater = */ LayoutInflater.from(parent.context),
                    /* parent = */ parent,
                    /* attachToParent = */ false
                )
            )
        }

        /**
         * @param holder 需要绑定数据的ViewHolder实例
         * @param position 数据项在列表中的位置
         */
        override fun onBindViewHolder(holder: ColorAdapter.ColorViewHolder, position: Int) {
            holder.bind()
        }

        inner class ColorViewHolder(val binding: RvItemCameraMoodLightColorBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                // The listener is set once per holder and looks up the item on each click, so a
                // recycled holder reports its current item.
                binding.root.setOnClickListener {
                    onItemClick(this@ColorAdapter, this, this@ColorPanelController, it)
                }
            }

            private fun onItemClick(
                adapter: ColorAdapter,
                holder: ColorViewHolder,
                panel: ColorPanelController,
                view: View
            ) {
                // getOrNull guards against a position outside the list, such as NO_POSITION (-1).
                // The tap is then ignored.
                val item = adapter.currentList.getOrNull(holder.layoutPosition) ?: return
                panel.viewModel.dispatchLightAction(MoodLightAction.ChangeMoodLightColor(item.color))
            }

            fun bind() {
                val item = currentList[layoutPosition]
                // The selection mark is shown only for the selected item. The swatch is an oval
                // filled with item.color.
                binding.ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                val shape = ShapeDrawable(OvalShape())
                shape.paint.color = item.color
                binding.ivColor.background = shape
            }
        }
    }

    /**
     * 用于比较RecyclerView中两个相同类型数据项是否相同
     * 主要用于优化RecyclerView的更新性能，减少不必要的视图重建
     */
    class ColorItemDiffCallback : DiffUtil.ItemCallback<MoodLightColorModel>() {

        /**
         * Identity is the colour value, so two entries with the same colour count as one item in
         * the diff.
         */
        override fun areItemsTheSame(
            oldItem: MoodLightColorModel,
            newItem: MoodLightColorModel
        ): Boolean {
            // 颜色值相同视为同一个项次
            return oldItem.color == newItem.color
        }

        /**
         * Only isSelected is compared, so a change to any other field of a same-colour item is not
         * rebound.
         */
        override fun areContentsTheSame(
            oldItem: MoodLightColorModel,
            newItem: MoodLightColorModel
        ): Boolean {
            // 已经是同一个项次，比较 selected 状态即可
            return oldItem.isSelected == newItem.isSelected
        }
    }
}
