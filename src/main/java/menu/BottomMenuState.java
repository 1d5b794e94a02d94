package menu;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import app.editframe.ColorFramePanel;
import app.editframe.WallFramePanel;
import app.framecolor.FrameColorMenu;
import app.framecolor.WallColorMenu;
import app.page.frame.DefaultFrameMenuPresenter;
import app.page.frame.FrameMenuPresenter;
import app.pageedit.secondlevel.FrameEditPage;
import tip.TipState;

/**
 * The result page's bottom menus: the frame menu (level one), its edit page (level two), the frame
 * and wall colour pickers (level three) and their hex inputs (level four), built as the edit page
 * builds its own, over the result page's project, dialogs and frame controller.
 */
public class BottomMenuState {

    /** The menu number of the frame menu, the one menu the result page has. */
    public static final int MENU_FRAME = 4;

    public final BaseResultPageContext pageContext;
    public final FrameMenuPresenter frameMenu;
    public final FrameEditPage frameEditPage;
    public final ColorFramePanel colorFramePanel;
    public final WallFramePanel wallFramePanel;
    public final FrameColorMenu frameColorMenu;
    public final WallColorMenu wallColorMenu;

    public BottomMenuState(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
        frameMenu = new DefaultFrameMenuPresenter(pageContext::getPrjFileModel, this::getLevelTwoData);
        frameEditPage = new FrameEditPage(
                pageContext::getPrjFileModel,
                () -> tips().getTipThree(),
                () -> tips().getTipFive(),
                () -> tips().getTipOne(),
                () -> tips().getTipTwo(),
                this::getLevelThreeData,
                this::getLevelThreeDataTwo,
                pageContext::getProTipController,
                () -> tips().getTipFour(),
                () -> pageContext.getRecordController().getMenuPresenter());
        colorFramePanel = new ColorFramePanel(pageContext::getPrjFileModel, this::getLevelFourData);
        wallFramePanel = new WallFramePanel(pageContext::getPrjFileModel, this::getLevelFourDataTwo);
        frameColorMenu = new FrameColorMenu(pageContext::getPrjFileModel);
        wallColorMenu = new WallColorMenu(pageContext::getPrjFileModel);
    }

    private TipState tips() {
        return pageContext.getEnhanceController();
    }

    public FrameMenuPresenter getLevelOneData() {
        return frameMenu;
    }

    public FrameEditPage getLevelTwoData() {
        return frameEditPage;
    }

    public ColorFramePanel getLevelThreeData() {
        return colorFramePanel;
    }

    public WallFramePanel getLevelThreeDataTwo() {
        return wallFramePanel;
    }

    public FrameColorMenu getLevelFourData() {
        return frameColorMenu;
    }

    public WallColorMenu getLevelFourDataTwo() {
        return wallColorMenu;
    }

    /** The frame menu: the result page's frame shows while it is open (ResultFramePresenter). */
    public FrameMenuPresenter getPanelState() {
        return frameMenu;
    }

    /** The frame menu, as the page's top bar and frame button read it. */
    public FrameMenuPresenter getState() {
        return frameMenu;
    }

    /** The frame menu, as the result canvas's gestures read it. */
    public FrameMenuPresenter getStatus() {
        return frameMenu;
    }

    /** The frame menu, as the frame shop reads it when it closes. */
    public FrameMenuPresenter getFrameModule() {
        return frameMenu;
    }

    /** A page that comes back on top (a purchase page closing) refreshes the frame list. */
    public void bindContext(BasePageContext<?> page) {
        frameMenu.onPurchaseResult(page);
    }

    /** Closes every menu level (the frame shop covers them). */
    public void hideMenus() {
        wallColorMenu.deactivate();
        frameColorMenu.deactivate();
        wallFramePanel.deactivate();
        colorFramePanel.deactivate();
        frameEditPage.deactivate();
        frameMenu.deactivate();
    }

    /** The frame menu's store button: on the result page it opens the page's frame shop. */
    public void openStore() {
        tips().getTipEight().start();
    }

    public void showMenu(int menu) {
        if (menu == MENU_FRAME) {
            frameMenu.activate();
        }
    }
}
