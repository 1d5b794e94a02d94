/*
 * Reports update-log events from the settings and home pages, and @JvmStatic lets Java call each
 * method directly on the class.
 */
package analytics

import kotlin.jvm.JvmStatic

/**
 * 更新日志相关埋点
 */
object UpdateLogEventTracker : BaseTracker() {

    @JvmStatic
    fun trackSettingsUpdateLogClick() {
        reportEventBasic("设置页_更新日志_点击")
    }

    @JvmStatic
    fun trackHomeUpdateLogShow() {
        reportEventBasic("首页_更新日志_显示")
    }

    @JvmStatic
    fun trackHomeUpdateLogClick() {
        reportEventBasic("首页_更新日志_点击")
    }
}
