/*
 * Shows the about-us screen for the AboutUsPageContext that PageNavigator reports as current, and
 * closes at once if there is none. Back presses and the back icon both call the context's dismiss,
 * while onResume and onStop forward to its onShow and stop. The layout is inflated lazily and
 * attached only when an event of type 1 first touches the binding.
 */
package com.weltetec.depthEditor.app.page.aboutUs

import android.os.Bundle
import ui.page.BaseActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityAboutUsBinding
import app.core2.PageNavigator

class AboutUsActivity : BaseActivity() {

	lateinit var pageContext: AboutUsPageContext
	/**
	 * The first access inflates the layout and also calls setContentView, so the screen stays
	 * empty until then.
	 */
	private val binding: ActivityAboutUsBinding by lazy { createBinding(this) }

	override fun onBackPressed() {
		pageContext.dismiss()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val ctx = PageNavigator.getInstance().getCurrentPageOf(AboutUsPageContext::class.java)
		// Returning here leaves the lateinit pageContext unassigned, so nothing below may run.
		if (ctx == null) {
			finish()
			return
		}
		pageContext = ctx
		ctx.onActivityCreated(this, savedInstanceState)
	}

	override fun onReceiveEvent(event: Event) {
		when (event.type) {
			// event type 1 triggers the initial view setup
			1 -> onCreateBackButton()
		}
	}

	override fun onResume() {
		super.onResume()
		pageContext.onShow()
	}

	override fun onStop() {
		super.onStop()
		pageContext.stop()
	}

	private fun onCreateBackButton() {
		binding.ivBack.setOnClickListener { onBackPress() }
	}

	private fun onBackPress() {
		pageContext.dismiss()
	}

	companion object {
		private fun createBinding(activity: AboutUsActivity): ActivityAboutUsBinding {
			return ActivityAboutUsBinding.inflate(activity.layoutInflater).also {
				activity.setContentView(it.root)
			}
		}
	}
}
