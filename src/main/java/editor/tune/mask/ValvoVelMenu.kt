/*
 * Builds and drives a bottom panel for editing a mask. One tab shows a horizontal list of
 * adjustment tools, and the other shows the controls for the current mask type: brush-like, radial
 * or rectangle, linear, luminance or color. createView inflates the layout once and wires every
 * button, ruler and slider. The rulers and the slider forward their start, change and end gestures
 * to the MaskEditPage held in model, reached through getPresenter, and each button maps to one
 * model call. Data flows back through onDataEvent, which rebinds the list and calls
 * updateMaskPanels to set panel visibility, heights, selection states and ruler positions from the
 * model's flags and values, while the binding is null before createView and again after
 * onPanelRemoved, and the view-touching methods check it first.
 */
package editor.tune.mask

import app.shader.DensityUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.GradientSeekBarCallback
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelEditBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneInfoBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.util3.MathUtils
import projectfile.ProjectFileServiceList
import util.ViewUtils
import java.util.Objects

/**
 * Typed on MaskEditPage, which is what the inherited model property returns, as getPresenter
 * shows.
 */
class ValvoVelMenu : ProjectFileServiceList<MaskEditPage>() {

    /**
     * Null whenever the panel is not inflated. createView sets it before calling setupViews, so a
     * non-null value also means adapter and layoutManager have been assigned.
     */
    var binding: PageEditSecondLevelMenuValvoVelEditBinding? = null

    lateinit var layoutManager: CenterLayoutManager

    /**
     * Assigned only in setupViews. Reading it before the first createView throws
     * UninitializedPropertyAccessException, which is why refreshAdapter checks binding first.
     */
    lateinit var adapter: TuneParamsAdapter

    /**
     * Ignores which event arrived and its payload: every data event triggers a full list rebind
     * and a panel refresh.
     */
    override fun onDataEvent(event: Event, data: MaskEditPage) {
        refreshAdapter()
        updateMaskPanels()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // notifyDataSetChanged rebinds every row, which re-evaluates each used-dot. The binding
        // check keeps this from touching the lateinit adapter before it exists.
        if (binding != null) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPanelRemoved(parent: ViewGroup?) {
        // Detaches the inflated root and drops the binding, so the next createView inflates fresh
        // views and builds a new adapter and layout manager for them.
        binding?.let {
            parent?.removeView(it.root)
            binding = null
        }
    }

    override fun getViewHeight(menuRootView: View?): Int {
        return super.getViewHeight(menuRootView)
    }

    override fun createView(parent: ViewGroup): View {
        // On re-entry the existing root is returned unchanged and is not added to parent a second
        // time.
        binding?.let {
            return it.root
        }

        // attachToParent is true, so the inflation itself adds the root to parent.
        binding =
            PageEditSecondLevelMenuValvoVelEditBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                true)

        // Must run after binding is assigned, since setupViews works inside binding?.run and would
        // otherwise do nothing.
        setupViews(parent)

        return binding!!.root
    }

    private fun setupViews(parent: ViewGroup) {
        // Inside run, this is the binding. That is why handleClick receives this while the menu is
        // reached as this@ValvoVelMenu.
        binding?.run {
            layoutManager = CenterLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)

            adapter = TuneParamsAdapter()

            rvAdjustColor.adapter = adapter
            rvAdjustColor.layoutManager = layoutManager
            // With no item animator, the full rebinds from refreshAdapter redraw rows without
            // change animations.
            rvAdjustColor.itemAnimator = null

            // Every view listed here shares one listener that routes through handleClick. A new
            // button gets no click handling unless it is added here and given a branch there.
            val clickView = arrayOf(
                ivCancel,

                ivDone,

                llColorLab,
                llEditMask,

                llCommonBrush,
                llCommonRestore,
                llCommonFeather,
                clCommonInvert,

                clRadialInvert,

                clLuminanceInvert,

                clColorInvert,

                clLinearInvert,
                clLinearReflect,

                tvReset

            )

            clickView.forEach {
                it.setOnClickListener { view ->
                    handleClick(this, this@ValvoVelMenu, view)
                }
            }

            // All seven rulers share the same setup: a 0 to 100 span with 2F as the third
            // argument, half-opacity scale marks, and a start point drawn at a fixed value. Only
            // the listener and the start value differ. The listeners and apply helpers read back
            // startValue and endValue instead of hard-coding 0 and 100.
            ruleViewTelraLorSize.apply {
                // The listener objects are properties initialized at construction, so they already
                // exist when createView reaches this point.
                setRangeWithCallback(0, 100, 2F, sizeRuleListener)
                setScaleOpacity(0.5f)
                setDrawStartPoint(true)
                setStartPointValue(40)
            }

            ruleViewTelraLorHardness.apply {
                setRangeWithCallback(0, 100, 2F, hardnessRuleListener)
                setScaleOpacity(0.5f)
                setDrawStartPoint(true)
                setStartPointValue(60)
            }

            ruleViewCommonFeatherSize.apply {
                setRangeWithCallback(0, 100, 2F, featherRuleListener)
                setScaleOpacity(0.5f)
                setDrawStartPoint(true)
                setStartPointValue(80)
            }

            ruleViewTelraLorOpacity.apply {
                setRangeWithCallback(0, 100, 2F, opacityRuleListener)
                setScaleOpacity(0.5f)
                setDrawStartPoint(true)
                setStartPointValue(80)
            }

            ruleViewRadialFeather.apply {
                setRangeWithCallback(0, 100, 2F, radialFeatherRuleListener)
                setScaleOpacity(0.5f)
                setDrawStartPoint(true)
                setStartPointValue(80)
            }

            ruleViewLuminanceRange.apply {
                setRangeWithCallback(0, 100, 2F, luminanceRuleListener)
                setScaleOpacity(0.5f)
                setDrawStartPoint(true)
                setStartPointValue(30)
            }

            ruleViewColorRange.apply {
                setRangeWithCallback(0, 100, 2F, colorRuleListener)
                setScaleOpacity(0.5f)

                setDrawStartPoint(true)
                setStartPointValue(30)
            }

            sbLuminance.run {
                // The gradient ends are gray levels: each bound is scaled by 255 and truncated
                // into all three channels, so 0.2 gives Color.rgb(51, 51, 51). The bounds are read
                // once here, and updateMaskPanels never touches gradientColor, so later bound
                // changes show only after the views are inflated again.
                val gradientColors =
                    intArrayOf(Color.rgb((model.minLuminance2 * 255).toInt(),
                        (model.minLuminance2 * 255).toInt(),
                        (model.minLuminance2 * 255).toInt()),
                        Color.rgb((model.maxLuminance2 * 255).toInt(),
                            (model.maxLuminance2 * 255).toInt(),
                            (model.maxLuminance2 * 255).toInt())
                    )

                seekBarHeight = (DensityUtil.dpToPx(8f))
                seekBarTopMargin = (DensityUtil.dpToPx(12f))
                indicatorTopMargin = (DensityUtil.dpToPx(7f))
                //seekbar颜色
                gradientColor = (gradientColors)
                gradientSeekBarCallback = (object : GradientSeekBarCallback {
                    override fun onSeekStart() {
                        getPresenter(this@ValvoVelMenu).onLuminanceStart()
                    }

                    override fun onProgressChanged(progress: Int) {
                        // Progress arrives as an int and is divided by 100f, so 42 reaches the
                        // model as 0.42. updateMaskPanels does the reverse when it positions the
                        // slider.
                        getPresenter(this@ValvoVelMenu).onLuminanceChanged(progress / 100f)
                    }

                    // Only the end signal is forwarded; the final progress value passed here is
                    // not used.
                    override fun onSeekEnd(progress: Int) {
                        getPresenter(this@ValvoVelMenu).onLuminanceEnd()
                    }

                })
            }

        }
    }

    /**
     * Does nothing until createView has run. The adjust tab takes precedence over every mask type,
     * and brush-like masks are checked before the when over the other types. Each branch hides the
     * sibling containers before showing its own. If no mask flag matches, the list is hidden and
     * the containers keep their previous visibility.
     */
    fun updateMaskPanels() {
        binding?.let {

            it.llColorLab.isSelected = model.isAdjustTab
            it.llEditMask.isSelected = model.isMaskEditTab

            if (model.isAdjustTab) {
                it.rvAdjustColor.visibility = View.VISIBLE
                it.clEditCommonTellaLin.visibility = View.GONE
                it.clEditRadialTellaLin.visibility = View.GONE
                it.clEditLinearTellaLin.visibility = View.GONE
                it.clEditLuminanceTellaLin.visibility = View.GONE
                it.clEditColorTellaLin.visibility = View.GONE

                // Each branch also sets its own panel height in dp: 220 here, 286 for brush-like
                // masks, 256 for luminance and 220 for the remaining types.
                it.root.layoutParams.height = DensityUtil.dpToPx(220f)
            } else {
                it.rvAdjustColor.visibility = View.GONE
                if (model.isBrushLikeMask) {
                    it.root.layoutParams.height = DensityUtil.dpToPx(286f)
                    it.clEditRadialTellaLin.visibility = View.GONE
                    it.clEditLinearTellaLin.visibility = View.GONE
                    it.clEditLuminanceTellaLin.visibility = View.GONE
                    it.clEditColorTellaLin.visibility = View.GONE
                    it.clEditCommonTellaLin.visibility = View.VISIBLE

                    // These starting values are overwritten by every branch of the when below.
                    var brushSize = 0f
                    var brushOpacity = 0.6f

                    // Feather mode swaps the brush panel for the feather panel. The paint mode
                    // below still decides which tool is highlighted.
                    if (model.isPaintFeatherMode) {
                        it.clCommonFeatherPanel.visibility = View.VISIBLE
                        it.clCommonBrushPanel.visibility = View.GONE
                    } else {
                        it.clCommonFeatherPanel.visibility = View.GONE
                        it.clCommonBrushPanel.visibility = View.VISIBLE
                    }

                    //画笔size
                    when (model.paintMode) {
                        // Mode 0 is the brush, 1 the restore tool and anything else the feather
                        // tool, matching the values handleClick passes to setPaintMode.
                        0 -> {
                            brushSize = model.getBrushSize()
                            brushOpacity = model.getBrushOpacity()

                            it.llCommonBrush.isSelected = true
                            it.llCommonRestore.isSelected = false
                            it.llCommonFeather.isSelected = false

                            it.clCommonBrushOpacity.visibility = View.VISIBLE

                        }
                        1 -> {
                            brushSize = model.getEraserSize()
                            brushOpacity = model.getEraserOpacity()

                            it.llCommonBrush.isSelected = false
                            it.llCommonRestore.isSelected = true
                            it.llCommonFeather.isSelected = false

                            // The restore tool hides the opacity row. The feather branch leaves
                            // that row as the previous mode set it.
                            it.clCommonBrushOpacity.visibility = View.GONE
                        }
                        else -> {
                            // Feather mode shows the page's default brush size and a fixed 0.6,
                            // not stored values.
                            brushSize = MaskEditPage.defaultBrushSize
                            brushOpacity = 0.6f
                            it.llCommonBrush.isSelected = false
                            it.llCommonRestore.isSelected = false
                            it.llCommonFeather.isSelected = true
                        }
                    }

                    // The size is normalized against the page's minimum and maximum brush size,
                    // and applyCommonBrushSize lerps that result across the ruler's span. The
                    // ruler therefore reflects position within the allowed sizes, not the raw
                    // size.
                    val brushSizePercent = MathUtils.normalizeFloat(brushSize,
                        MaskEditPage.minBrushSize,
                        MaskEditPage.maxBrushSize)
                    // Posting queues the update on the UI thread to run after this method returns,
                    // so the ruler is set after the visibility changes above. The lambda captures
                    // this binding instance, not the property.
                    it.ruleViewTelraLorSize.post {
                        applyCommonBrushSize(brushSizePercent, it.ruleViewTelraLorSize, it)
                    }

                    // The opacity read for the current paint mode, normalized over 0 to 1,
                    // positions the hardness ruler and its label.
                    val brushHardnessPercent = MathUtils.normalizeFloat(brushOpacity, 0f, 1f)
                    it.ruleViewTelraLorHardness.post {
                        applyCommonBrushHardness(brushHardnessPercent,
                            it.ruleViewTelraLorHardness,
                            it)
                    }

                    // feather2 positions the feather ruler and softness positions the opacity
                    // ruler, both normalized over 0 to 1 and applied the same posted way.
                    val commonFeatherSizePercent = MathUtils.normalizeFloat(model.feather2, 0F, 1F)
                    it.ruleViewCommonFeatherSize.post {
                        applyCommonFeatherSize(commonFeatherSizePercent,
                            it.ruleViewCommonFeatherSize,
                            it)
                    }

                    val commonOpacityPercent = MathUtils.normalizeFloat(model.softness, 0F, 1F)
                    it.ruleViewTelraLorOpacity.post {
                        applyCommonBrushOpacity(commonOpacityPercent,
                            it.ruleViewTelraLorOpacity,
                            it)
                    }

                    // Every mask panel reads the same isInverted flag, and each panel's invert
                    // button maps to the same invertMask call in handleClick.
                    it.clCommonInvert.isSelected = model.isInverted

                } else {
                    when {
                        // Radial and rectangle masks share the radial panel and ruler. Only the
                        // feather source differs: ovalFeather() for radial and rectFeather for
                        // rectangle.
                        model.isRadialMask || model.isRectangleMask -> {
                            it.root.layoutParams.height = DensityUtil.dpToPx(220f)
                            it.clEditCommonTellaLin.visibility = View.GONE
                            it.clEditLinearTellaLin.visibility = View.GONE
                            it.clEditLuminanceTellaLin.visibility = View.GONE
                            it.clEditColorTellaLin.visibility = View.GONE
                            it.clEditRadialTellaLin.visibility = View.VISIBLE

                            // The feather item is always shown selected in this panel.
                            it.clRadialFeather.isSelected = true
                            it.clRadialInvert.isSelected = model.isInverted

                            val featherPercent = if (model.isRadialMask) {
                                MathUtils.normalizeFloat(model.ovalFeather(), 0F, 1F)
                            } else {
                                MathUtils.normalizeFloat(model.rectFeather, 0F, 1F)
                            }

                            it.ruleViewRadialFeather.post {
                                applyRadialFeatherSize(featherPercent,
                                    it.ruleViewRadialFeather,
                                    it)
                            }

                        }

                        // Linear masks have no ruler; this panel only mirrors the invert and
                        // reflect toggles.
                        model.isLinearMask -> {
                            it.root.layoutParams.height = DensityUtil.dpToPx(220f)
                            it.clEditCommonTellaLin.visibility = View.GONE
                            it.clEditRadialTellaLin.visibility = View.GONE
                            it.clEditLuminanceTellaLin.visibility = View.GONE
                            it.clEditColorTellaLin.visibility = View.GONE
                            it.clEditLinearTellaLin.visibility = View.VISIBLE

                            it.clLinearInvert.isSelected = model.isInverted
                            it.clLinearReflect.isSelected = model.isMirrored
                        }

                        model.isLuminanceMask -> {
                            it.root.layoutParams.height = DensityUtil.dpToPx(256f)
                            it.clEditCommonTellaLin.visibility = View.GONE
                            it.clEditRadialTellaLin.visibility = View.GONE
                            it.clEditLinearTellaLin.visibility = View.GONE
                            it.clEditColorTellaLin.visibility = View.GONE
                            it.clEditLuminanceTellaLin.visibility = View.VISIBLE

                            it.clLuminanceInvert.isSelected = model.isInverted

                            // Until a luminance has been sampled, the adjust row, the range row
                            // and both swatch views stay hidden, and nothing in the block below is
                            // applied.
                            it.rlLuminanceAdjust.visibility =
                                if (model.isLuminanceSet) View.VISIBLE else View.GONE
                            it.llLuminanceRange.visibility =
                                if (model.isLuminanceSet) View.VISIBLE else View.GONE
                            it.csvPickColor.visibility =
                                if (model.isLuminanceSet) View.VISIBLE else View.GONE
                            it.csvPickColorBg.visibility =
                                if (model.isLuminanceSet) View.VISIBLE else View.GONE

                            if (model.isLuminanceSet) {
                                // The slider is positioned only while isMaskEditing; otherwise it
                                // keeps its last position. The luminance is normalized between
                                // minLuminance2 and maxLuminance2, scaled by 100 and truncated, so
                                // a result of 0.426 shows as 42 in the label and 42.0 as slider
                                // progress.
                                if (model.isMaskEditing) {
                                    Log.e(tag,
                                        "luminanceProgress: ${model.luminance}," +
                                                "${model.minLuminance2}," +
                                                "${model.maxLuminance2}")

                                    val luminanceProgress =
                                        MathUtils.normalizeFloat(model.luminance,
                                            model.minLuminance2,
                                            model.maxLuminance2)
                                    it.sbLuminance.progress = (luminanceProgress * 100).toInt().toFloat()
                                    it.tvLuminanceValue.text =
                                        (luminanceProgress * 100).toInt().toString()
                                }

                                // The range ruler and its number are set whether or not editing is
                                // in progress, as long as a luminance is set.
                                val luminanceFeatherSizePercent =
                                    MathUtils.normalizeFloat(model.luminanceRange, 0F, 1F)
                                it.ruleViewLuminanceRange.post {
                                    applyLuminanceRangeValue(luminanceFeatherSizePercent,
                                        it.ruleViewLuminanceRange,
                                        it)
                                }

                                // The swatch shows the sampled luminance as gray: 0.5 becomes
                                // (127.5).toInt() = 127 in each channel.
                                it.csvPickColor.setColor(
                                    Color.rgb((model.luminance * 255).toInt(),
                                        (model.luminance * 255).toInt(),
                                        (model.luminance * 255).toInt()))
                            }
                        }
                        // Color masks follow the luminance layout but are gated on hasPickColor,
                        // which is called anew for each visibility line.
                        model.isColorMask -> {
                            it.root.layoutParams.height = DensityUtil.dpToPx(220f)
                            it.clEditCommonTellaLin.visibility = View.GONE
                            it.clEditRadialTellaLin.visibility = View.GONE
                            it.clEditLinearTellaLin.visibility = View.GONE
                            it.clEditLuminanceTellaLin.visibility = View.GONE
                            it.clEditColorTellaLin.visibility = View.VISIBLE
                            it.clColorInvert.isSelected = model.isInverted

                            it.llColorRange.visibility =
                                if (model.hasPickColor()) View.VISIBLE else View.GONE
                            it.csvColorPickColor.visibility =
                                if (model.hasPickColor()) View.VISIBLE else View.GONE
                            it.csvColorPickColorBg.visibility =
                                if (model.hasPickColor()) View.VISIBLE else View.GONE

                            if (model.hasPickColor()) {
                                val colorFeatherSizePercent =
                                    MathUtils.normalizeFloat(model.colorRange, 0F, 1F)
                                it.ruleViewColorRange.post {
                                    applyColorRangeValue(colorFeatherSizePercent,
                                        it.ruleViewColorRange,
                                        it)
                                }

                                // pickColor3 is handed to the swatch as is, without the gray
                                // conversion used for luminance.
                                it.csvColorPickColor.setColor(model.pickColor3)
                            }
                        }
                    }
                }
            }


            // The reset button's icon and title come from the model on every refresh, whatever the
            // tab and mask type.
            it.tvReset.setBackgroundResource(model.getResetIconRes())
            it.tvReset.setText(model.getResetTitleRes3())


            ViewUtils.setVisibilityGone(it.ivVipIcon, false)
        }
    }

    /**
     * The adapter holds no data of its own. The count and every row are read live from the
     * presenter's paramsList, so refreshAdapter has to run after that list changes for rows to
     * match.
     */
    inner class TuneParamsAdapter() :
        RecyclerView.Adapter<TuneParamsAdapter.ParamsViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ParamsViewHolder {
            return ParamsViewHolder(
                Objects.requireNonNull(
                    RecycleItemEditBottomTuneInfoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            )
        }

        override fun onBindViewHolder(holder: ParamsViewHolder, position: Int) {
            // The row is looked up by layoutPosition inside bindItem, not by the position
            // argument.
            holder.bindItem()
        }

        override fun getItemCount(): Int {
            return getPresenter(this@ValvoVelMenu).paramsList.size
        }

        /**
         * Declared inner so that its click and bind code can reach the enclosing menu and, through
         * it, the model.
         */
        inner class ParamsViewHolder(val binding: RecycleItemEditBottomTuneInfoBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // The listener is set once per holder. The row is looked up at click time from
                // layoutPosition, so a recycled holder acts on whatever row it currently shows.
                binding.root.setOnClickListener {
                    onItemClick(this@ValvoVelMenu, it, this)
                }

            }

            fun onItemClick(
                valvoVelMenu: ValvoVelMenu,
                view: View,
                paramsViewHolder: ParamsViewHolder
            ) {
                getPresenter(valvoVelMenu).let {
                    val data =
                        it.paramsList[paramsViewHolder.layoutPosition]
                    // paramsId is asserted non-null with !!, so clicking an entry without an id
                    // throws NullPointerException.
                    it.selectParams(data.paramsId!!)
                }
            }

            fun bindItem() {
                val info =
                    getPresenter(this@ValvoVelMenu).paramsList[layoutPosition]
                Glide.with(binding.ivIcon).load("file:///android_asset/${info.iconAssetsUrl}")
                    .into(binding.ivIcon)
                binding.tvParamsName.text = info.getLensName()
                // The new tag is hidden on every bind, whatever the entry.
                binding.newTag.visibility = View.GONE

                // Called from every bind, so each full rebind from refreshAdapter also refreshes
                // the dots.
                updateUsedDot()
            }

            fun updateUsedDot() {
                val info =
                    getPresenter(this@ValvoVelMenu).paramsList[layoutPosition]

                // The dot shows when the current mask's adjustRenderArgs differ from the default
                // for the tool named by paramsId. Each known id has its own check, and hsl reads a
                // flag on the args instead of a TuneModelHelper call. Any id not listed never
                // shows a dot.
                binding.ivUsedDot.visibility = when (info.paramsId) {
                    "grain" -> {
                        if (TuneModelHelper.isGrainDefaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "light" -> {
                        if (TuneModelHelper.isLightDefaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "curve" -> {
                        if (TuneModelHelper.isCurveDafaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "motion" -> {
                        if (TuneModelHelper.isMotionBlurDefaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "glow" -> {
                        if (TuneModelHelper.isGlowDefaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "detail" -> {
                        if (TuneModelHelper.isDetailDefaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "color" -> {
                        if (TuneModelHelper.isColorDefaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "hsl" -> {
                        if (getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs.isNewHSLDefaultValue) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    "white balance" -> {
                        if (TuneModelHelper.isWhiteBalanceDefaultValue(getPresenter(this@ValvoVelMenu).currentMaskInfo.adjustRenderArgs)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                    else -> {
                        View.GONE
                    }
                }

            }

        }

    }

    /**
     * Every ruler listener follows this pattern: start and end are forwarded as is, and each
     * change converts the ruler's integer value with normalizeInt over that ruler's startValue and
     * endValue before passing it on. The value given to onScrollEnd is ignored.
     */
    val opacityRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            getPresenter(this@ValvoVelMenu).onBrushOpacityStart()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
            val brushOpacity =
                MathUtils.normalizeInt(ruleValue, ruleView.startValue, ruleView.endValue)

            getPresenter(this@ValvoVelMenu).onBrushOpacityChanged(brushOpacity)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            getPresenter(this@ValvoVelMenu).onBrushOpacityEnd()
        }
    }

    /**
     * Attached to the feather ruler in the brush-like panel; it drives the common feather calls on
     * the model.
     */
    val featherRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            getPresenter(this@ValvoVelMenu).onCommonFeatherStart()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
            val brushFeather =
                MathUtils.normalizeInt(ruleValue, ruleView.startValue, ruleView.endValue)

            getPresenter(this@ValvoVelMenu).onCommonFeatherChanged(brushFeather)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            getPresenter(this@ValvoVelMenu).onCommonFeatherEnd()
        }
    }

    /**
     * Attached to the hardness ruler, which updateMaskPanels positions from the paint mode's
     * opacity value.
     */
    val hardnessRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            getPresenter(this@ValvoVelMenu).onBrushHardnessStart()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
            val brushHardness =
                MathUtils.normalizeInt(ruleValue, ruleView.startValue, ruleView.endValue)

            getPresenter(this@ValvoVelMenu).onBrushHardnessChanged(brushHardness)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            getPresenter(this@ValvoVelMenu).onBrushHardnessEnd()
        }
    }

    /**
     * Attached to the size ruler. The model receives the ruler-relative value, not a size in the
     * page's min and max units.
     */
    val sizeRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            getPresenter(this@ValvoVelMenu).onBrushSizeStart()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
            val brushSize =
                MathUtils.normalizeInt(ruleValue, ruleView.startValue, ruleView.endValue)

            getPresenter(this@ValvoVelMenu).onBrushSizeChanged(brushSize)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            getPresenter(this@ValvoVelMenu).onBrushSizeEnd()
        }
    }

    /**
     * Serves both radial and rectangle masks, since they share one panel and ruler.
     */
    val radialFeatherRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            getPresenter(this@ValvoVelMenu).onRadialFeatherStart()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
            val feather =
                MathUtils.normalizeInt(ruleValue, ruleView.startValue, ruleView.endValue)

            getPresenter(this@ValvoVelMenu).onRadialFeatherChanged(feather)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            getPresenter(this@ValvoVelMenu).onRadialFeatherEnd()
        }
    }

    /**
     * Attached to the luminance range ruler, which is visible only once a luminance has been set.
     */
    val luminanceRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            getPresenter(this@ValvoVelMenu).onLuminanceRangeStart()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
            val luminanceRange =
                MathUtils.normalizeInt(ruleValue, ruleView.startValue, ruleView.endValue)

            getPresenter(this@ValvoVelMenu).onLuminanceRangeChanged(luminanceRange)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            getPresenter(this@ValvoVelMenu).onLuminanceRangeEnd()
        }
    }

    /**
     * Attached to the color range ruler, which is visible only once a color has been picked.
     */
    val colorRuleListener = object : AccurateOKRuleView.InternalScrollCallback {
        override fun onScrollStart(ruleView: AccurateOKRuleView?) {
            getPresenter(this@ValvoVelMenu).onColorRangeStart()
        }

        override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
            val colorRange =
                MathUtils.normalizeInt(ruleValue, ruleView.startValue, ruleView.endValue)

            getPresenter(this@ValvoVelMenu).onColorRangeChanged(colorRange)
        }

        override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
            getPresenter(this@ValvoVelMenu).onColorRangeEnd()
        }
    }

    companion object {

        /**
         * Returns the inherited model as is. It is used by the listeners, the adapter and
         * handleClick, which have no direct path to model.
         */
        fun getPresenter(valvoVelMenu: ValvoVelMenu): MaskEditPage {
            return valvoVelMenu.model
        }

        /**
         * The seven apply helpers share one shape. lerpInt maps the fraction onto the ruler's
         * startValue to endValue span, the ruler is set to that integer, and the same integer is
         * written to the panel's number label, so the ruler and label agree after each call.
         */
        fun applyCommonBrushSize(
            percent: Float,
            ruleView: AccurateOKRuleView,
            binding: PageEditSecondLevelMenuValvoVelEditBinding
        ) {
            val progress = MathUtils.lerpInt(percent, ruleView.startValue, ruleView.endValue)
            ruleView.setValue(progress)
            binding.tvCommonBrushSizeNumber.text = progress.toString()
        }

        /**
         * Writes the hardness label; updateMaskPanels feeds it the paint-mode opacity value.
         */
        fun applyCommonBrushHardness(
            percent: Float,
            ruleView: AccurateOKRuleView,
            binding: PageEditSecondLevelMenuValvoVelEditBinding
        ) {
            val progress = MathUtils.lerpInt(percent, ruleView.startValue, ruleView.endValue)
            ruleView.setValue(progress)
            binding.tvCommonBrushHardnessNumber.text = progress.toString()
        }

        fun applyCommonFeatherSize(
            percent: Float,
            ruleView: AccurateOKRuleView,
            binding: PageEditSecondLevelMenuValvoVelEditBinding
        ) {
            val progress = MathUtils.lerpInt(percent, ruleView.startValue, ruleView.endValue)
            ruleView.setValue(progress)
            binding.tvCommonFeatherSizeNumber.text = progress.toString()
        }

        fun applyCommonBrushOpacity(
            percent: Float,
            ruleView: AccurateOKRuleView,
            binding: PageEditSecondLevelMenuValvoVelEditBinding
        ) {
            val progress = MathUtils.lerpInt(percent, ruleView.startValue, ruleView.endValue)
            ruleView.setValue(progress)
            binding.tvCommonBrushOpacityNumber.text = progress.toString()
        }

        /**
         * Used for both radial and rectangle feather, writing the same label in either case.
         */
        fun applyRadialFeatherSize(
            percent: Float,
            ruleView: AccurateOKRuleView,
            binding: PageEditSecondLevelMenuValvoVelEditBinding
        ) {
            val progress = MathUtils.lerpInt(percent, ruleView.startValue, ruleView.endValue)
            ruleView.setValue(progress)
            binding.tvRadialFeatherSizeNumber.text = progress.toString()
        }

        fun applyLuminanceRangeValue(
            percent: Float,
            ruleView: AccurateOKRuleView,
            binding: PageEditSecondLevelMenuValvoVelEditBinding
        ) {
            val progress = MathUtils.lerpInt(percent, ruleView.startValue, ruleView.endValue)
            ruleView.setValue(progress)
            binding.tvLuminanceRangeNumber.text = progress.toString()
        }

        fun applyColorRangeValue(
            percent: Float,
            ruleView: AccurateOKRuleView,
            binding: PageEditSecondLevelMenuValvoVelEditBinding
        ) {
            val progress = MathUtils.lerpInt(percent, ruleView.startValue, ruleView.endValue)
            ruleView.setValue(progress)
            binding.tvColorRangeNumber.text = progress.toString()
        }

        /**
         * Dispatches by comparing the clicked view with the binding's views; a view with no branch
         * falls through without action. ivCancel triggers onApplyClick, and ivDone triggers
         * renderCurrentMode.
         */
        fun handleClick(binding: PageEditSecondLevelMenuValvoVelEditBinding, valvoVelMenu: ValvoVelMenu, view: View) {
            when (view) {
                binding.ivCancel -> {
                    getPresenter(valvoVelMenu).onApplyClick()
                }

                binding.ivDone -> {
                    getPresenter(valvoVelMenu).renderCurrentMode()
                }

                binding.llColorLab -> {
                    getPresenter(valvoVelMenu).switchToAdjustTab()
                }

                binding.llEditMask -> {
                    getPresenter(valvoVelMenu).switchToMaskTab()
                }

                binding.llCommonBrush -> {
                    getPresenter(valvoVelMenu).setPaintMode(0)
                }
                binding.llCommonRestore -> {
                    getPresenter(valvoVelMenu).setPaintMode(1)
                }
                binding.llCommonFeather -> {
                    getPresenter(valvoVelMenu).setPaintMode(2)
                }

                // All five invert buttons share one call, and which button was pressed is not
                // passed on.
                binding.clCommonInvert, binding.clRadialInvert, binding.clLuminanceInvert, binding.clColorInvert, binding.clLinearInvert -> {
                    getPresenter(valvoVelMenu).invertMask()
                }

                binding.clLinearReflect -> {
                    getPresenter(valvoVelMenu).toggleMirror()
                }
                binding.tvReset -> {
                    getPresenter(valvoVelMenu).resetMask()
                }

            }
        }
    }
}
