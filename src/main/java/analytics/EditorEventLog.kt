/*
 * Reports mask, flash and export events for the editor and camera, with each method sending one
 * key through reportEventBasic and any argument spliced in at a fixed spot. The object holds no
 * state, so call order only affects the order of events the tracker receives.
 */
package analytics

object EditorEventLog : BaseTracker() {

    @JvmField
    val instance: EditorEventLog = this
    fun reportMaskColorTap() {
        reportEventBasic("蒙版编辑_调色_点击")
    }

    fun reportMaskColorSave() {
        reportEventBasic("蒙版编辑_调色_调整保存")
    }

    fun reportMaskColorSaveNamed(name: String) {
        reportEventBasic("蒙版编辑_调色_调整保存_$name")
    }

    fun reportMaskEnter() {
        reportEventBasic("蒙版编辑_进入")
    }

    fun reportMaskExit() {
        reportEventBasic("蒙版编辑_退出")
    }

    /**
     * The four numbered flash save methods differ only in the tier digit inside the key. The
     * caller picks the method, so no key exists here for a tier outside 1 to 4.
     */
    fun reportFlashSaveSet1(name: String) {
        reportEventBasic("调色_闪光灯_${name}_1档_保存")
    }
    fun reportFlashSaveSet2(name: String) {
        reportEventBasic("调色_闪光灯_${name}_2档_保存")
    }
    fun reportFlashSaveSet3(name: String) {
        reportEventBasic("调色_闪光灯_${name}_3档_保存")
    }
    fun reportFlashSaveSet4(name: String) {
        reportEventBasic("调色_闪光灯_${name}_4档_保存")
    }
    /**
     * Unnumbered variant: it has the same prefix and name but no tier, so it is a key apart from
     * the four tiered ones above.
     */
    fun reportFlashSave(name: String) {
        reportEventBasic("调色_闪光灯_${name}_保存")
    }
    fun reportFlashTap(name: String) {
        reportEventBasic("调色_闪光灯_${name}_点击")
    }

    /**
     * Name-free forms of the flash save and tap events. They send keys distinct from every named
     * flash key, and the named methods never send these.
     */
    fun reportFlashSaveNoName() {
        reportEventBasic("调色_闪光灯_保存")
    }

    fun reportFlashTapNoName() {
        reportEventBasic("调色_闪光灯_点击")
    }

    fun reportExportMask() {
        reportEventBasic("导出资源使用_蒙版编辑")
    }
    fun reportExportMaskNamed(type: String) {
        reportEventBasic("导出资源使用_蒙版编辑_$type")
    }

    fun reportExportFlash() {
        reportEventBasic("导出资源使用_闪光灯")
    }
    fun reportExportFlashNamed(name: String) {
        reportEventBasic("导出资源使用_闪光灯_$name")
    }

    fun reportCameraShootFlash(name: String) {
        reportEventBasic("相机_拍照_闪光灯_${name}_拍摄")
    }
    /**
     * The effect 1 to 4 methods and the Flash2 range 1 to 4 methods each hard-code their index in
     * the key. For example, for name "A" the effect 2 method sends 相机_拍照_闪光灯_A_拍摄_效果_2.
     */
    fun reportCameraShootFlashEffect1(name: String) {
        reportEventBasic("相机_拍照_闪光灯_${name}_拍摄_效果_1")
    }
    fun reportCameraShootFlashEffect2(name: String) {
        reportEventBasic("相机_拍照_闪光灯_${name}_拍摄_效果_2")
    }
    fun reportCameraShootFlashEffect3(name: String) {
        reportEventBasic("相机_拍照_闪光灯_${name}_拍摄_效果_3")
    }
    fun reportCameraShootFlashEffect4(name: String) {
        reportEventBasic("相机_拍照_闪光灯_${name}_拍摄_效果_4")
    }
    fun reportCameraFlash2Range1(name: String) {
        reportEventBasic("相机_拍照_闪光灯2_${name}_拍摄_范围_1")
    }
    fun reportCameraFlash2Range2(name: String) {
        reportEventBasic("相机_拍照_闪光灯2_${name}_拍摄_范围_2")
    }
    fun reportCameraFlash2Range3(name: String) {
        reportEventBasic("相机_拍照_闪光灯2_${name}_拍摄_范围_3")
    }
    fun reportCameraFlash2Range4(name: String) {
        reportEventBasic("相机_拍照_闪光灯2_${name}_拍摄_范围_4")
    }

    fun reportCameraFlashTap(name: String) {
        reportEventBasic("相机_拍照_闪光灯_${name}_点击")
    }
    fun reportCameraFlashShoot() {
        reportEventBasic("相机_拍照_闪光灯_拍摄")
    }

    fun reportCameraFlashTapNoName() {
        reportEventBasic("相机_拍照_闪光灯_点击")
    }

    fun reportMaskAdd() {
        reportEventBasic("编辑页_蒙版_添加")
    }

    fun reportMaskAddSuccess() {
        reportEventBasic("编辑页_蒙版_添加成功")
    }

    /**
     * Named success keys append type after the base key. Neither the plain form nor the named form
     * calls the other, so sending both is up to the caller.
     */
    fun reportMaskAddSuccessNamed(type: String) {
        reportEventBasic("编辑页_蒙版_添加成功_$type")
    }

    fun reportMaskSaveSuccess() {
        reportEventBasic("蒙版编辑_保存成功")
    }

    fun reportMaskSaveSuccessNamed(type: String) {
        reportEventBasic("蒙版编辑_保存成功_$type")
    }

    fun reportMaskEditTap() {
        reportEventBasic("蒙版编辑_编辑_点击")
    }

    fun reportMaskEditTapNamed(name: String) {
        reportEventBasic("蒙版编辑_编辑_点击_$name")
    }
}
