/*
 * Drives the edit page's top menu: save-click analytics, quick-guide visibility, and navigation to
 * result, purchase and tutorial pages. onExportClick is the main path: it logs the click, picks an
 * analytics family through runMainAction, then either opens a purchase page or finishes the
 * export. The quick-guide "clicked" flag lives in an MMKV store that getPrefs opens lazily.
 * Membership is read once into proEnabled at construction for the visibility checks, while
 * onExportClick reads it afresh. Page checks read controllers from the page context on every call
 * rather than caching them.
 */
package app.editmenu;

import android.content.SharedPreferences;

import abtest.DepthModelAbTest;

import analytics.ElveRexEventTracker;
import analytics.EditCompletionTracker;
import analytics.EditorEvents;
import analytics.PurchaseTracker;

import app.depth2.DepthDeviceChecks;
import app.core2.PageNavigator;
import app.alvitra.AlviTraBanCollector;
import app.page.panel.EditControllerHub;

import app.lowlevel.FeatureConfig;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.page.result.ResultPageContext;
import com.weltetec.depthEditor.app.page.tutorialEdit.EditTutorialPageContext;
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.billing.ProUsageChecker;
import com.tencent.mmkv.MMKV;

import depth.detect.ServerDepthDetectManager;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import vip.VipManager;

import java.util.List;

public class EditTopMenu {

    public final BaseEditPageContext pageContext;

    public SharedPreferences prefs;

    public boolean guideToggled;
    /**
     * Captured once, so shouldShowPurchase, isNotMember and shouldShowGuideButton do not follow
     * membership changes made after this menu is built.
     */
    public final boolean proEnabled;

    public EditTopMenu(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
        proEnabled = FeatureConfig.getInstance().isProEnabled();
    }

    /**
     * Every tracking method returns at once in debug builds, so no events are sent there.
     */
    public final void runBaseAction() {
        if (FeatureFlags.isDebug()) {
            return;
        }
        // The general save event is always sent; then at most one tier event follows. Pro-plus is
        // tested before level, so a pro-plus user at level 3 gets only the pro-plus event, and a
        // level outside 0 to 3 gets none.
        ElveRexEventTracker.instance.trackDa448SaveClick();
        if (VipManager.getInstance().isProPlus()) {
            ElveRexEventTracker.instance.trackDa448ProPlusSaveClick();
        } else if (VipManager.getInstance().getLevel() == 3) {
            ElveRexEventTracker.instance.trackDa448MidPlusSaveClick();
        } else if (VipManager.getInstance().getLevel() == 2) {
            ElveRexEventTracker.instance.trackDa448MidSaveClick();
        } else if (VipManager.getInstance().getLevel() == 1) {
            ElveRexEventTracker.instance.trackDa448MidMinorSaveClick();
        } else if (VipManager.getInstance().getLevel() == 0) {
            ElveRexEventTracker.instance.trackDa448LowSaveClick();
        }
    }

    /**
     * Chooses which of the three event families fires. With the server test on, the A/B group
     * decides: the loopsie group gets the secondary family plus an exp A or B event by V1 mode;
     * DA448 adds the B event only in V2 mode; MIDAS adds the A event only in V1 mode; any other
     * group sends nothing. With the test off, Midas-eligible devices use the tertiary family and
     * all others the secondary.
     */
    public final void runMainAction() {
        if (FeatureFlags.isDebug()) {
            return;
        }
        if (ServerDepthDetectManager.getInstance().isGpTestEnabled()) {
            if (DepthModelAbTest.getInstance().getGroup() == DepthModelAbTest.GROUP_LOOPSIE) {
                runSecondaryAction();
                if (ServerDepthDetectManager.getInstance().isV1Mode()) {
                    ElveRexEventTracker.instance.trackReplaceExpASaveClickLoopsie();
                } else {
                    ElveRexEventTracker.instance.trackReplaceExpBSaveClickLoopsie();
                }
            } else if (DepthModelAbTest.getInstance().getGroup() == DepthModelAbTest.GROUP_DA448) {
                if (ServerDepthDetectManager.getInstance().isV2Mode()) {
                    ElveRexEventTracker.instance.trackReplaceExpBSaveClickDa448();
                }
                runBaseAction();
            } else if (DepthModelAbTest.getInstance().getGroup() == DepthModelAbTest.GROUP_MIDAS) {
                if (ServerDepthDetectManager.getInstance().isV1Mode()) {
                    ElveRexEventTracker.instance.trackReplaceExpASaveClickMidas();
                }
                runTertiaryAction();
            }
        } else if(DepthDeviceChecks.isMidasEligible()) {
            runTertiaryAction();
        }
        else {
            runSecondaryAction();
        }
    }

    public final void runSecondaryAction() {
        if (FeatureFlags.isDebug()) {
            return;
        }
        ElveRexEventTracker.instance.trackLoopsieSaveClick();
        if (VipManager.getInstance().isProPlus()) {
            ElveRexEventTracker.instance.trackLoopsieProPlusSaveClick();
        } else if (VipManager.getInstance().getLevel() == 3) {
            ElveRexEventTracker.instance.trackLoopsieMidPlusSaveClick();
        } else if (VipManager.getInstance().getLevel() == 2) {
            ElveRexEventTracker.instance.trackLoopsieMidSaveClick();
        } else if (VipManager.getInstance().getLevel() == 1) {
            ElveRexEventTracker.instance.trackLoopsieMidMinorSaveClick();
        } else if (VipManager.getInstance().getLevel() == 0) {
            ElveRexEventTracker.instance.trackLoopsieLowSaveClick();
        }
    }

    public final void runTertiaryAction() {
        if (FeatureFlags.isDebug()) {
            return;
        }
        ElveRexEventTracker.instance.trackMidasSaveClick();
        if (VipManager.getInstance().isProPlus()) {
            ElveRexEventTracker.instance.trackMidasProPlusSaveClick();
        } else if (VipManager.getInstance().getLevel() == 3) {
            ElveRexEventTracker.instance.trackMidasMidPlusSaveClick();
        } else if (VipManager.getInstance().getLevel() == 2) {
            ElveRexEventTracker.instance.trackMidasMidSaveClick();
        } else if (VipManager.getInstance().getLevel() == 1) {
            ElveRexEventTracker.instance.trackMidasMidMinorSaveClick();
        } else if (VipManager.getInstance().getLevel() == 0) {
            ElveRexEventTracker.instance.trackMidasLowSaveClick();
        }
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            // Created on first use and then reused; mode 0 is passed as the MMKV open mode.
            prefs = MMKV.mmkvWithID("SP_NAME_EDIT_PAGE_TOP_MENU", 0);
        }
        return prefs;
    }

    public final boolean hasClickedQuickGuide() {
        return getPrefs().getBoolean("SP_KEY_HAS_USER_CLICK_QUICK_GUIDE_BTN", false);
    }

    /**
     * The controller, edit type, auto-edit and edit state are all read before the early returns,
     * so their getters run even when an active tool ends the check. Transform, HD, film or
     * object-removal being active hides the guide for every scene type.
     */
    public boolean shouldShowQuickGuide() {
        EditControllerHub controller = pageContext.getServiceManager();
        int recognizeType = controller.getSceneController().getSceneType();
        int curEditType = controller.getIoController().getEditType();
        boolean isAutoEdit = pageContext.getEditorContext().getAutoEditInfo().getSource() == 2;
        boolean hasEdit = pageContext.getLayerManager().getExportController().hasEdits();
        if (controller.getTransformController().isActive()) {
            return false;
        }
        if (controller.getHdController().isShowing()) {
            return false;
        }
        if (controller.getFilmController().isActive()) {
            return false;
        }
        if (controller.getObjectRemoveController().isShowing()) {
            return false;
        }
        // the remaining conditions depend on the recognized scene type
        switch (recognizeType) {
            // Scene 2 ignores edits and only requires no active controller.
            case 2:
                return !controller.isAnyControllerActive();
            case 1:
                if (controller.isAnyControllerActive()) {
                    return false;
                }
                // Auto-edit (source 2) in edit type 5 swaps the edit test for a mask test.
                // Example: scene 1, no active controller, type 5, auto-edit, mask hidden returns
                // true even when edits exist.
                if (curEditType == 5 && isAutoEdit) {
                    return !pageContext.getLayerManager().getMaskState().isShown();
                }
                return !hasEdit;
            case 4:
            case 8:
            case 10:
                return !controller.isAnyControllerActive() && !hasEdit;
        }
        // Unlisted scene types only require that nothing has been edited.
        return !hasEdit;
    }

    public boolean isGuideToggled() {
        return guideToggled;
    }

    public final void openResultPage() {
        new ResultPageContext(pageContext.getManager(), pageContext.getProjectFile()).push();
    }

    public void scheduleResultPage() {
        pageContext.getProjectFile();

        // Posting to the layer manager's queue defers the push until that queue runs the task,
        // instead of opening the result page inline.
        pageContext.getLayerManager().taskQueue.post(this::openResultPage);
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void openQuickStartTutorial() {
        // check is showing
        if (pageContext.getManager().hasPageOfType(EditTutorialQuickStartPageContext.class)) {
            return;
        }
        // open the page
        new EditTutorialQuickStartPageContext(PageNavigator.getInstance()).push();
        // Setting the flag after the push makes shouldShowGuideButton return false from then on.
        markQuickGuideClicked();
    }

    public void toggleGuide() {
        guideToggled = !guideToggled;
        // The flag flips before the pause event, so listeners see the new value.
        dispatchEvent(Event.EventTypes.pause);
    }

    public void resetEditState() {
        pageContext.getLayerManager().getEditSettingController().beginApply();
        EditorEvents.reportEditAttributesClick();
    }

    public void onExportClick() {
        EditCompletionTracker.trackCompletionExportClick();
        // Membership is read now, not from proEnabled, so a purchase made while the page is open
        // is honored here.
        boolean isMember = FeatureConfig.getInstance().isProEnabled();
        runMainAction();

        // Example: a non-member who is unsubscribed and has made pro edits gets the purchase page;
        // a non-member who is subscribed, or has no pro edits or changes, saves a new image
        // directly.
        if (!isMember && needsPurchase()) {
            List<AlviTraBanCollector.VipFeatureItem> vipFeatureItems = pageContext.getLayerManager().getAlviTraBanCollector().getRefreshedItems();

            PurchasePageContext purchasePageContext = new PurchasePageContext(PageNavigator.getInstance(), PurchaseTracker.PageInfo.create("付费导出拦截弹窗"));
            // The feature items are added before push so the page has them on first display;
            // activate runs only after the push.
            purchasePageContext.getSubscriptionHelper().getItems().addAll(vipFeatureItems);
            purchasePageContext.push();

            purchasePageContext.getSubscriptionHelper().activate();
        } else {
            // Members go to the result page; non-members who passed the purchase check save
            // through the export controller instead.
            if (isMember) {
                new ResultPageContext(pageContext.getManager(), pageContext.getProjectFile()).push();
            } else {
                pageContext.getLayerManager().getExportController().saveNewImage();
            }
        }
    }

    public void refreshPage() {
        // Goes through the page's back-press handling rather than rebuilding anything.
        pageContext.handleBackPress();
    }

    public void openPurchaseForLens() {
        if (!BillingManager.getInstance().isSubscribed()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("编辑页_BridaVia");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
        }
    }

    public void openEditTutorial() {
        PageNavigator manager = pageContext.getManager();
        // check is showing
        if (manager.hasPageOfType(EditTutorialPageContext.class)) {
            return;
        }
        // open the page
        new EditTutorialPageContext(manager).push();
    }

    public void markQuickGuideClicked() {
        // apply writes asynchronously, so the flag is visible in memory at once but may reach disk
        // later.
        getPrefs().edit().putBoolean("SP_KEY_HAS_USER_CLICK_QUICK_GUIDE_BTN", true).apply();
    }

    /**
     * Members never see the purchase prompt; for others it matches needsPurchase.
     */
    public boolean shouldShowPurchase() {
        if (proEnabled) {
            return false;
        }
        return needsPurchase();
    }

    public boolean isNotMember() {
        return !proEnabled;
    }

    /**
     * Shown only to non-members who have not yet opened the quick guide.
     */
    public boolean shouldShowGuideButton() {
        if (proEnabled) {
            return false;
        }
        return !hasClickedQuickGuide();
    }

    public boolean isNotShowingCredit() {
        return !hasPendingBenefit();
    }

    public boolean hasPendingBenefit() {
        return pageContext.getEditorContext().getBenefitState().isPending();
    }

    /**
     * True only when unsubscribed and the page has a pro edit or any edit changes; subscribed
     * users never need a purchase whatever they edited.
     */
    public final boolean needsPurchase() {
        return !BillingManager.getInstance().isSubscribed() &&
                (ProUsageChecker.isProEdit(pageContext)
                        || ProUsageChecker.hasEditChanges(pageContext));
    }
}
