/*
 * Drives the bokeh flare panel: it holds the flare list loaded through FlareConfigLoader, the id
 * of a flare waiting on its download, and an opacity per flare id, and pushes picks and opacity
 * into EvlaVelModel. A tap goes through selectFlare and downloadFlare, then either selectFlareId
 * at once or a download whose end event, delivered on the main thread, applies the pending pick.
 * Each model change sits between showTip, which opens a BokehCommand builder after capturing the
 * original state, and cancelPendingTask, which captures the updated state and commits it, so the
 * two must run in that order. activate registers for download events and loads configs, and
 * deactivate unregisters.
 */
package evlavel.menu;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.evlaVel.EvlaVelFlareConfig;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.evlaVel.EvlaVelModel;
import com.weltetec.camfilter.res.DownloadEvent;

import app.panel.tool.ToolPanelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.undo.BokehCommand;

import common.ErrorReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import download.FlareDownloadManager;

import toast.ToastUtil;

public class BokehFlareController extends ToolPanelModel {

    public final BaseEditPageContext pageContext;
    public final EvlaVelModel model;

    /**
     * 记录每个特效对应的透明度
     */
    public final Map<String, Integer> opacityByFlareId = new HashMap<>();

    /**
     * False after each activate; markFirstShown sets it, so only the first data refresh after
     * activation scrolls the list.
     */
    public boolean firstShow;
    /**
     * Builder opened by showTip and committed and cleared by cancelPendingTask; null while no
     * change is in progress.
     */
    public BokehCommand.Builder task;
    /**
     * Flare id picked while its resource was not yet on disk; the download end event applies it,
     * and selectFlareId clears it so a later direct pick replaces an older pending one.
     */
    public String tempFlareId;

    public boolean editing;
    public final List<EvlaVelFlareConfig> flareConfigs = new ArrayList<>();

    public BokehFlareController(BaseEditPageContext pageContext) {
        super(pageContext::getProjectFile, () -> pageContext.getServiceManager().getSceneController());
        this.pageContext = pageContext;
        model = pageContext.getRenderModel().getEvlaVelModel();
    }

    public int getOpacity() {
        return model.getOpacity();
    }

    public List<EvlaVelFlareConfig> getFlareConfigs() {
        return flareConfigs;
    }

    public int getFlareCount() {
        return flareConfigs.size();
    }

    public String getFlareId() {
        return model.getFlareId();
    }

    public int indexOfFlare(String flareId) {
        return FlareConfigLoader.getInstance().indexOfFlare(flareId);
    }

    public boolean isSelectedFlare(String flareId) {
        return TextUtils.equals(flareId, model.getFlareId());
    }

    public void selectFlare(EvlaVelFlareConfig config) {
        if (config == null) {
            ErrorReporter.report();
            return;
        }
        // Re-tapping the current flare does nothing, so no builder is opened and no change is
        // recorded.
        if (TextUtils.equals(model.getFlareId(), config.getId())) {
            return;
        }
        // The "None" entry needs no resource, so it is applied at once instead of going through
        // the download manager.
        if (TextUtils.equals(config.getId(), "None")) {
            selectFlareId(config.getId());
        } else {
            downloadFlare(config.getId());
        }
    }

    public void onOpacityChanging(int value) {
        saveOpacity(value);
        notifyChanged();
    }

    public void onOpacityTouchEnd() {
        editing = false;
        notifyChanged();
        cancelPendingTask();
    }

    public void onOpacityTouchStart() {
        editing = true;
        notifyChanged();
        showTip(R.string.op_tip_bokeh_adjust_bokeh_opacity);
    }

    public boolean hasFlare() {
        return !TextUtils.equals(model.getFlareId(), "None");
    }

    public final void downloadFlare(String flareId) {
        FlareDownloadManager downloadManager = FlareDownloadManager.getInstance();

        // A download already running only becomes the pending pick; no second download is started.
        if (downloadManager.isDownloading(flareId)) {
            tempFlareId = flareId;
            return;
        }

        if (downloadManager.isDownloaded(flareId)) {
            selectFlareId(flareId);
            return;
        }

        tempFlareId = flareId;
        downloadManager.download(flareId);
    }

    public final void applyFlareSelection(String flareId) {
        showTip(R.string.op_tip_bokeh_select_bokeh);
        // The finally block commits the builder opened by showTip even if a model setter throws.
        try {
            model.setFlareId(flareId);
            Integer opacity = opacityByFlareId.get(flareId);
            // The first pick of a flare gets opacity 80; later picks restore its saved value. E.g.
            // pick A (80), drag to 40, pick B (80), pick A again: 40.
            if (opacity == null) {
                model.setOpacity(80);
                opacityByFlareId.put(flareId, 80);
            } else {
                model.setOpacity(opacity);
            }
        } finally {
            cancelPendingTask();
        }
    }

    public final void selectFlareId(String flareId) {
        tempFlareId = null;
        if (TextUtils.equals(model.getFlareId(), flareId)) {
            return;
        }
        applyFlareSelection(flareId);
        notifyChanged();
    }

    public boolean isEditing() {
        return editing;
    }

    /** "None" is picked: no opacity ruler shows. */
    public boolean isAtHomeState() {
        return !hasFlare();
    }

    @Override
    public void deactivate() {
        FlareDownloadManager.getInstance().unregister(this);
        super.deactivate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadEvent event) {
        int type = event.getType();
        // Type 1 only refreshes the view, e.g. so download icons can change; type 2 marks a
        // finished download; any other type is reported.
        if (type == 1) {
            notifyChanged();
            return;
        }

        if (type != 2) {
            ErrorReporter.report();
            return;
        }

        // End result 1 applies the pending pick and end result 2 shows a failure toast. The event
        // carries no flare id, so the pending pick is applied only once its own resource is
        // downloaded.
        if (event.getEndResult() == 1) {
            if (tempFlareId != null && FlareDownloadManager.getInstance().isDownloaded(tempFlareId)) {
                applyFlareSelection(tempFlareId);
                tempFlareId = null;
            }
            notifyChanged();
        } else if (event.getEndResult() == 2) {
            EditActivity editActivity = pageContext.getView();
            if (editActivity != null) {
                ToastUtil.show(editActivity.getString(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip));
            }
            notifyChanged();
        } else {
            ErrorReporter.report();
        }
    }

    @Override
    public void activate() {
        if (isActive()) {
            return;
        }
        // The isActive check above keeps this registration and the config load from happening
        // twice.
        FlareDownloadManager.getInstance().register(this);
        FlareConfigLoader.getInstance().loadFlareConfigs(this::updateFlareList);
        firstShow = false;
        super.activate();
    }

    public final void saveOpacity(int opacity) {
        // The value is stored under the current flare id, so each flare keeps its own opacity
        // across switches.
        String flareId = model.getFlareId();
        opacityByFlareId.put(flareId, opacity);
        model.setOpacity(opacity);
    }

    private void updateFlareList(List<EvlaVelFlareConfig> dbFlareConfigs) {
        flareConfigs.clear();
        if (dbFlareConfigs != null) {
            flareConfigs.addAll(dbFlareConfigs);
        }
        // The loader callback may arrive while the panel is inactive; the list is still replaced
        // but no refresh is sent.
        if (isActive()) {
            notifyChanged();
        }
    }

    private void showTip(int resId) {
        task = new BokehCommand.Builder(pageContext.getProjectFile(), resId).captureOriginal();
    }

    private void cancelPendingTask() {
        // Reached with no open builder, e.g. a touch end without a touch start, it reports and
        // returns without committing.
        if (task == null) {
            ErrorReporter.report();
            return;
        }
        task.captureUpdated().commit();
        task = null;
    }

    public boolean markFirstShown() {
        // Returns the old flag and sets it, so it returns false only on the first call after
        // activate.
        boolean shown = firstShow;
        firstShow = true;
        return shown;
    }
}
