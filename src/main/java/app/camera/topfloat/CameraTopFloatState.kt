/*
 * Gathers the flags the top floating panel reads and holds the histogram mode that the panel
 * cycles through. Most queries read straight through to the CameraPageController passed in,
 * reaching its page context, camera area, capture control or panel settings. Accelerometer and
 * magnetometer readings are low-pass filtered, combined into a rotation matrix and reduced to a
 * roll angle in degrees, which goes to angleCallback. startSensors and stopSensors bracket that
 * flow. Mode switches and tutorial dismissal call notifyStateChanged, which asks the page
 * controller to send a top-menu event.
 */
package app.camera.topfloat

import analytics.BurstModeStats
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.camera3.CameraPageController
import app.core2.PageNavigator
import app.pool2.Consumer
import vip.VipManager
import app.volume.SoundLevelDetector
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController

@Suppress("unused")
class CameraTopFloatState(val pageState: CameraPageController) {
    /**
     * Starts at 2 and changes only through switchModeNext or switchModePrevious, which move it
     * among 2, 6 and 1.
     */
    var mode = 2
        private set
    val stateHelper = SoundLevelDetector(this)
    /**
     * Read once at construction, so the page context must already hold its camera area view by
     * then.
     */
    private val cameraArea: CameraAreaController = pageState.pageContext.cameraAreaView
    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    private var accelValues = FloatArray(3)
    private var magnetValues = FloatArray(3)
    private var rotationMatrix = FloatArray(9)
    private var orientation = FloatArray(3)
    /**
     * The weight given to each new sample: every event closes 0.8 of the gap between the stored
     * value and the new reading.
     */
    private val filterFactor = 0.8f

    init {
        val instance = PageNavigator.getInstance()
        sensorManager = instance.application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    fun isConfigured(): Boolean {
        return cameraArea.isVideoMode()
    }

    /**
     * Moves output toward input in place and returns output. For example, output 0 with input 10
     * gives 8, and a second input of 10 gives 9.6. A null output passes input straight through.
     */
    private fun lowPassFilter(input: FloatArray, output: FloatArray?): FloatArray {
        if (output == null) {
            return input
        }
        for (i in input.indices) {
            output[i] = output[i] + filterFactor * (input[i] - output[i])
        }
        return output
    }

    private val sensorListener: SensorEventListener = object : SensorEventListener {

        override fun onSensorChanged(sensorEvent: SensorEvent) {
            if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // The event's values are cloned before filtering, because the platform may reuse a
                // SensorEvent's array.
                accelValues = lowPassFilter(
                    sensorEvent.values.clone(), accelValues
                )
            } else if (sensorEvent.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                magnetValues = lowPassFilter(
                    sensorEvent.values.clone(), magnetValues
                )
            }
            // getRotationMatrix returns false when the filtered gravity vector is too weak; the
            // callback is then skipped for that event.
            if (SensorManager.getRotationMatrix(
                    rotationMatrix, null, accelValues,
                    magnetValues
                )
            ) {
                val outR = FloatArray(9)
                // Remaps the axes for a device held upright with the camera facing out, before the
                // orientation angles are extracted.
                SensorManager.remapCoordinateSystem(
                    rotationMatrix,
                    SensorManager.AXIS_X, SensorManager.AXIS_Z, outR
                )
                SensorManager.getOrientation(outR, orientation)
                val pitch = Math.toDegrees(outR[1].toDouble()).toFloat()
                // orientation[2] is the roll in radians, converted to degrees for angleCallback;
                // for example, π/6 becomes 30.
                val roll = Math.toDegrees(orientation[2].toDouble()).toFloat()
                angleCallback?.accept(roll)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }

    private fun notifyStateChanged() {
        pageState.sendTopMenuEvent()
    }

    private fun dispatchEvent(event: Event) {
        pageState.sendEvent(event)
    }

    /**
     * No Handler is passed, so events arrive on the main looper. A single listener serves both
     * sensors.
     */
    fun startSensors() {
        sensorManager?.registerListener(
            sensorListener,
            accelerometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
        sensorManager?.registerListener(
            sensorListener,
            magnetometer,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    fun stopSensors() {
        // Removes the listener from both sensors at once. It must be paired with startSensors, or
        // events keep arriving.
        sensorManager?.unregisterListener(sensorListener)
    }

    fun dismissTutorial() {
        BurstModeStats.reportTutorialClick()
        // Dismisses the tips on dalnoTorSettings, then notifies the page so the panel re-reads
        // isTutorialShown.
        pageState.pageContext.managerHub.dalnoTorSettings.dismiss()
        notifyStateChanged()
    }

    /** The burst mode's first-time tips (DalnoTorController shows them on the first entry) are up. */
    fun isTutorialShown(): Boolean {
        return pageState.pageContext.managerHub.dalnoTorSettings.tipsShown
    }

    fun switchModeNext() {
        // In portrait this toggles between 2 and 1; otherwise next runs 2 to 6, 6 to 1, 1 to 2. A
        // mode of 6 while in portrait matches no branch and stays 6.
        if (isPortrait()) {
            when (mode) {
                2 -> {
                    mode = 1
                }
                1 -> {
                    mode = 2
                }
            }
        } else {
            when (mode) {
                2 -> {
                    mode = 6
                }
                6 -> {
                    mode = 1
                }
                1 -> {
                    mode = 2
                }
            }
        }
        notifyStateChanged()
    }

    /**
     * Outside portrait this reverses switchModeNext: 2 to 1, 1 to 6, 6 to 2. In portrait it still
     * just toggles between 2 and 1.
     */
    fun switchModePrevious() {
        if (isPortrait()) {
            when (mode) {
                2 -> {
                    mode = 1
                }
                1 -> {
                    mode = 2
                }
            }
        } else {
            when (mode) {
                2 -> {
                    mode = 1
                }
                6 -> {
                    mode = 2
                }
                1 -> {
                    mode = 6
                }
            }
        }
        notifyStateChanged()
    }

    fun isReady(): Boolean {
        // Reads the same lock flag as isLocked.
        return pageState.isLocked
    }

    fun requestHistogram(consumer: Consumer<Bitmap?>) {
        // The panel's consumer is stored through the camera area's setZoomCallback; histogram
        // bitmaps reach the panel by that route.
        cameraArea.setZoomCallback(consumer)
    }

    fun isProcessing(): Boolean {
        return pageState.pageContext.captureControl.isProcessing()
    }

    fun isLocked(): Boolean {
        return pageState.isLocked
    }

    fun isBlocked(): Boolean {
        // True while a capture is processing or the page is locked.
        return pageState.pageContext.captureControl.isProcessing() || pageState.isLocked
    }

    fun isOptionA(): Boolean {
        return pageState.focusHelper.config.isOptionA()
    }

    fun isOptionB(): Boolean {
        return pageState.focusHelper.config.isOptionB()
    }

    fun isOptionC(): Boolean {
        return pageState.focusHelper.config.isOptionC()
    }

    fun isCameraReady(): Boolean {
        return cameraArea.isCameraReady()
    }

    fun isBurstRunning(): Boolean {
        return cameraArea.isBurstActive()
    }

    fun isRecordingVideo(): Boolean {
        return pageState.isSingleMode()
    }

    fun isPortrait(): Boolean {
        // Decides both the two-mode cycle in the switch methods and the indicator dot count in the
        // panel.
        return VipManager.getInstance().type() == 0
    }

    fun isGridEnabled(): Boolean {
        return pageState.cameraStateManager.panelState.getGridMode() != 0
    }

    fun isHistogramEnabled(): Boolean {
        return pageState.cameraStateManager.panelState.isHistogramOn()
    }

    fun isStraightenEnabled(): Boolean {
        return pageState.cameraStateManager.panelState.isStraightenOn()
    }

    fun isLevelVisible(): Boolean {
        // Reads the same panel setting as isStraightenEnabled. The panel uses this one for
        // vStraighten and the other to gate the histogram.
        return pageState.cameraStateManager.panelState.isStraightenOn()
    }

    /**
     * Set by the panel's updateStraighten and invoked from the sensor listener with the roll in
     * degrees. While it is null, readings are dropped.
     */
    var angleCallback: Consumer<Float>? = null
}
