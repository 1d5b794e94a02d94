/*
 * Fans each incoming event out to four tip helpers, three name dialogs and one delete
 * confirmation. Before each refresh, every helper is bound to one editor of the current
 * NameEditors state. Until a state is set, events are ignored.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.watermark.ConfirmDeleteDialog
import com.weltetec.depthEditor.app.page.Event
import app.watermark.CustomNameDialog
import edit.nameinput.NameEditors

open class OverlayTipUiLayerView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(
            context, attrs, 0, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
            context, attrs, defStyleAttr, defStyleRes
    )

    private var state: NameEditors? = null

    private val firstTipHelper = CustomNameDialog()
    private val secondTipHelper = CustomNameDialog()
    private val thirdTipHelper = CustomNameDialog()
    private val fourthTipHelper = ConfirmDeleteDialog()

    fun dispatchEvent(
            event: Event
    ) {
        // Reads the field once so that all four helpers see the same state during this event.
        val st = state
        if (st != null) {
            // Rebinding on every event means a state replaced through setState applies from the
            // next event on.
            firstTipHelper.setItem(st.deviceEditor)
            firstTipHelper.refresh(event, this)
            secondTipHelper.setItem(st.authorName1Editor)
            secondTipHelper.refresh(event, this)
            thirdTipHelper.setItem(st.authorName2Editor)
            thirdTipHelper.refresh(event, this)
            with(fourthTipHelper) {
                setListener(st.textEditor)
                // Inside with, plain this is the helper, so the layer view is named explicitly.
                refresh(event, this@OverlayTipUiLayerView)
            }
        }
    }

    fun getState(): NameEditors? = state

    fun setState(state: NameEditors) {
        this.state = state
    }
}
