/*
 * Tells the navigator which activity to start for the edit page. It carries the project file model
 * and a flag, which the two-argument constructor sets to false. Back handling pops the stack to an
 * earlier page when one exists, or dismisses this page.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import android.app.Activity
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.core2.PageNavigator

class ElvoLiaEditPageContext(
    appContext: PageNavigator,
    val prjFileModel: PrjFileModel,
    val isFromProcess: Boolean,
) : BasePageContext<ElvoLiaEditActivity>(appContext) {
    constructor(appContext: PageNavigator, prjFileModel: PrjFileModel) : this(
        appContext,
        prjFileModel,
        false
    )

    override fun getActivityClass(): Class<out Activity> {
        return ElvoLiaEditActivity::class.java
    }

    fun handleBack() {
        val pageNavigator = PageNavigator.getInstance()
        // The task page is checked first, so when both pages are on the stack the pop stops at the
        // task page.
        when {
            pageNavigator.hasPageOfType(EnhanceTaskPageContext::class.java) ->
                pageNavigator.popUntil(EnhanceTaskPageContext::class.java)

            pageNavigator.hasPageOfType(ElvoLiaIntroducePageContext::class.java) ->
                pageNavigator.popUntil(ElvoLiaIntroducePageContext::class.java)

            else -> {
                dismiss()
            }
        }
    }
}
