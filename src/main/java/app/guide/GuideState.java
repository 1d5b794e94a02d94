/*
 * Holds the state that GuideController and its views share: the active and busy flags, the current
 * page index, the animation clock, the models, the page views in page order, and two frame
 * sequences for page turns. Changes to the active flag are reported by dispatching a pause event
 * to the owning page context.
 */
package app.guide;

import android.view.View;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.quickStartGuide.bean.GuideConfigModel;
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext;

import frames.FrameModel2;

import java.util.ArrayList;
import java.util.List;

public class GuideState {
    public final BasePageContext<?> pageContext;
    /**
     * Index 0 is the cover, and index i ≥ 1 is the content page for model i - 1. The controller
     * fills the list and activate empties it.
     */
    public final List<View> pageViews = new ArrayList();
    public final FrameModel2 backwardFrames;
    public final FrameModel2 forwardFrames;
    public boolean guideActive;
    public boolean busy;
    public int currentIndex;
    /**
     * Raised by 33333 per animation step and folded below 500000 at the start of each step;
     * activate does not reset it.
     */
    public long elapsedTime;
    public List<GuideConfigModel> guideModels;
    /**
     * Fourteen rows of four values for setClipRect. goToNext walks rows 1 to 13, ending all zeros;
     * goToPrevious walks rows 12 down to 0, ending all 1.0.
     */
    public static final float[][] CLIP_KEYFRAMES = new float[][]{
        {1.0F, 1.0F, 1.0F, 1.0F},
        {0.887F, 1.0F, 1.0F, 0.867F},
        {0.819F, 1.0F, 1.0F, 0.745F},
        {0.752F, 1.0F, 1.0F, 0.645F},
        {0.67F, 1.0F, 1.0F, 0.518F},
        {0.572F, 1.0F, 1.0F, 0.321F},
        {0.46F, 1.0F, 1.0F, 0.206F},
        {0.34F, 1.0F, 1.0F, 0.043F},
        {0.2F, 1.0F, 0.836F, 0.0F},
        {0.047F, 1.0F, 0.684F, 0.0F},
        {0.0F, 0.785F, 0.507F, 0.0F},
        {0.0F, 0.487F, 0.319F, 0.0F},
        {0.0F, 0.184F, 0.121F, 0.0F},
        {0.0F, 0.0F, 0.0F, 0.0F}};

    public GuideState(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
        this.backwardFrames = new FrameModel2("guide_turn_page");
        this.forwardFrames = new FrameModel2("guide_turn_page", true);
    }

    public void decrementIndex() {
        --this.currentIndex;
    }

    public void incrementIndex() {
        ++this.currentIndex;
    }

    public FrameModel2 getForwardFrames() {
        return this.forwardFrames;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public long getElapsedTime() {
        return this.elapsedTime;
    }

    public List<GuideConfigModel> getGuideModels() {
        return this.guideModels;
    }

    public List<View> getPageViews() {
        return this.pageViews;
    }

    public FrameModel2 getBackwardFrames() {
        return this.backwardFrames;
    }

    public void deactivate() {
        if (!this.guideActive) {
            return;
        }
        this.guideActive = false;
        this.notifyStateChanged();
    }

    public boolean isBusy() {
        return this.busy;
    }

    /**
     * Compares counts, not the index: with 3 models it is true once pageViews holds 4 entries, the
     * cover plus 3 pages.
     */
    public boolean isOnLastPage() {
        return this.guideModels.size() == this.pageViews.size() - 1;
    }

    public boolean isActive() {
        return this.guideActive;
    }

    public void notifyStateChanged() {
        this.pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /**
     * Closes the hosting page only when it is the quick-start tutorial context; otherwise only the
     * active flag is cleared.
     */
    public void dismissGuide() {
        this.deactivate();
        if (this.pageContext instanceof EditTutorialQuickStartPageContext) {
            this.pageContext.dismiss();
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setGuideModels(List<GuideConfigModel> guideModels) {
        this.guideModels = guideModels;
    }

    /**
     * Ignored while already active. Otherwise it restarts at the cover with busy cleared and no
     * page views, so refreshGuide builds them again.
     */
    public void activate() {
        if (this.guideActive) {
            return;
        }
        this.guideActive = true;
        this.currentIndex = 0;
        this.busy = false;
        this.pageViews.clear();
        this.notifyStateChanged();
    }
}
