/*
 * Pairs an id and name with a LensCustomParamModel; by default id is -1 and each instance gets its
 * own new parameter model.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel

data class BelvaLinModel(
    var id: Long = -1,
    var name: String = "",
    var params: LensCustomParamModel = LensCustomParamModel(),
)
