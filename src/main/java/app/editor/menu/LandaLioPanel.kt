/*
 * Lets the user pick white or black for the frame's LandaLio model. updateView attaches the panel
 * while the state is active and syncs the two swatches' selected flags, and removes the panel
 * otherwise. Taps go to setWhite or setBlack on the state.
 */
package app.editor.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding
import common.ErrorReporter

class LandaLioPanel {
    @JvmField var binding: PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding? = null
    @JvmField var state: LandaLioState? = null

    fun setState(state: LandaLioState?) {
        this.state = state
    }

    fun updateView(parent: ViewGroup) {
        val state = state ?: return
        if (!state.isActive) detachView(parent)
        else { attachView(parent); updateSelection(); }
    }

    fun attachView(parent: ViewGroup?) {
        if (binding != null) return;
        // parent must be non-null here; the view is added to it immediately.
        binding = PageCameraAlbumSecondLevelMenuLandaLioEditViewBinding.inflate(LayoutInflater.from(parent!!.getContext()), parent, true)
        binding!!.vWhite.setOnClickListener(View.OnClickListener { onColorClick(it) })
        binding!!.vBlack.setOnClickListener(View.OnClickListener { onColorClick(it) })
    }

    fun detachView(parent: ViewGroup) {
        if (binding != null) {
            parent.removeView(binding!!.getRoot())
            binding = null
        }
    }

    fun updateSelection() {
        // Needs both binding and state; updateView calls this only after attachView.
        binding!!.vBlack.setSelected(state!!.isBlack)
        binding!!.vWhite.setSelected(state!!.isWhite())
    }

    fun onColorClick(view: View) {
        // The clicked view is compared against the two swatches to decide which colour was chosen.
        if (view == binding!!.vWhite) {
            state!!.setWhite()
        } else if (view == binding!!.vBlack) {
            state!!.setBlack()
        } else ErrorReporter.reportUnexpected()
    }
}
