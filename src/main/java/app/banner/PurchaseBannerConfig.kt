package app.banner

import com.weltetec.depthEditor.app.page.purchase.banner.BannerInfo
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/**
 * Loads banner info from a bundled JSON config file.
 */
object PurchaseBannerConfig : ConfigLoader<BannerInfo>(
    BannerInfo::class.java,
    "config/purchase_banner_info.json"
)
