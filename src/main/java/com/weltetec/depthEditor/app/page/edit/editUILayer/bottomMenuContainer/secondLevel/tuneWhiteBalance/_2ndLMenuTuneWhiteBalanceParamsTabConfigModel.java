/*
 * Display model for a white balance tuning tab; its only addition is a getter returning the
 * inherited paramName run through TextFormatter.format.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneWhiteBalance;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneWhiteBalanceParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {
    public String getTuneWbParamName() {
        return TextFormatter.format(paramName);
    }
}
