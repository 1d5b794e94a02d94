/*
 * Mutable coupon record with a default for every field, so it can be built with no arguments.
 */
package com.weltetec.depthEditor.app.page.coupon.bean

data class Coupon(
    var type: Int = -1,
    var price: Float = 0f,
    var validTime: String = "",
    var receiveTime: String = ""
)
