/*
 * Carries one camera push event: whether a function is open, which function it is, and for which
 * mode, with defaults of closed, -1 and all modes.
 */
package com.weltetec.depthEditor.app.page.camera.model

import androidx.annotation.Keep

/**
 * @Description 相机推送事件实体
 */
@Keep
data class CameraFunctionPushBean(
    val isOpen: Boolean = false, //是否处于打开状态
    val function: Int = -1, //对应 FUNCTION_* 常量
    val type: String = "All",  //对应不同模式
) {
    /**
     * The codes run from 1 to 12 without gaps, so the default of -1 matches none of them.
     */
    companion object {
        const val FUNCTION_FLASH = 1
        const val FUNCTION_WHITE_BALANCE = 2
        const val FUNCTION_TUNE_COLOR = 3
        const val FUNCTION_NORMAL_BEAUTY = 4
        const val FUNCTION_LIVE = 5
        const val FUNCTION_LIGHT = 6
        const val FUNCTION_BEAUTY_PALETTE = 7
        const val FUNCTION_FACE = 8
        const val FUNCTION_FOCUS = 9
        const val FUNCTION_PALETTE = 10
        const val FUNCTION_DSLR_BEAUTY = 11
        const val FUNCTION_CAMERA = 12

        /**
         * TYPE_ALL equals the default type.
         */
        const val TYPE_ALL = "All"
        const val TYPE_DSLR = "DSLR"
        const val TYPE_PORTRAIT = "Portrait"
    }
}
