/*
 * Extends the tune-base params tab config model with one getter that hands the inherited paramName
 * to TextFormatter.getLocalizedText and returns the result unchanged.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneFlashParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {
    public String getTuneFlashParamName() {
        return TextFormatter.getLocalizedText(this.paramName);
    }
}
