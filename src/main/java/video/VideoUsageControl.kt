/*
 * Keeps an atomic usage count that can be read or set back to zero.
 */
package video

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

class VideoUsageControl(val executor: Executor) {

    @JvmField
    val usageCount = AtomicInteger(0)

    fun getUsageCount(): Int = usageCount.get()

    fun resetDirectly() {
        // Sets zero outright, whatever the current count.
        usageCount.set(0)
        Log.d("VideoUsageControl", "resetDirectly: mVideoUsage reset!")
    }
}
