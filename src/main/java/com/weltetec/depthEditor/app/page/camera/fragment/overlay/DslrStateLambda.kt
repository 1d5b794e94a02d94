package com.weltetec.depthEditor.app.page.camera.fragment.overlay

/**
 * Suspends while collecting album events; launch in its own coroutine.
 */
suspend inline fun DslrOverlayFragment.dslrStateLambda() {
    fragmentViewModel.K6().collect(DslrStateCollector(this@dslrStateLambda))
}
