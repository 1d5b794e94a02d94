/*
 * Keeps the lens-parameter intro entries and the selected index, and makes the page redraw by
 * dispatching events through the page context. startLoading opens the intro at a parameter's index
 * and stopLoading closes it, each firing a plain refresh. prev and next step the index and fire a
 * shared event tagged with EVENT_SWITCH_ITEM.
 */
package app.zenrovel

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.lensParamIntroduce.bean.LensParamIntroduceBean
import app.beauty.tune.LensCustomParamsConfig
import lensparam.LensParamIntroduceConfig
import kotlin.math.max
import kotlin.math.min

class LensParamIntroduceController(val pageContext: BaseEditPageContext) {

    var beans = arrayListOf<LensParamIntroduceBean>()
    var index: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            field = value
        }
    var isLoading = false
        private set

    /**
     * One reused event whose extra value is an empty marker. Only its presence under
     * EVENT_SWITCH_ITEM matters to the page.
     */
    private val switchEvent = Event(5).apply {
        putExtraInfo(EVENT_SWITCH_ITEM, Any())
    }

    fun prev() {
        val prevIndex = max(0, index - 1)
        if (prevIndex == index) {
            return
        }
        index = prevIndex
        pageContext.dispatchEvent(switchEvent)
    }

    fun cancel() {
        stopLoading()
    }

    fun next() {
        // Clamps to the last entry and never goes below 0. With 3 entries at index 2 it stays 2
        // and nothing is sent; with none it gives 0.
        val nextIndex = max(0, min(beans.size - 1, index + 1))
        if (nextIndex == index) {
            return
        }
        index = nextIndex
        pageContext.dispatchEvent(switchEvent)
    }

    fun applyLens(bean: LensParamIntroduceBean) {
        val model = LensCustomParamsConfig.instance.getModelByKey(bean.lensParamId)
        if (model != null) {
            pageContext.serviceManager.lutController.selectParamTab(model)
            val controller = pageContext.serviceManager.lensAdjustController
            controller.setSelectedModel(model)
            stopLoading()
        }
    }

    fun startLoading(paramKey: String) {
        if (isLoading) {
            return
        }

        isLoading = true
        index = LensParamIntroduceConfig.getInstance().indexOfParam(paramKey)

        fireSwitch()
    }

    fun stopLoading() {
        if (!isLoading) {
            return
        }

        isLoading = false

        fireSwitch()
    }

    private fun fireSwitch() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Placed after the property declarations, so beans and switchEvent already exist even if the
     * callback runs at once.
     */
    init {
        LensParamIntroduceConfig.getInstance().loadBeans { onBeansLoaded(it) }
    }

    private fun onBeansLoaded(list: List<LensParamIntroduceBean>) {
        beans.addAll(list)

        fireSwitch()
    }

    companion object {
        const val EVENT_SWITCH_ITEM = "EVENT_SWITCH_ITEM"
    }
}
