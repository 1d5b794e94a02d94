/*
 * Reports smart-optimisation export and editor events. The two optimisation export-usage events
 * use reportEventTimed, while the beauty export and the editor save and apply events use
 * reportEventBasic.
 */
package analytics

object SmartOptimizeTracker : BaseTracker() {

    /**
     * @desc 导出-智能优化
     */
    fun reportExportSmartOptimizeAll() {
        reportEventTimed("导出资源使用_智能优化")
    }

    fun reportExportSmartOptimizeClass(name: String) {
        reportEventTimed("导出资源使用_智能优化_$name")
    }

    /**
     * @desc 导出-美颜
     */
    fun reportExportBeauty() {
        reportEventBasic("导出资源使用_美颜")
    }

    fun reportEditSmartAiFixOff() {
        reportEventBasic("编辑_智能优化_AI修正_关_保存")
    }

    fun reportEditSmartAiFixOn() {
        reportEventBasic("编辑_智能优化_AI修正_开_保存")
    }

    fun reportEditSmartClassSave(optiName: String) {
        // optiName is placed in the middle of the name, so each class gets its own save event; the
        // apply method follows the same pattern.
        reportEventBasic("编辑_智能优化_分类_${optiName}_保存")
    }

    fun reportEditSmartClassApply(optiName: String) {
        reportEventBasic("编辑_智能优化_分类_${optiName}_应用")
    }
}
