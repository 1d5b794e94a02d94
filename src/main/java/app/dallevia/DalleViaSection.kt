package app.dallevia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pool2.Consumer
import app.util.ThreadUtils
import com.weltetec.depthEditor.databinding.PageDalleViaViewBinding

/**
 * Shows the camera tutorial that a DalleViaController holds while it is guiding: the cover (page
 * 0), the catalog (page 1) and one detail page per guide page (pages 2 to 7, the catalog's jump
 * targets), stacked so that the current page lies on top. Pages turn with the page-turn frames and
 * the controller's clip table; the controller keeps the index, the lock and the fold state.
 */
class DalleViaSection {
    private var state: DalleViaController? = null
    private var binding: PageDalleViaViewBinding? = null
    private val pages = ArrayList<View>()

    fun setState(state: DalleViaController) {
        this.state = state
    }

    /**
     * Adds the overlay when the controller starts guiding and removes it when it stops; while it
     * shows, every call (the controller posts one per turn or fold) rebinds the detail pages.
     */
    fun refresh(parent: ViewGroup) {
        val state = state ?: return
        if (!state.guiding) {
            binding?.let { parent.removeView(it.root) }
            binding = null
            pages.clear()
            return
        }
        show(parent, state)
        val data = state.buildPages()
        for (i in data.indices) {
            (pages[i + 2] as DalleViaView).setPageData(data[i])
        }
        updateVisibility(state)
    }

    private fun show(parent: ViewGroup, state: DalleViaController) {
        if (binding != null) return
        val binding = PageDalleViaViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        this.binding = binding
        val context = parent.context
        pages.add(GuidePageCoverView(context).apply {
            nextTask = Runnable { turnNext() }
        })
        pages.add(GuidePageCatalogView(context).apply {
            backTask = Runnable { turnBack() }
            nextTask = Runnable { turnNext() }
            skipTask = Runnable { state.closeGuide() }
            jumpTask = Consumer { jumpTo(it) }
        })
        for (i in state.guidePages.indices) {
            pages.add(DalleViaView(context).apply {
                backTask = Runnable { turnBack() }
                nextTask = Runnable { turnNext() }
                skipTask = Runnable { state.closeGuide() }
                backCatalogTask = Runnable { jumpTo(1) }
                foldTask = Consumer { state.toggleItemSelection(it) }
            })
        }
        // Each page goes in under the earlier ones, so page 0 is on top.
        for (page in pages) {
            binding.clContainer.addView(
                page, 0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * Pages before the current one are turned away; the current one and those after it lie
     * underneath, unclipped.
     */
    private fun updateVisibility(state: DalleViaController) {
        for (i in pages.indices) {
            pages[i].visibility = if (i < state.pageIndex) View.GONE else View.VISIBLE
        }
    }

    private fun setClip(page: View, clip: FloatArray) {
        when (page) {
            is GuidePageCoverView -> page.setClipRegion(clip[0], clip[1], clip[2], clip[3])
            is GuidePageCatalogView -> page.setClipRegion(clip[0], clip[1], clip[2], clip[3])
            is DalleViaView -> page.setClipPoints(clip[0], clip[1], clip[2], clip[3])
        }
    }

    private fun jumpTo(index: Int) {
        val state = state ?: return
        if (state.turnLocked || index !in pages.indices) return
        state.pageIndex = index
        setClip(pages[index], DalleViaController.colorTable[0])
        state.postTurnEvent()
    }

    /**
     * Past the last page the guide ends; otherwise the current page is clipped away and the next
     * one, already underneath, becomes current.
     */
    private fun turnNext() {
        val state = state ?: return
        if (state.turnLocked) return
        if (state.pageIndex >= pages.size - 1) {
            state.closeGuide()
            return
        }
        state.turnLocked = true
        state.lastTurnTime = 0L
        playTurn(state.turnPageEvent, false)
    }

    /**
     * The previous page is shown again and clipped back in over the current one.
     */
    private fun turnBack() {
        val state = state ?: return
        if (state.turnLocked || state.pageIndex <= 0) return
        state.turnLocked = true
        state.pageIndex--
        pages[state.pageIndex].visibility = View.VISIBLE
        setClip(pages[state.pageIndex], DalleViaController.colorTable[DalleViaController.colorTable.size - 1])
        state.lastTurnTime = 0L
        playTurn(state.stickyTurnPageEvent, true)
    }

    /**
     * One step every 33 ms for half a second (15 frames of 33333 us): the turn frames play over
     * the pages while the page's clip walks the table, away (next) or back in (back).
     */
    private fun playTurn(frames: frames.FrameModel2, backward: Boolean) {
        val state = state ?: return
        val binding = binding ?: return
        binding.serialFrameView.visibility = View.VISIBLE
        binding.serialFrameView.setModelForced(frames, null, true)
        binding.serialFrameView.seekAndRefresh(state.lastTurnTime)
        binding.serialFrameView.setScaleType(1)
        state.lastTurnTime += 33333L
        val frameIndex = (state.lastTurnTime / 33333L - 1L).toInt()
        val table = DalleViaController.colorTable
        if (frameIndex in 1 until table.size + 1) {
            val row = if (backward) table.size - frameIndex else frameIndex - 1
            setClip(pages[state.pageIndex], table[row])
        }
        if (state.lastTurnTime < 500000L) {
            ThreadUtils.postDelayed({ playTurn(frames, backward) }, 33L)
            return
        }
        binding.serialFrameView.visibility = View.GONE
        if (!backward) {
            setClip(pages[state.pageIndex], table[table.size - 1])
            pages[state.pageIndex].visibility = View.GONE
            setClip(pages[state.pageIndex], table[0])
            state.pageIndex++
        } else {
            setClip(pages[state.pageIndex], table[0])
        }
        state.turnLocked = false
        state.postTurnEvent()
    }
}
