/*
 * Holds one home banner's fields as they arrive; each real* property passes its string map to
 * TextFormatter.format.
 */
package com.weltetec.depthEditor.app.page.home.bean

import text.TextFormatter

data class HomeBanner(
    val id: String,
    val typeId: String,
    val resourceId: String? = null,
    val pictureUrl: Map<String, String>,
    val buttonUrl: Map<String, String>,
    val videoUrl: Map<String, String>?,
    val coverUrl: Map<String, String>?,
    val bannerType: Int?,
    val versionCode: Int?,
    val discardVersion: Int?,
    val supportLevel: Int?,
    val discardSupportLevel: Int?,
    val supportSystemVersion: Int?,
    val bannerColor: String?
) {

    /**
     * The type constants are plain vals, so they are not compile-time constants.
     */
    companion object {
        val TYPE_VIDEO = 1
        val TYPE_NO_BTN_IMAGE = 2
    }

    /**
     * Computed again on every read rather than stored once at construction.
     */
    val realButtonUrl: String
        get() = TextFormatter.format(buttonUrl)

    val realCoverUrl: String
        get() = TextFormatter.format(coverUrl)

    val realPictureUrl: String
        get() = TextFormatter.format(pictureUrl)

    val realVideoUrl: String
        get() = TextFormatter.format(videoUrl)
}
