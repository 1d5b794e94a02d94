/*
 * Backs the three-way color grading menu by turning integer slider values into the fractions held
 * in the shared ColorEditBean and back. It also keeps one wheel point per channel in step with the
 * bean's flat point array. Each slider has a start, a dragging and a set call: the start opens a
 * detect task through createDetectTask, and a dragging call or onDragFinished closes it through
 * cancelDetectTask. Whether that task is open is what isBusy reports. Preview changes go through
 * refreshPreview, which shows the overlay whenever isUnlocked is false. renderCurrentMode sends
 * such locked edits to the purchase page instead of applying them.
 */
package app.color.grading;

import android.graphics.PointF;

import analytics.EditorEvents;
import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import com.accordion.pro.camera.R;
import com.weltetec.adjustfilter.colorgrading.bean.ColorEditBean;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import java.util.Arrays;

import util.ColorTintMapper;

import app.core2.PageNavigator;

import app.edit.tune.BaseValvoVelMenu;

import app.lowlevel.FeatureConfig;

public class ColorGradingContext extends BaseValvoVelMenu {
    /**
     * Set true when a slider drag starts and false once the drag reports a value; nothing in this
     * class reads it.
     */
    public boolean tipVisible;

    // 当前选中的通道：3 全局，0 阴影，1 中间调，2 高光
    public int selectedChannel = 3;

    /**
     * One wheel point per channel, indexed by selectedChannel; entry i mirrors entries 2i and 2i+1
     * of the bean's colorSelectPoints array.
     */
    public final PointF[] colorPoints = new PointF[4];
    public final ColorEditBean colorEdit;

    /**
     * Fallback wheel position used by the resets and by fillMissingPoints; both coordinates stay 0
     * until setDefaultX and setDefaultY are called.
     */
    public float defaultX;
    public float defaultY;

    public ColorGradingContext(BaseEditPageContext pageContext) {
        super(pageContext);
        colorEdit = pageContext.getRenderModel().getTuneModel().getColorEditBean();

        initColorPoints();
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_tune_color_grading;
    }

    /**
     * Copies the bean's flat array pair by pair into new PointF objects, so the array must hold at
     * least 8 values; later changes to the wheel points reach the bean only through the methods
     * that write both sides.
     */
    public void initColorPoints() {
        float[] colorSelectPoints = colorEdit.getColorSelectPoints();
        colorPoints[0] = new PointF(colorSelectPoints[0], colorSelectPoints[1]);
        colorPoints[1] = new PointF(colorSelectPoints[2], colorSelectPoints[3]);
        colorPoints[2] = new PointF(colorSelectPoints[4], colorSelectPoints[5]);
        colorPoints[3] = new PointF(colorSelectPoints[6], colorSelectPoints[7]);
    }

    /**
     * The bean holds fractions and the sliders use integers: the fraction is scaled by 100 and
     * truncated toward zero, so 0.456 gives 45 and -0.456 gives -45, while the setters below
     * divide by 100 again, so 45 becomes 0.45.
     */
    public int getBalance() {
        return (int) (colorEdit.getBalance() * 100);
    }

    public int getBlend() {
        return (int) (colorEdit.getBlend() * 100);
    }

    public int getGlobalLum() {
        return (int) (colorEdit.getGlobalLum() * 100);
    }

    public int getHighlightLum() {
        return (int) (colorEdit.getHighlightLum() * 100);
    }

    public int getMiddleLum() {
        return (int) (colorEdit.getMiddleLum() * 100);
    }

    public int getShadowLum() {
        return (int) (colorEdit.getShadowLum() * 100);
    }

    public PointF[] getColorPoints() {
        return colorPoints;
    }

    public int getSelectedChannel() {
        return selectedChannel;
    }

    /** The global channel (3), which the menu opens on. */
    public boolean isInOverview() {
        return selectedChannel == 3;
    }

    public float getDefaultY() {
        return defaultY;
    }

    public float getDefaultX() {
        return defaultX;
    }

    /**
     * Places all four wheel points at (defaultX, defaultY), both on the wheel and in the bean.
     */
    public void applyDefaultPoints() {
        resetColorSelectPoints();
        fillMissingPoints();
    }

    @Override
    public void onEnter() {
        // Entering is ignored while busy.
        if (isBusy()) {
            return;
        }
        super.onEnter();

        // The page's edit layer opens after the base enter has run: cancel (onApplyClick) undoes
        // it, done (renderCurrentMode) merges it.
        pageContext.getOpManager().flush();
    }

    /**
     * The bean is reset before the points, so the point defaults overwrite whatever the bean reset
     * left there; the finally block closes the detect task opened here even if a step throws.
     */
    public void resetColorGrading() {
        try {
            createDetectTask(R.string.page_edit_tune_color_grading_reset);
            colorEdit.resetColorGrading();
            resetColorSelectPoints();
            fillMissingPoints();
            refreshPreview();
            refreshUi();
        } finally {
            cancelDetectTask();
        }
    }

    /**
     * No range check here: the channel later indexes colorPoints and the bean arrays, so only 0 to
     * 3 are valid.
     */
    public void setSelectedChannel(int channel) {
        this.selectedChannel = channel;
        refreshUi();
    }

    public void showColorTip() {
        createDetectTask(R.string.op_tip_tune_color_grading_color);
    }

    /**
     * Stores the given PointF itself, not a copy, and writes its coordinates into the bean at
     * 2*channel and 2*channel+1; for channel 1 that is entries 2 and 3.
     */
    public void setColorPoint(PointF point) {
        colorPoints[selectedChannel] = point;
        colorEdit.getColorSelectPoints()[selectedChannel * 2] = point.x;
        colorEdit.getColorSelectPoints()[selectedChannel * 2 + 1] = point.y;
        refreshPreview();
        refreshUi();
    }

    /** A drag or reset step is open: its undo step (maskDetectTask) has not been closed yet. */
    public boolean isBusy() {
        return maskDetectTask != null;
    }

    /**
     * Re-reads the wheel points from the grading model (after its values were changed from outside
     * the menu, e.g. the VIP effects removed) and goes back to the global channel.
     */
    public void clear() {
        selectedChannel = 3;
        initColorPoints();
        fillMissingPoints();
        refreshUi();
    }

    public void onDragFinished() {
        cancelDetectTask();
    }

    public final void resetColorSelectPoints() {
        // Every point, in the model and on the wheel, is set to (defaultX, defaultY).
        float[] colorSelectPoints = colorEdit.getColorSelectPoints();
        // Arrays.fill writes defaultX everywhere, then the loop overwrites each odd slot with
        // defaultY; with defaults (0.5, 0.2) the first eight entries become 0.5, 0.2, 0.5, 0.2 and
        // so on.
        Arrays.fill(colorSelectPoints, defaultX);
        for (int i = 0; i < colorPoints.length; i++) {
            colorSelectPoints[i * 2 + 1] = defaultY;
            colorPoints[i] = new PointF(defaultX, defaultY);
        }
    }

    /**
     * Default means equal to a freshly constructed bean; isColorGradingReset below performs
     * exactly the same check.
     */
    public boolean isDefaultColorGrading() {
        return colorEdit.isTheSameAsAno(new ColorEditBean());
    }

    public boolean isColorGradingReset() {
        return colorEdit.isTheSameAsAno(new ColorEditBean());
    }

    /**
     * A direct value change refreshes both the preview and the UI, unlike the dragging variant.
     */
    public void setBalance(int balance) {
        colorEdit.setBalance(balance * 1f / 100);
        refreshPreview();
        refreshUi();
    }

    /**
     * Dragging writes the value and closes the task opened by onBalanceDragStart, but refreshes
     * only the UI, not the preview or the overlay; blend and luminance follow the same pattern.
     */
    public void onBalanceDragging(int balance) {
        tipVisible = false;
        colorEdit.setBalance(balance * 1f / 100);
        cancelDetectTask();
        refreshUi();
    }

    /**
     * Opens the detect task for this drag; until a dragging call or onDragFinished closes it,
     * isBusy is true and onEnter does nothing.
     */
    public void onBalanceDragStart() {
        tipVisible = true;
        createDetectTask(R.string.op_tip_tune_color_grading_balance);
        refreshUi();
    }

    public void setBlend(int blend) {
        colorEdit.setBlend(blend * 1f / 100);
        refreshPreview();
        refreshUi();
    }

    public void onBlendDragging(int blend) {
        tipVisible = false;
        colorEdit.setBlend(blend * 1f / 100);
        cancelDetectTask();
        refreshUi();
    }

    public void onBlendDragStart() {
        tipVisible = true;
        createDetectTask(R.string.op_tip_tune_color_grading_blend);
        refreshUi();
    }

    /**
     * Channel 3 writes the global luminance and 0, 1 and 2 write shadow, midtone and highlight, so
     * a slider value of 30 is stored as 0.3; any other channel changes nothing but still
     * refreshes.
     */
    public void setLuminance(int lum) {
        if (selectedChannel == 3) {
            colorEdit.setGlobalLum(lum * 1f / 100);
        } else if (selectedChannel == 0) {
            colorEdit.setShadowLum(lum * 1f / 100);
        } else if (selectedChannel == 1) {
            colorEdit.setMiddleLum(lum * 1f / 100);
        } else if (selectedChannel == 2) {
            colorEdit.setHighlightLum(lum * 1f / 100);
        }
        refreshPreview();
        refreshUi();
    }

    public void onLuminanceDragging(int lum) {
        tipVisible = false;
        if (selectedChannel == 3) {
            colorEdit.setGlobalLum(lum * 1f / 100);
        } else if (selectedChannel == 0) {
            colorEdit.setShadowLum(lum * 1f / 100);
        } else if (selectedChannel == 1) {
            colorEdit.setMiddleLum(lum * 1f / 100);
        } else if (selectedChannel == 2) {
            colorEdit.setHighlightLum(lum * 1f / 100);
        }
        cancelDetectTask();
        refreshUi();
    }

    public void onLuminanceDragStart() {
        tipVisible = true;
        createDetectTask(R.string.op_tip_tune_color_grading_luminance);
        refreshUi();
    }

    public void setDefaultY(float defaultY) {
        this.defaultY = defaultY;
    }

    public void setDefaultX(float defaultX) {
        this.defaultX = defaultX;
    }

    /**
     * Writes the three values from ColorTintMapper into slots 3*channel to 3*channel+2 of the
     * grading array, e.g. channel 2 fills 6, 7 and 8; neither the preview nor the UI is refreshed
     * here.
     */
    public void setColorTint(int color) {
        float[] tintValues = ColorTintMapper.getTintValues(color);
        colorEdit.getColorGradingValue()[selectedChannel * 3] = tintValues[0];
        colorEdit.getColorGradingValue()[selectedChannel * 3 + 1] = tintValues[1];
        colorEdit.getColorGradingValue()[selectedChannel * 3 + 2] = tintValues[2];
    }

    @Override
    public void renderCurrentMode() {
        // A locked edit is not applied: the purchase page is pushed and super.renderCurrentMode is
        // skipped.
        if (!isUnlocked()) {
            final PurchaseTracker.PageInfo fromPageInfo = PurchaseTracker.PageInfo.create("编辑页_调色_三色环_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), fromPageInfo).push();
            return;
        }
        super.renderCurrentMode();
        // The done event is reported only for grading that differs from a fresh bean.
        if (!isDefaultColorGrading()) {
            VelvoZoEvents.reportColorGradingDone();
        }
        pageContext.getOverlayManager().hide();
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        pageContext.getOverlayManager().hide();
    }

    /**
     * Unlocked when subscribed, when the grading equals a fresh bean, or in free mode.
     */
    public boolean isUnlocked() {
        return BillingManager.getInstance().isSubscribed()
                || isDefaultColorGrading()
                ||FeatureConfig.getInstance().isFreeMode();
    }

    public void refreshPreview() {
        boolean isUnlocked = isUnlocked();
        if (!isUnlocked) {
            // The paid-badge event fires only when the overlay goes from hidden to shown, not on
            // every refresh while it is already up.
            if (!pageContext.getOverlayManager().isShowing()) {
                EditorEvents.reportAdjustSavePaidBadgeTriggered();
            }
            pageContext.getOverlayManager().show(0);
        } else {
            pageContext.getOverlayManager().hide();
        }
        refreshUi();
    }

    @Override
    public void onMaskReadyHook() {
        // Mask callbacks re-run refreshPreview only while a detect task is open.
        if (isBusy()) {
            refreshPreview();
        }
    }

    @Override
    public void onMaskHiddenHook() {
        if (isBusy()) {
            refreshPreview();
        }
    }

    /**
     * A coordinate of exactly 0 marks a point as unset, and such a point is replaced on the wheel
     * and in the bean; e.g. (0, 0.4) becomes (defaultX, defaultY).
     */
    public void fillMissingPoints() {
        for (int i = 0; i < colorPoints.length; i++) {
            PointF point = colorPoints[i];
            if (point.x == 0 || point.y == 0) {
                colorPoints[i] = new PointF(defaultX, defaultY);
                colorEdit.getColorSelectPoints()[i * 2] = defaultX;
                colorEdit.getColorSelectPoints()[i * 2 + 1] = defaultY;
            }
        }
    }
}
