/*
 * Returns the host activity's ViewModelStore when invoked, giving activity-scoped ViewModel
 * storage.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws if the fragment has no activity.
        return fragment.requireActivity().viewModelStore
    }
}
