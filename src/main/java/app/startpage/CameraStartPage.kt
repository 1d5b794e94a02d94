/*
 * Shows a start-page panel inside a given parent view and handles its three buttons. setShown adds
 * the layout on the first show and removes it on hide, and the binding field is the only record of
 * whether it is attached. Every button goes through dispatchClick, which matches the tapped view
 * against the binding. The continue button sends an action to whichever view model type was set,
 * so setViewModel must run before that button is tapped. The other two buttons swap the dialog for
 * the tips panel, and one of them also saves a start-page mode.
 */
package app.startpage

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.MmkvStore
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.databinding.PageCameraStartPageViewBinding

class CameraStartPage {

    /**
     * Separate store for start-page settings; only setDefaultPageMode writes to it.
     */
    private val prefs: SharedPreferences = MmkvStore.getInstance().getDefaultPreferences("SP_NAME_START_PAGE", Context.MODE_PRIVATE)
    private var binding:PageCameraStartPageViewBinding? =null
    fun inflateInto(parent: ViewGroup){
        // Repeated shows do nothing while the page is attached; after setShown(false) clears
        // binding, the next call inflates a fresh view and writes the flag again.
        if(binding == null){
            MmkvPrefs.defaultPrefs.putBoolean("SP_KEY_NEW_USER_CAMERA_BACK_DIALOG_SHOWED", true)
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            val tBinding = PageCameraStartPageViewBinding.inflate(inflater, parent, true)
            binding = tBinding
            tBinding.cvSetDefaultPage.setOnClickListener(this::onSetDefaultClick)
            tBinding.cvContinue.setOnClickListener(this::onContinueClick)
            tBinding.cvNotSetDefaultPage.setOnClickListener(this::onNotSetDefaultClick)
        }
    }
    /**
     * Unset until setViewModel runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel :BaseCameraViewModel
    fun getViewModel() :BaseCameraViewModel{
        return viewModel;
    }
    fun setViewModel(viewModel: BaseCameraViewModel) {
        this.viewModel =viewModel;
    }
    fun dispatchClick(view: View){
        // Clicks that arrive after the page was hidden are dropped, because binding is null then.
        val tViewBinding = this.binding ?: return

        tViewBinding.run {
            // If the view model is none of the three checked types, the continue tap has no
            // effect.
            if (view == tViewBinding.cvContinue) {
                val vvm = getViewModel();
                if(vvm is CameraViewModel2){
                    vvm.handleAction(CameraViewAction.ContinueAction)
                }else if(vvm is CameraViewModel){
                    vvm.dispatchCameraAction( CameraNavigationAction.OpenFilterAction)
                }else if(vvm is DalroLorViewModel){
                    vvm.onMainAction(DSLRNavigationAction.NavigateBackAction)
                }
            } else if (view == tViewBinding.cvSetDefaultPage) {
                setDefaultPageMode()
            } else if (view == tViewBinding.cvNotSetDefaultPage) {
                showTips()
            }
        }
    }
    private fun onContinueClick(view: View) {
        dispatchClick(view)
    }
    private fun onSetDefaultClick(view: View) {
        dispatchClick(view)
    }
    private fun onNotSetDefaultClick(view: View) {
        dispatchClick(view)
    }
    fun setShown(parent: ViewGroup,show:Boolean){

        if(!show){
            binding?.apply {
                parent.removeView(root)
            }
            // Cleared so that a later show inflates a new view instead of reusing the detached
            // one.
            binding=null
            return
        }
        inflateInto(parent)
    }

    fun showTips() {
        binding?.run {
            clSetDialog.visibility = View.INVISIBLE
            clTips.visibility = View.VISIBLE
        }
    }

    fun setDefaultPageMode() {
        // apply writes in the background; 1 is the only mode value this class stores.
        prefs.edit().putInt("SP_KEY_START_PAGE_MODE", 1).apply()
        binding?.run {
            clSetDialog.visibility = View.INVISIBLE
            clTips.visibility = View.VISIBLE
        }
    }
}
