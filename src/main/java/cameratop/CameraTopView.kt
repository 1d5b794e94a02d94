/*
 * Hosts the camera top bar's three panel renderers and routes page events to them. handleEvent
 * does nothing until state is set, then picks a path by which extra-info key the event carries.
 */
package cameratop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.camera.timer2.TimerPanel
import velvonex.CameraTopSecondAssistantView
import app.camera.assist.AuxiliaryController
import com.weltetec.depthEditor.app.page.Event

class CameraTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
{
    private val flowController = TimerPanel()
    private val scrollHandler = AuxiliaryController()
    private val touchHandler = CameraTopSecondAssistantView()
    var state: CameraPanelState? = null


    fun handleEvent(event: Event) {
        val currentState = state
        currentState ?: return
        // A panel update rebinds each renderer to its current state object before it draws, then
        // returns so the scroll check is skipped.
        if (event.getExtraInfoAs(Any::class.java, "EVENT_CAMERA_TOP_SECOND_PANEL") != null) {
            scrollHandler.setState(currentState.panelState)
            scrollHandler.handleEvent(event, this)
            flowController.state = currentState.gestureState
            flowController.updateVisibility(this)
            touchHandler.state = currentState.cameraState
            touchHandler.refresh(this)
            return
        }
        // Scroll events reach only the auxiliary controller; the timer and VelvoNex views are left
        // alone.
        if (event.getExtraInfoAs(Any::class.java, "EVENT_SCROLL_FIBONACCI") != null) {
            scrollHandler.setState(currentState.panelState)
            scrollHandler.handleEvent(event, this)
        }
    }
}
