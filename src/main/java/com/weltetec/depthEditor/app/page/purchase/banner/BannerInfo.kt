/*
 * Holds a banner id and two string-to-string maps: picture URLs and tips.
 */
package com.weltetec.depthEditor.app.page.purchase.banner

data class BannerInfo(
    val id: Int = 0,
    val pictureAssetsUrl: Map<String, String> = mapOf(),
    val tips: Map<String, String> = mapOf()
)
