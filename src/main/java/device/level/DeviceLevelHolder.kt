/*
 * Process-wide holder that stays not-ready until setDeviceInfo is first called. Callbacks passed
 * to whenReady before then are queued and run in registration order on the setter's thread. After
 * that they run at once on the caller's thread. queryLevelRank is registered with VipManager when
 * the object is first accessed.
 */
package device.level

import android.util.Log
import com.prilaren.deviceinfo.model.DeviceInfo
import vip.VipManager

/**
 * 设备 → 档位 全局单例。
 *
 * 持有 DeviceInfo 对象并暴露 levelRank 读取入口，以及提供 isReady()/whenReady() 查询工具。
 */
object DeviceLevelHolder {

    /**
     * Volatile because queryLevelRank and isReady read it without taking the lock.
     */
    @Volatile
    private var deviceInfo: DeviceInfo? = null
    /**
     * Only touched while holding the object lock.
     */
    private val pendingCallbacks = mutableListOf<Runnable>()

    init {
        VipManager.registerNetworkLevelRank { queryLevelRank() }
    }

    /**
     * 已 setDeviceInfo 则返回 levelRank；未就绪返回 -1；档位未注册时回退 deprecatedRank。
     */
    @JvmStatic
    fun queryLevelRank(): Int {
        val info = deviceInfo ?: return -1
        return try {
            // Only IllegalArgumentException is caught; any other exception reaches the caller.
            info.getDeviceLevelInfo("re_common_level_gp").levelRank
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "levelId=re_common_level_gp not registered in deviceinfo module, fallback to deprecatedRank", e)
            info.deprecatedRank
        }
    }

    /** deviceInfo 对象是否已 set。 */
    @JvmStatic
    fun isReady(): Boolean = deviceInfo != null

    /**
     * 注册"deviceInfo 就绪后执行"的 callback。已 set 即同线程立刻执行。
     */
    @JvmStatic
    fun whenReady(cb: Runnable) {
        val immediate: Boolean
        // Checking and queueing under the same lock the setter uses means a callback is either
        // seen by the setter's snapshot or runs here: never lost, never run twice. It runs outside
        // the lock.
        synchronized(this) {
            if (deviceInfo != null) {
                immediate = true
            } else {
                immediate = false
                pendingCallbacks.add(cb)
            }
        }
        if (immediate) cb.run()
    }

    /**
     * setter：设置 deviceInfo + FIFO 触发 pendingCallbacks。
     */
    @JvmStatic
    fun setDeviceInfo(info: DeviceInfo) {
        val list: List<Runnable>
        synchronized(this) {
            deviceInfo = info
            // The snapshot is taken and cleared under the lock, so a second setDeviceInfo call
            // only replaces the info. A throwing callback is logged and the rest still run.
            list = pendingCallbacks.toList()
            pendingCallbacks.clear()
        }
        for (r in list) {
            try {
                r.run()
            } catch (e: Throwable) {
                Log.e(TAG, "ready callback threw", e)
            }
        }
    }

    private const val TAG = "DeviceLevelHolder"
}
