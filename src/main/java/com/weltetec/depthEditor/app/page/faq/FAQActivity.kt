package com.weltetec.depthEditor.app.page.faq

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityFaqactivityBinding
import com.weltetec.depthEditor.databinding.PageFaqRvItemTutorialBinding
import ui.page.BaseActivity

/**
 * Screen of an FAQPageContext taken from PageNavigator: a list of questions whose answers unfold
 * on tap.
 */
class FAQActivity : BaseActivity() {

    lateinit var pageContext: FAQPageContext
    private var binding: ActivityFaqactivityBinding? = null
    private val adapter = QuestionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = PageNavigator.getInstance().getCurrentPageOf(FAQPageContext::class.java)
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
        val b = binding ?: ActivityFaqactivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            it.btnBack.setOnClickListener { pageContext.dismiss() }
            it.rv.layoutManager = LinearLayoutManager(this)
            it.rv.adapter = adapter
            binding = it
        }
        b.rv.adapter?.notifyDataSetChanged()
    }

    inner class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(PageFaqRvItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(position)

        override fun getItemCount(): Int = pageContext.items.size

        inner class Holder(val item: PageFaqRvItemTutorialBinding) : RecyclerView.ViewHolder(item.root) {
            fun bind(position: Int) {
                val tutorial = pageContext.items[position]
                val shown = pageContext.isAnswerShown(tutorial)
                item.tvTutorialTitle.text = tutorial.tutorialTitle
                item.tvTutorialAnswer.text = tutorial.tutorialDescribe
                item.layoutTutorialAnswer.visibility = if (shown) View.VISIBLE else View.GONE
                item.ivShowAnswer.isSelected = shown
                item.titleShowAnswer.setOnClickListener { pageContext.toggleAnswer(tutorial) }
            }
        }
    }
}
