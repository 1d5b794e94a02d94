/*
 * Reports Live photo, paid flash save, beauty save and local tone events, one key per call.
 * Purchase and paywall-entry keys go through reportEventDetailed, while the rest use
 * reportEventBasic. The two groups differ only in which BaseTracker method receives the key.
 */
package analytics

object LiveEventLog : BaseTracker() {

    @JvmField
    val instance: LiveEventLog = this

    fun reportLiveOff() {
        reportEventBasic("Live图_关闭")
    }

    fun reportLiveOn() {
        reportEventBasic("Live图_开启")
    }

    fun reportLiveShoot() {
        reportEventBasic("Live图_开启_拍摄")
    }

    fun reportLiveSettingsSave() {
        reportEventBasic("Live设置_保存Live及视频_开/关")
    }

    fun reportLiveAudioToggle() {
        reportEventBasic("Live设置_记录原声_开/关")
    }

    /**
     * The name sits mid-key, so each flash name yields its own purchase event. Of the paid save
     * forms below, only reportPaidSavePurchaseNamed carries a name, which it appends at the end.
     */
    fun reportPurchaseSuccess(name: String) {
        reportEventDetailed("相机_拍照_闪光灯_${name}_购买成功")
    }

    fun reportPaidSaveEnter() {
        reportEventDetailed("相机_拍照_闪光灯_付费保存页_内购页_进入")
    }

    fun reportPaidSavePurchase() {
        reportEventDetailed("相机_拍照_闪光灯_付费保存页_购买成功")
    }

    fun reportPaidSavePurchaseNamed(name: String) {
        reportEventDetailed("相机_拍照_闪光灯_付费保存页_购买成功_${name}")
    }

    fun reportPaidSaveEnterCamera() {
        reportEventDetailed("相机_拍照_闪光灯_付费保存页_进入")
    }

    fun reportLocalToneEnter() {
        reportEventDetailed("编辑页_局部调色_调整保存_内购页_进入")
    }

    fun reportBeautyFiveOrgans() {
        reportEventBasic("编辑页_美颜_五官立体_保存")
    }

    fun reportBeautyShape() {
        reportEventBasic("编辑页_美颜_塑形_保存")
    }

    fun reportBeautyFace() {
        reportEventBasic("编辑页_美颜_面部_保存")
    }

    fun reportBeautyFaceSlim() {
        reportEventBasic("编辑页_美颜_面部丰盈_保存")
    }

    fun reportBeautyPreset() {
        reportEventBasic("编辑页_美颜_预设_保存")
    }

    fun reportLocalToneSave() {
        reportEventBasic("调色_局部调色_保存")
    }

    /**
     * Appends paramId to the local tone save key; this method does not also send the plain key
     * from reportLocalToneSave.
     */
    fun reportLocalToneSaveNamed(paramId: String) {
        reportEventBasic("调色_局部调色_保存_$paramId")
    }

    fun reportLocalPointCreate() {
        reportEventBasic("调色_局部调色_创建局部点")
    }

    fun reportLocalPointDelete() {
        reportEventBasic("调色_局部调色_删除局部点")
    }

    fun reportParamCopy() {
        reportEventBasic("调色_局部调色_复制参数")
    }

    fun reportLocalToneTap() {
        reportEventBasic("调色_局部调色_点击")
    }

    fun reportParamPaste() {
        reportEventBasic("调色_局部调色_粘贴参数")
    }
}
