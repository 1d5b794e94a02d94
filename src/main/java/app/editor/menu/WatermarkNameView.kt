/*
 * Shows the watermark's two author names and opens an edit dialog for whichever name is tapped.
 * updateViews removes the layout when the state is inactive. Otherwise it inflates the layout once
 * and copies both names from NameWatermarkState into the text fields.
 */
package app.editor.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding

class WatermarkNameView {
    private var binding: PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding? = null
    private var state:NameWatermarkState? = null
    fun setState(nameWatermarkState: NameWatermarkState){
        this.state = nameWatermarkState
    }
    fun inflateViews(parent:ViewGroup){
        if(binding!=null) return
        binding =
            PageCameraAlbumSecondLevelMenuWatermarkNameEditViewBinding.inflate(LayoutInflater.from(parent.context),parent,true)
        binding!!.tvContent1.setOnClickListener(::onContent1Click)
        binding!!.tvContent2.setOnClickListener(::onContent2Click)
    }
    fun updateViews(event: Event,parent:ViewGroup){
        val state = state ?: return
        if (!state.isActive){
            removeViews(parent)
            return
        }
        inflateViews(parent)

        binding!!.tvContent1.text=state.getAuthorName12()
        binding!!.tvContent2.text=state.getAuthorName22()
        // When the state's changed flag is set, the second name's label and text are hidden;
        // otherwise both are shown. Each refresh re-applies the flag.
        if(state.isChanged()){
            binding!!.tvLabel2.visibility = View.GONE
            binding!!.tvContent2.visibility = View.GONE
        }else{
            binding!!.tvLabel2.visibility = View.VISIBLE
            binding!!.tvContent2.visibility = View.VISIBLE
        }
    }
    /**
     * Compares by view identity, and any other view falls through silently. Requires a set state,
     * since state is dereferenced with !!.
     */
    fun dispatchClick(view: View){
        val binding = binding
        when (view) {
            binding!!.tvContent1 -> state!!.openName1Dialog()
            binding.tvContent2 -> state!!.openName2Dialog()
        }
    }
    fun removeViews(parent:ViewGroup){
        val group = binding?:return
        parent.removeView(group.root)
        binding=null
    }

    fun onContent2Click(view: View) {
        dispatchClick(view)
    }

    fun onContent1Click(view: View) {
        dispatchClick(view)
    }
}
