/*
 * Shows two choices, cover and joint, each as an image and a label, and keeps their selected state
 * matching CoverWatermarkState. updateVisibility inflates the layout once while the state is
 * active and refreshes the selection, or removes the layout when the state is inactive. All four
 * click handlers go through dispatchClick, which asks the state to switch type.
 */
package app.editor.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding

class WatermarkCoverView {
    private var binding: PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding? = null
    private var state:CoverWatermarkState? = null
    fun setCoverState(state:CoverWatermarkState){
        this.state = state
    }
    fun inflateViews(parent:ViewGroup){
        if(binding!=null) return
        binding = PageCameraAlbumSecondLevelMenuWatermarkCoverEditViewBinding.inflate(LayoutInflater.from(parent.context),parent,true)
        // All four listeners are method references that funnel into dispatchClick, which tells the
        // views apart by identity.
        binding!!.ivCover.setOnClickListener(::onIvCoverClick)
        binding!!.tvCover.setOnClickListener(::onTvCoverClick)
        binding!!.ivJoint.setOnClickListener(::onIvJointClick)
        binding!!.tvJoint.setOnClickListener(::onTvJointClick)
    }
    fun updateVisibility(parent:ViewGroup){
        val state = state ?: return
        if(state.isActive){
            inflateViews(parent)
            refreshSelection()
        }else{
            removeViews(parent)
        }
    }

    /**
     * The image and label of each choice share one flag, so both highlight together. Requires
     * inflated views and a set state.
     */
    fun refreshSelection(){
        val binding = binding!!
        val state = state!!
        binding.ivCover.isSelected = state.isCoverFrame()
        binding.tvCover.isSelected = state.isCoverFrame()
        binding.ivJoint.isSelected = state.isJointFrame()
        binding.tvJoint.isSelected = state.isJointFrame()
    }
    fun dispatchClick(v :View){
        val state = state ?: return
        val binding = binding

        // Clicks that arrive with no state set are dropped. Choosing the type that is already
        // current does nothing inside the state.
        when (v) {
            binding!!.ivCover,binding.tvCover -> state.setCoverFrame()
            binding.ivJoint,binding.tvJoint -> state.setJointFrame()
            else -> return
        }
    }
    fun removeViews(parent:ViewGroup){
        val group = binding?:return
        parent.removeView(group.root)
        binding=null
    }

    fun onTvJointClick(view: View) {
        dispatchClick(view)
    }

    fun onIvJointClick(view: View) {
        dispatchClick(view)
    }

    fun onTvCoverClick(view: View) {
        dispatchClick(view)
    }

    fun onIvCoverClick(view: View) {
        dispatchClick(view)
    }
}
