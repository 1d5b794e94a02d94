package app.lens.preset;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;

import java.util.List;
import java.util.Map;

/**
 * Supplies the parameter list, values and selection to BelvaLinParamAdapter and receives its
 * clicks. The ratios it returns are used as 0..1 fractions of the min to max span.
 */
public interface LensParamHost {

    List<_2ndLMenuBelvaLinParamTabConfigModel> getParamList();

    Map<String, Integer> getParamStates();

    float getParamRatio(String paramKey);

    int getParamMin(String paramKey);

    int getParamMax(String paramKey);

    boolean isAdjusting();

    _2ndLMenuBelvaLinParamTabConfigModel getSelectedParam();

    boolean isEditingParam();

    void applyParam(String paramKey);

    void onParamClick(_2ndLMenuBelvaLinParamTabConfigModel param);

    void onParamLongClick(_2ndLMenuBelvaLinParamTabConfigModel param);
}
