/*
 * Extends the tune-base params tab config model with a key constant for hue and a getter returning
 * TextFormatter.getLocalizedText of the inherited paramName.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneColor;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneColorParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {
    public static final String PARAM_KEY_HUE = "Hue";

    public String getTuneColorParamName() {
        return TextFormatter.getLocalizedText(this.paramName);
    }
}
