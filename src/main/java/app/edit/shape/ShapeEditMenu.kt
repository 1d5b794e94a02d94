/*
 * Shows a second-level edit menu with four shape options and keeps it in step with ShapeEditState.
 * update removes the menu when the state is inactive; otherwise it inflates the menu once and
 * marks the option that matches the stored shape. Every tap goes through handleClick, which asks
 * the state to select that shape. The event argument is not read, and state must be assigned
 * before update runs.
 */
package app.edit.shape

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameShapeEditViewBinding
import common.ErrorReporter

class ShapeEditMenu {

    /**
     * Null while detached; attach checks it, so repeated updates inflate the menu only once.
     */
    private var binding: PageEditSecondLevelMenuFrameShapeEditViewBinding? = null
    lateinit var state: ShapeEditState

    /**
     * UI 更新
     */
    fun update(event: Event, parent: ViewGroup) {
        if (!state.isActive()) {
            detach(parent)
            return
        }

        attach(parent)
        refreshSelection()
    }

    private fun attach(parent: ViewGroup) {
        if (binding != null) {
            return
        }

        val view = PageEditSecondLevelMenuFrameShapeEditViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding = view

        // UI 事件
        view.vRect.setOnClickListener { onRectClick(this, it) }
        // Each handler forwards to handleClick, which works out the shape from the tapped view.
        view.vRoundRect.setOnClickListener { onRoundRectClick(this, it) }
        view.vShadowRect.setOnClickListener { onShadowRectClick(this, it) }
        view.vShadowRoundRect.setOnClickListener { onShadowRoundRectClick(this, it) }
    }

    private fun onRectClick(menu: ShapeEditMenu, view: View) {
        menu.handleClick(view)
    }

    private fun onShadowRoundRectClick(menu: ShapeEditMenu, view: View) {
        menu.handleClick(view)
    }

    private fun onRoundRectClick(menu: ShapeEditMenu, view: View) {
        menu.handleClick(view)
    }

    private fun onShadowRectClick(menu: ShapeEditMenu, view: View) {
        menu.handleClick(view)
    }

    private fun refreshSelection() {
        // update always calls attach just before this, so binding is set on this path.
        val view = binding!!
        view.vRect.isSelected = state.isRectShape()
        view.vRoundRect.isSelected = state.isRoundRectShape()
        view.vShadowRect.isSelected = state.isShadowRectShape()
        view.vShadowRoundRect.isSelected = state.isShadowRoundRectShape()
    }

    private fun handleClick(v: View) {
        val view = binding ?: return
        // Views are matched by identity; any other view is reported instead of changing the shape.
        when (v) {
            view.vRect -> {
                state.selectRect()
            }
            view.vRoundRect -> {
                state.selectRoundRect()
            }
            view.vShadowRect -> {
                state.selectShadowRect()
            }
            // The marks set by refreshSelection do not change here; they change on the next
            // update.
            view.vShadowRoundRect -> {
                state.selectShadowRoundRect()
            }
            else -> {
                ErrorReporter.reportUnexpected()
            }
        }
    }

    /**
     * Does nothing when no menu is attached; otherwise it removes the root and clears binding, so
     * the next attach inflates anew.
     */
    fun detach(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }
}
