/*
 * Display model for a vignette tuning tab; its only addition is a getter returning the inherited
 * paramName run through TextFormatter.format.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneVignette;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneVignetteParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    public String getTuneVignetteParamName() {
        return TextFormatter.format(paramName);
    }

}
