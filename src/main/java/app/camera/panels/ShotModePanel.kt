/*
 * Hosts five binders, one for each of the five panel states that CameraContext exposes. On every
 * accepted event it rebinds each binder to its current state and has it update against this view.
 */
package app.camera.panels

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.camera.topbar2.BeautyPanel
import app.camera.topbar2.MoreFeaturePanel
import app.camera.topbar2.ResolutionPanel
import app.flash2.FlashPanel
import camera.size.CameraSizePanel
import com.weltetec.depthEditor.app.page.Event

class ShotModePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before the first dispatchEvent; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: CameraContext


    private val titleBinder: CameraSizePanel = CameraSizePanel()
    private val deformingBinder: FlashPanel = FlashPanel()
    private val styleBinder: BeautyPanel = BeautyPanel()
    private val timingBinder: ResolutionPanel = ResolutionPanel()
    private val bokehBinder: MoreFeaturePanel = MoreFeaturePanel()

    fun dispatchEvent(event: Event) {
        // A type 5 event passes only if it carries the first-panel extra that
        // CameraContext.postFirstPanelEvent attaches. Events of any other type go straight on to
        // the full rebind.
        if (event.type == 5) {
            val topFirstPanel = event.getExtraInfoAs(Any::class.java, "EVENT_CAMERA_TOP_FIRST_PANEL")
            if (topFirstPanel == null) {
                return
            }
        }
        val titleBinder = titleBinder
        titleBinder.state = state.getSizePanel()
        titleBinder.updateVisibility(this)
        val deformingBinder = deformingBinder
        deformingBinder.setState(state.getFlashPanel())
        deformingBinder.updateVisibility(this)
        val styleBinder = styleBinder
        styleBinder.state = state.getFilterPanel()
        styleBinder.updateVisibility(this)
        val timingBinder = timingBinder
        timingBinder.setState(state.getTimerPanel())
        timingBinder.refresh(this)
        val bokehBinder = bokehBinder
        bokehBinder.setState(state.getModePanel())
        bokehBinder.refresh(this)
    }
}
