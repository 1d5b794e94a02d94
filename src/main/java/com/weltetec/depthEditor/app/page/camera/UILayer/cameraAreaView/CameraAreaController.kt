package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView

/**
 * The camera area of the camera pages: the preview container's shape for each picture ratio.
 */
open class CameraAreaController {

    /** The preview container's ConstraintLayout dimension ratio ("W:H") for a ratio type. */
    object RatioFormatter {
        fun toDimensionRatio(ratioType: Int): String = when (ratioType) {
            1102 -> "9:16"
            1103 -> "1:1"
            1104 -> "2:3"
            1105 -> "1:2.35"
            1106 -> "4:3"
            1107 -> "16:9"
            1108 -> "3:2"
            // 1101 and any unknown type
            else -> "3:4"
        }

        fun formatRatio(ratioType: Int): String = toDimensionRatio(ratioType)
    }

    companion object {
        @JvmField
        val ratioFormatter = RatioFormatter

        @JvmStatic
        fun ratioToDimension(ratioType: Int): String = RatioFormatter.toDimensionRatio(ratioType)
    }
}
