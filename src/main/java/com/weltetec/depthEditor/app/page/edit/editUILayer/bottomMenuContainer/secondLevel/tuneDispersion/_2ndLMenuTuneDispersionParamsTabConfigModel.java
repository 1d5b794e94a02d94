/*
 * Model for one tune-dispersion parameter tab that reuses the base tune tab config and adds a
 * getter resolving the inherited paramName through TextFormatter localization.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDispersion;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneDispersionParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {
    public String getTuneDispersionParamName() {
        return TextFormatter.getLocalizedText(paramName);
    }
}
