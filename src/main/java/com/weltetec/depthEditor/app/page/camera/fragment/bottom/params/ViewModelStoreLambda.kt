/*
 * Hands out the hosting activity's view model store, so view models obtained through it are shared
 * at activity scope rather than scoped to this fragment.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(
    private val fragment: Fragment
) : () -> ViewModelStore {
    
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
