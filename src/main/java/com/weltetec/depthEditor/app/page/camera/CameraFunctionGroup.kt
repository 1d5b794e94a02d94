package com.weltetec.depthEditor.app.page.camera

/**
 * Sealed set of function groups that a camera page can be opened from.
 */
sealed interface CameraFunctionGroup {

    /**
     * True for G, B, A, L and D.
     */
    fun isInGroupA(fromFunction: CameraFunctionGroup): Boolean {
        return fromFunction == CameraFunctionGroup.FunctionGroupG ||
                fromFunction == CameraFunctionGroup.FunctionGroupB ||
                fromFunction == CameraFunctionGroup.FunctionGroupA ||
                fromFunction == CameraFunctionGroup.FunctionGroupL ||
                fromFunction == CameraFunctionGroup.FunctionGroupD
    }

    /**
     * Same as isInGroupA except that J replaces D: true for G, B, A, L and J.
     */
    fun isInGroupB(fromFunction: CameraFunctionGroup): Boolean {
        return fromFunction == CameraFunctionGroup.FunctionGroupG ||
                fromFunction == CameraFunctionGroup.FunctionGroupB ||
                fromFunction == CameraFunctionGroup.FunctionGroupA ||
                fromFunction == CameraFunctionGroup.FunctionGroupL ||
                fromFunction == CameraFunctionGroup.FunctionGroupJ
    }

    object FunctionGroupA: CameraFunctionGroup
    object FunctionGroupB: CameraFunctionGroup
    object FunctionGroupC: CameraFunctionGroup
    object FunctionGroupD: CameraFunctionGroup
    object FunctionGroupE: CameraFunctionGroup
    object FunctionGroupF: CameraFunctionGroup
    object FunctionGroupG: CameraFunctionGroup
    object FunctionGroupH: CameraFunctionGroup
    object FunctionGroupI: CameraFunctionGroup
    object FunctionGroupJ: CameraFunctionGroup
    object FunctionGroupK: CameraFunctionGroup
    object FunctionGroupL: CameraFunctionGroup

}
