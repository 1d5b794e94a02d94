/*
 * Holds one splash item's per-locale maps for video path, title and tips; each real* getter picks
 * the localized string from its map through the text formatter on every read.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash.bean

import text.TextFormatter

data class FirstSplashPageInfo(
    val id: String,
    val videoAssetsPath: Map<String, String>,
    val thumbnailIndex: Int,
    val title: Map<String, String>,
    val tips: Map<String, String>,
) {
    val realTips: String
        get() = TextFormatter.getLocalizedText(tips)

    val realTitle: String
        get() = TextFormatter.getLocalizedText(title)

    val realVideoAssetsPath: String
        get() = TextFormatter.getLocalizedText(videoAssetsPath)
}
