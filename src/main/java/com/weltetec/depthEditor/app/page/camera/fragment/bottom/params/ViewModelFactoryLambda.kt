/*
 * Hands out the hosting activity's default view model factory, so view models are built the way
 * the activity builds its own.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
