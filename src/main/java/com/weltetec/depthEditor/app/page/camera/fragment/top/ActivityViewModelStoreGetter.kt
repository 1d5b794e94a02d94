/*
 * Returns the hosting activity's ViewModelStore on each call, so that ViewModels are scoped to the
 * activity rather than the fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
