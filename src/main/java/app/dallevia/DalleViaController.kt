/*
 * Holds the content and runtime state of a multi-page camera tutorial, and starts and stops it
 * against the current page. The init block builds six fixed GuidePageData templates once.
 * buildPages returns deep copies of them, with needFold set from selectedItems, which
 * toggleItemSelection writes. startGuide and stopGuide flip guiding, dispatch a pause event
 * through postTurnEvent, and pause or resume the camera preview when the resolved page is a
 * CameraPageContext. stopGuide also resets pageIndex and the fold state.
 */
package app.dallevia

import app.core2.PageNavigator
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import frames.FrameModel2

/**
 * pageContext may be null at construction. The first call that needs it caches whatever page
 * PageNavigator reports as current at that moment, and later calls keep that cached page.
 */
class DalleViaController(private var pageContext: BasePageContext<*>?) {

    companion object {
        val colorTable = arrayOf(
            floatArrayOf(1.0f, 1.0f, 1.0f, 1.0f),
            floatArrayOf(0.887f, 1.0f, 1.0f, 0.867f),
            floatArrayOf(0.819f, 1.0f, 1.0f, 0.745f),
            floatArrayOf(0.752f, 1.0f, 1.0f, 0.645f),
            floatArrayOf(0.670f, 1.0f, 1.0f, 0.518f),
            floatArrayOf(0.572f, 1.0f, 1.0f, 0.321f),
            floatArrayOf(0.460f, 1.0f, 1.0f, 0.206f),
            floatArrayOf(0.340f, 1.0f, 1.0f, 0.043f),
            floatArrayOf(0.200f, 1.0f, 0.836f, 0.000f),
            floatArrayOf(0.047f, 1.0f, 0.684f, 0.000f),
            floatArrayOf(0.000f, 0.785f, 0.507f, 0.000f),
            floatArrayOf(0.000f, 0.487f, 0.319f, 0.000f),
            floatArrayOf(0.000f, 0.184f, 0.121f, 0.000f),
            floatArrayOf(0.000f, 0.000f, 0.000f, 0.000f),
        )
    }

    /**
     * Template pages in display order, filled only by init. Read them through buildPages so that
     * fold flags are set on copies and these originals are never mutated.
     */
    var guidePages = arrayListOf<GuidePageData>()
    /**
     * Reset to 0 by stopGuide; nothing in this class reads or advances it.
     */
    var pageIndex = 0
    var turnLocked = false
    val turnPageEvent = FrameModel2("guide_turn_page")
    val stickyTurnPageEvent = FrameModel2("guide_turn_page", true)
    var lastTurnTime = 0L

    // Keys are "pageIndex_itemId"; true means the item is folded
    val selectedItems: MutableMap<String, Boolean> = linkedMapOf()
    /**
     * Guard flag that makes startGuide and stopGuide idempotent: a second start or stop in a row
     * does nothing.
     */
    var guiding = false

    init {
        // Evaluated once at construction, so either Chinese variant selects the _cn drawables and
        // every other language gets _en. A later language change does not alter pages already
        // built.
        val isZH = FeatureFlags.isSimplifiedChinese() || FeatureFlags.isTraditionalChinese()

        // Pages 1 and 2 carry only a thumbnail and no itemList, so buildPages passes them through
        // without touching fold state.
        guidePages.add(
            GuidePageData(
                1,
                introduceThumbResId = if (isZH) R.drawable.tutorial_camera_filter_cn else R.drawable.tutorial_camera_filter_en
            )
        )

        guidePages.add(
            GuidePageData(
                2,
                introduceThumbResId = if (isZH) R.drawable.tutorial_camera_af_cn else R.drawable.tutorial_camera_af_en
            )
        )

        // Item ids restart at 1 on every page, so a fold key needs both the page index and the id.
        // For example, "3_2" is the item built with camera_tutorial_page3_ISO.
        guidePages.add(
            GuidePageData(
                3, titleResId = R.string.camera_tutorial_page3_title, itemList = arrayListOf(
                    GuidePageItem(
                        1,
                        R.string.camera_tutorial_page3_Exposur,
                        R.string.camera_tutorial_page3_Exposur_intro
                    ),
                    GuidePageItem(
                        2,
                        R.string.camera_tutorial_page3_ISO,
                        R.string.camera_tutorial_page3_ISO_intro
                    ),
                    GuidePageItem(
                        3,
                        R.string.camera_tutorial_page3_shutter_speed,
                        R.string.camera_tutorial_page3_shutter_speed_intro
                    ),
                    GuidePageItem(
                        4,
                        R.string.camera_tutorial_page3_white_balance,
                        R.string.camera_tutorial_page3_white_balance_intro
                    )
                )
            )
        )

        // From page 4 on, items pass a per-language thumbnail as the fourth argument; page 3 items
        // leave it null.
        guidePages.add(
            GuidePageData(
                4, titleResId = R.string.camera_tutorial_page4_title, itemList = arrayListOf(
                    GuidePageItem(
                        1,
                        R.string.camera_tutorial_page4_mode,
                        R.string.camera_tutorial_page4_mode_intro,
                        if (isZH) R.drawable.tutorial_camera_mode_cn else R.drawable.tutorial_camera_mode_en
                    ),
                    GuidePageItem(
                        2,
                        R.string.camera_tutorial_page4_parameters,
                        R.string.camera_tutorial_page4_parameters_intro,
                        if (isZH) R.drawable.tutorial_camera_4k_cn else R.drawable.tutorial_camera_4k_en
                    ),
                    GuidePageItem(
                        3,
                        R.string.camera_tutorial_page4_bitrate,
                        R.string.camera_tutorial_page4_bitrate_intro,
                        if (isZH) R.drawable.tutorial_camera_bit_cn else R.drawable.tutorial_camera_bite_en
                    )
                )
            )
        )

        guidePages.add(
            GuidePageData(
                5, titleResId = R.string.camera_tutorial_page5_title, itemList = arrayListOf(
                    GuidePageItem(
                        1,
                        R.string.camera_tutorial_page5_lines,
                        R.string.camera_tutorial_page5_lines_intro,
                        if (isZH) R.drawable.tutorial_camera_grain_cn else R.drawable.tutorial_camera_grain_en
                    ),
                    GuidePageItem(
                        2,
                        R.string.camera_tutorial_page5_tools,
                        R.string.camera_tutorial_page5_tools_intro,
                        if (isZH) R.drawable.tutorial_camera_assistant_cn else R.drawable.tutorial_camera_assistant_en
                    ),
                    GuidePageItem(
                        3,
                        R.string.camera_tutorial_page5_separation,
                        R.string.camera_tutorial_page5_separation_intro,
                        if (isZH) R.drawable.tutorial_camera_advanced_cn else R.drawable.tutorial_camera_advanced_en
                    )
                )
            )
        )

        guidePages.add(
            GuidePageData(
                6, titleResId = R.string.camera_tutorial_page6_title, itemList = arrayListOf(
                    GuidePageItem(
                        1,
                        R.string.camera_tutorial_page6_parameter,
                        R.string.camera_tutorial_page6_parameter_intro,
                        if (isZH) R.drawable.tutorial_camera_setting_cn else R.drawable.tutorial_camera_setting_en
                    ),
                    GuidePageItem(
                        2,
                        R.string.camera_tutorial_page6_signature,
                        R.string.camera_tutorial_page6_signature_intro,
                        if (isZH) R.drawable.tutorial_camera_wm_cn else R.drawable.tutorial_camera_wm_en
                    ),
                    GuidePageItem(
                        3,
                        R.string.camera_tutorial_page6_file,
                        R.string.camera_tutorial_page6_file_intro,
                        if (isZH) R.drawable.tutorial_camera_save_cn else R.drawable.tutorial_camera_save_en
                    ),
                    GuidePageItem(
                        4,
                        R.string.camera_tutorial_page6_zebra,
                        R.string.camera_tutorial_page6_zebra_intro,
                        if (isZH) R.drawable.tutorial_camera_zebra_cn else R.drawable.tutorial_camera_zebra_en
                    )
                )
            )
        )

    }

    /**
     * Delegates to stopGuide, so it does nothing when no guide is running.
     */
    fun closeGuide() {
        stopGuide()
    }


    fun startGuide() {
        if (!guiding) {
            guiding = true
            // Runs before the camera check, and postTurnEvent already resolves a null pageContext.
            // The check below therefore only retries when that lookup returned null.
            postTurnEvent()

            if (pageContext == null) {
                pageContext = PageNavigator.getInstance().currentPage
            }
            // The mutable property is copied into a local val so that the smart cast to
            // CameraPageContext is allowed.
            val pageContext = pageContext
            if (pageContext is CameraPageContext) {
                val cameraEngine = pageContext.cameraAreaView.cameraView
                // cameraView may be null, in which case the preview is left as it is.
                cameraEngine?.setPausePreview(true)
            }
        }
    }

    /**
     * Lazily resolves pageContext, then dispatches the pause event type to it. The same event is
     * sent on start, on stop and on every fold toggle. If no page can be resolved, nothing is
     * dispatched.
     */
    fun postTurnEvent() {
        if (pageContext == null) {
            pageContext = PageNavigator.getInstance().currentPage
        }
        pageContext?.dispatchEvent(Event.EventTypes.pause)
    }
    /**
     * Returns fresh copies of every template page with needFold applied. For example, after
     * toggleItemSelection(3 to 2) once, selectedItems holds "3_2" = true, so the copy of page 3
     * gets needFold = true on item id 2 while every other item stays false.
     */
    fun buildPages(): ArrayList<GuidePageData> {
        val pages = arrayListOf<GuidePageData>()
        for (guidePage in guidePages) {
            // The copy is what keeps the templates unmodified. Setting needFold on guidePages
            // directly would make a fold persist even after its key flips to false.
            val cacheGuidePage = guidePage.deepCopy()
            val itemList = cacheGuidePage.itemList
            if (itemList != null) {
                // Every entry is checked against every page and item. Entries whose value is false
                // are skipped, which unfolds an item without removing its key.
                for (selectedItem in selectedItems) {
                    if (selectedItem.value) {
                        // Keys must have the form int_int, as toggleItemSelection builds them; any
                        // other key makes toInt throw.
                        val split = selectedItem.key.split("_")
                        if (cacheGuidePage.index == split[0].toInt()) {
                            for (guidePageItem in itemList) {
                                if (guidePageItem.id == split[1].toInt()) {
                                    guidePageItem.needFold = true
                                }
                            }
                        }
                    }
                }
            }
            pages.add(cacheGuidePage)
        }
        return pages
    }

    fun stopGuide() {
        if (guiding) {
            guiding = false
            // Resetting pageIndex and clearing selectedItems means the next startGuide begins on
            // the first page with every item unfolded.
            pageIndex = 0
            selectedItems.clear()
            postTurnEvent()

            if (pageContext == null) {
                pageContext = PageNavigator.getInstance().currentPage
            }
            val pageContext = pageContext
            if (pageContext is CameraPageContext) {
                val cameraEngine = pageContext.cameraAreaView.cameraView
                // Resumes the camera preview that startGuide paused, but only if the same cached
                // page is still a CameraPageContext.
                cameraEngine?.setPausePreview(false)
            }
        }
    }


    /**
     * The first call for a key stores true (folded), and each later call flips it: true, false,
     * true. The entry is never removed except by stopGuide. Every toggle also posts the pause
     * event.
     */
    fun toggleItemSelection(info: Pair<Int, Int>) {
        val key = "${info.first}_${info.second}"
        val isFold = selectedItems[key]
        if (isFold == null) {
            selectedItems[key] = true
        } else {
            selectedItems[key] = !isFold
        }
        postTurnEvent()
    }
}
