package app.welverio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuWelveRioBinding
import projectfile.ProjectFileServiceList
import util.ViewUtils

/**
 * The HDR menu's panel: cancel, done and apply, routed to the current WelveRioMenu.
 */
class WelveRioMenuView : ProjectFileServiceList<WelveRioMenu>() {
    private var binding: PageEditSecondLevelMenuWelveRioBinding? = null

    override fun createView(parent: ViewGroup): View {
        if (binding == null) {
            val b = PageEditSecondLevelMenuWelveRioBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding = b
            b.tvName.setText(R.string.page_edit_colorlab_hdr)
            b.ivCancel.setOnClickListener { data?.onCancelClick() }
            b.ivDone.setOnClickListener { data?.onDoneClick() }
            b.tvApply.setOnClickListener { data?.onUserClickApply() }
        }
        return binding!!.root
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun onDataEvent(event: Event, data: WelveRioMenu) {
        val b = binding ?: return
        // Selected with the apply label while HDR can still be applied, else the applied label.
        b.tvApply.isSelected = data.canApply
        b.tvApply.setText(if (data.canApply) R.string.edit_colorlab_denoise_hdr_apply else R.string.edit_colorlab_denoise_hdr_applied)
        ViewUtils.instance.setVisibilityGone(b.ivVipIcon, data.isVipIconShown)
    }
}
