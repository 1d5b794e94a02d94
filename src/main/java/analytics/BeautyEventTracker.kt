/*
 * Reports beauty-camera, makeup-brush, one-key style and flash in-app purchase events by passing
 * fixed Chinese event names to the BaseTracker helpers. Each method sends a literal name. Methods
 * that take a style id, brush name or purchase id splice that value into the name, so every
 * distinct value becomes its own event. Purchase-page entries and purchase successes go through
 * reportEventDetailed, while everything else uses reportEventBasic. The object keeps no state, and
 * callers decide when each event fires.
 */
package analytics

object BeautyEventTracker : BaseTracker() {

    /** 美颜预设_美颜模式_拍摄成功 */
    fun trackTeldeFenShootSuccess() {
        reportEventBasic("美颜预设_美颜模式_拍摄成功")
    }

    /** 美颜预设_美颜模式_进入 */
    fun trackTeldeFenEnter() {
        reportEventBasic("美颜预设_美颜模式_进入")
    }

    /** 闪光灯内购入口_介绍弹窗_内购页_进入 */
    fun trackFlashInPurchaseEnter() {
        reportEventDetailed("闪光灯内购入口_介绍弹窗_内购页_进入")
    }

    /** 闪光灯内购入口_介绍弹窗_弹出 */
    fun trackFlashInPurchaseClose() {
        // Sends the popup-appeared (弹出) event through the basic path, unlike the flash
        // purchase-page and purchase-success events beside it.
        reportEventBasic("闪光灯内购入口_介绍弹窗_弹出")
    }

    /** 闪光灯内购入口_介绍弹窗_购买成功(_${购买id}) */
    fun trackFlashInPurchaseSuccess(purchaseId: String) {
        // Each success sends two events. This one has no id, so its count covers all flash
        // purchases. The next one appends the purchase id after an underscore and splits the same
        // purchase by id.
        reportEventDetailed("闪光灯内购入口_介绍弹窗_购买成功")
        reportEventDetailed("闪光灯内购入口_介绍弹窗_购买成功_${purchaseId}")
    }

    /** 导出资源使用_一键出片_${风格id} */
    fun trackExportOneKeyStyle(styleId: String) {
        // The style id ends the name here, while the selected variant below inserts 风格_ before it,
        // so the two never share a name for the same id.
        reportEventBasic("导出资源使用_一键出片_${styleId}")
    }
    /** 导出资源使用_一键出片_风格_${风格id} */
    fun trackExportOneKeyStyleSelected(styleId: String) {
        reportEventBasic("导出资源使用_一键出片_风格_${styleId}")
    }
    /** 导出资源使用_美妆笔 */
    fun trackExportLipstick() {
        reportEventBasic("导出资源使用_美妆笔")
    }
    /** 导出资源使用_美妆笔_${美妆笔刷} */
    fun trackExportLipstickItem(itemName: String) {
        // The brush name is appended as given. trackExportLipstick sends the unsuffixed total
        // separately and is not called from here.
        reportEventBasic("导出资源使用_美妆笔_${itemName}")
    }

    /** 相机_美颜模式_美颜调色盘_${调色盘}_拍摄 */
    fun trackCameraColorPanelShoot(styleId: String) {
        // The style id sits between the palette segment and the _拍摄 suffix, mirroring the _点击
        // event below.
        reportEventBasic("相机_美颜模式_美颜调色盘_${styleId}_拍摄")
    }
    /** 相机_美颜模式_美颜调色盘_${调色盘}_点击 */
    fun trackCameraColorPanelClick(styleId: String) {
        reportEventBasic("相机_美颜模式_美颜调色盘_${styleId}_点击")
    }

    /** 相机_美颜模式_美颜调色盘_美妆_关闭_拍摄 */
    fun trackCameraColorPanelMakeupCloseShoot() {
        reportEventBasic("相机_美颜模式_美颜调色盘_美妆_关闭_拍摄")
    }
    /** 相机_美颜模式_美颜调色盘_美妆_开启_拍摄 */
    fun trackCameraColorPanelMakeupOpenShoot() {
        reportEventBasic("相机_美颜模式_美颜调色盘_美妆_开启_拍摄")
    }
    /** 相机_美颜模式_美颜调色盘_美妆风格_点击 */
    fun trackCameraColorPanelMakeupStyleClick() {
        reportEventBasic("相机_美颜模式_美颜调色盘_美妆风格_点击")
    }
    /** 编辑页_一键出片_${风格id}_点击 */
    fun trackEditOneKeyStyleClick(styleId: String) {
        reportEventBasic("编辑页_一键出片_${styleId}_点击")
    }
    /** 编辑页_一键出片_开启_${风格id} */
    fun trackEditOneKeyStyleOn(styleId: String) {
        reportEventBasic("编辑页_一键出片_开启_${styleId}")
    }

    /** 编辑页_美颜_美妆笔_保存 */
    fun trackEditMakeupBrushSave() {
        reportEventBasic("编辑页_美颜_美妆笔_保存")
    }
    /** 编辑页_美颜_美妆笔_保存_${美妆笔刷} */
    fun trackEditMakeupBrushSaveItem(brushName: String) {
        reportEventBasic("编辑页_美颜_美妆笔_保存_${brushName}")
    }

    /** 编辑页_美颜_美妆笔_内购页_购买成功 */
    fun trackEditMakeupBrushPurchaseSuccess(purchaseId: String) {
        // As with the flash purchase, one call sends a plain success event plus an id-suffixed
        // copy, both through reportEventDetailed.
        reportEventDetailed("编辑页_美颜_美妆笔_内购页_购买成功")
        reportEventDetailed("编辑页_美颜_美妆笔_内购页_购买成功_${purchaseId}")
    }
    /** 编辑页_美颜_美妆笔_内购页_进入  */
    fun trackEditMakeupBrushPurchaseEnter() {
        reportEventDetailed("编辑页_美颜_美妆笔_内购页_进入")
    }
    /** 编辑页_美颜_美妆笔_吸管_取色成功 */
    fun trackEditMakeupBrushAbsorbPickSuccess() {
        reportEventBasic("编辑页_美颜_美妆笔_吸管_取色成功")
    }
    /** 编辑页_美颜_美妆笔_吸管_点击 */
    fun trackEditMakeupBrushAbsorbClick() {
        reportEventBasic("编辑页_美颜_美妆笔_吸管_点击")
    }
    /** 编辑页_美颜_美妆笔_点击 */
    fun trackEditMakeupBrushClick() {
        reportEventBasic("编辑页_美颜_美妆笔_点击")
    }
    /** 编辑页_美颜_美妆笔_点击_${美妆笔刷} */
    fun trackEditMakeupBrushClickItem(brushName: String) {
        reportEventBasic("编辑页_美颜_美妆笔_点击_${brushName}")
    }
    /** 编辑页_美颜_美妆笔_点击_橡皮擦 */
    fun trackEditMakeupBrushClickSkinEraser() {
        reportEventBasic("编辑页_美颜_美妆笔_点击_橡皮擦")
    }
    /** 编辑页_美颜_美妆笔_点击_画笔 */
    fun trackEditMakeupBrushClickPen() {
        reportEventBasic("编辑页_美颜_美妆笔_点击_画笔")
    }
    /** 编辑页_美颜_美妆笔_调色盘_点击 */
    fun trackEditMakeupBrushPaletteClick() {
        reportEventBasic("编辑页_美颜_美妆笔_调色盘_点击")
    }
    /** 编辑页_美颜_美妆笔_调色盘_颜色选择_保存 */
    fun trackEditMakeupBrushPaletteColorSave() {
        reportEventBasic("编辑页_美颜_美妆笔_调色盘_颜色选择_保存")
    }
    /** 编辑页_美颜_美妆笔_自动 */
    fun trackEditMakeupBrushAuto() {
        reportEventBasic("编辑页_美颜_美妆笔_自动")
    }
    /** 编辑页_美颜_美妆笔_手动 */
    fun trackEditMakeupBrushManual() {
        reportEventBasic("编辑页_美颜_美妆笔_手动")
    }
}
