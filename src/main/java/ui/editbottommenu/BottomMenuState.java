package ui.editbottommenu;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.page.panel.BasePanelState;

/**
 * State of the editor's first-level bottom menu: which function tab is open. The mode number is
 * read back as the scene type (gesture handlers, quick guide) and as the current function (8 is
 * the frame tab, 2 the lens tab, 1 the aperture shape tab; 0 means no tab is open).
 */
public class BottomMenuState extends BasePanelState {

    public static final int MODE_NONE = 0;
    public static final int MODE_LENS = 2;

    public final BaseEditPageContext pageContext;

    public int mode = MODE_NONE;

    public BottomMenuState(BaseEditPageContext pageContext) {
        super(pageContext::getProjectFile);
        this.pageContext = pageContext;
    }

    /**
     * Called once the edit page is created: the menu shows with no tab open.
     */
    public void prepare() {
        mode = MODE_NONE;
        activate();
    }

    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
        onUpdate();
    }

    public int getSceneType() {
        return mode;
    }

    public int getCurrentFunc() {
        return mode;
    }

    /**
     * Whether the open tab lets the photo stay smaller than its fitted size (down to 0.1) after a
     * pinch; none of this editor's tabs does, so a pinch below 1 springs back.
     */
    public boolean allowsSmallScale() {
        return false;
    }

    public void openLensTab() {
        setMode(MODE_LENS);
    }

    /**
     * Closes whichever tab is open.
     */
    public void closeCurrent() {
        setMode(MODE_NONE);
    }

    public void reset() {
        closeCurrent();
    }
}
