/*
 * Runs the bottom control strip of the DSLR camera screen, fed by an activity-scoped view model
 * shared with its host. Clicks on the strip's views become navigation actions sent to that view
 * model. In the other direction, observeFlows collects three view-model flows and sends state to
 * renderState and one-off events to handleEvent. handleEvent starts the animations: the shrink-in
 * of the newest captured thumbnail, and a short wobble of the manual-mode button. The binding must
 * be inflated in onCreateView before onViewCreated wires listeners and starts collecting.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRNavigationAction
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.FragmentDslrBottomAreaBinding
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.time.TimeFormatter
import util.ViewUtils
import app.util3.MathUtils
import app.view.BlankView

/**
 * Its view model comes from activityViewModels, so any other fragment of the same activity that
 * asks for this view model type gets the same instance and its flows.
 */
class DslrBottomAreaFragment : Fragment() {

    /**
     * Set only in onCreateView. Any access before that, such as from an early event, throws.
     */
    lateinit var binding: FragmentDslrBottomAreaBinding

    val viewModel: DalroLorViewModel by activityViewModels()

    var overlayView: BlankView? = null

    /**
     * Holds the coroutine of the most recent showLastMedia call, so the next call can cancel it
     * while it is still in its 500 ms delay.
     */
    var mediaAnimationJob: Job? = null

    var mediaAnimator: ValueAnimator? = null

    /**
     * Non-null only while the wobble is running. handleEvent uses it to ignore repeated hide
     * events until onAnimationEnd clears it.
     */
    var manualModeAnimator: ValueAnimator? = null

    private fun applyManualModeAnimation(animator: ValueAnimator) {
        // The animator runs from 0 to 1 over 200 ms, so value is the fraction elapsed.
        val value = animator.animatedValue as Float

        // Map the value to a factor that starts at 0, peaks at 1, and ends at 0.
        // The peak should be at 0.5 (the midpoint of the animation).
        val factor = 1f - MathUtils.normalizeFloat(MathUtils.clampFloat(abs(value - 0.5f), 0f, 0.5f), 0f, 0.5f)

        // With the factor at its peak of 1, scale is 0.9, rotation is -5 degrees and the count
        // text is fully transparent. At factor 0 all three are back to 1, 0 and 1.
        val scale = 1.0f - (0.1f * factor)
        binding.clManualMode.scaleX = scale
        binding.clManualMode.scaleY = scale

        binding.clManualMode.rotation = 0.0f - (5f * factor)

        binding.tvCounts.alpha = 1.0f - factor
    }

    private fun onManualModeClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.OpenCameraPageAction)

    /**
     * The flag is true whenever the project button's horizontal scale is anything other than
     * exactly 1 at the moment of the click.
     */
    private fun onProjectClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.JumpToAlbumPageAction(binding.clProject.scaleX != 1f))

    private fun onVideoModeClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.OpenHelpAction)

    private fun onBackClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.NavigateBackAction)

    private fun onShutterClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.NavigateHomeAction)

    private fun onPhotoModeClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.OpenStoreAction)

    private fun onPureClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.OpenSettingsAction)

    /**
     * The VIP icon click sends CloseAlbumAction, whatever the icon's name suggests.
     */
    private fun onVipIconClicked(view: View) = viewModel.onMainAction(DSLRNavigationAction.CloseAlbumAction)

    private fun bindClickListeners() = binding.apply {

        ivBack.setOnClickListener { onBackClicked(it) }

        clProject.setOnClickListener { onProjectClicked(it) }

        clManualMode.setOnClickListener { onManualModeClicked(it) }

        llPhotoMode.setOnClickListener { onPhotoModeClicked(it) }

        llVideoMode.setOnClickListener { onVideoModeClicked(it) }

        ivCamera.setOnClickListener { onShutterClicked(it) }

        btnPure.setOnClickListener { onPureClicked(it) }

        ivVipIcon.setOnClickListener { onVipIconClicked(it) }
    }

    /**
     * Plays a pop-in of the newest capture on a separate overlay image, then swaps the real
     * 300x300 thumbnail into ivMediaBean.
     */
    private fun showLastMedia(cameraMediaBean: CameraMediaBean) {
        // Type 0 takes the file path itself. Any other type takes the video's thumbnail path.
        val filePath = if (cameraMediaBean.type == 0) {
            cameraMediaBean.path
        } else {
            cameraMediaBean.videoThumbPath
        }
        // Read once, before the delay, so the whole animation uses the height the view had when
        // this was called.
        val targetTranslationY = binding.ivMediaBean.height
        // Cancelling stops an earlier call that is still waiting out its delay. An animator that
        // has already started is left running.
        mediaAnimationJob?.cancel()
        mediaAnimationJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            mediaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                // The overlay image starts loading as soon as the animator is built, before
                // start().
                Glide.with(binding.ivMediaBeanAnimation)
                    .load(filePath)
                    .into(binding.ivMediaBeanAnimation)
                addUpdateListener { animator ->
                    val alpha = animator.animatedValue as Float
                    binding.ivMediaBeanAnimation.scaleY = alpha
                    binding.ivMediaBeanAnimation.scaleX = alpha
                    // Moves the growing image up from half its height to rest. For a height of 200
                    // it starts at -100, is at -50 halfway and ends at 0.
                    binding.ivMediaBeanAnimation.translationY = (alpha - 1) * targetTranslationY / 2f
                }
                addListener(object : Animator.AnimatorListener {
                    // Resets the overlay to zero size and to the top offset before making it
                    // visible, so no full-size frame flashes first.
                    override fun onAnimationStart(animation: Animator) {
                        binding.ivMediaBeanAnimation.scaleY = 0f
                        binding.ivMediaBeanAnimation.scaleX = 0f
                        binding.ivMediaBeanAnimation.translationY = -targetTranslationY / 2f
                        binding.ivMediaBeanAnimation.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The end callback can arrive late, so nothing is touched unless the
                        // fragment's lifecycle is still at least CREATED.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            try {
                                binding.ivMediaBeanAnimation.scaleY = 1f
                                binding.ivMediaBeanAnimation.scaleX = 1f
                                binding.ivMediaBeanAnimation.translationY = 0f
                                // On both load success and load failure, the real thumbnail view
                                // is shown and the overlay is hidden. Returning false leaves Glide
                                // to set the result on the target as usual.
                                Glide.with(binding.ivMediaBean)
                                    .load(filePath)
                                    .apply(
                                        RequestOptions().override(300, 300)
                                    )
                                    .listener(object : RequestListener<Drawable> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>,
                                            isFirstResource: Boolean,
                                        ): Boolean {
                                            binding.ivMediaBean.visibility = View.VISIBLE
                                            binding.ivMediaBeanAnimation.visibility = View.INVISIBLE
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Drawable,
                                            model: Any,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean,
                                        ): Boolean {
                                            binding.ivMediaBean.visibility = View.VISIBLE
                                            binding.ivMediaBeanAnimation.visibility = View.INVISIBLE
                                            return false
                                        }

                                    })
                                    .into(binding.ivMediaBean)
                            } catch (ignore: Exception) {
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
            }
            mediaAnimator?.start()
        }
        mediaAnimationJob?.start()
    }

    private fun updateRemainTime(remainTime: Long, isShow: Boolean) {
        // The formatted time is written even when the block is hidden, so it is current when the
        // block is shown again.
        binding.flRemindTime.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvRemainTime.text = TimeFormatter.formatTime(
            remainTime,
            "mm:ss"
        )
        binding.ivVipRemain.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the locale is neither Simplified nor Traditional Chinese, the layout's default DSLR
        // name image is replaced with the English one.
        if (!FeatureFlags.isSimplifiedChinese() && !FeatureFlags.isTraditionalChinese()) {
            binding.ivDslrMode.setImageResource(R.drawable.cam_dslr_name_en)
        }

        bindClickListeners()

        // Collection starts last, so every click listener is already attached when the first state
        // is rendered.
        observeFlows()
    }

    fun handleEvent(event: DSLRAlbumEvent) {
        when (event) {
            is DSLRAlbumEvent.RefreshProjectAlbumThumbEvent -> {
                showLastMedia(event.cameraMediaBean)
            }

            is DSLRAlbumEvent.RefreshProjectAlbumThumbWithoutAnimationEvent -> {
                showMediaThumbnail(event.cameraMediaBean)
            }

            DSLRAlbumEvent.ResetAlbumThumbEvent -> {
                binding.vLiveLoadingBtn.visibility = View.GONE
                // Hides the loading spinner and stops its animation.
                binding.vLiveLoadingBtn.stopLoading()
            }

            DSLRAlbumEvent.ClearProjectAlbumEvent -> {
                binding.vLiveLoadingBtn.visibility = View.VISIBLE
                // Shows the loading spinner and hides the free-try count block, which renderState
                // normally shows only when counts are above zero.
                binding.vLiveLoadingBtn.startLoading()
                ViewUtils.setVisibilityInvisible(binding.clCounts, false)
            }

            DSLRAlbumEvent.HideAlbumThumbEvent -> {
                // Ignores the event while a wobble is already running, so animations never
                // overlap.
                if (manualModeAnimator != null) return
                manualModeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                manualModeAnimator?.apply {
                    duration = 200
                    addUpdateListener { animator ->
                        applyManualModeAnimation(animator)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) { // Not used
                        }

                        override fun onAnimationEnd(animation: Animator) { // Reset properties after animation finishes
                            binding.clManualMode.rotation = 0f
                            binding.clManualMode.scaleY = 1.0f
                            binding.clManualMode.scaleX = 1.0f
                            binding.tvCounts.alpha = 1.0f
                            // Clearing the field lets the next HideAlbumThumbEvent start a new
                            // wobble.
                            manualModeAnimator = null
                        }

                        override fun onAnimationCancel(animation: Animator) { // Not used
                        }

                        override fun onAnimationRepeat(animation: Animator) { // Not used
                        }
                    })
                    start()
                }
            }

            is DSLRAlbumEvent.RefreshVipProjectAlbumRemainTimeEvent -> {
                updateRemainTime(event.remainTime, event.isShow)
            }
        }
    }

    fun observeFlows() {

        // Each collector is tied to the view's lifecycle. It starts each time the view reaches
        // STARTED, is cancelled when the view drops below it, and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effectFlow.collect { event ->
                    handleEvent(event)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.panelStateFlow.collect { state ->
                    renderState(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted time is not read. Each emission only re-checks the subscription and
                // hides the VIP icon for subscribers.
                viewModel.remainTimeMillisFlow.collect {
                    if (BillingManager.getInstance().isSubscribed) {
                        binding.ivVipIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Re-applies the whole panel on every state, including new Glide loads for both camera icons.
     */
    fun renderState(state: DSLRBottomMenuState) {
        Glide.with(binding.ivCamera.context)
            .load(state.cameraIconPath)
            .into(binding.ivCamera)

        Glide.with(binding.ivShoot.context)
            .load(state.cameraRes)
            .into(binding.ivShoot)

        // todo MARK 剩余次数
        ViewUtils.setVisibilityInvisible(binding.clCounts, state.freeTryCounts > 0)
        // For example, freeTryCounts 3 shows the block with "3", and 0 hides the block.
        binding.tvCounts.text = (state.freeTryCounts).toString()

        // todo MARK 显示隐藏 manual mode 控件
        binding.clBottomPanel.children.forEach { child ->
            if (child.id != binding.btnPure.id && child.id != binding.clManualMode.id && child.id != binding.ivVipIcon.id) {
                ViewUtils.setVisibilityInvisible(child, !state.showFullDisplay)
            }
        }

        // Defaults to 3 when nothing is stored, so the "new" badge shows until the stored count
        // reaches 0 or below.
        val times = MmkvPrefs.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3)
        ViewUtils.setVisibilityInvisible(binding.tvNew, times > 0 && !state.showFullDisplay)
        // These lines run after the loop, so their values win for any of these views that also sit
        // in the panel. The VIP icon shows only outside full display and only for non-subscribers.
        ViewUtils.setVisibilityInvisible(binding.ivVipIcon, !state.showFullDisplay && !BillingManager.getInstance().isSubscribed)

        ViewUtils.setSelectedIfChanged(binding.btnPure, state.showFullDisplay)

        // The shutter-style view is shown only when the shutter style is on and no live photo is
        // recording.
        ViewUtils.setVisibilityGone(binding.ivShutterStyle, !state.recordingLivePhoto && state.useShutterStyle)
    }

    /**
     * Sets the thumbnail directly, with no animation. A null bean hides the thumbnail view.
     */
    fun showMediaThumbnail(cameraMediaBean: CameraMediaBean?) {
        if (cameraMediaBean != null) {
            val filePath = if (cameraMediaBean.type == 0) {
                cameraMediaBean.path
            } else {
                cameraMediaBean.videoThumbPath
            }
            Glide.with(binding.ivMediaBean)
                .load(filePath)
                .apply(
                    RequestOptions().override(
                        300,
                        300
                    )
                )
                .into(binding.ivMediaBean)
            ViewUtils.setVisibilityInvisible(binding.ivMediaBean, true)
        } else {
            ViewUtils.setVisibilityInvisible(binding.ivMediaBean, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = FragmentDslrBottomAreaBinding.inflate(inflater, container, false)
        val context = binding.root.context
        // Built with the root's context. This method keeps it in the field but does not add it to
        // any layout.
        overlayView = BlankView(context)
        return binding.root
    }

}
