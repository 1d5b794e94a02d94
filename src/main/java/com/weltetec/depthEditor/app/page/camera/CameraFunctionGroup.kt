/*
 * Defines the closed set of camera function groups as singleton objects, plus two membership tests
 * over them. isInGroupA and isInGroupB compare only their argument by equality against five fixed
 * objects, so the receiver they are called on does not affect the result. PortraitGroup and
 * DslrGroup wrap these tests, with portrait checks using the A set and DSLR checks using the B
 * set.
 */
package com.weltetec.depthEditor.app.page.camera

sealed interface CameraFunctionGroup {

    /**
     * True for G, Home, Normal, L and PortraitBeauty.
     */
    fun isInGroupA(fromFunction: CameraFunctionGroup): Boolean {
        return fromFunction == CameraFunctionGroup.FunctionGroupG ||
                fromFunction == CameraFunctionGroup.Home ||
                fromFunction == CameraFunctionGroup.Normal ||
                fromFunction == CameraFunctionGroup.FunctionGroupL ||
                fromFunction == CameraFunctionGroup.PortraitBeauty
    }

    /**
     * Same as isInGroupA except that DslrShoot replaces PortraitBeauty.
     */
    fun isInGroupB(fromFunction: CameraFunctionGroup): Boolean {
        return fromFunction == CameraFunctionGroup.FunctionGroupG ||
                fromFunction == CameraFunctionGroup.Home ||
                fromFunction == CameraFunctionGroup.Normal ||
                fromFunction == CameraFunctionGroup.FunctionGroupL ||
                fromFunction == CameraFunctionGroup.DslrShoot
    }

    object Normal: CameraFunctionGroup
    object Home: CameraFunctionGroup
    object CameraPresets: CameraFunctionGroup
    object PortraitBeauty: CameraFunctionGroup
    object Default: CameraFunctionGroup
    object FlashShoot: CameraFunctionGroup
    object FunctionGroupG: CameraFunctionGroup
    object LivePhoto: CameraFunctionGroup
    object DalnoTor: CameraFunctionGroup
    object DslrShoot: CameraFunctionGroup
    object PortraitLighting: CameraFunctionGroup
    object FunctionGroupL: CameraFunctionGroup

    /** The entries from which a kept portrait mode applies. */
    object PortraitGroup {
        /**
         * Calls the test on the argument itself; any receiver would give the same answer, e.g.
         * matches(Home) is true and matches(DslrShoot) is false.
         */
        fun matches(fromFunction: CameraFunctionGroup) = fromFunction.isInGroupA(fromFunction)
    }

    /** The entries from which a kept DSLR mode applies. */
    object DslrGroup {
        /**
         * Here matches(DslrShoot) is true and matches(PortraitBeauty) is false.
         */
        fun matches(fromFunction: CameraFunctionGroup) = fromFunction.isInGroupB(fromFunction)
    }

}
