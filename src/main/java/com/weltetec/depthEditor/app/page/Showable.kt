/*
 * Tracks a showing flag; the default hide and show act only on a real change, then pass an event
 * to onReceiveEvent.
 */
package com.weltetec.depthEditor.app.page

interface Showable {

	fun isShowing() : Boolean

	fun setShowing(showing: Boolean)

	fun onReceiveEvent(event: Event)

	fun hide() {
		if (!isShowing()) return
		setShowing(false)
		val e = Event.EventTypes.pause
		onReceiveEvent(e)
	}

	fun show() {
		if (isShowing()) return
		setShowing(true)
		val e = Event.EventTypes.pause
		onReceiveEvent(e)
	}

}
