/*
 * Drives the camera screen's bottom parameter panel. Taps on the panel controls, the semicircle
 * rulers and the quick zoom buttons become CameraAction2 values sent to the view model, and the
 * panel renders what flows back. Eight collectors started in onViewCreated read the view model's
 * flows and its camera event stream, and handleEvent routes each semicircle event to a show, hide
 * or refresh helper. Six rulers share one cancellable hide job, semicircleHideJob, which every
 * show replaces and every drag start or hide-all cancels, so only the latest one is kept. The
 * binding must exist before any of this runs, so onCreateView has to come first.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraZoomQuickBinding
import pricing.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import semicircle.BaseSemicircleView
import ruler.RulerListener
import app.shader.DensityUtil

class CameraBottomParamsFragment : Fragment() {

    /**
     * Set in onCreateView and read by almost every other member. It is internal, so other code in
     * the module can reach the views.
     */
    internal lateinit var binding: FragmentCameraBottomParamsBinding
    /**
     * Scoped to the activity, so this fragment reads the instance held by its hosting activity,
     * which outlives this fragment's view.
     */
    internal val viewModel: CameraViewModel2 by activityViewModels()

    /** The split-out collectors of the parameter panel read the view model through this. */
    internal fun viewModelOf(): CameraViewModel2 = viewModel

    /**
     * The coroutine running the hide lambda for the rulers. Each show replaces it, and a drag
     * start or hideAllSemicircles cancels it, so an older job cannot act on a ruler that was just
     * opened or is being dragged.
     */
    private var semicircleHideJob: Job? = null
    /**
     * Becomes true when toggleSemicircle opens a ruler, and only toggleSemicircle's close branch
     * resets it. hideAllSemicircles can leave it true with nothing visible, which is why
     * toggleSemicircle also checks the view's visibility.
     */
    internal var isSemicircleShowing = false
    private var pendingItems: Array<Any?> = arrayOf()


    /**
     * Created once with the fragment; the zoomQuickData collector replaces its data as a whole.
     */
    internal val zoomAdapter = ZoomQuickAdapter()

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The zoom list and the ruler callbacks are wired before any collector is launched, so the
        // first zoomQuickData emission finds the adapter attached.
        setupZoomList()
        bindClickListeners()
        // Each flow gets its own coroutine because collect suspends until cancelled.
        // repeatOnLifecycle cancels every collector when the lifecycle drops below STARTED and
        // relaunches them on the next start, so no view is updated while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.zoomQuickData.collect { zoomData ->
                    zoomAdapter.zoomData = zoomData
                    // The whole list is rebound on each emission, because the selected index, the
                    // labels and the button sizes can all change together.
                    zoomAdapter.notifyDataSetChanged()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.paramsVisibility.collect { visibility ->
                    binding.root.isGone = !visibility
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.ivAutoTone.isSelected = state.useSolvoVex
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Selection, values, logos and burst settings of the panel
                StateCollectLambda(this@CameraBottomParamsFragment).invoke(this)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The focus control shows only where the camera supports auto exposure
                FocusCollectLambda(this@CameraBottomParamsFragment).invoke(this)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shoot mode: params panel or continuous params row, and the auto tone row
                ParamsVisibilityCollectLambda(this@CameraBottomParamsFragment).invoke(this)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // ISO and shutter speed values and their selection
                collectParams()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // One-off events. handleEvent acts only on the ruler, save-recipe and auto-tone
                // cases and ignores the rest.
                viewModel.cameraEvent2s.collect {
                    handleEvent(it)
                }
            }
        }

    }

    private fun setupZoomList() {
        binding.rvZoomBtn.adapter = zoomAdapter

        binding.rvZoomBtn.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        // With no item animator, the full rebinds done by the zoom collector run without change
        // animations.
        binding.rvZoomBtn.itemAnimator = null

        setupSemicircleCallbacks()
    }

    private fun bindClickListeners() {
        // One listener is set per view, and the body dispatches by view identity in when. Each of
        // the 13 views maps to exactly one CameraAction2. The fragment changes no UI here and
        // leaves the response to the view model's flows and events.
        arrayOf(
            binding.clExposure,
            binding.clIso,
            binding.clWb,
            binding.clLensZoom,
            binding.clShutterSpeed,
            binding.clFocus,
            binding.ivAutoParams,
            binding.ivSaveRecipe,
            binding.ivAutoTone,
            binding.llSpeed,
            binding.llNumber,
            binding.llTimer,
            binding.clWbContinuous
        ).forEach { view ->
            view.setOnClickListener {
                when (view) {
                    binding.clExposure -> {
                        viewModel.handleIntentAction(CameraAction2.ClickExposureAction)
                    }

                    binding.clIso -> {
                        viewModel.handleIntentAction(CameraAction2.ClickIsoAction)
                    }

                    binding.clWb -> {
                        viewModel.handleIntentAction(CameraAction2.ClickWbAction)
                    }

                    binding.clLensZoom -> {
                        viewModel.handleIntentAction(CameraAction2.ClickLensZoomAction)
                    }

                    binding.clShutterSpeed -> {
                        viewModel.handleIntentAction(CameraAction2.ClickShutterSpeedAction)
                    }

                    binding.clFocus -> {
                        viewModel.handleIntentAction(CameraAction2.ClickFocusAction)
                    }

                    binding.ivAutoParams -> {
                        viewModel.handleIntentAction(CameraAction2.ClickAutoParamsAction)
                    }

                    binding.ivAutoTone -> {
                        viewModel.handleIntentAction(CameraAction2.ClickAutoToneAction)
                    }

                    binding.ivSaveRecipe -> {
                        viewModel.handleIntentAction(CameraAction2.ClickSaveRecipeAction)
                    }

                    binding.llTimer -> {
                        viewModel.handleIntentAction(CameraAction2.ClickTimerAction)
                    }

                    binding.llSpeed -> {
                        viewModel.handleIntentAction(CameraAction2.ClickSpeedAction)
                    }

                    binding.llNumber -> {
                        viewModel.handleIntentAction(CameraAction2.ClickNumberAction)
                    }

                    binding.clWbContinuous -> {
                        viewModel.handleIntentAction(CameraAction2.ClickWbContinuousAction)
                    }


                }
            }
        }
    }


    // Shows the given semicircle and hides the others; tapping the one already shown closes it.
    fun toggleSemicircle(semiCircleView: View, task: Runnable) {
        // The AWB ruler is not in this list. toggleAwbSemicircle opens and closes it separately,
        // so showing one of these five leaves the AWB ruler as it is.
        val views = arrayOf<BaseSemicircleView>(
            binding.exposureSemicircleView,
            binding.ssSemicircleView,
            binding.isoSemicircleView,
            binding.focusSemicircleView,
            binding.zoomSemicircleView

        )
        // Closes only when a ruler is open and it is this one. Example: an exposure tap with
        // nothing open takes the else branch and shows it, and a second exposure tap closes it. An
        // ISO tap while exposure is open also takes the else branch, which hides exposure and
        // shows ISO.
        if (isSemicircleShowing && semiCircleView.visibility == View.VISIBLE) {
            semiCircleView.visibility = View.GONE
            isSemicircleShowing = false
            // EmptyCameraAction is sent on each close from here, and on the AWB helpers' closes
            // too.
            viewModel.handleIntentAction(CameraAction2.EmptyCameraAction)
        } else {
            isSemicircleShowing = true
            // Cancelled before the new ruler is shown, so the previous hide job cannot act on it.
            semicircleHideJob?.cancel()
            for (each in views) {
                each.isVisible = each == semiCircleView
            }
            // The task runs after the view becomes visible and sets the ruler's value, for example
            // setExposureIntensity for the exposure ruler.
            task.run()
            // The job is stored so the drag callbacks, the next toggle and hideAllSemicircles can
            // cancel it. It runs in the fragment's lifecycleScope, not the view's.
            semicircleHideJob = lifecycleScope.launch(Dispatchers.Main) {
                HideSemiCirclesLambda(views, this@CameraBottomParamsFragment)(this)
            }
        }
    }

    fun showSemicircleAnimated(semiCircleView: View) {
        // Runs on drag end and for HideExposureSemiCircleEvent. It cancels whatever hide job is
        // running and starts HideSemiCircleLambda for this one view, so the hide counts again from
        // this call.
        semicircleHideJob?.cancel()
        semicircleHideJob = lifecycleScope.launch(Dispatchers.Main) {
            HideSemiCircleLambda(semiCircleView, this@CameraBottomParamsFragment)(this)
        }
    }

    fun hideAwbSemicircle() {
        // Hides only the AWB ruler and leaves semicircleHideJob and isSemicircleShowing as they
        // are.
        binding.awbSemicircleView.isVisible = false
        viewModel.handleIntentAction(CameraAction2.EmptyCameraAction)
    }

    fun hideAllSemicircles() {
        // Cancelled first, so a running hide job cannot touch the views after this call has hidden
        // them. The AWB ruler and isSemicircleShowing are left unchanged.
        semicircleHideJob?.cancel()
        binding.tvCircleValue.isVisible = false
        binding.ivAutoParams.isVisible = false
        arrayOf<BaseSemicircleView>(
            binding.exposureSemicircleView,
            binding.ssSemicircleView,
            binding.isoSemicircleView,
            binding.focusSemicircleView,
            binding.zoomSemicircleView
        ).forEach {
            it.isVisible = false
        }
    }

    fun setupSemicircleCallbacks() {
        // All six rulers follow one pattern. A drag start cancels the hide job, so the ruler stays
        // open while it is dragged, and a drag end starts it again through showSemicircleAnimated.
        // Each value change is forwarded at once as that ruler's own action, so the view model
        // sees every intermediate intensity.
        binding.exposureSemicircleView.setCallback(object : RulerListener {
            override fun onDragStart() {
                semicircleHideJob?.cancel()
            }

            override fun onDragEnd() {
                showSemicircleAnimated(binding.exposureSemicircleView)
            }

            override fun onValueChanged(intensity: Float) {
                viewModel.handleIntentAction(CameraAction2.ChangeExposureSemiCircleAction(intensity))
            }
        })

        binding.isoSemicircleView.setCallback(object : RulerListener {
            override fun onDragStart() {
                semicircleHideJob?.cancel()
            }

            override fun onDragEnd() {
                showSemicircleAnimated(binding.isoSemicircleView)
            }

            override fun onValueChanged(intensity: Float) {
                viewModel.handleIntentAction(CameraAction2.ChangeISOSemiCircleAction(intensity))
            }
        })

        binding.ssSemicircleView.setCallback(object : RulerListener {
            override fun onDragStart() {
                semicircleHideJob?.cancel()
            }

            override fun onDragEnd() {
                showSemicircleAnimated(binding.ssSemicircleView)
            }

            override fun onValueChanged(intensity: Float) {
                viewModel.handleIntentAction(CameraAction2.ChangeSpeedShutterSemiCircleAction(intensity))
            }
        })

        binding.awbSemicircleView.setCallback(object : RulerListener {
            override fun onDragStart() {
                semicircleHideJob?.cancel()
            }

            override fun onDragEnd() {
                showSemicircleAnimated(binding.awbSemicircleView)
            }

            override fun onValueChanged(intensity: Float) {
                viewModel.handleIntentAction(CameraAction2.ChangeAWBSemiCircleAction(intensity))
            }
        })

        binding.zoomSemicircleView.setCallback(object : RulerListener {
            override fun onDragStart() {
                semicircleHideJob?.cancel()
            }

            override fun onDragEnd() {
                showSemicircleAnimated(binding.zoomSemicircleView)
            }

            override fun onValueChanged(intensity: Float) {
                viewModel.handleIntentAction(CameraAction2.ChangeZoomSemiCircleAction(intensity))
            }
        })

        binding.focusSemicircleView.setCallback(object : RulerListener {
            override fun onDragStart() {
                semicircleHideJob?.cancel()
            }

            override fun onDragEnd() {
                showSemicircleAnimated(binding.focusSemicircleView)
            }

            override fun onValueChanged(intensity: Float) {
                viewModel.handleIntentAction(CameraAction2.ChangeFocusSemiCircleAction(intensity))
            }
        })
    }

    fun handleEvent(event: CameraEvent3) {
        // Show events toggle a ruler and set its value, and refresh events only set the value
        // without changing visibility. Hide events differ per ruler: exposure restarts its hide
        // job, ISO hides all five rulers, and AWB hides only itself.
        when (event) {
            is CameraEvent3.ShowAWBSemiCircleEvent -> {
                toggleAwbSemicircle(event.intensity)
            }

            is CameraEvent3.HideAWBSemiCircleEvent -> {
                hideAwbSemicircle()
            }

            is CameraEvent3.ShowExposureSemiCircleEvent -> {
                showExposureSemicircle(event.exposure)
            }

            is CameraEvent3.HideExposureSemiCircleEvent -> {
                showSemicircleAnimated(binding.exposureSemicircleView)
            }

            is CameraEvent3.ShowFocusSemiCircleEvent -> {
                showFocusSemicircle(event.intensity)
            }

            is CameraEvent3.ShowSaveRecipeTipsEvent -> {
                showSaveRecipeTips()
            }

            is CameraEvent3.ShowISOSemiCircleEvent -> {
                showIsoSemicircle(event.iso, event.supportAE, event.minIso, event.maxIso)
            }

            is CameraEvent3.HideISOSemiCircleEvent -> {
                hideAllSemicircles()
            }

            is CameraEvent3.ShowSpeedShutterSemiCircleEvent -> {
                showSsSemicircle(event.ssIntensity, event.supportAE, event.maxSS, event.minSS)
            }

            is CameraEvent3.ShowZoomSemiCircleEvent -> {
                showZoomSemicircle(event.intensity, event.maxZoom, event.minZoom)
            }

            is CameraEvent3.RefreshExposureSemiCircleEvent -> {
                setExposureIntensity(event.exposure)
            }

            is CameraEvent3.RefreshFocusSemiCircleEvent -> {
                setFocusIntensity(event.intensity)
            }

            is CameraEvent3.RefreshAWBSemiCircleEvent -> {
                setAwbIntensity(event.intensity)
            }

            is CameraEvent3.RefreshISOSemiCircleEvent -> {
                setIsoIntensity(event.iso, event.supportAE, event.minIso, event.maxIso)
            }

            is CameraEvent3.RefreshSpeedShutterSemiCircleEvent -> {
                setSsIntensity(event.ssIntensity, event.supportAE, event.maxSS, event.minSS)
            }

            is CameraEvent3.RefreshZoomSemiCircleEvent -> {
                setZoomIntensity(event.intensity, event.maxZoom, event.minZoom)
            }

            is CameraEvent3.UpdateSolvoVexViewEvent -> {
                showAutoToneTips(event.useSolvoVex)
            }

            // the other camera events are for the bottom menu and the overlay
            else -> Unit
        }
    }

    fun setAwbIntensity(awbIntensity: Float) {
        binding.awbSemicircleView.setProgress(awbIntensity)
    }

    fun setExposureIntensity(exposureIntensity: Float) {
        binding.exposureSemicircleView.setExposure(exposureIntensity)
    }

    fun setFocusIntensity(focusIntensity: Float) {
        binding.focusSemicircleView.setFocus(focusIntensity)
    }

    fun setIsoIntensity(isoIntensity: Float, supportAE: Boolean, minIso: Int, maxIso: Int) {
        // Takes min before max here, unlike the shutter and zoom helpers below.
        binding.isoSemicircleView.setIsoValue(isoIntensity, supportAE, minIso, maxIso)
    }

    fun setSsIntensity(ssIntensity: Float, supportAE: Boolean, maxSS: Long, minSS: Long) {
        // The parameter order is maxSS then minSS, matching the event and configure. Both are
        // Long, so swapping them at a call site would still compile.
        binding.ssSemicircleView.configure(ssIntensity, supportAE, maxSS, minSS)
    }

    fun setZoomIntensity(zoomIntensity: Float, maxZoom: Float, minZoom: Float) {
        // Uses the same max-then-min order as the shutter helper; both values are Float.
        binding.zoomSemicircleView.configure(zoomIntensity, maxZoom, minZoom)
    }

    fun toggleAwbSemicircle(awbIntensity: Float) {
        // Flips visibility on each call, so repeated show events alternate between open and
        // closed. Only the closing call sends EmptyCameraAction, the value is set in both cases,
        // and no hide job is started for this ruler.
        binding.awbSemicircleView.isVisible = !binding.awbSemicircleView.isVisible
        if (!binding.awbSemicircleView.isVisible) {
            viewModel.handleIntentAction(CameraAction2.EmptyCameraAction)
        }
        setAwbIntensity(awbIntensity)


    }

    fun showExposureSemicircle(exposureIntensity: Float) {
        // All five show helpers go through toggleSemicircle, so the value is set only when the
        // ruler opens; the task does not run on the closing tap.
        toggleSemicircle(binding.exposureSemicircleView) {
            setExposureIntensity(exposureIntensity)
        }

    }

    fun showFocusSemicircle(focusIntensity: Float) {
        toggleSemicircle(binding.focusSemicircleView) {
            setFocusIntensity(focusIntensity)
        }

    }

    fun showIsoSemicircle(isoIntensity: Float, supportAE: Boolean, minIso: Int, maxIso: Int) {
        toggleSemicircle(binding.isoSemicircleView) {
            setIsoIntensity(
                isoIntensity,
                supportAE,
                minIso,
                maxIso
            )

        }

    }

    fun showSsSemicircle(ssIntensity: Float, supportAE: Boolean, maxSS: Long, minSS: Long) {
        toggleSemicircle(binding.ssSemicircleView) {
            setSsIntensity(
                ssIntensity,
                supportAE,
                maxSS,
                minSS
            )
        }

    }

    fun showZoomSemicircle(zoomIntensity: Float, maxZoom: Float, minZoom: Float) {

        toggleSemicircle(binding.zoomSemicircleView) {
            setZoomIntensity(zoomIntensity, maxZoom, minZoom)

        }

    }

    fun showSaveRecipeTips() {
        // The icon is swapped for the tips text, which fades in over 300 ms and then out over
        // another 300 ms, 600 ms in all, before the icon returns. The fade-out starts from the
        // fade-in's end action, so the two animations run in order.
        binding.ivSaveRecipe.isVisible = false
        binding.tvSaveRecipeTips.isVisible = true
        binding.tvSaveRecipeTips.alpha = 0f
        binding.tvSaveRecipeTips.animate()
            .alpha(1f).setDuration(300).withEndAction {
                binding.tvSaveRecipeTips.animate()
                    .alpha(0f)
                    .setDuration(300).withEndAction {
                        binding.tvSaveRecipeTips.isVisible = false
                        binding.ivSaveRecipe.isVisible = true
                    }.start()
            }.start()
    }

    fun showAutoToneTips(useSolvoVex: Boolean) {
        // Only turning the feature on plays the tips, and the icon is marked selected only once
        // the 600 ms fade has finished. Turning it off clears the selection at once.
        if (useSolvoVex) {
            binding.ivAutoTone.isVisible = false
            binding.tvAutoToneTips.isVisible = true
            binding.tvAutoToneTips.alpha = 0f
            binding.tvAutoToneTips.animate()
                .alpha(1f).setDuration(300).withEndAction {
                    binding.tvAutoToneTips.animate()
                        .alpha(0f)
                        .setDuration(300).withEndAction {
                            binding.tvAutoToneTips.isVisible = false
                            binding.ivAutoTone.isVisible = true
                            binding.ivAutoTone.isSelected = true
                        }.start()
                }.start()
        } else {
            binding.ivAutoTone.isSelected = false
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false, because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraBottomParamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Shows one round button per zoom entry. The first value of zoomData is the selected position,
     * and the second maps each position to a zoom factor.
     */
    inner class ZoomQuickAdapter :
        RecyclerView.Adapter<ZoomQuickAdapter.ZoomQuickViewHolder>() {

        var zoomData: Pair<Int, Map<Int, Float>>? = null

        fun setData(data: Pair<Int, Map<Int, Float>>) {
            zoomData = data
        }

        inner class ZoomQuickViewHolder(val binding: RecycleItemCameraZoomQuickBinding) :
            RecyclerView.ViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // layoutPosition is read at click time, so the index sent is the position the
                    // item holds when tapped.
                    viewModel.handleIntentAction(CameraAction2.ClickZoomQuickBtnAction(layoutPosition))
                }
            }

            @SuppressLint("SetTextI18n")
            fun bindItem() {
                // With no data yet nothing is bound, which matches the 0 from getItemCount.
                zoomData?.let { data ->
                    binding.tvZoomNumber.apply {
                        isSelected = data.first == layoutPosition
                        // Looks values up by position, so the map is expected to hold the keys 0
                        // up to its size minus one, the count getItemCount reports.
                        val zoomData = data.second[layoutPosition]!!
                        // Example: with Pair(1, {0: 0.5, 1: 1.0, 2: 2.0}), item 1 is selected and
                        // shows PriceFormatter's text for 1.0 followed by x at the 37f size. Items
                        // 0 and 2 show 0 and 2 at 25f, since toInt truncates 0.5 to 0.
                        if (isSelected) {
                            text = PriceFormatter.format(zoomData).toString() + "x"
                            // The size and text size are set only when the height differs, so a
                            // rebind that keeps the same state does not rewrite the params.
                            if (this.layoutParams.height != DensityUtil.dp(37f)) {
                                this.layoutParams.height = DensityUtil.dp(37f)
                                this.layoutParams.width = DensityUtil.dp(37f)
                                this.textSize = 13f
                            }
                        } else {
                            text = zoomData.toInt().toString()
                            if (this.layoutParams.height != DensityUtil.dp(25f)) {
                                this.layoutParams.height = DensityUtil.dp(25f)
                                this.layoutParams.width = DensityUtil.dp(25f)
                                this.textSize = 11f
                            }
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomQuickViewHolder {
            val binding =
                RecycleItemCameraZoomQuickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ZoomQuickViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ZoomQuickViewHolder, position: Int) {
            holder.bindItem()
        }

        override fun getItemCount(): Int {
            // The size of the zoom map, or 0 before the first emission.
            zoomData?.let {
                return it.second.size
            }
            return 0

        }

    }


}
