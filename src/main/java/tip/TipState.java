package tip;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import app.watermark.AuthorName1EditItem;
import app.watermark.AuthorName2EditItem;
import app.watermark.ConfirmController;
import app.watermark.DeviceNameEditItem;
import app.watermark.WatermarkPhotoInfoHelper;
import branonia.ResultBranoNiaController;
import exportprogress.ExportProgressPresenter;
import resultoverlay.TipHelperSix;

/**
 * The result page's overlay states: the frame's name and photo info dialogs and the logo delete
 * confirm (the frame menu of the result page opens them), the export progress, the frame shop,
 * and the enhanced result that replaced the export.
 */
public class TipState {

    public final BaseResultPageContext pageContext;
    public final AuthorName1EditItem authorName1Item;
    public final AuthorName2EditItem authorName2Item;
    public final DeviceNameEditItem deviceNameItem;
    public final WatermarkPhotoInfoHelper photoInfoHelper;
    public final ConfirmController confirmController;
    public final ExportProgressPresenter exportProgressPresenter;
    public final ResultBranoNiaController frameShopController;
    public final ResultSession session;
    public final TipHelperSix.State tipSix = new TipHelperSix.State();

    public TipState(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
        authorName1Item = new AuthorName1EditItem(pageContext, pageContext.getPrjFileModel());
        authorName2Item = new AuthorName2EditItem(pageContext, pageContext.getPrjFileModel());
        deviceNameItem = new DeviceNameEditItem(pageContext, pageContext.getPrjFileModel());
        photoInfoHelper = new WatermarkPhotoInfoHelper(pageContext, pageContext::getPrjFileModel);
        confirmController = new ConfirmController(pageContext);
        exportProgressPresenter = new ExportProgressPresenter(pageContext);
        frameShopController = new ResultBranoNiaController(pageContext);
        session = new ResultSession(pageContext);
    }

    public AuthorName1EditItem getTipOne() {
        return authorName1Item;
    }

    public AuthorName2EditItem getTipTwo() {
        return authorName2Item;
    }

    public DeviceNameEditItem getTipThree() {
        return deviceNameItem;
    }

    public WatermarkPhotoInfoHelper getTipFour() {
        return photoInfoHelper;
    }

    public ConfirmController getTipFive() {
        return confirmController;
    }

    public TipHelperSix.State getTipSix() {
        return tipSix;
    }

    public ExportProgressPresenter getTipSeven() {
        return exportProgressPresenter;
    }

    public ResultBranoNiaController getTipEight() {
        return frameShopController;
    }

    public ExportProgressPresenter getExportState() {
        return exportProgressPresenter;
    }

    public ExportProgressPresenter getExportProgressPresenter() {
        return exportProgressPresenter;
    }

    /** The frame shop: back closes it first, and it redraws when a purchase page closes. */
    public ResultBranoNiaController getTaskController() {
        return frameShopController;
    }

    public ResultSession getSession() {
        return session;
    }
}
