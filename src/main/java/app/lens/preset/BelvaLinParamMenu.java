/*
 * Drives the custom-lens parameter menu: slider moves are written into the current lens's custom
 * parameter model, and saved BelvaLin presets listed in the menu can be applied, renamed, deleted
 * or put into an editing mode. Any manual change to a parameter unlinks the lens from its preset
 * by setting the BelvaLin id to -1 and sending an event to the current page. Selecting a preset
 * copies its values and records its id. The editing flag gates preset selection: onStart toggles
 * it and fetchModels clears it.
 */
package app.lens.preset;

import android.text.TextUtils;

import analytics.EditorEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.BelvaLinModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.beauty.tune.LensCustomParamsConfig;
import app.core2.PageNavigator;
import app.belvalin.BelvaLinDeleteState;
import app.lens.menu.LensCustomParamPresenter;
import app.lens.menu.LensRenameState;
import di.Provider;
import lens.storage.BelvaLinManager;

import java.util.List;

public class BelvaLinParamMenu extends LensCustomParamController {

    /**
     * Toggled by onStart and cleared by fetchModels; while true, onProgress ignores taps on preset
     * rows.
     */
    public boolean editing = false;

    public Provider<LensRenameState> paramsProvider;
    public Provider<LensCustomParamPresenter> menuProvider;

    public BelvaLinParamMenu(BaseEditPageContext page, Provider<LensRenameState> paramsProvider, Provider<LensCustomParamPresenter> menuProvider) {
        super(page);
        this.paramsProvider = paramsProvider;
        this.menuProvider = menuProvider;
    }

    /**
     * Callback for the config load in fetchModels; hands the delivered list to the inherited
     * updateModels together with the shared models list.
     */
    private void fillModels(List list) {
        updateModels(models, list);
    }

    /**
     * Clears before adding, so the rows always mirror the latest delivered list, then notifies so
     * the view redraws.
     */
    public final void updateLensList(List list) {
        models.clear();
        models.addAll(list);
        notifyStateChanged();
    }

    @Override
    public void fetchModels() {
        refreshDisplay();
        // getData takes a callback, so the models are filled whenever the config delivers its
        // list, not necessarily before the next line runs.
        LensCustomParamsConfig.getInstance().getData(list -> fillModels(list));
        pageContext.getLensEditor().getSaveController().dispatchEvent();
        editing = false;
    }

    public void notifyBelvaLinChanged() {
        // Event code 5 with SELECT_CUSTOM_LENS set; every path in this class that changes the
        // BelvaLin id sends it right after the change.
        Event event = new Event(5);
        event.putExtraInfo("SELECT_CUSTOM_LENS", Boolean.TRUE);
        dispatchEvent(event);
    }

    public final void dispatchEvent(Event event) {
        // Goes to whichever page PageNavigator reports as current; with no current page the event
        // is dropped.
        BasePageContext curPage = PageNavigator.getInstance().getCurrentPage();
        if (curPage != null) {
            curPage.dispatchEvent(event);
        }
    }

    @Override
    public void setLensValue(LensModel targetLens, int progress) {
        LensCustomParamModel paramModel = targetLens.getLensCustomParamModel();
        // The shape parameter is stored as an int, every other parameter as a float.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_SHAPE")) {
            paramModel.setVByKey(selectedModel.paramKey, progress);
        } else {
            paramModel.setVByKey(selectedModel.paramKey, (float) progress);
        }

        // A manual edit means the values no longer match the preset, so the id drops to -1,
        // meaning no preset; if it is already -1, no event is sent.
        if (paramModel.getBelvaLinId() != -1L) {
            paramModel.setBelvaLinId(-1L);
            notifyBelvaLinChanged();
        }
    }

    @Override
    public int getLensParamValue(String paramKey) {
        // The stored value is read as a Float and truncated toward zero, so 12.7 shows as 12 on
        // the slider.
        return (int) lensModel.getLensCustomParamModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public int getParamMin(String paramKey) {
        // Same truncation as getLensParamValue: a minimum of -0.5 becomes 0.
        return (int) LensCustomParamModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public int getParamMax(String paramKey) {
        return (int) LensCustomParamModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public float getParamRatio(String paramKey) {
        return lensModel.getLensCustomParamModel().v2progress(paramKey);
    }

    @Override
    public void onShow() {
        Event event = new Event(5);
        event.putExtraInfo("UPDATE_NAME_AND_THUMBNAIL", Boolean.TRUE);
        dispatchEvent(event);
    }

    @Override
    public void onProgress(int pos) {
        // Taps only apply a preset outside editing mode; a position with no preset returns before
        // the loading tip is shown.
        if (!isEditing()) {
            BelvaLinModel belvaLinModel = BelvaLinManager.instance.getLens(pos);
            if (belvaLinModel == null) return;
            showLoading(R.string.op_tip_select_preset);
            LensCustomParamModel paramModel = fileModel.get().getRenderModel().getLensModel().getLensCustomParamModel();
            if (paramModel != null) {
                // Tapping a different preset copies its values and records its id; tapping the
                // preset already applied activates the custom parameter presenter instead.
                if (paramModel.getBelvaLinId() != belvaLinModel.getId()) {
                    paramModel.copyValueFrom(belvaLinModel.getParams());
                    paramModel.setBelvaLinId(belvaLinModel.getId());
                    notifyBelvaLinChanged();
                } else {
                    menuProvider.get().activate();
                }
            }
            // The copy runs in this call, so the loading tip is cancelled right after; a null
            // parameter model still shows and cancels it.
            cancelLoading();
            refreshDisplay();
        }
    }

    @Override
    public void onItemEdit(int pos, BelvaLinModel lens) {
        // Prepares the rename state with this preset's id; the boolean argument is always false
        // from here.
        paramsProvider.get().initForLens(false, lens.getId());
    }

    @Override
    public void onItemSwitch(int pos, BelvaLinModel lens) {
        // Stores the preset id on the shared delete state before starting it, then redraws the
        // rows.
        BelvaLinDeleteState deleteState = pageContext.getLensEditor().getDeleteState();
        deleteState.setBelvaLinId2(lens.getId());
        deleteState.start();
        notifyStateChanged();
    }

    @Override
    public void onDetach() {
        paramsProvider.get().activate();
        EditorEvents.reportUserLensPresetFavoriteClick();
    }

    @Override
    public void onStart() {
        // Each call flips the mode, so two starts in a row return to normal selection.
        editing = !editing;
        notifyStateChanged();
    }

    @Override
    public boolean isEditSaved() {
        // Checks run in order: an empty list starts a reload and counts as saved; a subscriber
        // always passes; an applied preset that still exists fails; otherwise any pro parameter
        // away from its default fails. Example: a non-subscriber with id -1 whose pro parameters
        // are all at default gets true.
        if (models.size() == 0) {
            LensCustomParamsConfig.getInstance().getData(list -> updateLensList(list));
            return true;
        }
        if (BillingManager.getInstance().isSubscribed()) {
            return true;
        }
        long id = pageContext.getRenderModel().getLensModel().getLensCustomParamModel().getBelvaLinId();
        if (id != -1) {
            BelvaLinModel belvaLinModel = BelvaLinManager.instance.findById(id);
            if (belvaLinModel != null) return false;
        }
        for (_2ndLMenuBelvaLinParamTabConfigModel configModel : models) {
            if (configModel.isPro) {
                Object value = lensModel.getLensCustomParamModel().getVByKeyAs(Object.class, configModel.paramKey);
                if (!LensCustomParamModel.isDefValue(configModel.paramKey,value)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void applyPresetValues(LensModel currentLens) {
        // A freshly constructed LensModel supplies the default for the selected key, which
        // overwrites the current value; the preset link is then cleared as in setLensValue.
        LensModel defLens = new LensModel();
        Object defValue = defLens.getLensCustomParamModel().getVByKeyAs(Object.class, selectedModel.paramKey);
        LensCustomParamModel lensParam = currentLens.getLensCustomParamModel();
        lensParam.setVByKey(selectedModel.paramKey, defValue);
        if (lensParam.getBelvaLinId() != -1) {
            lensParam.setBelvaLinId(-1);
            notifyBelvaLinChanged();
        }
    }

    @Override
    public boolean isPresetMatched() {
        // True while the selected parameter holds its default value.
        Object value = lensModel.getLensCustomParamModel().getVByKeyAs(Object.class, selectedModel.paramKey);
        return LensCustomParamModel.isDefValue(selectedModel.paramKey, value);
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }
}
