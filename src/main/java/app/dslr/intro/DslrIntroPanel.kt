package app.dslr.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.LayoutDalroLorIntroduceBinding
import com.weltetec.depthEditor.databinding.LayoutDalroLorIntroduceItemBinding
import com.weltetec.depthEditor.databinding.RvItemDalroLorIntroTopBinding
import com.weltetec.depthEditor.databinding.RvItemDalroLorIntroduceOneImageBinding
import com.weltetec.depthEditor.databinding.RvItemDalroLorIntroduceTwoImageBinding
import ext.safeText
import util.ViewUtils

/**
 * The DSLR cameras' intro pages of DslrOverlayFragment: one page per camera (name, intro text,
 * intro pictures in rows of one or two), paged sideways; "use now" takes the camera, a VIP camera
 * without a subscription offers the store instead.
 */
class DslrIntroPanel {
    private var binding: LayoutDalroLorIntroduceBinding? = null
    private lateinit var viewModel: DalroLorViewModel
    private var state = DalroLorIntroduceViewState()
    private val pageAdapter = PageAdapter()

    fun setViewModel(viewModel: DalroLorViewModel) {
        this.viewModel = viewModel
    }

    fun updateState(parent: ViewGroup, newState: DalroLorIntroduceViewState) {
        state = newState
        if (!newState.show) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }
        if (binding == null) {
            val b = LayoutDalroLorIntroduceBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            binding = b
            b.vp.adapter = pageAdapter
            b.vp.setCurrentItem(newState.pagePosition, false)
        } else {
            pageAdapter.notifyDataSetChanged()
        }
    }

    fun showIntroPage(page: Int) {
        binding?.vp?.setCurrentItem(page, false)
    }

    private fun turnPage(delta: Int) {
        val vp = binding?.vp ?: return
        val target = vp.currentItem + delta
        if (target in 0 until pageAdapter.itemCount) vp.currentItem = target
    }

    inner class PageAdapter : RecyclerView.Adapter<PageAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutDalroLorIntroduceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                rvImage.layoutManager = LinearLayoutManager(parent.context)
            }
        )

        override fun getItemCount() = state.dataList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bean = state.dataList[position]
            val page = holder.binding
            page.rvImage.adapter = ImageAdapter(bean)
            val locked = bean.isVip && !BillingManager.getInstance().isSubscribed
            ViewUtils.setVisibilityGone(page.cvVip, locked)
            ViewUtils.setVisibilityGone(page.cvUseNow, !locked)
            ViewUtils.setVisibilityGone(page.tvTry, locked && bean.isHalfVipCamera())
            ViewUtils.setVisibilityInvisible(page.ivPre, position > 0)
            ViewUtils.setVisibilityInvisible(page.ivNext, position < itemCount - 1)
            page.ivPre.setOnClickListener { turnPage(-1) }
            page.ivNext.setOnClickListener { turnPage(1) }
            page.cvUseNow.setOnClickListener { viewModel.closeIntro(bean.cameraId) }
            page.cvVip.setOnClickListener { viewModel.onMainAction(DSLRNavigationAction.OpenStoreAction) }
        }

        inner class Holder(val binding: LayoutDalroLorIntroduceItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /** Row 0: the camera's name and intro text; then one row per group of intro pictures. */
    inner class ImageAdapter(private val bean: DalroLorBean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = if (position == 0) 0 else bean.introPicName[position - 1].size.coerceIn(1, 2)

        override fun getItemCount() = 1 + bean.introPicName.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                0 -> TopHolder(RvItemDalroLorIntroTopBinding.inflate(inflater, parent, false))
                2 -> TwoHolder(RvItemDalroLorIntroduceTwoImageBinding.inflate(inflater, parent, false))
                else -> OneHolder(RvItemDalroLorIntroduceOneImageBinding.inflate(inflater, parent, false))
            }
        }

        private fun load(view: ImageView, picName: String?) {
            if (picName != null) Glide.with(view).load(bean.getLocalIntroPicPath(picName)).into(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TopHolder -> holder.binding.apply {
                    tvName.text = bean.cameraName.safeText()
                    tvIntro.text = bean.introText.safeText()
                    Glide.with(ivCameraIcon).load(bean.getThumbFilePath()).into(ivCameraIcon)
                    Glide.with(ivCameraColor).load(bean.getLocalIntroColorThumbPath()).into(ivCameraColor)
                    ivBack.setOnClickListener { viewModel.closeIntro(null) }
                }
                is TwoHolder -> bean.introPicName[position - 1].let {
                    load(holder.binding.iv1, it.getOrNull(0))
                    load(holder.binding.iv2, it.getOrNull(1))
                }
                is OneHolder -> load(holder.binding.ivImage, bean.introPicName[position - 1].firstOrNull())
            }
        }
    }

    class TopHolder(val binding: RvItemDalroLorIntroTopBinding) : RecyclerView.ViewHolder(binding.root)
    class OneHolder(val binding: RvItemDalroLorIntroduceOneImageBinding) : RecyclerView.ViewHolder(binding.root)
    class TwoHolder(val binding: RvItemDalroLorIntroduceTwoImageBinding) : RecyclerView.ViewHolder(binding.root)
}
