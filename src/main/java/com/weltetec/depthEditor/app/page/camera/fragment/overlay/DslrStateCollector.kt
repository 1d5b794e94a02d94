/*
 * Forwards each DSLRAlbumEvent it receives, unchanged and in arrival order, to the fragment's
 * onViewModelEventInternal.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRAlbumEvent
import kotlinx.coroutines.flow.FlowCollector

class DslrStateCollector(private val fragment: DslrOverlayFragment) : FlowCollector<DSLRAlbumEvent> {
    override suspend fun emit(value: DSLRAlbumEvent) {
        fragment.onViewModelEventInternal(value)
    }
}
