/*
 * Shows a debug overlay with six seek bars bound to ColorSettings, plus reset, apply and close
 * buttons. updateVisibility reads state: when enabled it inflates the overlay once and copies the
 * current ColorSettings into the controls, and when disabled it removes the overlay. Dragging a
 * seek bar writes its value straight into ColorSettings and echoes it in the label beside it. The
 * buttons and taps on the background call into TuningState, so state must be assigned before
 * updateVisibility or any button is used.
 */
package app.tuning

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureDebugViewBinding

class TuningPanel {
    var binding: PageCameraOverlayFeatureDebugViewBinding? = null
        private set
    /**
     * Set by the owner. Every click handler dereferences it with !!.
     */
    var state: TuningState? = null

    fun onResetClick(view: View) {
        state!!.resetValues()
    }

    fun onCloseClick(view: View) {
        state!!.disable()
    }

    fun onApplyClick(view: View) {
        state!!.toggleDebug()
    }

    /**
     * Tapping the background outside the controls closes the panel, just as the close button does.
     */
    fun onRootClick(view: View) {
        state!!.disable()
    }

    private fun inflate(container: ViewGroup) {
        // Listeners are registered only on a fresh inflation; later enabled updates just refresh
        // the values.
        if (binding != null) return
        binding = PageCameraOverlayFeatureDebugViewBinding.inflate(LayoutInflater.from(container.context), container, true)
        binding!!.sbTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // temp, tint and vibrance store the progress unchanged, e.g. progress 73 becomes
                // 73.0.
                ColorSettings.temp = progress.toDouble()
                binding!!.tvNumberTemp.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding!!.sbTint.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ColorSettings.tint = progress.toDouble()
                binding!!.tvNumberTint.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding!!.sbVibrance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ColorSettings.vibrance = progress.toDouble()
                binding!!.tvNumberVibrance.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding!!.sbRedL.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The three fraction settings store progress / 100, e.g. progress 37 becomes 0.37f
                // and the label shows 0.37.
                ColorSettings.redLow = progress.toFloat() / 100
                binding!!.tvNumberRedL.text = ColorSettings.redLow.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding!!.sbRedS.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ColorSettings.redSat = progress.toFloat() / 100
                binding!!.tvNumberRedS.text = ColorSettings.redSat.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding!!.sbOrangeL.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                ColorSettings.orangeLow = progress.toFloat() / 100
                binding!!.tvNumberOrangeL.text = ColorSettings.orangeLow.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding!!.root.setOnClickListener { onRootClick(it) }
        binding!!.btnClose.setOnClickListener { onCloseClick(it) }
        binding!!.btnApply.setOnClickListener { onApplyClick(it) }
        binding!!.btnReset.setOnClickListener { onResetClick(it) }
    }

    fun updateVisibility(container: ViewGroup) {
        if (state == null) return
        if (state!!.isEnabled) {
            inflate(container)
            // Runs on every enabled update, so values changed elsewhere, such as by resetValues,
            // appear in the controls. Setting progress here also fires the listeners above, which
            // write the converted value back into ColorSettings.
            refreshValues()
        } else {
            // Clearing binding lets the next enabled state inflate the overlay again with fresh
            // listeners.
            if (binding != null) {
                container.removeView(binding!!.root)
                binding = null
            }
        }
    }

    /**
     * Requires an inflated panel. updateVisibility calls it only right after inflate.
     */
    fun refreshValues() {
        binding!!.sbTemp.progress = ColorSettings.temp.toInt()
        binding!!.sbTint.progress = ColorSettings.tint.toInt()
        binding!!.sbVibrance.progress = ColorSettings.vibrance.toInt()
        // Fractions are scaled back to progress and truncated, e.g. 0.5f gives 50.
        binding!!.sbRedS.progress = (ColorSettings.redSat * 100f).toInt()
        binding!!.sbRedL.progress = (ColorSettings.redLow * 100f).toInt()
        binding!!.sbOrangeL.progress = (ColorSettings.orangeLow * 100f).toInt()
        // Labels for the Double values show the truncated integer, the same form the seek bar
        // listeners write.
        binding!!.tvNumberTemp.text = ColorSettings.temp.toInt().toString()
        binding!!.tvNumberTint.text = ColorSettings.tint.toInt().toString()
        binding!!.tvNumberVibrance.text = ColorSettings.vibrance.toInt().toString()
        binding!!.tvNumberRedS.text = ColorSettings.redSat.toString()
        binding!!.tvNumberRedL.text = ColorSettings.redLow.toString()
        binding!!.tvNumberOrangeL.text = ColorSettings.orangeLow.toString()
        // The apply button label gets one of two suffixes chosen by ServiceFlags.debugEnabled, so
        // once refreshValues runs after toggleDebug, the label shows the flag's new value.
        binding!!.btnApply.text = "\u662f\u5426\u5e94\u7528\u53c2\u6570-" + (if (ServiceFlags.debugEnabled) "\u662f" else "\u5426")
    }
}
