package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.CoroutineScope

class CameraOverlayFragment2 {

    // Collects the view model's toast flow for the fragment.
    class StateCollectLambda(private val fragment: CameraOverlayFragment2) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Each collected toast goes to a new ToastCollector bound to this fragment. The
            // collection runs until the calling coroutine is cancelled.
            fragment.viewModel.toastFlow.collect(ToastCollector(fragment))
        }
    }

    // Supplies the activity's ViewModelStore to the activity-scoped view model.
    class ActivityViewModelStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {
        /**
         * requireActivity throws if the fragment is not attached, so this is only valid between
         * attach and detach.
         */
        override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    // Supplies the activity's default factory to the activity-scoped view model.
    class ActivityViewModelFactoryLambda(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        /**
         * This uses the same activity as the store lambda, so the factory and the store always
         * agree on one activity.
         */
        override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }
}
