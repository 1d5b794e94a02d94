/*
 * On each call, returns the default ViewModel factory of the activity hosting the given fragment,
 * as a plain function value.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
