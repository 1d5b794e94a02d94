/*
 * Packs the five latest panel states into one array for combine, in a fixed order: category,
 * filter, custom model, imported LUT, light. ChangeCollector compares arrays by index, so this
 * order must stay the same.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelFilterRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelImportLutRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CustomModelList
import com.weltetec.depthEditor.app.page.camera.mvi.ModeChange

class CombineLambda {
    suspend operator fun invoke(
        category: CameraFilterPanelCategoryRecyclerViewState,
        filter: CameraFilterPanelFilterRecyclerViewState,
        customModel: CustomModelList,
        importedLut: CameraFilterPanelImportLutRecyclerViewState,
        light: ModeChange
    ): Array<Any> {
        // The element type is Any, so each type is recovered later by is checks.
        return arrayOf(category, filter, customModel, importedLut, light)
    }
}
