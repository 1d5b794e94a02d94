/*
 * Shows a camera overlay that holds either a vertical list of quick zoom levels or a semicircular
 * ruler for continuous zoom. bindState stores the state, then either inflates the view and
 * refreshes it or removes it from the container. Ruler drags and list taps are turned into
 * CameraAction dispatches on viewModel, which must be set before any callback fires. setZoomRange
 * brings up the ruler, and a coroutine in the view model's scope switches back to the list two
 * seconds later unless a drag cancels it. The adapter reads its item count, labels and selection
 * from the shared state field.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousSideZoomViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemPageCamreaOverlayDalnoTorZoomBinding
import com.prilaren.aecommon.text.AppUIRegularTextView
import ruler.RulerListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pricing.PriceFormatter

class ContinuousZoomOverlayController {
    /**
     * Null means no view is attached, and every view method then does nothing.
     */
    private var binding: PageCameraOverlayFeatureContinuosShootZoomViewBinding? = null
    /**
     * Set only by bindState; refreshView and the adapter read it, so bindState must run before
     * either.
     */
    private lateinit var state: CameraContinuousSideZoomViewState
    lateinit var viewModel: BaseCameraViewModel

    private lateinit var adapter: ZoomLevelAdapter
    /**
     * The pending switch back to the list; it is cancelled before a new one starts, so at most one
     * timer is live.
     */
    private var hideJob: Job? = null

    private fun showZoomItem() {
        binding?.run {
            zoomSemicircleView.visibility = View.GONE
            clZoomItem.visibility = View.VISIBLE
        }
    }

    private fun showSemicircle() {
        binding?.run {
            // Cancelling the old timer restarts the two-second count each time the ruler is shown
            // again.
            hideJob?.cancel()
            zoomSemicircleView.visibility = View.VISIBLE
            clZoomItem.visibility = View.GONE
            // Switch back to the zoom item list after two seconds.
            hideJob = viewModel.viewModelScope.launch {
                // The job lives in the view model's scope rather than the view's, so it uses the
                // views of the binding that was current at launch.
                delay(2000)
                zoomSemicircleView.visibility = View.GONE
                clZoomItem.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates only once; later calls while a binding exists change nothing. The inflated root is
     * attached straight to the container.
     */
    fun ensureView(viewContainer: ViewGroup) {
        if (binding == null) {
            binding = PageCameraOverlayFeatureContinuosShootZoomViewBinding.inflate(
                LayoutInflater.from(viewContainer.context), viewContainer, true
            )
            binding?.run {
                adapter = ZoomLevelAdapter()
                rvZoom.adapter = adapter
                rvZoom.layoutManager = LinearLayoutManager(viewContainer.context, LinearLayoutManager.VERTICAL, false)

                root.setOnTouchListener(object : View.OnTouchListener {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                        // Returning false leaves the touch unconsumed, so it still reaches other
                        // handlers; any touch on the root switches to the list.
                        v ?: return false
                        event ?: return false
                        showZoomItem()
                        return false
                    }
                })

                zoomSemicircleView.setCallback(object : RulerListener {
                    override fun onScrollStart() {
                        // Stops the pending hide so the ruler stays up while dragged; onScrollEnd
                        // restarts the two-second timer.
                        hideJob?.cancel()
                    }

                    override fun onScrollEnd() {
                        showSemicircle()
                    }

                    override fun onClose() {
                        showZoomItem()
                    }

                    override fun onIntensityChanged(intensity: Float) {
                        viewModel.dispatchAction(
                            CameraAction.ChangeContinuousZoomIntensityAction(intensity
                            ))
                    }
                })
            }
        }
    }

    fun setZoomRange(maxZoom: Int, minZoom: Int, zoomValue: Float) {
        binding?.run {
            // When the ruler was invisible, setting the range is deferred to a posted runnable so
            // it runs after the visibility change is handled.
            if (zoomSemicircleView.visibility == View.INVISIBLE) {
                zoomSemicircleView.visibility = View.VISIBLE
                zoomSemicircleView.post {
                    zoomSemicircleView.setRange(maxZoom, minZoom, zoomValue)
                    showSemicircle()
                }
            } else {
                zoomSemicircleView.setRange(maxZoom, minZoom, zoomValue)
                showSemicircle()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshView() {
        binding?.run {
            // A full-display state hides the overlay but keeps the binding, so it can be shown
            // again without inflating.
            root.isVisible = !state.showFullDisplay
            // Every row is rebound because both the item count and the selected index come from
            // state.
            adapter.notifyDataSetChanged()
        }
    }

    fun detachView(container: ViewGroup) {
        binding?.run {
            container.removeView(root)
        }
        binding = null
    }

    fun bindState(container: ViewGroup, state: CameraContinuousSideZoomViewState) {
        this.state = state
        if (state.show) {
            ensureView(container)
            refreshView()
        } else {
            binding?.run {
                container.removeView(root)
            }
            binding = null
        }
    }

    inner class ZoomLevelAdapter : RecyclerView.Adapter<ZoomLevelAdapter.ZoomLevelViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomLevelViewHolder {
            return ZoomLevelViewHolder(
                RecycleItemPageCamreaOverlayDalnoTorZoomBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: ZoomLevelViewHolder, position: Int) {
            holder.bindItem()
        }

        override fun getItemCount(): Int {
            // The pair's second element holds the zoom values and its first the selected index.
            return state.quickZoomData.second.size
        }

        inner class ZoomLevelViewHolder(private val itemBinding: RecycleItemPageCamreaOverlayDalnoTorZoomBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            @SuppressLint("SetTextI18n")
            fun bindItem() {
                itemBinding.run {
                    // For example, with a first value of 1, only the row at position 1 is marked
                    // selected.
                    tvZoom.isSelected = state.quickZoomData.first == layoutPosition
                    // Each entry must be non-null; the formatted value gets an "x" suffix.
                    tvZoom.text = PriceFormatter.format(state.quickZoomData.second[layoutPosition]!!).toString() + "x"
                    tvZoom.setOnClickListener {
                        // layoutPosition is read when tapped, not when bound, so the dispatched
                        // index matches the row's current place.
                        viewModel.dispatchAction(CameraAction.ClickContinuousSideZoomAction(layoutPosition))
                    }
                }
            }

        }
    }
}
