/*
 * Reports assorted editor, watermark-removal popup and video-capture events through the inherited
 * reporters. Aperture, histogram and capture-tap events use the basic call, while purchase and
 * paywall-entry events use the detailed one.
 */
package analytics

object EditorMiscTracker : BaseTracker() {

    /**
     * Exposes the object as a plain static field, so Java callers can write
     * EditorMiscTracker.instance instead of EditorMiscTracker.INSTANCE.
     */
    @JvmField
    val instance: EditorMiscTracker = this
    fun reportApertureDone() {
        reportEventBasic("光圈_景深编辑_完成")
    }

    fun reportApertureEnter() {
        reportEventBasic("光圈_景深编辑_进入")
    }

    fun reportApertureExit() {
        reportEventBasic("光圈_景深编辑_退出")
    }

    fun reportWatermarkPopupPurchase() {
        reportEventDetailed(
            "去水印内购弹窗_购买成功"
        )
    }

    fun reportWatermarkPopupPurchaseKey(billingItem: String) {
        reportEventDetailed("去水印内购弹窗_购买成功_${billingItem}")
    }

    fun reportWatermarkPopupEnter() {
        reportEventDetailed("去水印内购弹窗_进入")
    }

    /**
     * 埋点{编辑页_直方图_点击显示}
     */
    fun reportEditHistogramShow() {
        reportEventBasic("编辑页_直方图_点击显示")
    }

    /**
     * 埋点{编辑页_直方图_点击隐藏}
     */
    fun reportEditHistogramHide() {
        reportEventBasic("编辑页_直方图_点击隐藏")
    }


    /**
     * @desc 视频录制-抓拍
     */
    fun reportVideoCaptureShoot() {
        reportEventBasic("视频录制_抓拍_点击")
    }

    fun reportVideoCaptureAlbumPurchase() {
        reportEventDetailed("视频录制_抓拍_相册页_相机付费拦截页_购买成功")
    }

    fun reportVideoCaptureAlbumEnter() {
        reportEventDetailed("视频录制_抓拍_相册页_相机付费拦截页_进入")
    }

}
