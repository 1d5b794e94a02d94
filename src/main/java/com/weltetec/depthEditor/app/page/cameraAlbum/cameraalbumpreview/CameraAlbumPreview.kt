package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding
import preview2.PreviewDisplayView

/**
 * The full-screen preview of the photos and videos that the page's CameraAlbumPreviewController
 * opens: a pager of PreviewDisplayView pages with the position count and the back, delete, save,
 * edit, HD and shoot buttons, each handled by the controller. It is in the page while the
 * controller shows and is removed, with its binding, once it does not.
 */
open class CameraAlbumPreview {
    var binding: PageCameraAlbumPreviewViewBinding? = null
        protected set
    protected var previewController: CameraAlbumPreviewController? = null

    fun setController(controller: CameraAlbumPreviewController) {
        previewController = controller
    }

    /** Called once the preview has been removed from the page. */
    open fun onDetach() {
    }

    open fun onEvent(event: Event, dispatchView: ViewGroup) {
        val controller = previewController ?: return
        // The page's close event ends the preview; the refresh that follows removes the view.
        val closeKey = controller.eventKey
        if (closeKey != null && event.getExtraInfoAs(Any::class.java, closeKey) != null) {
            controller.stopRefreshing()
        }
        if (!controller.isShowing()) {
            binding?.let {
                dispatchView.removeView(it.root)
                binding = null
                controller.previewMap.clear()
                onDetach()
            }
            return
        }
        val binding = binding ?: inflate(controller, dispatchView)
        update(binding, controller)
    }

    private fun inflate(controller: CameraAlbumPreviewController, parent: ViewGroup): PageCameraAlbumPreviewViewBinding {
        val binding = PageCameraAlbumPreviewViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding
        binding.viewPager.adapter = PreviewPageAdapter(controller)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == controller.currentIndex) return
                controller.currentIndex = position
                controller.refreshUi()
            }
        })
        if (controller.currentIndex in controller.mediaList.indices) {
            binding.viewPager.setCurrentItem(controller.currentIndex, false)
        }
        binding.ivBack.setOnClickListener { controller.pageContext.dispatchEvent(controller.createCloseEvent()) }
        binding.ivShoot.setOnClickListener { controller.dispatchExtraEvent() }
        binding.ivDelete.setOnClickListener { controller.confirmDelete() }
        binding.ivSave.setOnClickListener { controller.openSelectedMedia() }
        binding.ivToEdit.setOnClickListener { controller.editCurrentMedia() }
        binding.ivHd.setOnClickListener { controller.shareCurrentMedia() }
        return binding
    }

    private fun update(binding: PageCameraAlbumPreviewViewBinding, controller: CameraAlbumPreviewController) {
        val count = controller.mediaList.size
        val adapter = binding.viewPager.adapter as? PreviewPageAdapter
        if (adapter != null && adapter.itemTotal != count) {
            adapter.itemTotal = count
            adapter.notifyDataSetChanged()
        }
        val index = controller.currentIndex
        if (index in 0 until count && binding.viewPager.currentItem != index) {
            binding.viewPager.setCurrentItem(index, false)
        }
        binding.tvCount.text = if (count == 0) "" else "${index + 1}/$count"
        binding.flLoading.visibility = if (controller.busy) View.VISIBLE else View.GONE
        binding.ivSaveVipIcon.visibility =
            if (index in 0 until count && !controller.isCurrentFree()) View.VISIBLE else View.GONE
    }

    /** One PreviewDisplayView per media item; each page is registered with the controller. */
    private class PreviewPageAdapter(private val controller: CameraAlbumPreviewController) :
        RecyclerView.Adapter<PreviewPageAdapter.PageHolder>() {

        class PageHolder(val page: PreviewDisplayView) : RecyclerView.ViewHolder(page)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val page = PreviewDisplayView(parent.context)
            page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return PageHolder(page)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.page.setCameraMediaBean(controller.mediaList[position])
            controller.putPreview(position, holder.page)
        }

        var itemTotal = controller.mediaList.size

        override fun getItemCount(): Int = itemTotal
    }
}
