/*
 * Describes one light option: its id, string and drawable resources, and its selection and VIP
 * flags.
 */
package com.weltetec.depthEditor.app.page.camera.manager

data class LightModel(
    val id: Int = 0,
    val name: Int = 0,
    val thumbnail: Int = 0,
    val scrollShowIcon: Int = 0,
    var isSelected: Boolean = false,
    var isVip: Boolean = false
)
