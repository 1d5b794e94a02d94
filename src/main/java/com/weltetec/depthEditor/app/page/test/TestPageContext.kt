/*
 * Page context that opens TestActivity and dismisses itself when close is called; it passes no
 * navigator to its base.
 */
package com.weltetec.depthEditor.app.page.test

import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext

class TestPageContext protected constructor() :
    BasePageContext<TestActivity?>(null) {
    override fun getActivityClass(): Class<out Activity?> {
        return TestActivity::class.java
    }


    fun close() {
        dismiss()
    }
}
