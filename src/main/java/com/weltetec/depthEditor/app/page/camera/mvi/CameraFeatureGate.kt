/*
 * Implementers answer, through one boolean call, whether something is allowed.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

interface CameraFeatureGate {

    fun isAllowed(): Boolean

}
