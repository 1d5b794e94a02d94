/*
 * Sends three HSL eyedropper and custom colour-pick events, all through the basic reporter.
 */
package analytics

object HslTracker : BaseTracker() {
    fun reportHslAbsorbPicked() {
        reportEventBasic("调色_HSL_吸管_取色成功")
    }

    fun reportHslAbsorbClick() {
        reportEventBasic("调色_HSL_吸管_点击")
    }

    fun reportHslCustomPickSave() {
        reportEventBasic("调色_HSL_自定义取色_编辑保存")
    }
}
