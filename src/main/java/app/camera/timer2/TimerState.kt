/*
 * Keeps the selected countdown as one of five mode codes, syncs it with the shared
 * TimerShootManager, and calls refresh() after each change. activate() reads the manager's
 * countdown seconds and turns them into a mode code. Each setter stores a code, passes it to
 * switchTimerMode, then refreshes.
 */
package app.camera.timer2

import cameratop.CameraAreaController
import cameratop.CameraPanelState
import com.weltetec.ccd.manager.TimerShootManager

class TimerState(state: CameraPanelState) : CameraAreaController(state) {
    /**
     * Holds a mode code from 0 to 4, not a number of seconds.
     */
    var timerMode = DEFAULT_TIMER

    override fun activate() {
        super.activate()
        // An unsupported countdown leaves the current mode unchanged
        timerMode = when (TimerShootManager.getInstance().countDownTimeSec) {
            0 -> OFF_TIMER
            3 -> SECOND_3_TIMER
            5 -> SECOND_5_TIMER
            10 -> SECOND_10_TIMER
            15 -> SECOND_15_TIMER
            else -> timerMode
        }
        refresh()
    }

    fun isTimerOff(): Boolean = timerMode == OFF_TIMER
    fun is10sMode(): Boolean = timerMode == SECOND_10_TIMER
    fun is15sMode(): Boolean = timerMode == SECOND_15_TIMER
    fun is3sMode(): Boolean = timerMode == SECOND_3_TIMER
    fun is5sMode(): Boolean = timerMode == SECOND_5_TIMER

    fun setTimerOff() {
        timerMode = OFF_TIMER
        // The manager receives the mode code, not the seconds value.
        TimerShootManager.getInstance().switchTimerMode(timerMode)
        refresh()
    }

    fun setTimer10s() {
        timerMode = SECOND_10_TIMER
        TimerShootManager.getInstance().switchTimerMode(timerMode)
        refresh()
    }

    fun setTimer15s() {
        timerMode = SECOND_15_TIMER
        TimerShootManager.getInstance().switchTimerMode(timerMode)
        refresh()
    }

    fun setTimer3s() {
        timerMode = SECOND_3_TIMER
        TimerShootManager.getInstance().switchTimerMode(timerMode)
        refresh()
    }

    fun setTimer5s() {
        timerMode = SECOND_5_TIMER
        TimerShootManager.getInstance().switchTimerMode(timerMode)
        refresh()
    }

    fun refreshTimer() {
        // Only deactivates the controller. Both timerMode and the manager's setting are left
        // unchanged.
        deactivate()
    }

    companion object {
        /**
         * The codes are consecutive indices; only OFF_TIMER's code equals its seconds value.
         */
        const val OFF_TIMER = 0
        const val SECOND_3_TIMER = 1
        const val SECOND_5_TIMER = 2
        const val SECOND_10_TIMER = 3
        const val SECOND_15_TIMER = 4

        const val DEFAULT_TIMER = OFF_TIMER
    }
}
