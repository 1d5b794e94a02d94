/*
 * Shows or removes the second retouch guide view under a parent to match RetouchGuide2State, and a
 * tap on the guide text calls state.complete(). state must be assigned before the first refresh.
 */
package app.retouch.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.weltetec.depthEditor.databinding.PageEditSolvoVexGuide2Binding

class RetouchGuide2Panel {
    lateinit var state: RetouchGuide2State

    private var binding: PageEditSolvoVexGuide2Binding? = null

    fun refresh(parent: ViewGroup) {
        if (state.isVisible.not()) {
            binding?.apply {
                parent.removeView(root)
                binding = null
            }
            return
        }
        attach(parent)
    }

    private fun attach(parent: ViewGroup) {
        // Repeated refresh calls while visible reuse the existing view instead of inflating a
        // second copy.
        if (binding != null) {
            return
        }
        binding = PageEditSolvoVexGuide2Binding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
            tvGuide.setOnClickListener { onGuideClick(it) }
        }
    }

    private fun onGuideClick(view: View) {
        state.complete()
    }
}
