/*
 * HSL tuning tab model whose equality depends only on the package-private color field. It exposes
 * paramName from the shared tune base model through TextFormatter.format.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import text.TextFormatter;

public class _2ndLMenuTuneHSLParamsTabConfigModel extends _2ndLMenuTuneBaseParamsTabConfigModel {

    int color;

    public _2ndLMenuTuneHSLParamsTabConfigModel() {

    }

    @Override
    public boolean equals(Object obj) {
        // Two models with the same color compare equal whatever their inherited fields hold.
        return obj != null
                && obj instanceof _2ndLMenuTuneHSLParamsTabConfigModel
                && color == ((_2ndLMenuTuneHSLParamsTabConfigModel) obj).color;
    }

    public String getTuneHSLParamName() {
        return TextFormatter.format(paramName);
    }
}
