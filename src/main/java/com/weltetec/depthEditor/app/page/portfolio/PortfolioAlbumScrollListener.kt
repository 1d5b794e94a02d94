/*
 * Remembers where the user stopped in an album folder's grid. When scrolling goes idle, it saves
 * the first child's adapter position and top offset for that folder in the activity's pageContext,
 * and bindAlbumPhotos restores them on the next bind.
 */
package com.weltetec.depthEditor.app.page.portfolio

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import scroll.ScrollPosition

class PortfolioAlbumScrollListener(
    private val manager: GridLayoutManager,
    private val activity: BasePortfolioActivity,
    private val folder: LocalAlbumFolder
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val view = manager.getChildAt(0) ?: return
            val scrollPosition = ScrollPosition(manager.getPosition(view), view.top)
            activity.pageContext.saveFolderScroll(folder, scrollPosition)
        }
    }
}
