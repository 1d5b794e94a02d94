/*
 * Opens a saved project from the home page into the edit page while a loading flag is raised.
 * loadProject sets the flag and reads the model asynchronously. onPrjFileModelReady binds the
 * model to the main controller and starts processing, and onProjectRead pushes an EditPageContext
 * on success. The methods that change the flag dispatch a pause event on the home context, so
 * listeners such as the loading overlay can re-read isLoading().
 */
package calveno;

import android.util.Log;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel;
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.weltetec.depthEditor.app.serviceManager.EnhanceHistoryManager;

import app.project.PrjFileManager;

import app.depth2.PagePreviewUpdater;

import app.depth2.ProcessContext;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import common.ErrorReporter;

import app.core2.PageNavigator;

import toast.ToastUtil;

import analysis.AnalysisResult;

public class CalveNoController {

    public final BaseNewHomePageContext homeContext;

    /**
     * While true, loadProject ignores further requests, so only one read is in flight from here.
     */
    public boolean loading;

    public CalveNoController(BaseNewHomePageContext homeContext) {
        this.homeContext = homeContext;
    }

    public void cancel() {
        loading = false;
        postStateEvent(Event.EventTypes.pause);
    }

    /**
     * Dispatches only when the flag was actually set, so repeated calls post at most one event;
     * cancel, by contrast, always dispatches.
     */
    public final void finishLoading() {
        if (!loading) {
            return;
        }

        loading = false;
        postStateEvent(Event.EventTypes.pause);
    }

    public final void onProjectRead(PageNavigator navigator, PrjFileModel model, AnalysisResult result) {
        // Results arriving during a page switch are dropped, and loading is cleared.
        if (homeContext.isSwitching()) {
            finishLoading();
            return;
        }
        // A result that is neither success nor error changes nothing here, and loading stays set.
        if (result.isSuccess()) {
            new EditPageContext(navigator, model, false, 0, 0).push();
            finishLoading();
        } else if (result.isError()) {
            Log.e("LoadingViewForWaitingPr", "showLoadingForReadPrjFileModelAndGotoEditPage: ", result.getError());
            ErrorReporter.report();
            finishLoading();
        }
    }

    public final void onPrjFileModelReady(PageNavigator navigator, PrjFileModel model) {
        if (homeContext.isSwitching()) {
            finishLoading();
            return;
        }
        // A null model means the read failed: the user sees a toast and loading is cleared.
        if (model == null) {
            ToastUtil.show("获取工程文件失败？");
            finishLoading();
            return;
        }

        EnhanceHistoryManager.INSTANCE.deleteProjectFilesAsync(model);

        // The order matters: the main controller is initialised before the model is bound and
        // before getMainController is read back.
        PageNavigator.getInstance().initMainController();
        //绑定PrjFileModel
        PagePreviewUpdater.loadPrjFileModel(model);
        ProcessContext controller = PageNavigator.getInstance().getMainController();
        if (controller == null) {
            ErrorReporter.report();
            return;
        }

        // With the flag on, custom argument key 2 is reset to 0 for every person entry before
        // processing starts.
        if (FeatureFlags.isTuneBeautyEnabled()) {
            TuneBeautyModel beautyModel = model.renderModel.getTuneModel().getTuneBeautyModel();
            if (beautyModel != null) {
                for (TuneBeautyModel.TuneSinglePersonBeautyArg beautyArg : beautyModel.getBeautyArgs()) {
                    beautyArg.getCustomArgs().put(2, 0.f);
                }
            }
        }

        // Runs the selection step with a null argument first. The node menu step then delivers its
        // result to onProjectRead with the same navigator and model.
        controller.getSelectionController().execute(null);
        controller.getNodeMenuState().execute((result) -> onProjectRead(navigator, model, result));
    }

    public final void postStateEvent(Event event) {
        homeContext.dispatchEvent(event);
    }

    public boolean isLoading() {
        return loading;
    }

    public void start() {
        loading = true;
        postStateEvent(Event.EventTypes.pause);
    }

    /**
     * The page-stack check comes before the loading check, so the toast appears even while a load
     * is running.
     */
    public void loadProject(String prjFilePath) {
        PageNavigator navigator = homeContext.getManager();
        if (navigator.hasPageOfType(BaseEditPageContext.class)) {
            ToastUtil.show("already in page stack");
            return;
        }

        if (loading) {
            return;
        }
        loading = true;
        postStateEvent(Event.EventTypes.pause);
        PrjFileManager.getInstance().readModelAsync(prjFilePath, model -> onPrjFileModelReady(navigator, model));
    }
}
