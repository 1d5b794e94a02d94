/*
 * Runs the watermark editing panel around two frame models: editingFrame, which the tabs change,
 * and savedFrame, which cancel restores. Each tab has its own state object, also kept in
 * tabStates, and only the state matching currentTabId is active at a time. onActivate reloads both
 * frames from the stored watermark id and its custom data, rebuilds the tab list with the first
 * tab selected, and activates that tab's state. Apply either saves and commits editingFrame or
 * opens the purchase page, and the date tab fills its date model from the shared EXIF datetime.
 */
package app.editor.menu

import android.text.TextUtils
import android.util.Log
import analytics.PurchaseTracker
import app.collection.DualBufferList
import app.core2.PageNavigator
import customframe.CustomFrameStore
import common.ErrorReporter
import app.frame2.FrameListConfig
import app.pageedit.secondlevel.FrameEditPage
import app.pageedit.secondlevel.FrameTab
import di.Provider
import app.page.panel.BasePanelState
import app.watermark.ConfirmController
import app.watermark5.WatermarkExifHelper
import app.watermark5.WatermarkPrefs
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.watermark.AuthorName1EditItem
import app.watermark.AuthorName2EditItem
import app.watermark.DeviceNameEditItem
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WatermarkPageState : BasePanelState {

    /**
     * Tab list keyed by tab id; reloadTabs replaces it and swapTabFlags flips the selected flags
     * of entries by id.
     */
    private val tabItems: DualBufferList<String, FrameTab>;
    /** 正在编辑的边框，当点击应用后 编辑的边框才会保存 */
    val editingFrame: FrameModel;

    /** 已保存的边框 点击取消，则会还原之前保存的边框状态 **/
    private val savedFrame: FrameModel;

    /**
     * These stay null when only the no-argument constructor runs; the provider constructor assigns
     * all seven.
     */
    var bgColorState: LandaLioState? = null
        private set
    var coverState: CoverWatermarkState? = null
        private set
    var dateState: FrameDatePickerState? = null
        private set
    var deviceState: WatermarkDeviceState? = null
        private set

    var linearState: WatermarkLinearState? = null
        private set
    var logoState: FrameLogoState? = null
        private set
    var nameState: NameWatermarkState? = null
        private set

    /**
     * Filled in fixed order by the provider constructor; onDeactivate and updateTabStates walk it
     * to switch states off.
     */
    private val tabStates: MutableList<BaseFrameState> = mutableListOf();

    /**
     * Delegating to this() first builds both frames and tabItems before the tab states receive
     * this panel.
     */
    constructor(
        customDeviceNameDialogStateSupplier: Provider<DeviceNameEditItem>,
        confirmDeleteFrameLogoDialogStateSupplier: Provider<ConfirmController>,
        customAuthorName1DialogStateSupplier: Provider<AuthorName1EditItem>,
        customAuthorName2DialogStateSupplier: Provider<AuthorName2EditItem>
    ) : this() {
        this.bgColorState = LandaLioState(this)
        this.coverState = CoverWatermarkState(this);
        this.dateState = FrameDatePickerState(this);
        this.deviceState = WatermarkDeviceState(this, customDeviceNameDialogStateSupplier);

        this.linearState = WatermarkLinearState(this);
        this.logoState = FrameLogoState(this, confirmDeleteFrameLogoDialogStateSupplier);
        this.nameState = NameWatermarkState(
            this,
            customAuthorName1DialogStateSupplier,
            customAuthorName2DialogStateSupplier
        );

        tabStates.add(this.bgColorState!!);
        tabStates.add(this.coverState!!);
        tabStates.add(this.dateState!!);
        tabStates.add(this.deviceState!!);
        tabStates.add(this.linearState!!);
        tabStates.add(this.logoState!!);
        tabStates.add(this.nameState!!);
    }

    /**
     * Null until reloadTabs or selectTab sets it; reloadTabs sets "" when there are no tabs.
     */
    private var currentTabId: String? = null;

    /**
     * Set only by selectTab, read and cleared by consumeTabChanged; reloadTabs leaves it alone.
     */
    private var tabChanged = false;

    /**
     * Builds the two frames with separate createFrameModel calls, so editing one never writes into
     * the other.
     */
    constructor () : super(null) {
        this.savedFrame = createFrameModel();
        this.editingFrame = createFrameModel();
        this.tabItems = DualBufferList();
    }

    /**
     * Falls back to "" when the frame id is missing from FrameListConfig.
     */
    val frameName: String
        get() {
            val bean = FrameListConfig.getInstance().findById(editingFrame.frameId);
            return if (bean == null) "" else bean.getName();
        }

    /**
     * 根据当前的边框id创建边框，并应用该边框的自定义数据
     */
    private fun createFrameModel(): FrameModel {
        // Reset comes before applying the custom data, so the stored custom values win over the
        // defaults.
        val frameId = WatermarkPrefs.watermarkId
        val frame: FrameModel = FrameModel();
        frame.frameId = frameId;
        val customData = CustomFrameStore.getCustomFrame(frameId)
        FrameModelHelper.resetFrameModel(frame)
        FrameModelHelper.applyCustomData(frame, customData)
        return frame;
    }

    fun getTabItems(): List<FrameTab?> {
        return tabItems.getItems();
    }

    fun getCurrentTabIndex(): Int {
        return tabItems.getPosition(currentTabId);
    }

    /** 重新加载所有的tabs **/
    fun reloadTabs() {
        // The list is mutable here, since the date tab id can be removed from it before the tabs
        // are looked up.
        val tabIds = FrameEditPage.collectTabIds(editingFrame.frameId);
        val tabItems: MutableList<FrameTab?> = mutableListOf();
        if (dateTabHidden) {
            tabIds.remove("TAB_ID_WATERMARK_DATE");
        }
        tabIds.forEach {
            // An id missing from tabsById adds a null entry rather than being skipped.
            tabItems.add(FrameTab.tabsById[it]);
        }
        this.tabItems.setItems(tabItems, ::copyTabItem);

        // The first tab becomes current. With ids A and B, currentTabId becomes A, and
        // swapTabFlags("", A) clears nothing and marks A selected.
        val item = if (this.tabItems.size == 0) null else this.tabItems.getItem(0);
        val itemId = item?.id ?: ""
        this.currentTabId = itemId
        this.swapTabFlags("", itemId);
    }

    /** 编辑的日期 与 照片的拍摄时间相同 **/
    fun isDateUnchanged() = !isDateChanged();

    /** 当前是日期tab，且编辑的日期 与 照片的拍摄时间不同（没有拍摄信息时也视为不同） **/
    fun isDateChanged() : Boolean {
        // Only the date tab can report a change; every other tab returns false.
        if (TextUtils.equals(this.currentTabId, "TAB_ID_WATERMARK_DATE")) {
            val exifInfo = WatermarkExifHelper.copySharedExifInfo()
            if (exifInfo == null) return true;
            val currDateModel = editingFrame.frameDateModel
            // A blank FrameDateModel filled from EXIF is compared with the edited date; if parsing
            // fails it keeps its defaults.
            val targetDateModel = parseExifDate(FrameDateModel())
            return !currDateModel.isTheSameAsAno(targetDateModel);
        }
        return false;
    }

    fun onPageClosed(pageJustClosed: BasePageContext<*>) {
        // Throws when logoState was never assigned, as after the no-argument constructor alone.
        logoState!!.onPageClosed(pageJustClosed);
    }

    /** 当前的tab是日期tab则 刷新时间选择的界面 */
    fun refreshDateTab() {
        if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_DATE")) {
            val exifInfoBean = WatermarkExifHelper.copySharedExifInfo()
            // Without EXIF data the date resets to a default FrameDateModel; otherwise it is
            // overwritten from the EXIF datetime.
            if (exifInfoBean == null) {
                val dateModel = editingFrame.frameDateModel
                dateModel.copyValueFrom(FrameDateModel())
            } else {
                syncDateModel(editingFrame)
            }

            dateState?.refreshAll();
            dispatchRefresh();
        } else {
            // Calling this from any tab other than the date tab only reports an error and changes
            // nothing.
            ErrorReporter.reportUnexpected();
        }
    }

    /** 点击取消按钮 */
    fun revertFrame() {
        // Copy first, then deactivate; onDeactivate then switches off every tab state.
        editingFrame.copyValueFrom(savedFrame);
        deactivate();
    }

    /** 点击应用按钮 */
    fun applyEditingFrame() {
        if (!isFrameAvailable()) {
            // The panel stays active and nothing is saved while the purchase page is shown.
            val pageInfo = PurchaseTracker.PageInfo.create("相册页_相框");

            val purchasePageContext = PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            purchasePageContext.push();
        } else {
            // After save and commit, savedFrame takes the applied values, so a later cancel
            // reverts to this state and not an older one.
            CustomFrameStore.save(editingFrame)
            CustomFrameStore.commit();

            savedFrame.copyValueFrom(editingFrame);
            deactivate();
        }
    }

    fun selectTab(clicked: FrameTab?) {
        if (clicked == null) {
            ErrorReporter.reportUnexpected();
        } else {
            // Reselecting the current tab is a no-op and leaves tabChanged unset.
            if (TextUtils.equals(currentTabId, clicked.id)) return;

            val origTabId = currentTabId;
            currentTabId = clicked.id;
            tabChanged = true;
            // With no previous tab there is no flag swap, so the new tab is not marked selected
            // here.
            if (origTabId != null) {
                swapTabFlags(origTabId, currentTabId!!);
            }
            updateTabStates();
            dispatchRefresh();
        }
    }

    fun refreshFrameData() {
        syncFrameData();
    }

    /**
     * Every other state is deactivated before the current one is activated. An unknown id yields
     * null, and then all states end up inactive.
     */
    private fun updateTabStates() {
        val currentTabState = getCurrentTabState();
        tabStates.forEach {
            if (it !== currentTabState) {
                it.deactivate();
            }
        }

        currentTabState?.activate();
    }

    fun syncDateModel(frameModel: FrameModel): FrameModel {
        // Writes into the frame's own date model in place and returns the same frame for chaining.
        parseExifDate(frameModel.frameDateModel)
        return frameModel;
    }

    fun parseExifDate(dateModel: FrameDateModel): FrameDateModel {
        val exifInfoBean = WatermarkExifHelper.copySharedExifInfo()
        Log.e("TAG", "getCurrFrameModel: exifInfoBean == null: " + exifInfoBean.getDatetime())
        // SimpleDateFormat uses the device locale and default time zone, and the whole string must
        // fit this pattern or ParseException is thrown.
        val format = "yyyy.MM.dd HH:mm:ss"

        if (exifInfoBean.getDatetime() != null) {
            val sdf: DateFormat = SimpleDateFormat(format)
            try {
                val date: Date = sdf.parse(exifInfoBean.getDatetime())
                val calendar = Calendar.getInstance()
                calendar.time = date
                Log.e("TAG", "getCurrFrameModel: exifInfoBean == null: " + date)
                dateModel.year = calendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based, so January is stored as 0.
                dateModel.month = calendar[Calendar.MONTH]
                dateModel.dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
                dateModel.hourOfDay = calendar[Calendar.HOUR_OF_DAY]
                dateModel.minute = calendar[Calendar.MINUTE]
                dateModel.second = calendar[Calendar.SECOND]
            } catch (e: ParseException) {
                // On a parse failure every date field keeps its previous value.
                e.printStackTrace()
            }

        }
        return dateModel
    }

    fun isFrameAvailable(): Boolean {
        // Subscribers can always apply. Otherwise any logo type but 2 is allowed.
        if (BillingManager.getInstance().isSubscribed()) return true;

        return editingFrame.frameLogoModel.type != 2
    }

    fun consumeTabChanged(): Boolean {
        // Read-and-clear: a second call returns false until selectTab changes tab again.
        val lastTabChanged = this.tabChanged;
        this.tabChanged = false;
        return lastTabChanged;
    }

    fun getCurrentTabState(): BaseFrameState? {
        // Lookup has side effects. The two logo ids return the same state with showNoneOption set
        // differently, and the two name ids call setChanged with false or true.
        return when (currentTabId) {
            "TAB_ID_WATERMARK_BG_COLOR" -> bgColorState;
            "TAB_ID_WATERMARK_COVER" -> coverState;
            "TAB_ID_WATERMARK_DATE" -> dateState;
            "TAB_ID_WATERMARK_DEVICE" -> deviceState;
            "TAB_ID_WATERMARK_LINEAR" -> linearState;
            "TAB_ID_WATERMARK_LOGO" -> {
                logoState?.showNoneOption = false;
                logoState;
            }

            "TAB_ID_WATERMARK_LOGO_WITH_NONE" -> {
                logoState?.showNoneOption = true;
                logoState;
            }

            "TAB_ID_WATERMARK_NAME" -> {
                nameState!!.setChanged(false);
                nameState;
            }

            "TAB_ID_WATERMARK_SINGLE_NAME" -> {
                nameState!!.setChanged(true);
                nameState;
            }
            else -> null
        }
    }

    /**
     * Takes effect only at the next reloadTabs, which drops the date tab id.
     */
    private var dateTabHidden = false;

    fun setDateTabHidden(hidden: Boolean) {
        this.dateTabHidden = hidden;
    }

    override fun getAnimDuration(): Int {
        return super.getAnimDuration();
    }

    override fun onDeactivate() {
        super.onDeactivate();
        // Deactivates every tab state, including the current one, when the panel closes.
        tabStates.forEach(BaseFrameState::deactivate);
    }

    override fun onActivate() {
        super.onActivate();

        // Frames sync first because reloadTabs reads editingFrame.frameId. reloadTabs sets
        // currentTabId before updateTabStates uses it.
        syncFrameData();
        reloadTabs();
        updateTabStates();
    }

    fun syncFrameData() {
        // Builds a fresh frame from the stored watermark id and applies its data and id to both
        // models, overwriting any unapplied edits.
        val currFrame = createFrameModel()

        FrameModelHelper.applyCustomData(savedFrame, currFrame);
        FrameModelHelper.applyCustomData(editingFrame, currFrame);

        savedFrame.frameId = currFrame.frameId;
        editingFrame.frameId = currFrame.frameId;

        dispatchRefresh();
    }

    /** 取消原tab的选中状态，并选中新的tab **/
    fun swapTabFlags(origTabId: String, curParamTabId: String) {
        // Deselect and select happen inside one edit: the old tab id is cleared, then the new one
        // is marked.
        tabItems.beginEdit().applyToItem(origTabId, ::deselectTabItem)
            .applyToItem(curParamTabId, ::selectTabItem).endEdit();
    }

    companion object {
        /**
         * Both flag callbacks ignore the index and the old item and always return true.
         */
        private fun selectTabItem(
            i: Int,
            item: FrameTab,
            oldItem: FrameTab
        ): Boolean {
            item.selected = true;
            return true;
        }

        private fun deselectTabItem(
            i: Int,
            item: FrameTab,
            oldItem: FrameTab
        ): Boolean {
            item.selected = false;
            return true;
        }

        /**
         * Passed to setItems as the function that turns each incoming tab into the stored item.
         */
        private fun copyTabItem(item: FrameTab): FrameTab {
            return FrameTab(item);
        }
    }
}
