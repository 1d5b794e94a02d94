/*
 * Drives the second-level frame editing page. On activation it opens an operation on the project's
 * op manager, derives the tab list from the current frame's parameter names, selects the first tab
 * and shows only the panel mapped to it. Fourteen panels, each built with this page, are kept in
 * one list so they can be hidden together. Per-tab default checks and resets read the frame model
 * and EXIF data, and each reset is wrapped in an undo builder that beginOperation starts and
 * finishPendingOperation commits. The page is left either by cancelling the op in applyFrame or by
 * committing it and storing the frame as a custom frame in saveFrame.
 */
package app.pageedit.secondlevel;

import android.text.TextUtils;

import analytics.PurchaseTracker;

import app.collection.DualBufferList;
import app.core2.PageNavigator;
import app.edit.covermode.CoverEditPresenter;
import app.edit.ruler.WatermarkLinerPresenter;
import app.edit.shape.ShapeEditState;
import app.editframe.ColorFramePanel;
import app.editframe.WallFramePanel;
import app.frame.edit.FrameDeviceEditor;
import app.frame.logo.LogoPresenter;
import app.frame2.FrameListConfig;
import app.frame3.FrameShadowController;
import app.page.datepicker.FrameDatePanel;
import app.page.popup.PopupController;
import app.position.PositionEditState;
import di.Provider;
import app.undo.FrameUndoOp;
import app.watermark.AuthorName1EditItem;
import app.watermark.AuthorName2EditItem;
import app.watermark.ConfirmController;
import app.watermark.DeviceNameEditItem;
import app.watermark.WatermarkPhotoInfoHelper;

import menu.BaseMenuPresenter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameListItemBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FrameDateModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import landalio.LandaLioPresenter;
import gardano.FrameNamePresenter;

import frame.edit.ColorFrameEditViewState;
import frame.edit.WallFrameEditViewState;

import exif.ExifInfoReader;

import editor.frame.FrameSizePresenter;

import customframe.CustomFrameStore;

import frame.BaseFrameController;

import common.ErrorReporter;
import app.util.ThreadUtils;

import photoinfo.PhotoInfoState;

import projectfile.ProjectFileService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FrameEditPage extends ProjectFileService {

    public final LandaLioPresenter watermarkColorPanel;
    public final CoverEditPresenter coverPanel;
    public final FrameDatePanel datePanel;
    public final FrameDeviceEditor devicePanel;
    public final WatermarkLinerPresenter linearPanel;
    public final LogoPresenter logoPanel;
    public final FrameNamePresenter namePanel;

    public final FrameSizePresenter sizePanel;
    public final FrameShadowController shadowPanel;
    public final ColorFrameEditViewState frameColorPanel;
    public final WallFrameEditViewState frameBgPanel;

    public final ShapeEditState shapePanel;
    public final PhotoInfoState photoInfoPanel;
    public final PositionEditState positionPanel;

    /**
     * Holds all fourteen panels in construction order; activateSelectedPanel and onDeactivate walk
     * it to hide every panel except the current one.
     */
    public final List<BaseMenuPresenter> subControllers = new ArrayList<>();

    /**
     * Pending undo builder for a reset. beginOperation sets it and finishPendingOperation clears
     * it, so it is non-null only between those two calls.
     */
    public FrameUndoOp.FrameUndoBuilder op;

    /**
     * Set when the selected tab changes and cleared by consumeChangedFlag, which reports each
     * change once.
     */
    public boolean needsRefresh;

    /**
     * Id of the selected tab, or the empty string when the frame yields no tabs. currentPanel,
     * isModifiedFromDefault and resetToDefault all branch on it.
     */
    public String currentTabId;
    /**
     * Tabs keyed by their string id, rebuilt by refreshTabs each time the page activates.
     */
    public final DualBufferList<String, FrameTab> tabSelector = new DualBufferList<>();
    public final Provider<BaseFrameController> modelHolder;
    public final Provider<PopupController> toolbarHolder;

    public FrameEditPage(Provider<PrjFileModel> projectFileHolder,
                         Provider<DeviceNameEditItem> deviceNameHolder,
                         Provider<ConfirmController> confirmHolder,
                         Provider<AuthorName1EditItem> authorName1Holder,
                         Provider<AuthorName2EditItem> authorName2Holder,
                         Provider<ColorFramePanel> colorPanelHolder,
                         Provider<WallFramePanel> wallPanelHolder,
                         Provider<PopupController> toolbarHolder,
                         Provider<WatermarkPhotoInfoHelper> photoInfoHolder,
                         Provider<BaseFrameController> modelHolder) {
        super(projectFileHolder);

        this.toolbarHolder = toolbarHolder;
        this.modelHolder = modelHolder;

        // Each panel is constructed with this page as its first argument; some also receive the
        // providers passed into the page.
        watermarkColorPanel = new LandaLioPresenter(this);
        coverPanel = new CoverEditPresenter(this);
        datePanel = new FrameDatePanel(this);
        devicePanel = new FrameDeviceEditor(this, deviceNameHolder);
        linearPanel = new WatermarkLinerPresenter(this, modelHolder);
        logoPanel = new LogoPresenter(this, confirmHolder);
        namePanel = new FrameNamePresenter(this, authorName1Holder, authorName2Holder);
        sizePanel = new FrameSizePresenter(this);
        shadowPanel = new FrameShadowController(this);
        frameColorPanel = new ColorFrameEditViewState(this, colorPanelHolder);
        frameBgPanel = new WallFrameEditViewState(this, wallPanelHolder);
        shapePanel = new ShapeEditState(this);
        photoInfoPanel = new PhotoInfoState(this, photoInfoHolder);
        positionPanel = new PositionEditState(this);

        subControllers.add(watermarkColorPanel);
        subControllers.add(coverPanel);
        subControllers.add(datePanel);
        subControllers.add(devicePanel);
        subControllers.add(linearPanel);
        subControllers.add(logoPanel);
        subControllers.add(namePanel);
        subControllers.add(sizePanel);
        subControllers.add(shadowPanel);
        subControllers.add(frameColorPanel);
        subControllers.add(frameBgPanel);
        subControllers.add(shapePanel);
        subControllers.add(photoInfoPanel);
        subControllers.add(positionPanel);
    }

    /**
     * Title resource passed to commitOp when saveFrame stores the frame.
     */
    private int getCustomTipRes() {
        return R.string.op_tip_frame_custom;
    }

    /**
     * Maps a frame's parameter names to tab ids in a fixed order, and refreshTabs selects the
     * first id returned. For example, parameters ["date", "wall", "color"] give
     * [TAB_ID_ART_FRAME_BG, TAB_ID_ART_FRAME_COLOR, TAB_ID_WATERMARK_DATE], so the background tab
     * is selected first.
     */
    public static List<String> collectTabIds(String frameId) {
        List<String> tabIds = new ArrayList<>();
        // An unknown frame id, or a frame entry without parameters, yields an empty list.
        FrameListItemBean bean = FrameListConfig.getInstance().findById(frameId);
        if (bean != null && bean.parameters != null) {
            List<String> parameters = bean.parameters;
            // Three parameter names share the size tab, and shadow and reflection share one tab
            // further down, so each tab id is added at most once.
            if (parameters.contains("size") || parameters.contains("frame_size") || parameters.contains("frame_liner")) {
                tabIds.add("TAB_ID_ART_FRAME_SIZE");
            }
            if (parameters.contains("wall")) {
                tabIds.add("TAB_ID_ART_FRAME_BG");
            }
            if (parameters.contains("color")) {
                tabIds.add("TAB_ID_ART_FRAME_COLOR");
            }
            if (parameters.contains("frame_shadow") || parameters.contains("frame_reflection")) {
                tabIds.add("TAB_ID_ART_FRAME_SHADOW");
            }
            if (parameters.contains("position")) {
                tabIds.add("TAB_ID_WATERMARK_POSITION");
            }
            if (parameters.contains("bw")) {
                tabIds.add("TAB_ID_WATERMARK_BG_COLOR");
            }
            if (parameters.contains("logo")) {
                tabIds.add("TAB_ID_WATERMARK_LOGO");
            }
            // logo and logo_with_none each add their own tab. Both tabs open logoPanel, which
            // currentPanel configures differently for each.
            if (parameters.contains("logo_with_none")) {
                tabIds.add("TAB_ID_WATERMARK_LOGO_WITH_NONE");
            }
            if (parameters.contains("date")) {
                tabIds.add("TAB_ID_WATERMARK_DATE");
            }
            // author2 maps to the two-name tab and author to the single-name tab; a frame listing
            // both gets both tabs.
            if (parameters.contains("author2")) {
                tabIds.add("TAB_ID_WATERMARK_NAME");
            }
            if (parameters.contains("author")) {
                tabIds.add("TAB_ID_WATERMARK_SINGLE_NAME");
            }
            if (parameters.contains("cover")) {
                tabIds.add("TAB_ID_WATERMARK_COVER");
            }
            if (parameters.contains("device")) {
                tabIds.add("TAB_ID_WATERMARK_DEVICE");
            }
            if (parameters.contains("shape")) {
                tabIds.add("TAB_ID_WATERMARK_SHAPE");
            }
            if (parameters.contains("watermark_liner")) {
                tabIds.add("TAB_ID_WATERMARK_LINEAR");
            }
            if (parameters.contains("photo_info")) {
                tabIds.add("TAB_ID_WATERMARK_PHOTO_INFO");
            }
        }
        return tabIds;
    }

    private void refreshTabs() {
        String frameId = fileModel.get().getRenderModel().getFrameModel().getFrameId();
        List<String> tabIds = collectTabIds(frameId);
        List<FrameTab> tabs = new ArrayList<>();
        for (String tabId : tabIds) {
            // Every id that collectTabIds can return is registered in FrameTab.tabsById, so this
            // lookup adds no null entries.
            tabs.add(FrameTab.tabsById.get(tabId));
        }
        // Replaces the selector contents, passing FrameTab::new as the item factory.
        tabSelector.setItems(tabs, FrameTab::new);
        // With no tabs the current id becomes empty and currentPanel returns null, so no panel is
        // shown.
        if (tabSelector.getSize() == 0) {
            currentTabId = "";
        } else {
            FrameTab first = tabSelector.getItem(0);
            currentTabId = first != null ? first.id : "";
        }
        // The empty old id matches no registered tab, so only the new first tab gets its selected
        // flag set.
        updateTabSelection("", currentTabId);
    }

    private void activateSelectedPanel() {
        // currentPanel runs before the loop and may also set the logo or name panel option for the
        // selected tab.
        BaseMenuPresenter pnl = currentPanel();
        for (BaseMenuPresenter v : subControllers) {
            if (v != pnl) {
                v.hide();
            }
        }
        // A null panel, from an empty or unknown tab id, leaves every panel hidden.
        if (pnl != null) {
            pnl.show();
        }
    }

    private void updateTabSelection(String oldTabId, String newTabId) {
        // Clears the old tab's flag and sets the new one's within a single beginEdit/endEdit
        // session.
        tabSelector.beginEdit()
                .applyToItem(oldTabId, (i, item, p) -> {
                    item.selected = false;
                    return true;
                })
                .applyToItem(newTabId, (i, item, p) -> {
                    item.selected = true;
                    return true;
                })
                .endEdit();
    }

    /**
     * Creates an undo builder over the project model, titled with titleRes, and stores the value
     * returned by getAnimDuration on it as op. Every call must be followed by
     * finishPendingOperation.
     */
    public void beginOperation(int titleRes) {
        op = new FrameUndoOp.FrameUndoBuilder(getProjectFileModel(), titleRes).getAnimDuration();
    }


    /**
     * Maps currentTabId to its panel and returns null for an empty or unknown id. Two pairs of
     * tabs share a panel. Both logo tabs return logoPanel, with the none option off or on. Both
     * name tabs return namePanel, flagged true for the single-name tab and false for the two-name
     * tab. Calling this method therefore also changes those two panels' settings.
     */
    public final BaseMenuPresenter currentPanel() {
        if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_BG_COLOR")) {
            return watermarkColorPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_COVER")) {
            return coverPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_DATE")) {
            return datePanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_DEVICE")) {
            return devicePanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_LINEAR")) {
            return linearPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_LOGO")) {
            logoPanel.setShowNoneOption(false);
            return logoPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_LOGO_WITH_NONE")) {
            logoPanel.setShowNoneOption(true);
            return logoPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_SINGLE_NAME")) {
            namePanel.setFlagged(true);
            return namePanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_NAME")) {
            namePanel.setFlagged(false);
            return namePanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_SIZE")) {
            return sizePanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_SHADOW")) {
            return shadowPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_COLOR")) {
            return frameColorPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_BG")) {
            return frameBgPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_SHAPE")) {
            return shapePanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_PHOTO_INFO")) {
            return photoInfoPanel;
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_POSITION")) {
            return positionPanel;
        }
        return null;
    }

    public LandaLioPresenter getWatermarkColorPanel() {
        return watermarkColorPanel;
    }

    public WallFrameEditViewState getFrameBgPanel() {
        return frameBgPanel;
    }

    /**
     * Looks up the current frame id in the frame list config; an unknown id gives an empty name.
     */
    public String getFrameName() {
        FrameListItemBean bean = FrameListConfig.getInstance().findById(getFrameModel2().getFrameId());
        return bean == null ? "" : bean.getName();
    }

    public CoverEditPresenter getCoverPanel() {
        return coverPanel;
    }

    public FrameDatePanel getDatePanel() {
        return datePanel;
    }

    public FrameDeviceEditor getDevicePanel() {
        return devicePanel;
    }

    public ColorFrameEditViewState getFrameColorPanel() {
        return frameColorPanel;
    }

    public FrameModel getFrameModel2() {
        return fileModel.get().getRenderModel().getFrameModel();
    }

    public WatermarkLinerPresenter getLinearPanel() {
        return linearPanel;
    }

    public LogoPresenter getLogoPanel() {
        return logoPanel;
    }

    public FrameNamePresenter getNamePanel() {
        return namePanel;
    }

    public List<FrameTab> getTabs() {
        return tabSelector.getItems();
    }

    public PhotoInfoState getPhotoInfoPanel() {
        return photoInfoPanel;
    }

    public PositionEditState getPositionPanel() {
        return positionPanel;
    }

    public PrjFileModel getProjectFileModel() {
        return fileModel.get();
    }

    /**
     * Position of the current tab id within the selector.
     */
    public int getSelectedTabIndex() {
        return tabSelector.getPosition(currentTabId);
    }

    public FrameShadowController getShadowPanel() {
        return shadowPanel;
    }

    public ShapeEditState getShapePanel() {
        return shapePanel;
    }

    public FrameSizePresenter getSizePanel() {
        return sizePanel;
    }

    public boolean isDefaultValue() {
        return !isModifiedFromDefault();
    }

    /**
     * Answers for the current tab only. Tabs other than size, shadow, date and photo info report
     * false, and so do size or shadow modes other than 1 and 2.
     */
    public boolean isModifiedFromDefault() {
        FrameModel frameModel = getFrameModel2();
        if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_SIZE")) {
            int mode = sizePanel.getMode();
            // Mode 1 checks the frame_size parameter and mode 2 checks frame_liner. The shadow
            // branch below pairs mode 1 with frame_shadow and mode 2 with frame_reflection in the
            // same way.
            if (mode == 1) {
                return !FrameModelHelper.isDefValue(frameModel, "frame_size");
            } else if (mode == 2) {
                return !FrameModelHelper.isDefValue(frameModel, "frame_liner");
            }
        } else if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_SHADOW")) {
            int mode = shadowPanel.getMode();
            if (mode == 1) {
                return !FrameModelHelper.isDefValue(frameModel, "frame_shadow");
            } else if (mode == 2) {
                return !FrameModelHelper.isDefValue(frameModel, "frame_reflection");
            }
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_DATE")) {
            // Without EXIF data the date tab always counts as modified. Otherwise the current date
            // model is compared with a fresh one filled from EXIF.
            if (!ExifInfoReader.getInstance().hasExifInfo()) {
                return true;
            }
            FrameDateModel dateModel = frameModel.getFrameDateModel();
            return !dateModel.isTheSameAsAno(FrameModelHelper.setFrameDateModelByExifInfo(new FrameDateModel()));
        } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_PHOTO_INFO")) {
            // Builds a scratch model filled from EXIF and compares its focal, ISO and shutter
            // values with the current frame's. Any aperture value at all on the current frame
            // counts as modified.
            FrameModel ano = new FrameModel();
            FrameModelHelper.setFramePhotoInfoDataByExifInfo(ano, null);
            if (!ano.getValue("watermark_photo_info_focal").equals(frameModel.getValue("watermark_photo_info_focal"))) {
                return true;
            }

            if (!ano.getValue("watermark_photo_info_iso").equals(frameModel.getValue("watermark_photo_info_iso"))) {
                return true;
            }

            if (!ano.getValue("watermark_photo_info_shutter").equals(frameModel.getValue("watermark_photo_info_shutter"))) {
                return true;
            }

            if (frameModel.getValue("watermark_photo_info_aperture") != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Frames w13 and w10 get their fit mode recomputed by the frame controller. onActivate runs
     * the same check, and onDeactivate schedules this method.
     */
    public final void updateForSpecialFrames() {
        FrameModel frameModel = fileModel.get().getRenderModel().getFrameModel();
        if ("w13".equals(frameModel.getFrameId()) || "w10".equals(frameModel.getFrameId())) {
            modelHolder.get().updateFitMode();
        }
    }

    /**
     * Hands a returned page context to the logo panel.
     */
    public void bindPageContext(BasePageContext<?> pageContext) {
        logoPanel.onPageContextResult(pageContext);
    }

    /**
     * Resets the current tab's parameters inside one undo operation. The finally block commits it
     * even if a branch throws. Tabs without a reset branch, and size or shadow modes other than 1
     * and 2, only report an error before that commit.
     */
    public void resetToDefault() {
        beginOperation(R.string.op_tip_frame_item_frame_reset);
        try {
            FrameModel frameModel = getFrameModel2();
            if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_SIZE")) {
                int mode = sizePanel.getMode();
                if (mode == 1) {
                    FrameModelHelper.resetParamToDef(frameModel, "frame_size");
                } else if (mode == 2) {
                    FrameModelHelper.resetParamToDef(frameModel, "frame_liner");
                } else {
                    ErrorReporter.report();
                }

            } else if (TextUtils.equals(currentTabId, "TAB_ID_ART_FRAME_SHADOW")) {
                int mode = shadowPanel.getMode();
                if (mode == 1) {
                    FrameModelHelper.resetParamToDef(frameModel, "frame_shadow");
                } else if (mode == 2) {
                    FrameModelHelper.resetParamToDef(frameModel, "frame_reflection");
                } else {
                    ErrorReporter.report();
                }

            } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_DATE")) {
                // With EXIF data the date model is refilled from it; without it, the date model
                // copies the values of a blank FrameDateModel.
                if (ExifInfoReader.getInstance().hasExifInfo()) {
                    FrameModelHelper.setFrameDateModelByExifInfo(frameModel.getFrameDateModel());
                } else {
                    frameModel.getFrameDateModel().copyValueFrom(new FrameDateModel());
                }

                // The date panel's reset handler runs now and is also registered on the op builder
                // as both its before and its after action.
                datePanel.onResetClick();
                op.withAfterAction(datePanel::onResetClick);
                op.withBeforeAction(datePanel::onResetClick);
            } else if (TextUtils.equals(currentTabId, "TAB_ID_WATERMARK_PHOTO_INFO")) {
                // The four photo-info keys are removed, then refilled from EXIF, the same way
                // isModifiedFromDefault builds the scratch model it compares against.
                Map<String, Object> parameters = frameModel.getParameters();
                parameters.remove("watermark_photo_info_aperture");
                parameters.remove("watermark_photo_info_focal");
                parameters.remove("watermark_photo_info_iso");
                parameters.remove("watermark_photo_info_shutter");
                FrameModelHelper.setFramePhotoInfoDataByExifInfo(frameModel, null);
            } else {
                ErrorReporter.report();
            }

        } finally {
            finishPendingOperation();
        }
    }

    /**
     * Leaves the page by cancelling the op opened in onActivate rather than committing it. When
     * the billing manager reports the current frame through isFrameLocked, the toolbar is also
     * dismissed.
     */
    public void applyFrame() {
        fileModel.get().getOpManager().cancelOp();
        if (BillingManager.getInstance().isFrameLocked(getFrameModel2().getFrameId())) {
            toolbarHolder.get().dismiss();
        }

        deactivate();
    }

    /**
     * Three gates run in order. If the wall panel is not ready, the colour panel is not ready, or
     * logoPanel.isLocked() returns false, the purchase page is pushed with the same page-info
     * label and the method returns, leaving the op open and the page active. Only when all three
     * pass is the op committed with the custom-frame tip, the frame model added to
     * CustomFrameStore and the store saved, and then the page is deactivated.
     */
    public void saveFrame() {
        if (!frameBgPanel.isWallReady()) {
            PurchasePageContext purchasePage = new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("编辑页_相框_编辑保存"));
            purchasePage.push();
            return;
        }

        if (!frameColorPanel.isColorReady()) {
            PurchasePageContext purchasePage = new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("编辑页_相框_编辑保存"));
            purchasePage.push();
            return;
        }

        if (!logoPanel.isLocked()) {
            PurchasePageContext purchasePage = new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("编辑页_相框_编辑保存"));
            purchasePage.push();
            return;
        }

        int customTip = getCustomTipRes();
        fileModel.get().getOpManager().commitOp(customTip, null, null);
        CustomFrameStore.INSTANCE.addFrame(fileModel.get().getRenderModel().getFrameModel());
        CustomFrameStore.INSTANCE.save();
        deactivate();
    }

    /**
     * A null tab is reported, and reselecting the current tab does nothing. Otherwise the old id
     * is kept for updateTabSelection, the new id is stored so activateSelectedPanel can read it,
     * and a refresh is dispatched with needsRefresh set.
     */
    public void selectTab(FrameTab tab) {
        if (tab == null) {
            ErrorReporter.report();
            return;
        }

        if (TextUtils.equals(currentTabId, tab.id)) {
            return;
        }

        String oldId = currentTabId;
        currentTabId = tab.id;
        needsRefresh = true;

        updateTabSelection(oldId, currentTabId);
        activateSelectedPanel();
        dispatchRefresh();
    }


    /**
     * Builds and commits the pending op, then clears it. When no op is pending it only reports an
     * error.
     */
    public final void finishPendingOperation() {
        if (op == null) {
            ErrorReporter.report();
            return;
        }

        op.build().commit();
        op = null;
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        for (BaseMenuPresenter v : subControllers) {
            v.hide();
        }

        // Schedules the w13/w10 fit update to run 20 ms after deactivation.
        ThreadUtils.postDelayed(this::updateForSpecialFrames, 20L);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Opens an op that applyFrame later cancels or saveFrame commits.
        fileModel.get().getOpManager().beginOp();

        // refreshTabs must run first because it sets currentTabId, which activateSelectedPanel
        // reads.
        refreshTabs();
        activateSelectedPanel();
        updateToolbarState();

        FrameModel frameModel = fileModel.get().getRenderModel().getFrameModel();
        if ("w13".equals(frameModel.getFrameId()) || "w10".equals(frameModel.getFrameId())) {
            modelHolder.get().updateFitMode();
        }
    }


    /**
     * True only when all four checks hold: the billing manager's isFrameLocked for the current
     * frame, logoPanel.isLocked, the colour panel being ready and the wall panel being ready.
     */
    public boolean isFullyUnlocked() {
        FrameModel frameModel = fileModel.get().getRenderModel().getFrameModel();
        return BillingManager.getInstance().isFrameLocked(frameModel.getFrameId())
                && logoPanel.isLocked()
                && frameColorPanel.isColorReady()
                && frameBgPanel.isWallReady();
    }

    /**
     * Dismisses the toolbar when isFullyUnlocked is true; otherwise shows it, passing 4.
     */
    public void updateToolbarState() {
        boolean fullUnlocked = isFullyUnlocked();
        if (fullUnlocked) {
            toolbarHolder.get().dismiss();
        } else {
            toolbarHolder.get().show(4);
        }
    }

    /**
     * Returns whether the tab changed since the last call and resets the flag, so each change is
     * seen once.
     */
    public boolean consumeChangedFlag() {
        boolean needRefresh = needsRefresh;
        needsRefresh = false;
        return needRefresh;
    }

}
