/*
 * Shows an overlay inflated into the parent while state.enabled is true and removes it once that
 * is false; a tap on its root calls state.activate().
 */
package app.valvovel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditOverlayValvoVelChooseBgBinding

class MaskChooseBgOverlay {
    lateinit var state: MaskChooseBgPresenter
    private var binding: PageEditOverlayValvoVelChooseBgBinding? = null

    fun show(parent: ViewGroup) {
        if (binding == null) {
            binding = PageEditOverlayValvoVelChooseBgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            ).also {
                it.root.setOnClickListener {
                    state.activate()
                }
            }
        }
    }

    /**
     * Call after enabled changes. Removal nulls the binding, so the next show inflates a new
     * overlay.
     */
    fun refresh(parent: ViewGroup) {
        if (state.enabled) {
            show(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

}
