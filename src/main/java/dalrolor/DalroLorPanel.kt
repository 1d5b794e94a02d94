package dalrolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRPaletteAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.LayoutDalroLorPanelBinding
import com.weltetec.depthEditor.databinding.RvItemDalroLorBinding
import com.weltetec.depthEditor.databinding.RvItemDslrLensBinding
import ext.safeText
import util.ViewUtils

/**
 * The DSLR camera panel of DslrOverlayFragment: the camera bodies and lenses to choose from, the
 * way into the colour panel, and the shared bottom bar. Shown while DalroLorPanelState.show holds.
 * A long press on a camera opens its intro pages.
 */
class DalroLorPanel {
    private var binding: LayoutDalroLorPanelBinding? = null
    private var bottomBar: DslrPanelBottomBar? = null
    private lateinit var viewModel: DalroLorViewModel
    private var state = DalroLorPanelState()
    private val cameraAdapter = CameraAdapter()
    private val lensAdapter = LensAdapter()

    fun setViewModel(viewModel: DalroLorViewModel) {
        this.viewModel = viewModel
    }

    fun setState(parent: ViewGroup, newState: DalroLorPanelState) {
        state = newState
        if (!newState.show) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            bottomBar = null
            return
        }
        val b = binding ?: inflate(parent)
        cameraAdapter.notifyDataSetChanged()
        lensAdapter.notifyDataSetChanged()
        ViewUtils.setVisibilityGone(b.rvLens, newState.lensList.isNotEmpty())
        bottomBar?.render(newState.cameraRes, newState.freeTryCounts, newState.recordingLivePhoto, newState.useShutterStyle)
    }

    private fun inflate(parent: ViewGroup): LayoutDalroLorPanelBinding {
        val b = LayoutDalroLorPanelBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = b
        bottomBar = DslrPanelBottomBar(b.clManualMode, b.clCounts, b.tvCounts, b.ivShoot, b.ivShutterStyle, b.vLiveLoadingBtn)
        b.rvCamera.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        b.rvCamera.adapter = cameraAdapter
        b.rvLens.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        b.rvLens.adapter = lensAdapter
        b.ivBack.setOnClickListener { viewModel.closeCameraPanel() }
        b.ivColorPanel.setOnClickListener { viewModel.onPaletteAction(DSLRPaletteAction.ShowPalettePanelAction) }
        b.ivShoot.setOnClickListener { viewModel.onMainAction(DSLRNavigationAction.OpenCameraPageAction) }
        return b
    }

    fun showLiveLoading() {
        bottomBar?.showLiveLoading()
    }

    fun hideLiveLoading() {
        bottomBar?.hideLiveLoading()
    }

    fun startManualModeAnimation() {
        bottomBar?.startManualModeAnimation()
    }

    inner class CameraAdapter : RecyclerView.Adapter<CameraAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RvItemDalroLorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = state.cameraList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bean = state.cameraList[position]
            val item = holder.binding
            Glide.with(item.ivIcon).load(bean.getThumbFilePath()).into(item.ivIcon)
            item.tvName.text = bean.cameraName.safeText()
            item.root.isSelected = bean.cameraId == state.selectCameraId
            ViewUtils.setVisibilityGone(item.ivNewTag, bean.newTag)
            ViewUtils.setVisibilityGone(item.ivTry, bean.isHalfVipCamera())
            ViewUtils.setVisibilityGone(item.ivIconDownload, !bean.isResReady())
            ViewUtils.setVisibilityGone(item.ivIconDownloading, false)
            item.root.setOnClickListener { viewModel.selectCamera(bean.cameraId) }
            item.root.setOnLongClickListener {
                viewModel.showIntro(holder.bindingAdapterPosition)
                true
            }
        }

        inner class Holder(val binding: RvItemDalroLorBinding) : RecyclerView.ViewHolder(binding.root)
    }

    inner class LensAdapter : RecyclerView.Adapter<LensAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(RvItemDslrLensBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = state.lensList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val lens = state.lensList[position]
            Glide.with(holder.binding.ivIcon).load(lens.getThumbAssetPath()).into(holder.binding.ivIcon)
            ViewUtils.setVisibilityInvisible(holder.binding.vBg, lens.lensId == state.selectLensId)
            holder.binding.root.setOnClickListener { viewModel.selectLens(lens.lensId) }
        }

        inner class Holder(val binding: RvItemDslrLensBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
