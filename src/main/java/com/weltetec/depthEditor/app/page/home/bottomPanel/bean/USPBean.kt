package com.weltetec.depthEditor.app.page.home.bottomPanel.bean

import androidx.annotation.Keep

/**
 * One entry of the home function panel: its id (what UspActions dispatches on), its name per
 * language and its icon in the assets. Kept from shrinking so its property names still match the
 * data it is filled from.
 */
@Keep
class USPBean {
    var id: String = ""
    var name: Map<String, String> = HashMap()
    var thumbnailAssetPath: String = ""
}
