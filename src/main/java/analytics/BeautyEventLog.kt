/*
 * Reports beauty and portrait events, with each method building one key and splicing in any
 * argument; @JvmStatic lets Java callers invoke them statically.
 */
package analytics

object BeautyEventLog : BaseTracker() {

    @JvmStatic
    fun reportBottomBarPortrait() {
        reportEventBasic("底部栏功能_人像_点击")
    }

    @JvmStatic
    fun reportBeautyTap(name: String) {
        reportEventBasic("编辑页_美颜_${name}_点击")
    }

    @JvmStatic
    fun reportBeautyShapeSave(id: String) {
        reportEventBasic("编辑页_美颜_塑形_${id}_保存")
    }

    @JvmStatic
    fun reportBeautyFaceSave(id: String) {
        reportEventBasic("编辑页_美颜_面部_${id}_保存")
    }
}
