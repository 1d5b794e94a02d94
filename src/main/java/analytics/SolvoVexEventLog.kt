/*
 * Reports smart-optimize editor events as single keys; @JvmStatic lets Java call them statically,
 * and the methods that take a name splice it into the middle of the key.
 */
package analytics

/**
 * 智能优化相关事件
 */
object SolvoVexEventLog : BaseTracker() {
    /**
     * 编辑页_智能优化_*_保存
     */
    @JvmStatic
    fun reportSmartSave(name: String) {
        // For name "A" this sends 编辑页_智能优化_A_保存, a key distinct from the one sent by
        // reportSmartSaveAll.
        reportEventBasic("编辑页_智能优化_${name}_保存")
    }

    /**
     * 编辑页_智能优化_*_应用
     */
    @JvmStatic
    fun reportSmartApply(name: String) {
        reportEventBasic("编辑页_智能优化_${name}_应用")
    }

    /**
     * 编辑页_智能优化_保存
     */
    @JvmStatic
    fun reportSmartSaveAll() {
        reportEventBasic("编辑页_智能优化_保存")
    }

    /**
     * 编辑页_智能优化_点击
     */
    @JvmStatic
    fun reportSmartTap() {
        reportEventBasic("编辑页_智能优化_点击")
    }

    @JvmStatic
    fun reportSmartExit() {
        reportEventBasic("编辑页_智能优化_退出")
    }
}
