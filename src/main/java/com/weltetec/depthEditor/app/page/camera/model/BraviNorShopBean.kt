/*
 * Describes a shop item whose texts and image paths are string-keyed maps, plus two flags that
 * Jackson skips, and can copy itself without sharing those collections.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class BraviNorShopBean(
    val id: Int,
    var name: Map<String, String>? = null,
    var thumbPath: Map<String, String>? = null,
    var pro: Boolean = false,
    var tips: Map<String, List<String>>? = null,
    var describe: Map<String, String>? = null,
    var picturePath: Map<String, List<String>>? = null,
    var versionCode: Int? = null,

    @JsonIgnore
    var showProBtn: Boolean = false, // item是否显示PRO

    @JsonIgnore
    var showExpandPicture: Boolean = true
) {

    fun deepCopy(): BraviNorShopBean {
        // Only id and name pass through the constructor, and every other field is assigned
        // afterwards, with each map rebuilt and a null field kept as null.
        return BraviNorShopBean(id, name?.toMap()).also {
            it.thumbPath = thumbPath?.toMap()
            it.pro = pro
            // The list values are copied as well, so changing a list in the copy does not affect
            // the original item.
            it.tips = tips?.mapValues { entry -> entry.value.toList() }?.toMap()
            it.picturePath = picturePath?.mapValues { entry -> entry.value.toList() }?.toMap()
            it.describe = describe?.toMap()
            it.versionCode = versionCode
            it.showProBtn = showProBtn
            it.showExpandPicture = showExpandPicture
        }
    }
}
