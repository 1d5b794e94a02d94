/*
 * Describes one update entry: title and optional description maps keyed by string, an optional
 * picture URL and a ratio defaulting to 9/16, 0.5625.
 */
package com.weltetec.depthEditor.app.page.home.updateinfoview.bean

import com.fasterxml.jackson.annotation.JsonIgnore

data class UpdateInfo(
    val title: Map<String, String>,
    val describe: Map<String, String>?,
    val pictureUrl: String?,
    val pictureRatio: Float = 9f / 16f
) {
    /**
     * Map defaults are rebuilt from their entries, so the copy gets its own map instances.
     */
    @JsonIgnore
    fun deepCopy(
        title: Map<String, String> = this.title.map { it.key to it.value}.toMap(),
        describe: Map<String, String>? = this.describe?.map { it.key to it.value}?.toMap(),
        pictureUrl: String? = this.pictureUrl,
        pictureRatio: Float = this.pictureRatio
    ): UpdateInfo = UpdateInfo(title, describe, pictureUrl, pictureRatio)
}
