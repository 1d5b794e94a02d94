/*
 * Groups USPBean entries under an id and a name map; every field defaults to empty.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel.bean

import androidx.annotation.Keep

@Keep
class USPGroup {
    var groupId: String = ""
    var uspList: List<USPBean> = ArrayList()
    var groupName: Map<String, String> = HashMap()
}
