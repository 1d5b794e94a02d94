/*
 * Drives the floating overlay on the camera screen: a histogram panel, a horizon line tilted by
 * device sensors, a top assist panel and a burst button. The owner pushes a CameraFloatViewState
 * through updateViewState, which stores it and re-runs the four update methods that read it; each
 * does nothing until a state has been pushed. Accelerometer and magnetometer readings are smoothed
 * by lowPassFilter, turned into a roll angle and applied as the line's rotation. Sensor
 * registration follows both the lifecycle callbacks and the state flag. Horizontal swipes or taps
 * on the histogram step the mode field, which updateHistogram passes on with each frame.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bitmaputil.BitmapUtil
import app.core2.PageNavigator
import app.util2.ScreenUtils
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFloatViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFloatPanelViewBinding
import vip.VipManager
import gesture.TouchGestureListener

/**
 * 相机顶部浮动面板
 */
@SuppressLint("ClickableViewAccessibility")
class CameraFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Holds the latest state from updateViewState. It is null until the first call, and every
     * update method and onStart read it.
     */
    private var viewState: CameraFloatViewState? = null

    /**
     * Must be assigned before the fold action or the burst click fires, since both dispatch
     * through it; reading a lateinit property that was never set throws.
     */
    lateinit var viewModel: BaseCameraViewModel

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * during construction, before init runs.
     */
    val binding: LayoutCameraTopFloatPanelViewBinding =
        LayoutCameraTopFloatPanelViewBinding.inflate(LayoutInflater.from(context), this, true)

    // 定义平滑系数（0~1），值越小越平滑，但也会增加延迟；值越大越灵敏，但容易抖动。
    private var smoothingFactor = 0.8f;

    /**
     * Read once at construction, so it fixes both the mode cycle length and the indicator point
     * count for the life of the view.
     */
    private val isDualMode = VipManager.getInstance().isDualMode()

    // 直方图模式
    private var mode = 2

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    /**
     * Smoothed sensor vectors. lowPassFilter updates these arrays in place, so they keep the
     * previous filtered values between events.
     */
    private var accelValues = FloatArray(3)
    private var magnetValues = FloatArray(3)
    /**
     * Scratch output for getRotationMatrix and getOrientation, reused on every event.
     */
    private var rotationMatrix = FloatArray(9)
    private var orientationValues = FloatArray(3)

    /**
     * Each event smooths only the vector of its own sensor type, then recomputes the orientation
     * from both current vectors. A magnetometer event therefore also re-applies the latest
     * accelerometer data.
     */
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            var smoothedVector: FloatArray? = null;
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // 克隆传感器输出的原始数据，避免直接修改原始数据，准备发送给低通滤波器处理。
                val rawAccData = event.values.clone();
                // 调用低通滤波器，将当前原始数据和上一次的平滑结果结合，得到新的平滑结果
                smoothedVector = lowPassFilter(rawAccData, accelValues);
                // 把处理后的结果保存到 accelValues 中，用于后续 SensorManager.getRotationMatrix() 计算
                accelValues = smoothedVector;
            } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                // 克隆传感器输出的原始数据，避免直接修改原始数据，准备发送给低通滤波器处理。
                val rawMagData = event.values.clone();
                // 调用低通滤波器，将当前原始数据和上一次的平滑结果结合，得到新的平滑结果
                smoothedVector = lowPassFilter(rawMagData, magnetValues);
                // 把处理后的结果保存到 magnetValues 中，用于后续 SensorManager.getRotationMatrix() 计算
                magnetValues = smoothedVector;
            }
            // getRotationMatrix returns false when it cannot derive a matrix, for example near
            // free fall; in that case the line keeps its last rotation.
            if (SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magnetValues)) {
                // 计算俯仰角和横滚角（单位：弧度）
                // 使用 remapCoordinateSystem 将坐标轴重映射到 X 轴、Z 轴。
                // 计算俯仰角（pitch）：设备前后倾斜的程度。
                // 计算横滚角（roll）：设备左右倾斜的程度。
                val remappedR = FloatArray(9);
                // Remapping the axes to X and Z treats the device as held upright, so
                // getOrientation reports the tilt of a screen facing the user rather than of a
                // phone lying flat.
                SensorManager.remapCoordinateSystem(
                    rotationMatrix, SensorManager.AXIS_X,
                    SensorManager.AXIS_Z, remappedR
                );
                //设备的旋转矩阵 R 获取姿态（方位、俯仰、横滚）
                SensorManager.getOrientation(remappedR, orientationValues);//它返回一个包含三个角度值的数组：

                // 弧度转角度
                val pitchRadians = remappedR[1];
                val pitchDegrees =
                    Math.toDegrees(pitchRadians.toDouble()).toFloat();
                // 弧度转角度
                val rollRadians = orientationValues[2];
                // getOrientation stores roll at index 2 in radians. Converted to degrees it
                // becomes the view rotation: 0.1745 rad gives about 10 degrees, turning
                // vStraighten 10 degrees clockwise.
                val rollDegrees =
                    Math.toDegrees(rollRadians.toDouble()).toFloat();
                Log.e("TAG", "onSensorChanged: $rollDegrees")
                binding.vStraighten.setRotation(rollDegrees)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    };

    /**
     * Restores what onStop tore down, but only the parts the current state enables. With no state
     * yet, nothing is started.
     */
    override fun onStart(owner: LifecycleOwner) {
        Log.e("CameraFloatView", ": onStart")
        if (viewState?.showStraightenLine == true) {
            sensorManager?.registerListener(sensorListener, accelerometer, 3)
            sensorManager?.registerListener(sensorListener, magnetometer, 3)
        }
        if (viewState?.openAudioMonitor == true) {
            binding.topAssistView.startMonitor()
        }
    }

    /**
     * Releases the sensors and the audio monitor whenever the owner stops, whatever the state
     * flags say.
     */
    override fun onStop(owner: LifecycleOwner) {
        Log.e("CameraFloatView", ": onStop")
        sensorManager?.unregisterListener(sensorListener)
        binding.topAssistView.stopMonitor()
    }

    /**
     * Observes the host's lifecycle when the context is a LifecycleOwner. This is needed again
     * after a re-attach because onDetachedFromWindow removes the observer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /**
     * Removes the observer and stops sensor updates before the superclass detach, so no sensor
     * events reach a view that is off the window.
     */
    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        sensorManager?.unregisterListener(sensorListener)
        super.onDetachedFromWindow()
    }

    /**
     * Also starts observing the lifecycle at construction, before the view is attached.
     */
    init {
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        binding.vHistogram.setViewSize(ScreenUtils.dpToPx(90f), ScreenUtils.dpToPx(55f))

        // The sensor service comes from the application object held by PageNavigator, not from the
        // view's own context.
        val appContext = PageNavigator.getInstance().application
        sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null on devices without that sensor, which is why these fields
        // are nullable.
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        binding.topAssistView.deleteAction = Runnable {

        }
        binding.topAssistView.unfoldAction = Runnable {

        }
        // Folding is reported to the view model, so viewModel must be set before the user can fold
        // the panel.
        binding.topAssistView.foldAction = Runnable {
            viewModel.dispatchAction(CameraAction.TopAssistFold)
        }
        // Fold, unfold and delete each change the assist panel's footprint. The histogram is
        // repositioned each time because its default constraints depend on the assist panel.
        binding.topAssistView.listener = (object : TopAssistView.AssistActionListener {
            override fun onFold() {
                updateHistogramLayout()
            }

            override fun onUnfold() {
                updateHistogramLayout()
            }

            override fun onDelete() {
                updateHistogramLayout()
            }
        })

        // The lambda reads histogramTouchListener only when a touch arrives. That property is
        // initialized after this init block, so reading it here directly would give null.
        binding.clHistogram.setOnTouchListener { v, event ->
            histogramTouchListener.onTouch(v, event)
        }

        // A burst tap is forwarded as an action; the view changes no state itself.
        binding.clBurst.setOnClickListener {
            viewModel.dispatchAction(CameraAction.BurstClick)
        }
        Log.e("CameraFloatView", ": init")
    }

    /**
     * Smooths in place: each component moves smoothingFactor of the way toward the new reading,
     * and the same output array is returned. With a factor of 0.8, a stored 0 and an input of 10
     * give 8; a second input of 10 gives 9.6. A null output returns the input itself, unfiltered.
     */
    fun lowPassFilter(input: FloatArray, output: FloatArray?): FloatArray {
        if (output == null) {
            return input
        }

        val length = input.size
        for (i in 0 until length) {
            output[i] += smoothingFactor * (input[i] - output[i])
        }
        return output
    }

    /**
     * 更新直方图
     */
    fun updateHistogram(bitmap: Bitmap) {
        // Frames are dropped while the histogram is hidden or cameraShootMode is 2, and the bitmap
        // is handed to recycleIfUnused instead. With no state yet, the bitmap is left untouched.
        viewState?.run {
            if (!showHistogramView || cameraShootMode == 2) {
                BitmapUtil.recycleIfUnused(bitmap);
                return@run
            }
            binding.vHistogram.updateHistogram(bitmap, mode)
        }
    }

    /**
     * 下一个模式
     */
    fun cycleModeNext() {
        // In dual mode the value toggles between 2 and 1; otherwise "next" runs 2, 6, 1, 2. Any
        // other value is left as it is.
        if (isDualMode) {
            when (mode) {
                2 -> {
                    mode = 1
                }

                1 -> {
                    mode = 2
                }

                else -> {}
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
    }

    /**
     * 上一个模式
     */
    fun cycleModePrevious() {
        // Mirrors cycleModeNext. Dual mode still toggles between 2 and 1; otherwise the order is
        // 2, 1, 6, 2.
        if (isDualMode) {
            when (mode) {
                2 -> {
                    mode = 1
                }

                1 -> {
                    mode = 2
                }

                else -> {

                }
            }
        } else {
            when (mode) {
                2 -> {
                    mode = 1
                }

                1 -> {
                    mode = 6
                }

                6 -> {
                    mode = 2
                }
            }
        }
    }

    /**
     * 更新顶部辅助
     */
    fun updateTopAssistView() {
        // The assist panel shows only when cameraShootMode is 1, and refresh receives the same
        // visibility as its flag.
        viewState?.run {
            if (cameraShootMode == 1) {
                binding.topAssistView.setVisibility(VISIBLE)
                binding.topAssistView.setFps(fps)
                binding.topAssistView.setOpenAudioMonitor(openAudioMonitor)
                binding.topAssistView.refresh(true)
            } else {
                binding.topAssistView.setVisibility(GONE)
                binding.topAssistView.refresh(false)
            }
        }
    }

    /**
     * 更新连拍
     */
    fun updateBurstVisibility() {
        // The burst button shows only when cameraShootMode is 2, no continuous shooting is running
        // and hideBurst is off.
        viewState?.run {
            binding.clBurst.visibility =
                if (cameraShootMode == 2 && !isContinuousShooting && !hideBurst) View.VISIBLE else View.GONE
        }
    }


    /**
     * 更新直方图
     */
    fun updateHistogramLayout() {
        // Placement is chosen by precedence. The panel is hidden when the histogram is off or in
        // mode 2; it goes below vLine when the more-feature panel is open; it is hidden when
        // another top panel is open; otherwise it sits under the guideline.
        viewState?.run {
            if (isDualMode) {
                // The indicator dots match the cycle lengths: two modes in dual mode, three
                // otherwise.
                binding.vHistogramIndicator.setPointCount(2)
            } else {
                binding.vHistogramIndicator.setPointCount(3)
            }
            if (!showHistogramView || cameraShootMode == 2) {
                binding.clHistogram.visibility = View.GONE
                return@run
            }
            if (showMoreFeaturePanel) {
                // Fresh LayoutParams are built on each call, so constraints from an earlier
                // placement do not carry over.
                val params = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.endToEnd = binding.vLine.id
                params.topToBottom = binding.vLine.id
                params.topMargin = ScreenUtils.dpToPx(20f)
                params.rightMargin = ScreenUtils.dpToPx(20f);
                binding.clHistogram.layoutParams = params
                binding.clHistogram.visibility = View.VISIBLE
                return@run
            }
            if (showAnyTopFirstPanel) {
                binding.clHistogram.visibility = View.GONE
                return@run
            }
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topToBottom = binding.guideline.id
            // In shoot mode 1 outside special mode, the panel starts at vLine with a 10 dp margin
            // in video and 40 dp in photo; if it is neither, the margin stays 0. Otherwise it sits
            // 10 dp after the assist panel.
            if (cameraShootMode == 1 && !binding.topAssistView.model.isSpecialMode()) {
                if (binding.topAssistView.model.isVideoMode()) {
                    params.leftMargin = ScreenUtils.dpToPx(10f);
                } else if (binding.topAssistView.model.isPhotoMode()) {
                    params.leftMargin = ScreenUtils.dpToPx(40f);
                }
                params.startToStart = binding.vLine.id;
            } else {
                params.leftMargin = ScreenUtils.dpToPx(10f);
                params.startToEnd = binding.topAssistView.id;
            }
            binding.clHistogram.layoutParams = params
            binding.clHistogram.visibility = View.VISIBLE
        }
    }

    /**
     * 更新《直线》视图
     */
    fun updateStraightenView() {
        // Sensor listening follows the flag, so a hidden line receives no sensor updates. onStart
        // and onStop apply the same rule across lifecycle changes.
        viewState?.run {
            if (showStraightenLine) {
                binding.vStraighten.setVisibility(View.VISIBLE)
                sensorManager?.registerListener(sensorListener, accelerometer, 3)
                sensorManager?.registerListener(sensorListener, magnetometer, 3)
            } else {
                binding.vStraighten.setVisibility(View.GONE)
                sensorManager?.unregisterListener(sensorListener)
            }
        }
    }

    /**
     * Turns a horizontal drag on the histogram into at most one mode step per gesture.
     */
    val histogramTouchListener = object : TouchGestureListener() {

        private var isChangeMode = false;
        override fun onDown(
            view: View,
            event: MotionEvent,
            screenX: Float,
            screenY: Float,
        ) {
            // Reset on each press so a new gesture may change the mode again.
            isChangeMode = false;
        }

        override fun onMove(
            view: View,
            event: MotionEvent,
            screenX: Float,
            screenY: Float,
            horizontalDistance: Float,
            verticalDistance: Float,
        ) {
            if (isChangeMode) return
            // A drag past 25 units to the left steps back and past 25 to the right steps forward.
            // The flag then blocks further steps until the next press.
            if (horizontalDistance < -25f) {
                cycleModePrevious()
                isChangeMode = true;
                binding.vHistogramIndicator.showPrevious()
                return;
            }
            if (horizontalDistance > 25f) {
                cycleModeNext()
                isChangeMode = true;
                binding.vHistogramIndicator.showNext()
                return;
            }
        }


        override fun onUp(
            view: View,
            event: MotionEvent,
            screenX: Float,
            screenY: Float,
            isClick: Boolean,
        ) {
            // A tap steps back one mode, the same as a leftward swipe.
            if (isClick) {
                cycleModePrevious()
                isChangeMode = true;
                binding.vHistogramIndicator.showPrevious()
            }
        }
    }

    /**
     * Entry point for new state: stores it, then re-applies the line, the histogram placement, the
     * assist panel and the burst button from it.
     */
    fun updateViewState(state: CameraFloatViewState) {
        Log.e("CameraFloatView", ": updateViewState")
        this.viewState = state
        updateStraightenView();
        updateHistogramLayout();
        updateTopAssistView();
        updateBurstVisibility();
    }

    /**
     * Passes the audio level straight to the assist panel without checking the state.
     */
    fun updateVolumeView(volume: Float) {
        binding.topAssistView.setAudioLevel(volume)
        Log.e("TAG", "updateVolumeView: -----" + volume)
    }

}
