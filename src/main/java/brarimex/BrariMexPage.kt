package brarimex

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shader.DensityUtil
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuBrariMexBinding
import projectfile.ProjectFileServiceList
import util.ViewUtils

/**
 * Panel of the reshape (liquify) menu: reshape/restore tabs, a size ruler for the active tab, a
 * power ruler on the reshape tab, reset, cancel and done. All state lives in BrariMexEditContext.
 */
class BrariMexPage : ProjectFileServiceList<BrariMexEditContext>() {

    private var binding: PageEditSecondLevelMenuBrariMexBinding? = null

    override fun createView(parent: ViewGroup): View {
        binding?.let { return it.root }
        val b = PageEditSecondLevelMenuBrariMexBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = b
        b.ivCancel.setOnClickListener { model.cancel() }
        b.ivDone.setOnClickListener { model.done() }
        b.tvReset.setOnClickListener { model.resetWarp() }
        b.btnReShape.setOnClickListener { model.selectTab(BrariMexEditContext.TAB_RESHAPE) }
        b.btnRestore.setOnClickListener { model.selectTab(BrariMexEditContext.TAB_RESTORE) }
        setupRule(b.ruleSize, object : AccurateOKRuleView.InternalScrollCallback {
            override fun onScrollStart(ruleView: AccurateOKRuleView?) = model.startSizeAdjust()

            override fun onValueChanged(ruleView: AccurateOKRuleView?, value: Int) = model.applySize(value)

            override fun onScrollEnd(ruleView: AccurateOKRuleView?, value: Int) = model.endSizeAdjust(value)
        })
        setupRule(b.rulePower, object : AccurateOKRuleView.InternalScrollCallback {
            override fun onScrollStart(ruleView: AccurateOKRuleView?) = model.startPowerAdjust()

            override fun onValueChanged(ruleView: AccurateOKRuleView?, value: Int) = model.applyPower(value)

            override fun onScrollEnd(ruleView: AccurateOKRuleView?, value: Int) = model.endPowerAdjust(value)
        })
        return b.root
    }

    private fun setupRule(rule: AccurateOKRuleView, callback: AccurateOKRuleView.InternalScrollCallback) {
        rule.cursorLineHeight = DensityUtil.dpToPx(22f)
        rule.shortLineHeight = DensityUtil.dpToPx(14f)
        rule.longLineHeight = DensityUtil.dpToPx(14f)
        rule.setScaleColor(Color.parseColor("#555555"))
        rule.setLineValueBase(0)
        rule.setLongLineScaleInterval(10)
        rule.setRange(0, 100, 2f)
        rule.setCallback(callback)
    }

    override fun onPrepareHide() {
        super.onPrepareHide()
        binding?.let {
            it.ruleSize.cancelScroll()
            it.rulePower.cancelScroll()
        }
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun onDataEvent(event: Event?, data: BrariMexEditContext) {
        val b = binding ?: return
        val reshape = data.isReshapeTab()
        b.btnReShape.isSelected = reshape
        b.btnRestore.isSelected = !reshape
        // The power ruler belongs to the reshape brush; restoring only has a size.
        ViewUtils.setVisibilityGone(b.rlPower, reshape)
        b.ruleSize.setValue(data.getSizeValue())
        b.tvSizeValue.text = data.getSizeValue().toString()
        b.rulePower.setValue(data.getPowerValue())
        b.tvPowerValue.text = data.getPowerValue().toString()
        b.tvReset.isEnabled = data.hasEdits()
        ViewUtils.setVisibilityGone(b.ivVipIcon, !BillingManager.getInstance().isSubscribed)
        b.tvSize.setText(R.string.page_edit_reshape_size)
        b.tvPower.setText(R.string.page_edit_reshape_power)
    }
}
