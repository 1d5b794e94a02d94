package com.weltetec.depthEditor.app.page.tutorialEdit

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityEditTutorialBinding
import tutorial.TutorialGroup
import ui.page.BaseActivity

/**
 * Screen of an EditTutorialPageContext taken from PageNavigator: the group tabs (rvGroup) over
 * the group's tutorials (rvGroupItem).
 */
class EditTutorialActivity : BaseActivity() {

    lateinit var pageContext: EditTutorialPageContext
    private var binding: ActivityEditTutorialBinding? = null
    private val groupAdapter = TutorialGroupAdapter(object : DiffUtil.ItemCallback<TutorialGroup>() {
        override fun areItemsTheSame(oldItem: TutorialGroup, newItem: TutorialGroup): Boolean = oldItem.groupId == newItem.groupId

        override fun areContentsTheSame(oldItem: TutorialGroup, newItem: TutorialGroup): Boolean = oldItem.nameRes == newItem.nameRes
    })
    private val tutorialAdapter = TutorialEditAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = PageNavigator.getInstance().getCurrentPageOf(EditTutorialPageContext::class.java)
        if (ctx == null) {
            finish()
            return
        }
        pageContext = ctx
        ctx.onActivityCreated(this, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        pageContext.onShow()
    }

    override fun onStop() {
        super.onStop()
        pageContext.stop()
    }

    override fun onBackPressed() {
        pageContext.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onReceiveEvent(event: Event) {
        val b = binding ?: ActivityEditTutorialBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.ivBack.setOnClickListener { pageContext.dismiss() }
            groupAdapter.listener = pageContext
            tutorialAdapter.listener = pageContext
            it.rvGroup.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.rvGroup.adapter = groupAdapter
            it.rvGroupItem.layoutManager = LinearLayoutManager(this)
            it.rvGroupItem.adapter = tutorialAdapter
            binding = it
        }
        groupAdapter.submitList(ArrayList(pageContext.getGroups()))
        groupAdapter.notifyDataSetChanged()
        tutorialAdapter.setItems(pageContext.items)
    }
}
