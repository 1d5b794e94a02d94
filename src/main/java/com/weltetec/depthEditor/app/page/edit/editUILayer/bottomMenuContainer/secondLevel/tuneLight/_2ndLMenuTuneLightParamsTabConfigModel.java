/*
 * Display model for a light tuning tab; it adds one getter that returns the inherited paramName
 * passed through TextFormatter.format.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneLight;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneLightParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    public String getTuneLightParamName() {
        return TextFormatter.format(paramName);
    }

}
