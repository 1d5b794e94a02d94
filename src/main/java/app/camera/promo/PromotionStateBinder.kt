/*
 * Pairs a camera view model with a bindState hook that takes a parent ViewGroup and a promotion
 * state. bindState has an empty body.
 */
package app.camera.promo

import android.view.ViewGroup

import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState

class PromotionStateBinder {

    lateinit var viewModel: BaseCameraViewModel

    fun bindState(parent: ViewGroup, state: PromotionServiceState) {

    }
}
