/*
 * Backs the logo panel. It builds the list of logo choices, keeps each item's selected, deletable
 * and vip flags in step with the frame's FrameLogoModel, and writes taps back into that model.
 * reloadItems rebuilds the list from LogoDataManager, then refreshList recomputes the flags. Model
 * changes end with notifyFrameChanged. Tapping the add entry opens the logo album when isVipUser
 * is true and the purchase page otherwise, and onPageClosed handles whatever those pages return.
 */
package app.editor.menu

import android.util.Pair
import analytics.PurchaseTracker
import app.collection.DualBufferList
import app.core2.PageNavigator
import app.editor.menu.FrameLogoPanel.LogoItem
import di.Provider
import app.watermark.ConfirmController
import app.lowlevel.FeatureConfig
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.album.SelectLogoAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameLogoModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import java.util.Objects
import customframe.CustomFrameStore
import watermark.LogoDataManager

class FrameLogoState constructor(
    parentState: WatermarkPageState,
    @JvmField val confirmDialogStateSupplier: Provider<ConfirmController>
) : BaseFrameState(parentState) {


    /**
     * Set by onActivate and read once by the panel through consumeDirty to trigger the scroll.
     */
    @JvmField var dirty = false
    /**
     * When true, reloadItems puts a type -1 entry first; it takes effect at the next reload.
     */
    var showNoneOption = false
    @JvmField val itemList = DualBufferList<Pair<Int, FileLocation?>, LogoItem>()


    /**
     * The !! assumes the current frame always has a logo model.
     */
    val logoModel: FrameLogoModel get() = frameModel.getFrameLogoModel()!!

    override fun onActivate() {
        super.onActivate()
        reloadItems()
        dirty = true
    }

    fun consumeDirty(): Boolean {
        val d = this.dirty
        dirty = false
        return d
    }

    val items: MutableList<LogoItem>
        get() {
            return itemList.getItems()
        }

    val selectedIndex: Int
        get() {
            val md = frameModel.getFrameLogoModel()

            var selectedType = -1
            var fileLoc: FileLocation? = null

            // The model type is mapped to the item key. For example, type 2 with custom file F
            // becomes (2, F), and the built-in types become (type, null). Any other type returns
            // -1 without a lookup.
            when (md.getType()) {
                -1 -> selectedType = -1
                0 -> selectedType = 0
                1 -> selectedType = 1
                2 -> {
                    selectedType = 2
                    fileLoc = md.getCustomFileLoc()
                }

                else -> return -1
            }

            return itemList.getPosition(Pair.create(selectedType, fileLoc))
        }

    fun openLogoAlbum() {
        val nav = PageNavigator.getInstance()

        // This guard stops a double tap from pushing a second album page.
        if (nav.hasPageOfType(SelectLogoAlbumPageContext::class.java)) {
            return
        }
        SelectLogoAlbumPageContext(nav).push()
    }


    fun isVipUser(): Boolean {
        // A pro unlock counts as VIP before billing is checked.
        if (FeatureConfig.getInstance().isProUnlocked()) {
            return true
        }

        return BillingManager.getInstance().isSubscribed()
    }

    fun reloadItems() {
        val wmLogoMgr = LogoDataManager.getInstance()

        val logoList = wmLogoMgr.getLogos()

        // Order is: optional none entry, built-in 0, built-in 1, custom logos in manager order,
        // then the add entry last. For example, with the none entry hidden and two custom logos,
        // positions 0 and 1 are the built-ins, 2 and 3 are the custom logos, and 4 is add.
        val items: MutableList<LogoItem> = ArrayList()

        if (showNoneOption) {
            items.add(LogoItem(-1, null))
        }
        items.add(LogoItem(0, null))
        items.add(LogoItem(1, null))

        for (f in logoList) {
            val item = LogoItem(2, f)
            items.add(item)
        }

        items.add(LogoItem(3, null))

        itemList.setItems(items, { item -> copyItem(item) })


        // Newly built items start with all flags false, so the flags must be recomputed from the
        // model.
        refreshList()
    }

    fun requestDelete(item: LogoItem) {
        val dialogState = confirmDialogStateSupplier.get()
        // Deletion is deferred to the runnable handed to the confirm dialog.
        dialogState.show(Runnable { deleteLogo(item, this) })
    }

    fun onItemSelected(item: LogoItem) {
        // The add entry never changes the model; it only opens another page.
        if (item.type == 3) {
            if (isVipUser()) {
                //自定义logo
                openLogoAlbum()
                return
            } else {
                val nav = PageNavigator.getInstance()

                if (nav.hasPageOfType(PurchasePageContext::class.java)) {
                    return
                }

                val pageInfo = PurchaseTracker.PageInfo.create("编辑页_相框_自定义logo")
                PurchasePageContext(nav, pageInfo).push()

                return
            }
        }

        if (item.type == 0) {
            logoModel.setType(0)
        } else if (item.type == 1) {
            logoModel.setType(1)
        } else if (item.type == 2) {
            logoModel.setType(2)
            logoModel.setCustomFileLoc(item.fileLocation)
        } else if (item.type == -1) {
            logoModel.setType(-1)
        }

        refreshList()
        notifyFrameChanged()
    }


    fun onPageClosed(pageJustClosed: BasePageContext<*>?) {
        if (pageJustClosed is SelectLogoAlbumPageContext) {
            if (pageJustClosed.getFileLocation() != null) {
                reloadItems()

                // Index size − 2 is the last custom logo, just before the trailing add entry. For
                // example, with [0, 1, F, add] and size 4, index 2 is F.
                val itm: LogoItem = itemList.getItem(itemList.getSize() - 2)
                onItemSelected(itm)

                notifyFrameChanged()
            }
        } else if (pageJustClosed is PurchasePageContext) {
            // A purchase may have changed VIP status, so the add entry's vip tag is recomputed.
            refreshList()

            notifyFrameChanged()
        }
    }


    fun refreshList() {
        // Each item's flags are recomputed against the current model inside a single edit of the
        // list.
        itemList.beginEdit().applyToAll { position, item, fromList -> refreshItemState(this, position, item, fromList) }.endEdit()
    }

    companion object {
        fun refreshItemState(state: FrameLogoState, position: Int, item: LogoItem, fromList: LogoItem?): Boolean {
            when (item.type) {
                -1 -> {
                    item.selected = state.logoModel.getType() == -1
                    item.deletable = false
                    item.vip = false

                    return true
                }

                0 -> {
                    item.selected = state.logoModel.getType() == 0
                    item.deletable = false
                    item.vip = false

                    return true
                }

                1 -> {
                    item.selected = state.logoModel.getType() == 1
                    item.deletable = false
                    item.vip = false

                    return true
                }

                2 -> {
                    // A custom logo is selected only when the model is type 2 and points at the
                    // same file. Only that selected custom logo shows a delete button.
                    item.selected =
                        state.logoModel.getType() == 2
                                && item.fileLocation == state.logoModel.getCustomFileLoc()
                    item.deletable = item.selected
                    item.vip = false

                    return true
                }

                3 -> {
                    item.selected = false
                    item.deletable = false

                    // The add entry shows the VIP tag only to users for whom isVipUser is false.
                    item.vip = !state.isVipUser()

                    return true
                }

                else -> return true
            }
        }

        fun deleteLogo(item: LogoItem, state: FrameLogoState) {
            LogoDataManager.getInstance().removeLogo(item.fileLocation)
            val logoModel = state.logoModel
            // Objects.equals treats two null locations as equal. The model is reset only when the
            // deleted file is the one in use.
            if (logoModel.getType() == 2
                && Objects.equals(logoModel.getCustomFileLoc(), item.fileLocation)
            ) {
                logoModel.reset()
            }
            // The list is rebuilt so the removed logo disappears and the flags follow the reset
            // model.
            state.reloadItems()
            CustomFrameStore.instance.onLogoDeleted(item.fileLocation)

            state.notifyFrameChanged()
        }

        fun copyItem(item: LogoItem): LogoItem {
            return LogoItem(item)
        }
    }
}
