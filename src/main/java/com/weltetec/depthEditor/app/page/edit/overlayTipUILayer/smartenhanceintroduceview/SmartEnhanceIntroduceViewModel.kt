/*
 * Holds the overlay's show state and turns actions into state changes. Cancel and Try both set
 * isShow to false through updateState. The controller collects stateFlow, tears the overlay down,
 * and then dispatches Dismiss, which cancels and clears scope.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.smartenhanceintroduceview

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SmartEnhanceIntroduceViewModel(
    val pageContext: BasePageContext<*>,
) {
    var scope: CoroutineScope? = null
    /**
     * Destination of the asset copy under the app's files directory; the controller copies only
     * when this file does not exist.
     */
    var videoPath =
        App.instance.filesDir.absolutePath + File.separator + "smart_enhance/smart_enhance.mp4"

    private val mutableState = MutableStateFlow(SmartEnhanceIntroduceViewState())
    val stateFlow: Flow<SmartEnhanceIntroduceViewState> = mutableState

    fun dispatch(action: SmartEnhanceAction) {
        when (action) {
            is SmartEnhanceAction.DismissAction -> {
                // scope is cleared after cancelling, so a repeated Dismiss finds null and does
                // nothing.
                scope?.cancel()
                scope = null
            }

            is SmartEnhanceAction.CancelAction -> {
                updateState(::hideOnCancel)
            }

            is SmartEnhanceAction.TryAction -> {
                updateState(::hideOnTry)
            }
        }
    }


    private fun updateState(copy: (SmartEnhanceIntroduceViewState) -> SmartEnhanceIntroduceViewState) {
        // Retries until compareAndSet succeeds, meaning no other writer changed the state between
        // the read and the write.
        while (true) {
            val value = mutableState.value
            if (mutableState.compareAndSet(value, copy(mutableState.value))) {
                break
            }
        }
    }

    companion object {
        private fun hideOnCancel(state: SmartEnhanceIntroduceViewState): SmartEnhanceIntroduceViewState {
            return state.copy(isShow = false)
        }

        private fun hideOnTry(state: SmartEnhanceIntroduceViewState): SmartEnhanceIntroduceViewState {
            return state.copy(isShow = false)
        }
    }
}
