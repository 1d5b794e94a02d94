/*
 * Binds the lens rename panel's view to its LensRenameState. The view is inflated once and reused.
 * Its three clickable views forward to the state's confirm, dismiss and rename actions, and each
 * data event copies the name and VIP icon visibility into it. Removing the panel detaches the root
 * and drops the binding, so the next createView inflates anew.
 */
package app.lens.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuLensRenameViewBinding
import common.ErrorReporter
import app.render.base.GenericProjectRenderNode

class LensRenamePanel : GenericProjectRenderNode<LensRenameState>() {
    
    private var binding: PageEditThirdLevelMenuLensRenameViewBinding? = null

    override fun createView(parent: ViewGroup): View {
        // A repeated createView returns the existing root instead of adding a second copy to the
        // parent.
        if (binding != null) return binding!!.root
        
        binding = PageEditThirdLevelMenuLensRenameViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        
        binding!!.ivCancel.setOnClickListener(this::onViewClicked)
        binding!!.ivDone.setOnClickListener(this::onViewClicked)
        binding!!.tvContent.setOnClickListener(this::onViewClicked)
        
        return binding!!.root
    }

    fun onViewClicked(view: View) {
        // Clicks that arrive before a state exists, or after the panel is removed, do nothing.
        var value = getState() ?: return
        if (binding == null) return
        
        if (view === binding!!.ivDone) {
            value.onConfirm()
            return
        }
        
        if (view === binding!!.ivCancel) {
            value.onDismiss()
            return
        }
        
        if (view === binding!!.tvContent) {
            value.onRenameClicked()
            return
        }
        
        ErrorReporter.reportUnexpected()
    }

    override fun onDataEvent(event: Event?, state: LensRenameState) {
        if (binding == null) return
        
        binding!!.tvContent.setText(state.lensName)
        // The icon is hidden for subscribers (isVip true) and shown for everyone else.
        binding!!.ivVipIcon.visibility = if (state.isVip) View.GONE else View.VISIBLE
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        if (binding == null) return
        parent.removeView(binding!!.root)
        binding = null
    }
}
