/*
 * Rate-limits actions per string key by remembering when each key last passed.
 */
package util

object ActionThrottle {

    private val lastTriggerTimes = mutableMapOf<String, Long>()

    /**
     * 限制某些事件在一定时间间隔内只触发一次。
     * @param interval 限制时间间隔，单位为毫秒。
     */
    fun shouldTrigger(key: String, interval: Long = 1000L): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTriggerTime = lastTriggerTimes[key] ?: 0L

        // The test is strictly greater. With a last pass at 1000 and an interval of 1000, a call
        // at 2000 fails and a call at 2001 passes; failed calls keep the old time.
        return if (currentTime - lastTriggerTime > interval) {
            lastTriggerTimes[key] = currentTime
            true
        } else {
            false
        }
    }
}
