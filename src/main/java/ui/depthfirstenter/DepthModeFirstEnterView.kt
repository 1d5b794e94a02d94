/*
 * Adds the depth-mode first-enter guide to a container while its FirstEnterState reports shown,
 * and removes it otherwise. The OK button and the root area both dismiss it through that state.
 */
package ui.depthfirstenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditDepthModeFirstEnterBinding

class DepthModeFirstEnterView {

    /**
     * Must be assigned before refresh or any click, because refresh and both click handlers read
     * it.
     */
    lateinit var state: FirstEnterState

    private var binding: PageEditDepthModeFirstEnterBinding? = null

    fun attachTo(container: ViewGroup) {
        if (binding != null) {
            return
        }

        binding = PageEditDepthModeFirstEnterBinding.inflate(
            LayoutInflater.from(container.context), container, true
        ).apply {
            tvOk.setOnClickListener(::onOkClick)
            root.setOnClickListener(::onRootClick)
        }
    }

    fun refresh(event: Event, container: ViewGroup) {
        if (!state.isShown()) {
            binding?.let {
                container.removeView(it.root)
                // Clearing binding lets a later refresh inflate a fresh layout. With no binding,
                // refresh removes nothing and returns.
                binding = null
            } ?: return

        } else {
            attachTo(container)
        }
    }

    private fun onOkClick(view: View) {
        state.dismissAndShowNext()
    }

    private fun onRootClick(view: View) {
        state.dismiss()
    }

}
