/*
 * Grain tuning tab model that adds one getter returning the inherited paramName after passing it
 * through TextFormatter.format; all other state comes from the shared tune base model.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrain;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneGrainParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    public String getTuneGrainParamName() {
        return TextFormatter.format(paramName);
    }
}
