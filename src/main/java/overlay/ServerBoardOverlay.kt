/*
 * Shows or removes a board view in a container to match a ProModeToggle. sync does nothing until
 * toggle is set; while enabled it inflates the board once, and otherwise it removes any existing
 * board. Clicking the board's pro-mode button resets the toggle, and the board goes away on the
 * next sync.
 */
package overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.databinding.PageEditOverlayDepthServerBoardBinding

class ServerBoardOverlay {

    private var binding: PageEditOverlayDepthServerBoardBinding? = null
    lateinit var toggle: ProModeToggle

    private fun onProModeClick(v: View) {
        // Turning the toggle off makes the next sync remove this board
        toggle.reset()
    }

    private fun show(container: ViewGroup) {
        if (binding == null) {
            binding = PageEditOverlayDepthServerBoardBinding.inflate(
                LayoutInflater.from(container.context),
                container, true
            )
            binding?.tvUseProMode?.setOnClickListener(this::onProModeClick)
        }
    }

    fun sync(binding: ViewGroup) {
        if (this::toggle.isInitialized) {
            if (toggle.isEnabled) {
                show(binding)
            } else        if (this.binding != null) {
                // Removal uses the stored binding's root, so the same container given to show must
                // be passed here.
                binding.removeView(this.binding!!.root)
                this.binding = null
            }
        }
    }
}
