package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region

import android.graphics.PointF

/**
 * One brush stroke on a region mask. type 5 paints the mask in, type 4 erases it; size is a
 * fraction of the image width and the points are ratios of the image size.
 */
class LanvaVoRecordModel() {
    var id: Long = 0
    var type: Int = 5
    var opacity: Float = 1f
    var size: Float = 0f
    var version: Int = 1
    var hardness: Float = 1f
    var pointList: MutableList<PointF> = ArrayList()

    constructor(id: Long, type: Int, opacity: Float, size: Float, version: Int, hardness: Float) : this() {
        this.id = id
        this.type = type
        this.opacity = opacity
        this.size = size
        this.version = version
        this.hardness = hardness
    }

    constructor(ano: LanvaVoRecordModel) : this(ano.id, ano.type, ano.opacity, ano.size, ano.version, ano.hardness) {
        ano.pointList.mapTo(pointList) { PointF(it.x, it.y) }
    }

    fun isTheSameAsAno(ano: LanvaVoRecordModel): Boolean {
        return id == ano.id && type == ano.type && opacity == ano.opacity && size == ano.size
                && version == ano.version && hardness == ano.hardness && pointList == ano.pointList
    }
}
