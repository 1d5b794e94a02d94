/*
 * Captures the generic type, a List of _2ndLMenuVelvoZoParamsConfigModel, so that
 * JsonUtil.fromJsonType can build a typed list when FilterCollectionManager loads its saved
 * collection.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.manager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel;

import java.util.List;

class FilterListTypeReference extends TypeReference<List<_2ndLMenuVelvoZoParamsConfigModel>> {
    private final FilterCollectionManager manager;

    public FilterListTypeReference(FilterCollectionManager manager) {
        this.manager = manager;
    }
}
