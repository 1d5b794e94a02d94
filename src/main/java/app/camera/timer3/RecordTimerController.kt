/*
 * Shows the recording-time overlay and blinks its record dot while a recording runs.
 * updateVisibility reads the enabled flag on the shared RecordTimerState. When disabled, it
 * detaches the inflated view. When enabled, it inflates the view once, writes durationSec as
 * HH:MM:SS and starts the blink timer. The timer flips the dot every 500 ms on the main thread. It
 * cancels itself once the overlay has been removed. The state must be assigned before any of these
 * calls.
 */
package app.camera.timer3

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutCameraOverlayFeatureRecordTimerViewBinding
import app.util.ThreadUtils
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class RecordTimerController(
) {

    /**
     * Must be set before updateVisibility, updateTimeText or startTimer, since each reads it.
     */
    lateinit var state: RecordTimerState

    /**
     * Null while no overlay is attached; clearing it also makes the blink timer stop on its next
     * tick.
     */
    private var binding: LayoutCameraOverlayFeatureRecordTimerViewBinding? = null

    fun startTimer() {
        val b = binding ?: return
        // The running flag keeps repeated calls from stacking extra timers.
        if (state.running) return
        state.running = true
        val timer = Timer()
        Log.e("TAG", "init ssss" + System.currentTimeMillis())
        // Fires at once, then every 500 ms; view changes are posted to the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnMainThread {
                    // After the overlay is removed, the timer stops itself and clears running so a
                    // later enable can start a new one.
                    if (binding == null) {
                        timer.cancel()
                        state.running = false
                    } else {
                        Log.e("TAG", "run:schedule " + System.currentTimeMillis())
                        binding!!.recordDot.visibility =
                            if (binding!!.recordDot.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        }, 0, 500)
    }

    fun inflateOverlay(parent: ViewGroup) {
        // Inflation attaches the view to parent, so this guard prevents a second overlay.
        if (binding != null) return
        binding =
            LayoutCameraOverlayFeatureRecordTimerViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
    }

    fun updateVisibility(parent: ViewGroup) {
        if (!state.enabled) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        inflateOverlay(parent)
        updateTimeText()
    }

    @SuppressLint("SetTextI18n")
    fun updateTimeText() {
        val b = binding ?: return

        // Example: 3725 seconds gives 3725/60/60 = 1, 3725/60%60 = 2, 3725%60 = 5, shown as
        // 01:02:05.
        val g = state.durationSec
        binding!!.tvRecordTime.text =
            String.format(
                Locale.ENGLISH,
                "%02d",
                g / 60 / 60
            ) + ":" + String.format(Locale.ENGLISH, "%02d", g / 60 % 60) + ":" + String.format(
                Locale.ENGLISH,
                "%02d",
                g % 60
            )
        startTimer()
    }
}
