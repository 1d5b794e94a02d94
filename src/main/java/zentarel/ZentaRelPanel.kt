/*
 * Shows a bottom card with swipeable filter introduction pages, driven by
 * CameraFilterIntroduceViewState through render. On show it inflates the layout into the parent
 * and slides the card up. On hide it slides the card down and removes the layout when the
 * animation ends. The pager adapter, page callback and click handlers all read the state last
 * passed to render, so render must set it before attach runs. User actions on the buttons, pages
 * and outer area become ParamValueEvent actions sent to viewModel.
 */
package zentarel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.introduce.IntroduceView
import app.shader.DensityUtil as DensityUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.ParamValueEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditIntroduceViewBinding

/**
 * 镜头介绍面板 - 显示滤镜效果的介绍卡片
 */
class ZentaRelPanel {
    
    /**
     * Non-null exactly while the layout is inflated into the parent, so it serves as the attached
     * flag.
     */
    private var binding: PageEditIntroduceViewBinding? = null
    private var adapter: IntroducePagerAdapter? = null

    lateinit var viewModel: CameraViewModel2
    /**
     * Set only by render; attach reads state.position, so calling attach before any render throws.
     */
    private lateinit var state: CameraFilterIntroduceViewState

    /**
     * 返回指定资源是否已解锁
     */
    private fun isResourceUnlocked(resId: String): Boolean {
        // The id string is parsed as an integer, so a non-numeric id throws NumberFormatException.
        return BillingManager.getInstance().isPurchased(resId.toInt())
    }

    /**
     * 适配器：管理镜头介绍页面的创建和绑定
     */
    inner class IntroducePagerAdapter : RecyclerView.Adapter<IntroducePagerAdapter.IntroduceViewHolder>() {

        override fun onBindViewHolder(holder: IntroduceViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroduceViewHolder {
            // Each holder gets its own IntroduceView.
            val introduceView = IntroduceView<FilterIntroduceBean>(parent.context)
            return IntroduceViewHolder(introduceView)
        }

        override fun getItemCount(): Int {
            // The count follows whatever state render stored most recently.
            return state.branoViaBeanList.size
        }

        /**
         * ViewHolder：持有镜头介绍视图
         */
        inner class IntroduceViewHolder(private val contentView: IntroduceView<FilterIntroduceBean>) : RecyclerView.ViewHolder(contentView) {
            
            init {
                // ViewPager2 requires every page to fill the whole pager, which is why both
                // dimensions are MATCH_PARENT.
                contentView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            fun bind(position: Int) {
                // The bean is read from the current state at bind time, not when the holder was
                // created.
                val introduceBean = state.branoViaBeanList[position]
                contentView.setIntroduceModel(introduceBean)
                // A new listener is set on every bind and replaces the one from the view's
                // previous position.
                contentView.setListener(IntroduceSelectListener(this@ZentaRelPanel))
            }

            /**
             * 介绍页面选择监听器
             */
            inner class IntroduceSelectListener(private val introducePanel: ZentaRelPanel) : IntroduceView.IntroduceListener<FilterIntroduceBean> {

                /**
                 * A tap on the card body sends the same action as a tap on the outer area.
                 */
                override fun onIntroduceClick(introduceModel: FilterIntroduceBean?) {
                    introducePanel.viewModel.handleAction(ParamValueEvent.ClickCustomAdjustAction)
                }

                override fun onPictureClick(introduceModel: FilterIntroduceBean?, clickPosition: Int) {
                    // A null model is ignored. Otherwise the path list is copied into a new
                    // ArrayList together with the tapped picture index.
                    if (introduceModel != null) {
                        val imagePaths = introduceModel.pictureRelPathList
                        introducePanel.viewModel.handleAction(
                            ParamValueEvent.ShowFilterImagePreviewAction(clickPosition, ArrayList(imagePaths))
                        )
                    }
                }
            }
        }
    }

    /**
     * 处理点击事件
     */
    private fun onClick(binding: PageEditIntroduceViewBinding, view: View) {
        when (view) {
            binding.llUseBtn -> {
                // 使用按钮被点击
                val currentItem = binding.vpZentaRel.currentItem
                // The pager index is used directly as the index into the bean list.
                val currentFilter = state.branoViaBeanList[currentItem]
                viewModel.handleAction(ParamValueEvent.ClickUseFilterInFilterIntroduceViewAction(currentFilter))
            }
            binding.ivLensBack -> {
                // 返回按钮被点击
                val currentItem = binding.vpZentaRel.currentItem
                // On the first page the back button does nothing.
                if (currentItem != 0) {
                    binding.vpZentaRel.currentItem = currentItem - 1
                }
            }
            binding.ivLensNext -> {
                // 下一页按钮被点击
                val currentItem = binding.vpZentaRel.currentItem
                // With 3 beans and the current item 2, the condition is false and the page stays
                // where it is.
                if (currentItem != state.branoViaBeanList.size - 1) {
                    binding.vpZentaRel.currentItem = currentItem + 1
                }
            }
            binding.vpZentaRel -> {
                // ViewPager被点击，不做处理
            }
            // The root fills the parent around the card, so this catches taps outside the card.
            binding.root -> {
                // 根布局被点击（外层区域）
                viewModel.handleAction(ParamValueEvent.ClickCustomAdjustAction)
            }
        }
    }

    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners() {
        // Does nothing when no layout is attached.
        val currentBinding = binding ?: return

        currentBinding.llUseBtn.setOnClickListener { onClick(currentBinding, it) }
        currentBinding.ivLensNext.setOnClickListener { onClick(currentBinding, it) }
        currentBinding.ivLensBack.setOnClickListener { onClick(currentBinding, it) }
        currentBinding.root.setOnClickListener { onClick(currentBinding, it) }
        currentBinding.vpZentaRel.setOnClickListener { onClick(currentBinding, it) }
    }

    /**
     * 附加面板到父容器
     */
    fun attach(parent: ViewGroup) {
        if (binding != null) {
            // Showing again while attached does not inflate again. It only animates the card back
            // to its resting offset of 0.
            binding?.clZentaRel?.animate()?.setDuration(300L)?.translationY(0f)?.start()
            return
        }

        // attachToRoot is true, so inflation already adds the root to the parent.
        val currentBinding = PageEditIntroduceViewBinding.inflate(
            LayoutInflater.from(parent.context), 
            parent, 
            true
        )
        binding = currentBinding

        // 设置初始位置和动画
        currentBinding.clZentaRel.translationY = DensityUtils.dpToPxFloat(522f)
        currentBinding.clZentaRel.animate().setDuration(300L).translationY(0f).start()

        // 设置背景和适配器
        currentBinding.root.setBackgroundColor(0)
        adapter = IntroducePagerAdapter()
        // Keeps one page on each side of the current page laid out.
        currentBinding.vpZentaRel.offscreenPageLimit = 1
        currentBinding.vpZentaRel.adapter = adapter
        currentBinding.vpZentaRel.clipToPadding = false
        
        // 注册页面切换监听器
        currentBinding.vpZentaRel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val branoViaBeanList = state.branoViaBeanList
                // The selected bean's id decides the locked or unlocked look below.
                val currentResId = branoViaBeanList[position].id

                // 根据页面位置更新导航按钮可见性
                when (position) {
                    0 -> {
                        currentBinding.ivLensBack.visibility = View.INVISIBLE
                        currentBinding.ivLensNext.visibility = if (branoViaBeanList.size > 1) View.VISIBLE else View.INVISIBLE
                    }
                    // With a single item, position 0 matches the first branch, which hides next
                    // when there is no further page.
                    branoViaBeanList.size - 1 -> {
                        currentBinding.ivLensNext.visibility = View.INVISIBLE
                        currentBinding.ivLensBack.visibility = View.VISIBLE
                    }
                    else -> {
                        currentBinding.ivLensBack.visibility = View.VISIBLE
                        currentBinding.ivLensNext.visibility = View.VISIBLE
                    }
                }
                
                // 根据资源解锁状态更新UI
                if (isResourceUnlocked(currentResId)) {
                    currentBinding.ivVipIcon.visibility = View.GONE
                    currentBinding.tvUse.setText(R.string.page_edit_bottom_lens_introduce_dialog_use)
                } else {
                    currentBinding.ivVipIcon.visibility = View.VISIBLE
                    currentBinding.tvUse.setText(R.string.page_edit_bottom_lens_introduce_dialog_try)
                }
            }
        })
        
        // 设置初始页面
        currentBinding.vpZentaRel.setCurrentItem(state.position, false)
        
        // 更新布局边距
        updateLayoutMargin()
        
        // 绑定点击监听器
        bindClickListeners()
    }

    /**
     * 更新布局边距
     */
    private fun updateLayoutMargin() {
        val currentBinding = binding ?: return
        
        val layoutParams = currentBinding.clZentaRel.layoutParams as ConstraintLayout.LayoutParams
        // The card starts a third of the screen down, so a 2400 px screen gives an 800 px top
        // margin.
        layoutParams.topMargin = DensityUtils.getScreenHeight() / 3
        currentBinding.clZentaRel.layoutParams = layoutParams
        currentBinding.clZentaRel.requestLayout()
    }

    /**
     * 根据状态渲染面板
     */
    fun render(parent: ViewGroup, state: CameraFilterIntroduceViewState) {
        // Stored first because attach, the adapter and the page callback all read this field.
        this.state = state

        if (state.show) {
            attach(parent)
        } else {
            // Hiding while nothing is attached does nothing.
            val currentBinding = binding ?: return
            currentBinding.clZentaRel
                .animate()
                .setDuration(300L)
                .translationY(DensityUtils.dpToPxFloat(522f))
                .withEndAction { detachBinding(parent) }
                .start()
        }
    }

    /**
     * 分离绑定
     */
    private fun detachBinding(parent: ViewGroup) {
        // Removes the root inflated by attach and clears binding, so the next show inflates a new
        // layout.
        parent.removeView(binding!!.root)
        binding = null
    }
}
