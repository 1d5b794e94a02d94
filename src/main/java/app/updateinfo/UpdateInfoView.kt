/*
 * Builds the update-info panel inside a parent ViewGroup and tears it down, driven by refresh.
 * When state reports the panel hidden, refresh plays an exit animation and then removes the
 * inflated root. When it is visible, refresh inflates the panel once through show, rebuilds the
 * version rows if the event carries the data extra, and marks the selected title icon. binding is
 * non-null exactly while the root is attached, and dismissing marks an exit in flight that show
 * can take back. Drags, scrolls and clicks feed back into state, so state must be assigned before
 * anything else runs.
 */
package app.updateinfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.updateinfoview.bean.UpdateInfo
import com.weltetec.depthEditor.databinding.PageHomeUpdateInfoViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemHomeUpdateInfoBinding
import com.prilaren.aecommon.text.AppUIRegularTextView
import text.TextFormatter
import app.shader.DensityUtil
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.UrlUtil
import util.AnimationUtils2
import gesture.TouchGestureListener

class UpdateInfoView {
    /**
     * It is read without a check by the listeners and by refresh.
     */
    lateinit var state: UpdateInfoState

    private var binding: PageHomeUpdateInfoViewBinding? = null

    /**
     * onAnimationEnd rechecks this flag, so an exit that show took back leaves the panel attached.
     */
    private var dismissing = false
    /**
     * Holds one icon per version row, in versionList order, so a list index equals selectedIndex.
     */
    private val titleIcons = ArrayList<ImageView>()

    // Closes the panel once the accumulated vertical drag exceeds 10dp.
    private val gestureListener = object : TouchGestureListener() {
        // Reset on each down, so only movement within one gesture adds up.
        private var totalDy = 0f
        override fun onDown(v: View, event: MotionEvent, x: Float, y: Float) {
            super.onDown(v, event, x, y)
            totalDy = 0f
        }

        override fun onScroll(
            v: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            distanceX: Float,
            distanceY: Float
        ) {
            super.onScroll(v, event, x, y, distanceX, distanceY)
            // Only a positive running sum can pass the limit. For example, three steps of 4dp
            // reach 12dp and close on the third step. Later steps call close again, but dismiss
            // returns early once the panel is hidden.
            totalDy += distanceY
            if (totalDy > DensityUtil.dp(10f)) {
                state.close()
            }
        }
    }

    /**
     * Only the first call inflates. While the panel is attached, a call just cancels a pending
     * exit.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: ViewGroup) {
        val shown = this.binding
        if (shown != null) {
            // A pending exit is taken back so the attached panel stays.
            if (dismissing) {
                dismissing = false
                AnimationUtils2.playEnter(shown.clContainer, DensityUtil.animationDuration(), null)
            }
            return
        }
        // Attaching to parent here is why onAnimationEnd has to remove the root itself.
        val binding = PageHomeUpdateInfoViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, true
        )
        this.binding = binding
        dismissing = false

        binding.clContainer.setOnTouchListener { v, event -> gestureListener.onTouch(v, event) }

        // state.close clears visibility, so the next refresh plays the exit.
        binding.root.setOnClickListener {
            onCloseClick(it)
        }
        binding.tvRate.setOnClickListener {
            onRateClick(it)
        }
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            onScrollChange(binding, v)
        })

        // Both visibilities are fixed when the panel is inflated and are not recomputed on later
        // refreshes.
        binding.ivTitle.visibility = if (FeatureFlags.isTitleIconVisible()) View.VISIBLE else View.GONE
        binding.llTitle.visibility = if (FeatureFlags.showTitleBar()) View.VISIBLE else View.GONE

        AnimationUtils2.playEnter(binding.clContainer, DensityUtil.animationDuration(), null)
    }

    private fun onCloseClick(v: View) {
        state.close()
    }

    private fun onRateClick(v: View) {
        state.openStore()
    }

    // Selects the first version entry whose top lies in the upper half of the scroll view.
    private fun onScrollChange(binding: PageHomeUpdateInfoViewBinding, v: NestedScrollView) {
        val mid = v.height / 2f
        val count = binding.llContainer.childCount
        for (index in 0 until count) {
            val child = binding.llContainer.getChildAt(index)
            val point = IntArray(2)
            child.getLocationOnScreen(point)
            // This compares a screen Y minus a 130dp offset against half the view's height. For
            // example, with a 1000px view, mid is 500; at density 3 the offset is 390px, so a row
            // at screen Y 600 gives 210 and is chosen, while one at 300 gives -90 and is skipped.
            val childY = point[1] - DensityUtil.dp(130f)
            if (childY > 0 && childY < mid) {
                // A changed index also makes the state dispatch its pause event.
                state.selectedIndex = index
                break
            }
        }
    }

    /**
     * Follows state.isVisible() rather than the event type to choose between exit and show.
     */
    fun refresh(event: Event, parent: ViewGroup) {
        if (!state.isVisible()) {
            val binding = binding ?: return
            if (dismissing) {
                return
            }
            // Set before the exit starts, so further hidden refreshes do not restart it.
            dismissing = true
            AnimationUtils2.playExit(
                binding.clContainer,
                DensityUtil.animationDuration(),
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        if (!dismissing) return
                        val binding = this@UpdateInfoView.binding ?: return
                        // Clearing binding lets the next show inflate a fresh panel.
                        parent.removeView(binding.root)
                        this@UpdateInfoView.binding = null
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                }
            )
            return
        }

        show(parent)

        // Rows are rebuilt only when the data extra is present. Otherwise only the selection icons
        // are updated.
        if (event.getExtraInfoAs(Any::class.java, UpdateInfoState.EVENT_UPDATE_INFO_DATA) != null) {
            populateUpdates(parent)
        }
        updateSelection()
    }

    private fun populateUpdates(parent: ViewGroup) {
        val binding = binding ?: return
        val llContainer = binding.llContainer ?: return
        // Cleared together with the rows so that icon indices stay aligned with the rows.
        titleIcons.clear()
        llContainer.removeAllViews()
        state.versionList.forEach {
            // parent supplies the layout params only; the row is attached to llContainer next.
            val itemBinding = RecycleItemHomeUpdateInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            llContainer.addView(itemBinding.root)

            itemBinding.tvVersionName.text = it.versionTitle
            // Each UpdateInfo adds a title, an optional description, an optional picture and a
            // 10dp spacer, in that order.
            itemBinding.llContainer.apply {
                removeAllViews()
            }.also { container ->
                it.updateInfoList.forEach { item ->
                    val tvTitle = AppUIRegularTextView(container.context).apply {
                        setTextColor(Color.parseColor("#FFFFFF"))
                        textSize = 12f
                        text = TextFormatter.format(item.title)
                    }
                    container.addView(tvTitle)

                    item.describe?.let { description ->
                        val tvSubTitle = AppUIRegularTextView(container.context).apply {
                            setTextColor(Color.parseColor("#b8b8b8"))
                            textSize = 12f
                            text = TextFormatter.format(description)
                        }
                        container.addView(tvSubTitle)
                    }

                    item.pictureUrl?.let { pictureUrl ->
                        val ivImage = ShapeableImageView(container.context).apply {
                            shapeAppearanceModel = ShapeAppearanceModel.builder(
                                container.context,
                                R.style.RoundedStyle_3,
                                0
                            ).build()
                        }
                        container.addView(ivImage)
                        // Posted so the sizing runs after the view has been added and has layout
                        // params.
                        ivImage.post {
                            sizePicture(ivImage, item)
                        }
                        Glide.with(container.context)
                            .load(UrlUtil.resolve(pictureUrl))
                            .placeholder(R.drawable.store_lens_graphic_logo)
                            .into(ivImage)
                    }

                    val space = View(container.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            DensityUtil.dp(10f)
                        )
                    }
                    container.addView(space)
                }
            }
            // Added once per version, after its row, keeping the index order.
            titleIcons.add(itemBinding.ivTitleIcon)
        }
    }

    /**
     * Width is 70% of the screen and height is width times pictureRatio. For example, 1080px gives
     * 756, and a ratio of 0.5 gives a height of 378.
     */
    private fun sizePicture(image: ShapeableImageView, item: UpdateInfo) {
        image.layoutParams.width = (DensityUtil.screenWidth() * 0.7f).toInt()
        image.layoutParams.height = (image.layoutParams.width * item.pictureRatio).toInt()
    }

    /**
     * Only the icon at selectedIndex is selected. An index past the last row leaves every icon
     * unselected.
     */
    fun updateSelection() {
        titleIcons.forEachIndexed { index, icon ->
            icon.isSelected = state.selectedIndex == index
        }
    }

}
