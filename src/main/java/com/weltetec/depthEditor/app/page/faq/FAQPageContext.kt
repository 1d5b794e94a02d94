package com.weltetec.depthEditor.app.page.faq

import android.app.Activity
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import melrafen.TutorialListConfig
import tutorial.Tutorial

/**
 * The settings page's FAQ: the tutorials of the tutorial config as questions (title) and answers
 * (description); each answer is folded until its question is tapped.
 */
class FAQPageContext(navigator: PageNavigator) : BasePageContext<FAQActivity>(navigator) {

    val items = ArrayList<Tutorial>()
    private val openIds = HashSet<String>()

    override fun getActivityClass(): Class<out Activity> = FAQActivity::class.java

    override fun onCreated() {
        super.onCreated()
        TutorialListConfig.getInstance().getData { list ->
            items.clear()
            list?.let { items.addAll(it) }
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    fun isAnswerShown(item: Tutorial): Boolean = openIds.contains(item.tutorialId)

    fun toggleAnswer(item: Tutorial) {
        if (!openIds.remove(item.tutorialId)) {
            openIds.add(item.tutorialId)
        }
        dispatchEvent(Event.EventTypes.pause)
    }
}
