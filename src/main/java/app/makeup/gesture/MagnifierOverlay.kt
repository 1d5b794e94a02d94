package app.makeup.gesture

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaMakeupColorPickingGestureBinding

/**
 * The makeup pen's colour picker over the canvas: shown while the pen panel is open in its absorb
 * mode (the colour-picker button), it starts the magnifier on show, moves it with the finger and
 * picks the pixel under it when the finger lifts; hiding puts the histogram setting back.
 */
class MagnifierOverlay {
    private var state: MagnifierController? = null
    private var binding: PageEditCanvasAreaMakeupColorPickingGestureBinding? = null
    private var lastX = 0f
    private var lastY = 0f

    fun setState(state: MagnifierController?) {
        this.state = state
    }

    fun onEvent(event: Event?, parent: ViewGroup) {
        val controller = state
        val pen = controller?.pageContext?.serviceManager?.penController
        if (controller == null || pen == null || !pen.isActive || !pen.isPendingRefresh()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
                controller?.restoreHistogram()
            }
            return
        }
        val ui = binding ?: inflate(controller, parent)
        // The controller keeps the vertical position over viewWidth (see MagnifierController).
        ui.selectFrame.translationX = controller.posX * parent.width - ui.selectFrame.width / 2f
        ui.selectFrame.translationY = controller.posY * controller.viewWidth - ui.selectFrame.height / 2f
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun inflate(controller: MagnifierController, parent: ViewGroup): PageEditCanvasAreaMakeupColorPickingGestureBinding {
        val ui = PageEditCanvasAreaMakeupColorPickingGestureBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = ui
        controller.imageWidth = maxOf(1, parent.width)
        controller.imageHeight = maxOf(1, parent.height)
        controller.viewWidth = maxOf(1, parent.width)
        controller.start()
        ui.root.setOnTouchListener { _, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = e.x
                    lastY = e.y
                    controller.onDown(e.x, e.y)
                }
                MotionEvent.ACTION_MOVE -> {
                    controller.onDrag(e.x - lastX, e.y - lastY, maxOf(1, parent.width), maxOf(1, parent.height))
                    lastX = e.x
                    lastY = e.y
                }
                MotionEvent.ACTION_UP -> controller.onPickPixel(e.x, e.y)
            }
            true
        }
        return ui
    }
}
