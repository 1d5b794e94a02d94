/*
 * Shows and hides a camera introduce panel that pages through either presets or filters, driven by
 * CameraColorIntroduceViewState. updateState stores the new state and then takes one of two paths:
 * it calls show, which inflates the panel into the root layout, builds one ViewPager adapter and
 * slides the panel up, or it slides the panel down and removes it through removeBinding. Each
 * pager page fills its texts, tips row and thumbnail column from presetList or filterList, which
 * show copies from the state when it inflates. Clicks, page turns and touch gestures become calls
 * on viewModel, which must be set before any of them fire.
 */
package app.camera.introduce

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.EditorTracker
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraColorIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ParamValueEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageCameraIntroduceIvRecyclerItemBinding
import com.weltetec.depthEditor.databinding.PageCameraIntroduceRecyclerItemBinding
import com.weltetec.depthEditor.databinding.PageCameraIntroduceViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageCamreaPresetSampleViewTipsBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import common.FilterNameHelper
import common.UrlUtil
import app.shader.DensityUtil as DensityUtils
import gesture.TouchGestureListener as GestureListener
import text.TextFormatter
import util.ViewUtils

/**
 * Holds at most one inflated panel at a time; binding being null is what marks the panel as not
 * shown.
 */
class IntroduceController {

    @SuppressLint("ClickableViewAccessibility")
    fun show(rootLayout: ViewGroup) {
        // Inflation and pager setup run only while no binding exists. Later state updates that
        // keep the view shown only slide the panel back up, so refreshAdapters is what redraws the pages.
        if (this.binding == null) {
            // With attachToParent true, the panel is added to rootLayout right away, so
            // removeBinding can later take it out by its root view.
            val inflate = PageCameraIntroduceViewBinding.inflate(
                LayoutInflater.from(rootLayout.context),
                rootLayout, true
            )
            this.binding = inflate
            val binding = this.binding!!
            // vGesture is the area outside the card; presetGesture closes the panel on any touch
            // down there, whichever pager is visible.
            binding.vGesture.setOnTouchListener { v, event -> onPresetTouch(v, event) }
            // The card starts 95.9% of the screen height below its place and slides to 0 in 300
            // ms; on a 2000 px tall screen it starts at 1918 px.
            binding.clIntroduce.translationY = DensityUtils.getScreenHeight().toFloat() * 0.959f
            binding.clIntroduce.animate().setDuration(300L).translationY(0f).start()
            // The preset pager takes priority: when both the preset and filter states are shown,
            // only presets are paged and the filter setup below is skipped by the return.
            if (state.braviNorSampleViewState.show) {
                // presetIndex is reset here because the listener below reads it to know which
                // preset the pager settled on.
                this.presetList = state.braviNorSampleViewState.presetList
                this.presetIndex = 0
                binding.vpFilter.visibility = View.GONE
                binding.vpPreset.visibility = View.VISIBLE
                this.presetAdapter = PresetPagerAdapter()
                binding.vpPreset.adapter = this.presetAdapter
                binding.vpPreset.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageScrollStateChanged(i: Int) {
                        // State 0 is ViewPager's idle state, so a page-turn action is sent once
                        // per settled swipe, for the page that onPageSelected last recorded. The
                        // arrow buttons in PresetPagerAdapter also send this action themselves
                        // when they start a scroll.
                        if (i == 0) {
                            // The bounds check keeps an empty or shorter list from throwing when
                            // the pager settles.
                            if (presetIndex >= 0 && presetIndex < presetList.size) {
                                val presetBean = presetList[presetIndex]
                                viewModel.dispatchAction(
                                    CameraAction.TurnThePresetIntroducePageAction(
                                        presetBean.id,
                                        presetBean.groupId
                                    )
                                )
                            }
                        }
                    }

                    override fun onPageSelected(i: Int) {
                        presetIndex = i
                    }
                })
                // Jumps to the page the state asks for; this runs after the adapter is set so the
                // pager knows how many pages exist.
                binding.vpPreset.setCurrentItem(state.braviNorSampleViewState.currentPosition)
                // Passing true reports the preset popup; the filter branch below reports false.
                EditorTracker.trackCameraPaidPopupShow(true)
                return
            }
            // The filter list is copied only here at inflation; later refreshes keep using this
            // stored list.
            filterList = state.cameraFilterIntroduceViewState.branoViaBeanList
            binding.vpFilter.visibility = View.VISIBLE
            binding.vpPreset.visibility = View.GONE
            filterAdapter = FilterPagerAdapter()
            binding.vpFilter.adapter = filterAdapter
            filterIndex = 0
            binding.vpFilter.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(i: Int) {}

                override fun onPageSelected(i: Int) {
                    filterIndex = i
                }
            })
            // Unlike the preset pager, the filter pager sends no action when a page is turned.
            binding.vpFilter.setCurrentItem(state.cameraFilterIntroduceViewState.position)
            EditorTracker.trackCameraPaidPopupShow(false)
        } else {
            // The panel already exists, so this only slides it back to 0. It matters when a hide
            // animation was running, but removeBinding is still queued as that animation's end
            // action.
            this.binding!!.clIntroduce.animate().setDuration(300L).translationY(0f).start()
        }
    }

    /**
     * Precondition: binding is non-null. It is reached from the end action of the slide-down in
     * updateState, after which show will inflate anew.
     */
    fun removeBinding(rootLayout: ViewGroup) {
        rootLayout.removeView(this.binding!!.root)
        this.binding = null
    }

    fun updateState(rootLayout: ViewGroup, newState: CameraColorIntroduceViewState) {
        this.state = newState
        // && binds tighter than ||, so this reads (filter shown with a non-empty list) or (preset
        // shown with a non-empty list). For example, a preset state with show true and zero
        // presets falls to the hide branch.
        if (newState.cameraFilterIntroduceViewState.show && newState.cameraFilterIntroduceViewState.branoViaBeanList
                .size > 0 || newState.braviNorSampleViewState.show && newState.braviNorSampleViewState.presetList.size > 0
        ) {
            show(rootLayout)
        } else {
            val binding = this.binding
            if (binding != null) {
                // The card slides down by its own measured height, so it ends fully below its
                // position before the view is removed.
                val height = binding.clIntroduce.height
                binding.clIntroduce.animate().setDuration(300L).translationY(height.toFloat())
                    .withEndAction {
                        removeBinding(rootLayout)
                    }.start()
            }
        }
    }

    fun onPresetTouch(view: View, motionEvent: MotionEvent): Boolean {
        return this.presetGesture.handleTouch(view, motionEvent)
    }

    /**
     * Swapping in a fresh adapter makes ViewPager re-run instantiateItem for every page, so page
     * content such as the subscription-dependent buttons is rebuilt. It does nothing while the
     * panel is not inflated.
     */
    fun refreshAdapters() {
        if (this.state.cameraFilterIntroduceViewState.show || this.state.braviNorSampleViewState.show) {
            val currentItem: Int
            if (this.binding != null) {
                // The same preset-first priority as in show decides which pager is rebuilt.
                if (this.state.braviNorSampleViewState.show) {
                    this.presetAdapter = PresetPagerAdapter()
                    // The current item is read before the swap because setting a new adapter sends
                    // the pager back to page 0; restoring it keeps the user on, for example, page
                    // 3.
                    currentItem = this.binding!!.vpPreset.currentItem
                    this.binding!!.vpPreset.adapter = this.presetAdapter
                    this.binding!!.vpPreset.setCurrentItem(currentItem)
                } else {
                    this.filterAdapter = FilterPagerAdapter()
                    currentItem = this.binding!!.vpFilter.currentItem
                    this.binding!!.vpFilter.adapter = this.filterAdapter
                    this.binding!!.vpFilter.setCurrentItem(currentItem)
                }
            }
        }
    }

    /**
     * Non-null only from inflation in show until removeBinding; the pager adapters read it to turn
     * pages.
     */
    var binding: PageCameraIntroduceViewBinding? = null
    /**
     * Must be assigned before updateState, because gestures, clicks and the page listener dispatch
     * to it.
     */
    lateinit var viewModel: CameraViewModel2
    /**
     * Tracks the selected preset page so the idle-state listener can send its id and groupId.
     */
    private var presetIndex = 0
    private var filterIndex = 0
    /**
     * Starts with a default state until the first updateState call.
     */
    private var state = CameraColorIntroduceViewState()
    private var presetList = ArrayList<BraviNorListBean2>()
    private var filterList = ArrayList<FilterIntroduceBean>()
    /**
     * Replaced in show and refreshAdapters. These first instances are never attached to a pager.
     */
    private var filterAdapter = FilterPagerAdapter()
    private var presetAdapter = PresetPagerAdapter()
    /**
     * Drives vGesture: touch down or long press both request closing, and every other callback
     * does nothing.
     */
    private val presetGesture: GestureListener = object : GestureListener() {
        override fun onTouchDown(
            view: View,
            motionEvent: MotionEvent,
            translationX: Float,
            translationY: Float
        ) {
            viewModel.dispatchAction(
                CameraAction.CloseIntroduceViewAction
            )
        }

        override fun onLongPress(
            view: View,
            motionEvent: MotionEvent,
            translationX: Float,
            translationY: Float
        ) {
            viewModel.dispatchAction(
                CameraAction.CloseIntroduceViewAction
            )
        }

        override fun onTouchUp(view: View, motionEvent: MotionEvent, deltaX: Float, deltaY: Float, shouldPerformClick: Boolean) {
        }

        override fun onTouchMove(
            view: View,
            motionEvent: MotionEvent,
            translationX: Float,
            translationY: Float,
            rx: Float,
            ry: Float
        ) {}

        override fun onTouchCancel(view: View, motionEvent: MotionEvent) {}
        override fun onFling(
            view: View,
            motionEvent: MotionEvent,
            translationX: Float,
            translationY: Float,
            rx: Float,
            ry:  Float
        ) {
        }

        override fun onMultiTouchMove(
            view: View,
            motionEvent: MotionEvent,
            scaleX: Float,
            scaleY: Float,
            pivotX: Float,
            pivotY: Float
        ) {
        }
    }
    /**
     * Attached to the vCloseGesture strip of every filter page and every preset page. Each move
     * event past the threshold dispatches again, so one drag can send several close actions.
     */
    private val filterGesture = object : GestureListener() {

        override fun onTouchDown(v: View, event: MotionEvent, x: Float, y: Float) {}

        override fun onLongPress(v: View, event: MotionEvent, x: Float, y: Float) {}

        override fun onTouchUp(v: View, event: MotionEvent, x: Float, y: Float, isLongPressed: Boolean) {}

        override fun onTouchMove(v: View, event: MotionEvent, x: Float, y: Float, distanceX: Float, distanceY: Float) {
            // Swiping down closes the introduce view
            if (distanceY > 10f) {
                viewModel.dispatchAction(CameraAction.CloseIntroduceViewAction)
            }
        }

        override fun onTouchCancel(v: View, event: MotionEvent) {}

        override fun onFling(
            view: View?,
            event: MotionEvent?,
            touchX: Float,
            touchY: Float,
            upX: Float,
            upY: Float
        ) {

        }

        override fun onMultiTouchMove(
            view: View?,
            event: MotionEvent?,
            dx: Float,
            dy: Float,
            scale: Float,
            dRot: Float
        ) {

        }

    }

    /**
     * Vertical list of sample images for one page. useAssetImage picks app assets over remote
     * paths, and filterBean, when given, supplies a name label per image.
     */
    private inner class ThumbAdapter(
        private val paths: List<String>,
        private val useAssetImage: Boolean,
        private val filterBean: FilterIntroduceBean? = null
    ) :
        RecyclerView.Adapter<ThumbAdapter.ThumbHolder>() {
        // Extra space below the last thumbnail
        private val lastBottomMargin: Int = ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(28.0f) * 2) * 54 / 320.0f + DensityUtils.dp2px(10.0f)).toInt()
        /**
         * Gap under every other thumbnail, for example 15 px at a density of 3.
         */
        private val bottomMargin : Int = DensityUtils.dp2px(5.0f)

        override fun onBindViewHolder(holder: ThumbHolder, i: Int) {
            holder.bind(i)
        }

        /**
         * The item is inflated unattached so RecyclerView can add it and the margin can be read as
         * MarginLayoutParams in bind.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ThumbHolder {
            return ThumbHolder(
                PageCameraIntroduceIvRecyclerItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return this.paths.size
        }

        /**
         * Sends the clicked index together with a copy of all paths, so the preview can page
         * through the same images.
         */
        private fun onItemClick(i: Int) {
            viewModel.handleAction(
                ParamValueEvent.ShowFilterImagePreviewAction(i, ArrayList(paths))
            )
        }

        inner class ThumbHolder(val binding: PageCameraIntroduceIvRecyclerItemBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(i: Int) {
                // Asset paths are relative to the assets folder; any other path is expanded by
                // UrlUtil.getFullUrl.
                if (useAssetImage) {
                    Glide.with(binding.ivImage)
                        .load(Uri.parse("file:///android_asset/" + paths[i]))
                        .into(binding.ivImage)
                } else {
                    Glide.with(binding.ivImage)
                        .load(UrlUtil.getFullUrl(paths[i]))
                        .into(binding.ivImage)
                }
                // The listener captures the bind position i, which works because a rebind replaces
                // it.
                binding.root.setOnClickListener { onItemClick(i) }
                val itemCount = paths.size - 1
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                // Holders are recycled, so both branches reset the margin; the last item gets
                // lastBottomMargin. For example, with a 1080 px wide screen at density 3: (1080 -
                // 84 * 2) * 54 / 320 + 30 ≈ 183 px. requestLayout runs only when the value
                // actually changes.
                if (i == itemCount) {
                    if (layoutParams.bottomMargin != lastBottomMargin) {
                        layoutParams.bottomMargin = lastBottomMargin
                        binding.root.requestLayout()
                    }
                } else if (layoutParams.bottomMargin != bottomMargin) {
                    layoutParams.bottomMargin = bottomMargin
                    binding.root.requestLayout()
                }

                // Preset thumbnails have no filterBean, so their label is always hidden; filter
                // thumbnails show it only when the name for that index is non-empty.
                if (filterBean != null &&  FilterNameHelper.isNotEmpty(filterBean.getFilterIndexName(i))) {
                    val visible = true
                    ViewUtils.setVisibilityInvisible(binding.tvName, visible)
                    binding.tvName.text = filterBean.getFilterIndexName(i)
                }else{
                    ViewUtils.setVisibilityInvisible(binding.tvName, false)
                }
            }
        }

    }

    /**
     * Builds one filter page per entry of filterList. The page view itself is the key object,
     * which isViewFromObject compares by identity and destroyItem removes.
     */
    private inner class FilterPagerAdapter : PagerAdapter() {
        override fun destroyItem(viewGroup: ViewGroup, i: Int, obj: Any) {
            viewGroup.removeView(obj as View)
        }

        override fun getCount(): Int {
            return filterList.size
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun instantiateItem(viewGroup: ViewGroup, i: Int): Any {
            val from = LayoutInflater.from(viewGroup.context)
            // Inflating with attach true adds the page to the pager, and its root is returned as
            // the page key.
            val binding = PageCameraIntroduceRecyclerItemBinding.inflate(from, viewGroup, true)
            val filterInfo = filterList[i]
            binding.tvName.text = filterInfo.name
            binding.tvIntroduceDetail.text = filterInfo.describe
            // Missing tips or picture lists become empty lists, so the rows render empty instead
            // of failing.
            val linkedList =
                filterInfo.tips ?: ArrayList<String>()
            binding.rvTips.adapter = TipsAdapter(linkedList)
            binding.rvTips.layoutManager = LinearLayoutManager(viewGroup.context, LinearLayoutManager.HORIZONTAL, false)
            val linkedList2 =
                filterInfo.pictureRelPathList ?: ArrayList<String>()
            binding.rvThumb.adapter = ThumbAdapter(linkedList2,false, filterInfo)
            Glide.with(binding.ivThumbnail).load(UrlUtil.getFullUrl(filterInfo.thumbRelPath))
                .into(binding.ivThumbnail)
            binding.rvThumb.layoutManager = LinearLayoutManager(viewGroup.context, LinearLayoutManager.VERTICAL, false)
            binding.ivPre.setOnClickListener { previousFilter(i, it) }
            // The arrows hide at the ends: with 3 filters, page 0 hides ivPre and page 2 hides
            // ivNext.
            binding.ivPre.visibility = if (i > 0) View.VISIBLE else View.GONE
            binding.ivNext.visibility =
                if (i >= filterList.size - 1) View.GONE else View.VISIBLE
            // The try button switches to the unlock-use text when the filter is usable or the user
            // is subscribed; otherwise it keeps the layout's default text.
            if (filterInfo.filterUsable || BillingManager.getInstance()
                    .isSubscribed()
            ) {
                binding.tvTry.setText(R.string.page_camera_paid_resource_unlock_use)
            }
            // Subscribers do not see the clVip bar at all, so its click action can only fire for
            // non-subscribers.
            if (BillingManager.getInstance().isSubscribed()) {
                binding.clVip.visibility = View.GONE
            }
            binding.ivNext.setOnClickListener {
                nextFilter(i, it)
            }
            binding.tvTry.setOnClickListener {
                tryFilter(i, it)
            }
            // Despite its name, onCloseClick sends the filter VIP action and does not close the
            // panel.
            binding.clVip.setOnClickListener {
                onCloseClick(it)
            }
            binding.vCloseGesture.setOnTouchListener { view: View, motionEvent: MotionEvent ->
                onCloseTouch(
                    view,
                    motionEvent
                )
            }
            return binding.root
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * i is the page that owns the button, so the target is computed from the page's position
         * and not from the pager's current item.
         */
        fun previousFilter(i: Int, view: View) {
            val binding = binding
            if (binding != null) {
                val i2: Int = i - 1
                if (i2 >= 0) {
                    binding.vpFilter.setCurrentItem(i2, true)
                    val filterIntroduceBean =
                        filterList[i2]
                }
            }
        }

        /**
         * The bound keeps the last page from moving past the end; the animated scroll then updates
         * filterIndex through the page listener.
         */
        fun nextFilter(i: Int, view: View) {
            val binding = binding
            if (binding != null) {
                val i2 = i + 1
                if (i2 <= filterList.size - 1) {
                    binding.vpFilter.setCurrentItem(i2, true)
                }
            }
        }

        /**
         * Goes through handleAction with a ParamValueEvent, not through dispatchAction, and
         * carries the whole bean of this page.
         */
        fun tryFilter(i: Int, view: View) {
            val filterIntroduceBean =
                filterList[i]
            viewModel.handleAction(
                ParamValueEvent.ClickUseFilterInFilterIntroduceViewAction(
                    filterIntroduceBean
                )
            )
        }

        fun onCloseClick(view: View) {
            viewModel.dispatchAction(CameraAction.ClickFilterIntroduceVipAction)
        }

        fun onCloseTouch(view: View, motionEvent: MotionEvent): Boolean {
            return filterGesture.handleTouch(view, motionEvent)
        }
    }

    /**
     * Builds one preset page per entry of presetList with the same layout as filter pages; names,
     * texts and thumbnail paths pass through TextFormatter.getLocalizedText.
     */
    private inner class PresetPagerAdapter : PagerAdapter() {
        override fun destroyItem(viewGroup: ViewGroup, i: Int, obj: Any) {
            viewGroup.removeView(obj as View)
        }

        override fun getCount(): Int {
            return presetList.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(viewGroup: ViewGroup, i: Int): Any {
            val from = LayoutInflater.from(viewGroup.context)
            val binding = PageCameraIntroduceRecyclerItemBinding.inflate(from, viewGroup, true)
            val presetBean = presetList[i]
            binding.tvName.text = TextFormatter.getLocalizedText(presetBean.name)
            val introduceText = presetBean.introduceText
            // A null introduce text gives an empty detail line, so a recycled-looking page never
            // keeps stale text.
            if (introduceText != null) {
                binding.tvIntroduceDetail.text =
                    TextFormatter.getLocalizedText(introduceText)
            } else {
                binding.tvIntroduceDetail.text = ""
            }
            var list: List<String>?
            if (!FeatureFlags.isSimplifiedChinese() && !FeatureFlags.isTraditionalChinese()) {
                list =
                    presetBean.tips?.get("en")
            } else {
                list =
                    presetBean.tips?.get("zh")
            }
            if (list == null) {
                list = java.util.ArrayList<String>()
            }
            binding.rvTips.adapter = TipsAdapter(list)
            binding.rvTips.layoutManager = LinearLayoutManager(viewGroup.context, LinearLayoutManager.HORIZONTAL, false)
            // Preset 10001 ships its images in the app assets
            val isPreset1 = presetBean.id == 10001
            val linkedList =
                presetBean.picturePathList ?: java.util.ArrayList<String>()
            // No bean is passed, so preset thumbnails never show a name label; the asset flag
            // decides how each image path loads.
            binding.rvThumb.adapter = ThumbAdapter(linkedList, isPreset1)
            // The large thumbnail follows the same rule as the list: from assets for preset 10001,
            // from a full URL for any other preset.
            if (isPreset1) {
                Glide.with(binding.ivThumbnail)
                    .load(
                        Uri.parse(
                            "file:///android_asset/" + TextFormatter.getLocalizedText(
                                presetBean.thumbPath
                            )
                        )
                    ).into(binding.ivThumbnail)
            } else {
                Glide.with(binding.ivThumbnail)
                    .load(UrlUtil.getFullUrl(TextFormatter.getLocalizedText(presetBean.thumbPath)))
                    .into(binding.ivThumbnail)
            }
            binding.rvThumb.layoutManager = LinearLayoutManager(viewGroup.context, LinearLayoutManager.VERTICAL, false)
            binding.ivPre.setOnClickListener { previousPreset(i, it) }
            binding.ivPre.visibility = if (i > 0) View.VISIBLE else View.GONE
            binding.ivNext.visibility =
                if (i >= presetList.size - 1) View.GONE else View.VISIBLE
            // Free presets and subscribers both get the unlock-use text on the try button.
            if (BillingManager.getInstance().isSubscribed() || !presetBean.pro) {
                binding.tvTry.setText(R.string.page_camera_paid_resource_unlock_use)
            }
            if (BillingManager.getInstance().isSubscribed()) {
                binding.clVip.visibility = View.GONE
            }
            binding.ivNext.setOnClickListener { nextPreset(i, it) }
            // The bean is captured directly, so tryPreset sends this page's id and groupId without
            // an index lookup.
            binding.tvTry.setOnClickListener { tryPreset(presetBean, it) }
            binding.clVip.setOnClickListener { onCloseClick(it) }
            binding.vCloseGesture.setOnTouchListener { view, motionEvent ->
                onCloseTouch(
                    view,
                    motionEvent
                )
            }
            return binding.root
        }

        /**
         * Moves back one page with animation and immediately reports the target preset's id and
         * groupId.
         */
        fun previousPreset(i: Int, view: View) {
            val binding = binding
            if (binding != null) {
                val i2 = i - 1
                if (i2 >= 0) {
                    binding.vpPreset.setCurrentItem(i2, true)
                    val presetBean2 =
                        presetList[i2]
                    viewModel.dispatchAction(
                        CameraAction.TurnThePresetIntroducePageAction(
                            presetBean2.id,
                            presetBean2.groupId
                        )
                    )
                }
            }
        }

        /**
         * Same as previousPreset going forward; the bound check stops at the last preset, so no
         * action is sent there.
         */
        fun nextPreset(i: Int, view: View) {
            val binding = binding
            if (binding != null) {
                val i2 = i + 1
                if (i2 <= presetList.size - 1) {
                    binding.vpPreset.setCurrentItem(i2, true)
                    val presetBean2 =
                        presetList[i2]
                    viewModel.dispatchAction(
                        CameraAction.TurnThePresetIntroducePageAction(
                            presetBean2.id,
                            presetBean2.groupId
                        )
                    )
                }
            }
        }

        fun tryPreset(presetBean: BraviNorListBean2, view: View) {
            viewModel.dispatchAction(
                CameraAction.TryUsePresetInPresetIntroduceOverlayAction(
                    presetBean.id,
                    presetBean.groupId
                )
            )
        }

        /**
         * Sends the preset VIP action; the panel itself stays open.
         */
        fun onCloseClick(view: View) {
            viewModel.dispatchAction(CameraAction.ClickPresetIntroduceVipAction)
        }

        /**
         * The close strip on preset pages uses the same filterGesture as filter pages.
         */
        fun onCloseTouch(view: View, motionEvent: MotionEvent): Boolean {
            return filterGesture.handleTouch(view, motionEvent)
        }
    }

    /**
     * Horizontal row of short tip texts. The class is not inner, so it holds no reference to the
     * controller.
     */
    private class TipsAdapter(private val tips: List<String>) :
        RecyclerView.Adapter<TipsAdapter.TipsHolder>() {
        override fun onBindViewHolder(tipsHolder: TipsHolder, i: Int) {
            tipsHolder.bind(i)
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): TipsHolder {
            return TipsHolder(
                RvItemPageCamreaPresetSampleViewTipsBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return tips.size
        }

        inner class TipsHolder(val binding: RvItemPageCamreaPresetSampleViewTipsBinding) :
            RecyclerView.ViewHolder(
                binding.root
            ) {
            fun bind(i: Int) {
                // The item layout's root is itself the text view, so each tip string is set on it
                // directly.
                binding.root.setText(tips[i])
            }
        }
    }

}
