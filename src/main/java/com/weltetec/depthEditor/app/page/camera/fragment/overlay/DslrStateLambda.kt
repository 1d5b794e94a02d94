/*
 * Suspends while routing every albumEvents value into the fragment through DslrStateCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun DslrOverlayFragment.dslrStateLambda() {
    fragmentViewModel.albumEvents.collect(DslrStateCollector(this@dslrStateLambda))
}
