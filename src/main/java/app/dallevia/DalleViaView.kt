/*
 * Shows one guide page. setPageData fills in the index and title, and then either shows a single
 * intro thumbnail or builds a vertical list of foldable items. The header buttons only forward
 * clicks to the Runnable fields set by the owner. Tapping a row's title or description sends a
 * (page index, item id) pair to foldTask. submitPageItems pushes a new list into the same adapter,
 * where DiffUtil matches rows by id and rebinds those whose needFold changed. During a gesture,
 * horizontal movement larger than 8dp between two move events takes the touch stream away from the
 * children.
 */
package app.dallevia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pool2.Consumer
import app.util2.ScreenUtils
import com.weltetec.depthEditor.databinding.PageDalleViaPageDetailBinding
import com.weltetec.depthEditor.databinding.RecycleItemDalleViaDetailBinding
import java.util.Objects
import kotlin.math.abs

class DalleViaView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0) : FrameLayout(context, attributeSet, def) {
    /**
     * Set only by pages that build a list; row clicks read its index.
     */
    var guideData: GuidePageData? = null
    var r: PageDalleViaPageDetailBinding
    var adapter: PageAdapter? = null
    var backTask: Runnable? = null
    var nextTask: Runnable? = null
    var skipTask: Runnable? = null
    var backCatalogTask: Runnable? = null
    var foldTask: Consumer<Pair<Int, Int>>? = null
    /**
     * Change in x since the previous event of the gesture, not since ACTION_DOWN.
     */
    private var deltaX = 0f
    private var lastX = 0f
    /**
     * Receives the raw x of each move seen while intercepting; the default does nothing.
     */
    var interceptCB: (Float) -> Unit = { _: Float -> }

    // Takes over the touch stream once a horizontal move exceeds 8dp.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            when(ev.actionMasked){
                MotionEvent.ACTION_DOWN ->{
                    // Reset on down so the last position from an earlier gesture cannot produce a
                    // large first delta.
                    deltaX = 0f
                    lastX = ev.x
                }
                MotionEvent.ACTION_MOVE ->{
                    // Worked case: lastX 100 and x 130 give 30; with a threshold of 24 px the
                    // check below returns true.
                    deltaX = ev.x - lastX
                    lastX = ev.x

                    // Runs before the threshold check, so small moves are reported too; after
                    // interception returns true, Android stops calling this method for the rest of
                    // the gesture.
                    interceptCB(ev.x)
                    if (abs(deltaX) > ScreenUtils.dpToPx(8F)){
                        // Returning true cancels the child's touch and sends the following events
                        // to this view's own onTouchEvent.
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun onNextClick(view: View?) {
        nextTask?.run()
    }

    private fun onSkipClick(view: View?) {
        skipTask?.run()
    }

    private fun onBackCatalogClick(view: View?) {
        backCatalogTask?.run()
    }

    /**
     * The end text replaces the next arrow on the last page but runs the same nextTask.
     */
    private fun onEndClick(view: View?) {
        nextTask?.run()
    }

    private fun onBackClick(view: View?) {
        backTask?.run()
    }
    fun setPageData(guideData: GuidePageData?) {
        // A null argument leaves the page exactly as it was.
        if(guideData == null) return
        r.tvIndex.text = guideData.index.toString()
        // With no title id, the text from the previous binding stays.
        if(guideData.titleResId != null){
            r.tvGuidePageTitle.setText(guideData.titleResId!!)
        }
        // Page 6 is treated as the last page, so exactly one of end and next is visible.
        r.tvEnd.visibility = if(guideData.index == 6) VISIBLE else GONE
        r.ivNext.visibility = if(guideData.index != 6) VISIBLE else GONE
        if(guideData.introduceThumbResId != null){
            r.ivIntroduceThumb.setImageResource(guideData.introduceThumbResId!!)
        }else{
            // Only pages without an introduce thumbnail store guideData and get a list; the
            // holders bind from the submitted list by position.
            this.guideData = guideData
            // Each call replaces the adapter, so submitPageItems then targets the newest one;
            // before the first list page, adapter is null and submitPageItems does nothing.
            adapter = PageAdapter(GuideDiffCallback())
            r.rvPageItem.adapter = adapter
            r.rvPageItem.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
            adapter?.submitList(guideData.itemList)

        }
    }
    fun setClipPoints(downPointX: Float, downPointY: Float, upPointX: Float, upPointY: Float){
        r.clClip.updateClipPath(downPointX, downPointY, upPointX, upPointY)
    }
    /**
     * Diffed against the adapter's current list, so only rows that changed by id or needFold are
     * updated.
     */
    fun submitPageItems(pageItem: ArrayList<GuidePageItem>) {
        adapter?.submitList(pageItem)
    }
    inner class PageAdapter(cb: DiffUtil.ItemCallback<GuidePageItem>) : ListAdapter<GuidePageItem, PageAdapter.PageItemHolder>(cb) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageItemHolder {
            return PageItemHolder(Objects.requireNonNull(RecycleItemDalleViaDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)))
        }

        override fun onBindViewHolder(holder: PageItemHolder, position: Int) {
            holder.bind(position)
        }

        inner class PageItemHolder(val binding: RecycleItemDalleViaDetailBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                // Reads the list at bind time, so a rebind after submitList shows the new item at
                // that position.
                val item = currentList[position]
                binding.tvDescribe.setText(item.describeResId)
                binding.tvTitle.setText(item.subTitleResId)
                if (item.thumbnailResId != null) {
                    binding.ivThumb.setImageResource(item.thumbnailResId!!)
                }
                // A folded item (needFold true) hides its thumbnail and description, leaving only
                // the title.
                binding.ivThumb.visibility = if (!item.needFold) VISIBLE else GONE
                binding.tvDescribe.visibility = if (!item.needFold) VISIBLE else GONE
                // Listeners are set again on every bind, so a recycled holder reports the item it
                // now shows.
                binding.tvTitle.setOnClickListener {
                    onTitleClick(item)
                }
                binding.tvDescribe.setOnClickListener {
                    onDescribeClick(item)

                }

            }

            private fun onTitleClick(item: GuidePageItem) {
                if (foldTask != null) {
                    // Sends the page index together with the row's id; the description click below
                    // sends the same pair.
                    foldTask!!.accept(Pair(guideData?.index!!,item.id))
                }
            }

            private fun onDescribeClick(item: GuidePageItem) {
                if (foldTask != null) {
                    foldTask!!.accept(Pair(guideData?.index!!,item.id))
                }
            }
        }
    }

    class GuideDiffCallback() : DiffUtil.ItemCallback<GuidePageItem>() {
        override fun areItemsTheSame(oldItem: GuidePageItem, newItem: GuidePageItem): Boolean {
            // Items are matched by id alone.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GuidePageItem, newItem: GuidePageItem): Boolean {
            // Only needFold is compared, so an item with the same id and fold state is not rebound
            // even if its text or thumbnail differ.
            return oldItem.needFold == newItem.needFold
        }
    }

    init {
        // Attaches the inflated layout directly to this view; the click wiring below needs r to be
        // assigned first.
        r = PageDalleViaPageDetailBinding.inflate(LayoutInflater.from(context), this, true)
        r.ivBack.setOnClickListener { onBackClick(it) }
        r.ivNext.setOnClickListener { onNextClick(it) }
        r.tvEnd.setOnClickListener { onEndClick(it) }
        r.tvSkip.setOnClickListener { onSkipClick(it) }
        r.tvBackCatalog.setOnClickListener { onBackCatalogClick(it) }
    }
}
