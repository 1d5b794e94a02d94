/*
 * Tracks whether the retouch mask is visible and decides which of the two retouch guides to show
 * after the mask is touched, using two MmkvPrefs flags to record each guide as seen. show and hide
 * dispatch a pause event only when visibility changes. scheduleEvaluate posts evaluateGuides with
 * a 300 ms delay; evaluateGuides reads the selected category on an edit page and shows or hides
 * the guides and the mask through layerManager.
 */
package app.retouch.ui

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
class RetouchMaskState(private val pageContext: BasePageContext<*>) {
    private var visible = false

    fun show() {
        if (visible) {
            return
        }
        visible = true
        pageContext.apply {
            if (this is BaseEditPageContext) {
                // With the feature flag off, showing the mask while the scenes category is
                // selected also shows guide 1 the first time, and marks it seen at once.
                if (FeatureFlags.isEnabled().not()) {
                    val service = serviceManager.solvoVexPage
                    if (service.getSelectedCategory() == "SMART_RETOUCH_SCENES") {
                        if (MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_1", false).not()) {
                            MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_1", true)
                            layerManager.retouchGuide1State.show()
                        }
                    }
                }
            }
        }
        notifyChanged()
    }

    fun hide() {
        if (visible.not()) {
            return
        }
        visible = false
        notifyChanged()
    }

    val isVisible: Boolean
        get() = visible

    private fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun scheduleEvaluate() {
        // Evaluation is posted with a 300 ms delay instead of running in the caller.
        ThreadUtil.postDelayed({
            evaluateGuides()
        }, 300L)
    }

    private fun evaluateGuides() {
        (pageContext as? BaseEditPageContext)?.apply {
            // Nothing changes while the page is inactive, so a delayed call that arrives after
            // leaving the page is ignored.
            if (serviceManager.solvoVexPage.isActive.not()) {
                return
            }
            // With the flag off, the first evaluation marks guide 2 seen and shows it unless
            // repair is already selected; every later evaluation hides both guides and the mask.
            if (FeatureFlags.isEnabled().not()) {
                layerManager.retouchGuide1State.hide()
                if (MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_2", false).not()) {
                    MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_2", true)
                    val service = serviceManager.solvoVexPage
                    if (service.getSelectedCategory() != "SMART_RETOUCH_REPAIR") {
                        layerManager.retouchGuide2State.show()
                    }
                } else {
                    layerManager.retouchGuide2State.hide()
                    layerManager.retouchGuide1State.hide()
                    hide()
                }
                return
            }
            // Once both guides are recorded as seen, an evaluation only closes both guides and the
            // mask.
            if (MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_1", false)) {
                if (MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_2", false)) {
                    layerManager.retouchGuide2State.hide()
                    layerManager.retouchGuide1State.hide()
                    hide()
                    return
                }
            }
            val service = serviceManager.solvoVexPage
            // 场景分类
            if (service.getSelectedCategory() == "SMART_RETOUCH_SCENES") {
                // For scenes, the first touch shows guide 1; a later touch marks guide 2 as seen
                // and swaps guide 1 for guide 2.
                if (MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_1", false).not()) {
                    MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_1", true)
                    layerManager.retouchGuide1State.show()
                    return
                }
                MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_2", true)
                layerManager.retouchGuide1State.hide()
                layerManager.retouchGuide2State.show()
                return
            }
            // 人像分类
            if (service.getSelectedCategory() == "SMART_RETOUCH_PORTRAIT") {
                // For portrait, guide 1 is treated as done and guide 2 is shown directly.
                MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_1", true)
                MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_2", true)
                layerManager.retouchGuide1State.hide()
                layerManager.retouchGuide2State.show()
                return
            }
            // 修复分类
            if (service.getSelectedCategory() == "SMART_RETOUCH_REPAIR") {
                // For repair, guide 2 is marked seen without being shown; any other category
                // leaves everything unchanged.
                MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_2", true)
            } else {
                return
            }
            // Only reached for repair: for example, with neither flag set, this sets guide 2, then
            // sets guide 1 and shows it.
            if (MmkvPrefs.getBoolean("SP_KEY_SMART_RETOUCH_GUIDE_1", false).not()) {
                MmkvPrefs.putValue("SP_KEY_SMART_RETOUCH_GUIDE_1", true)
                layerManager.retouchGuide1State.show()
            }
        }
    }
}
