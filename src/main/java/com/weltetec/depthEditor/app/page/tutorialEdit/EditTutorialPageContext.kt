package com.weltetec.depthEditor.app.page.tutorialEdit

import android.app.Activity
import app.core2.PageNavigator
import app.lens4.LoadStatus
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.faq.FAQPageContext
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext
import melrafen.TutorialDownloadManager
import melrafen.TutorialListConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tutorial.Tutorial
import tutorial.TutorialGroup

/**
 * The editor's tutorial list (the top bar's tutorial button): the tutorial groups of
 * TutorialListConfig as tabs over the tutorials of the selected group ("All" lists every one). A
 * tutorial's video is downloaded on its first tap (TutorialDownloadManager) and then plays in its
 * row; a tap on the playing row pauses it. Rows of type 2 and 3 open the quick start tutorial and
 * the FAQ.
 */
class EditTutorialPageContext(navigator: PageNavigator) : BasePageContext<EditTutorialActivity>(navigator),
    TutorialEditAdapter.TutorialItemListener, TutorialGroupAdapter.GroupListener {

    private val allTutorials = ArrayList<Tutorial>()
    val items = ArrayList<Tutorial>()
    private var selectedGroupId = "All"

    override var selectedId: String = ""
        private set

    override var isAutoPlayEnabled: Boolean = false
        private set

    override fun getActivityClass(): Class<out Activity> = EditTutorialActivity::class.java

    override fun onCreated() {
        super.onCreated()
        TutorialDownloadManager.register(this)
        TutorialListConfig.getInstance().getData { list ->
            allTutorials.clear()
            list?.let { allTutorials.addAll(it) }
            refreshItems()
        }
    }

    override fun dismiss() {
        TutorialDownloadManager.unregister(this)
        super.dismiss()
    }

    fun getGroups(): List<TutorialGroup> = TutorialListConfig.getInstance().getTutorialTags()

    /** The group's tutorials in the group's order; a group without an id list holds them all. */
    private fun refreshItems() {
        val group = getGroups().firstOrNull { it.groupId == selectedGroupId }
        items.clear()
        val ids = group?.tutorialIds
        if (ids == null) {
            items.addAll(allTutorials)
        } else {
            ids.forEach { id -> allTutorials.firstOrNull { it.tutorialId == id }?.let { items.add(it) } }
        }
        dispatchEvent(Event.EventTypes.pause)
    }

    override fun isGroupSelected(groupId: String): Boolean = groupId == selectedGroupId

    override fun onItemClick(pos: Int, item: TutorialGroup) {
        if (item.groupId == selectedGroupId) return
        selectedGroupId = item.groupId
        selectedId = ""
        isAutoPlayEnabled = false
        refreshItems()
    }

    override fun getDownloadState(item: Tutorial): Int = when {
        TutorialDownloadManager.isDownloaded(item.tutorialId) -> 2
        TutorialDownloadManager.isDownloading(item.tutorialId) -> 1
        else -> 0
    }

    override fun onItemClick(pos: Int, item: Tutorial) {
        when (getDownloadState(item)) {
            0 -> TutorialDownloadManager.enqueueDownload(item)
            2 -> {
                if (selectedId == item.tutorialId) {
                    isAutoPlayEnabled = !isAutoPlayEnabled
                } else {
                    selectedId = item.tutorialId
                    isAutoPlayEnabled = true
                }
            }
        }
        dispatchEvent(Event.EventTypes.pause)
    }

    override fun onTypeClick(type: Int) {
        when (type) {
            2 -> if (!manager.hasPageOfType(EditTutorialQuickStartPageContext::class.java)) {
                EditTutorialQuickStartPageContext(manager).push()
            }
            3 -> if (!manager.hasPageOfType(FAQPageContext::class.java)) {
                FAQPageContext(manager).push()
            }
        }
    }

    /** A download started or ended: the rows' download icons follow. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStatus(status: LoadStatus) {
        dispatchEvent(Event.EventTypes.pause)
    }
}
