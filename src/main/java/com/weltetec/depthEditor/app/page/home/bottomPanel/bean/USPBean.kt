package com.weltetec.depthEditor.app.page.home.bottomPanel.bean

import androidx.annotation.Keep

/**
 * One entry of the home function panel: the feature id that its click opens, its name by
 * language, and its icon under assets.
 */
@Keep
class USPBean {
    var id: String = ""
    var name: Map<String, String> = HashMap()
    var thumbnailAssetPath: String = ""
}
